package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import app.gallery.RateClickListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obsaRix.drawing.R;
import com.obsaRix.drawing.views.GridDrawingActivity;
import com.obsaRix.drawing.views.MainActivity;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public abstract class AppUtils {

    private static final String tag = "tag";

    /**
     * Saves a bitmap to a file and returns its URI.
     *
     * @param context The application context.
     * @param bitmap The bitmap to save.
     * @return The URI of the saved file, or null if there was an error.
     */
    public static Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        // Any failure, including a null file from createTempImageFile, is swallowed and null is
        // returned.
        try {
            final File temp = createTempImageFile(context);
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 JPEG, compressed in memory first, then written in one call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            try (FileOutputStream fo = new FileOutputStream(temp)) {
                fo.write(bytes.toByteArray());
                fo.flush();
            }
            // The authority must match a FileProvider that covers the chosen directory, or
            // getUriForFile throws and null is returned.
            return FileProvider.getUriForFile(context
                    , context.getString(R.string.authority)
                    , temp
            );
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Prefers a hidden .temp folder in external app storage and falls back to internal files when
     * mkdir fails; returns null if creation throws, including when external storage is
     * unavailable.
     */
    public static File createTempImageFile(Context context) {
        File temp = null;
        try {
            File directory = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/.temp");
            if (!directory.exists()) {
                boolean mkdir = directory.mkdir();
                if (mkdir) temp = File.createTempFile("ScaledTemp", "jpg", directory);
                else temp = File.createTempFile("scaledTemp", "jpg", context.getFilesDir());
            } else {
                temp = File.createTempFile("scaledTemp", "jpg", directory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Gets the rotation of an image from its EXIF data.
     *
     * @param context The application context.
     * @param photoUri The URI of the photo.
     * @return The rotation of the image in degrees (0, 90, 180, or 270).
     */
    public static int getExifRotation(Context context, Uri photoUri) {
        int rotation = 0;
        try {
            // A content URI yields a cursor whose _data column holds the path; a null cursor means
            // the URI path is used directly.
            final Cursor cursor = context.getContentResolver().query(photoUri, null, null, null, null);
            String filePath;
            if (cursor == null) {
                filePath = photoUri.getPath();
            } else {
                cursor.moveToFirst();
                final int idx = cursor.getColumnIndex("_data");
                try {
                    filePath = cursor.getString(idx);
                } finally {
                    cursor.close();
                }
            }
            final ExifInterface exif = new ExifInterface(filePath);
            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Any other orientation, including flips and undefined, yields 0; errors also yield 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rotation;
    }

    /**
     * Hides the keyboard.
     *
     * @param activity The activity hosting the keyboard.
     * @param view The view that has focus.
     */
    public static void hideKeyboard(GridDrawingActivity activity, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Checks if the device has an active network connection.
     *
     * @param context The application context.
     * @return True if there is an active network connection, false otherwise.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetwork requires API level 23 or higher.
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) return false;

        NetworkCapabilities activeNetwork = connectivityManager.getNetworkCapabilities(network);
        // Only these four transports count; having a transport does not prove the network reaches
        // the internet.
        boolean isConnected = activeNetwork != null && (
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        );
        return isConnected;
    }

    /**
     * Opens a URL in a Custom Tab.
     *
     * @param context The application context.
     * @param url The URL to open.
     */
    public static void openUrlInCustomTab(MainActivity context, String url) {
        try {
            final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            // Pinned to a fixed browser package; if it is missing, launchUrl throws
            // ActivityNotFoundException, which is caught, and no analytics event is sent.
            customTabsIntent.intent.setPackage("com.android.chrome");
            launchUrlSafely(customTabsIntent, context, Uri.parse(url));
            final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            final Bundle bundle1 = new Bundle();
            bundle1.putString("qurekaBanner", "qureka banner clicked");
            firebaseAnalytics.logEvent("qureka_banner", bundle1);
            if (isNetworkAvailable(context)) {
                // The same bundle is reused, so the second event carries both keys.
                bundle1.putString("qurekaBannerInternet", "qureka with net");
                firebaseAnalytics.logEvent("qureka_banner_Internet", bundle1);
            }
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scales a bitmap to fit within the given maximum width and height.
     *
     * @param bitmap The bitmap to scale.
     * @param maxWidth The maximum width of the scaled bitmap.
     * @param maxHeight The maximum height of the scaled bitmap.
     * @return The scaled bitmap.
     */
    public static Bitmap scaleBitmapToFit(Bitmap bitmap, float maxWidth, float maxHeight) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int finalWidth = 0;
        int finalHeight = 0;

        // Tries ratios 0.95, 0.90, … 0.05 in 0.05 steps and stops at the first that is strictly
        // under both limits. Example: 1000x800 into 580x580 stops at 0.55 and gives 550x440.
        float ratio = 0.95f;
        int attempt = 0;
        int maxAttempt = 19;
        float floatWidth = 0;
        float floatHeight = 0;
        while (maxAttempt > attempt) {
            floatWidth = width * ratio;
            Log.e(tag, floatWidth + "");
            floatHeight = height * ratio;
            boolean isShort = false;
            isShort = (floatWidth < maxWidth) & (floatHeight < maxHeight);
            if (isShort) {
                finalWidth = (int) floatWidth;
                finalHeight = (int) floatHeight;
                break;
            } else {
                ratio -= 0.05;
                attempt++;
            }

        }
        // If no step fits, the bitmap is scaled by the ratio that fits it exactly, at least 1 px.
        if (finalWidth == 0 || finalHeight == 0) {
            ratio = Math.min(maxWidth / width, maxHeight / height);
            finalWidth = Math.max(1, (int) (width * ratio));
            finalHeight = Math.max(1, (int) (height * ratio));
        }
        return Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
    }

    /**
     * Sets the app language.
     *
     * @param context The application context.
     * @param lang The language to set (e.g., "en", "fr", "de").
     */
    public static void setAppLanguage(Context context, String lang) {
        // Only the Locale uses the lowercased tag; the string as passed is what gets saved.
        // Existing activities keep their old strings until they are recreated.
        setLocale(context, lang);
        // Stored in a prefs file named "lang" plus the package name, separate from the rate
        // dialog's prefs.
        SharedPreferences pref = context.getSharedPreferences("lang" + context.getPackageName(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("lang", lang);
        editor.apply();
    }

    /**
     * Applies the language to the context's resources without storing it.
     *
     * @param context The context whose resources change.
     * @param lang The language to apply (e.g., "en", "fr", "de").
     */
    public static void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang.toLowerCase());
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
        Resources resources = context.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Creates a simple message dialog.
     *
     * @param context The application context.
     * @param message The message to display in the dialog.
     * @return The created AlertDialog.
     */
    public static AlertDialog createMessageDialog(Context context, String message) {
        final AlertDialog.Builder errorLangDialog = new AlertDialog.Builder(context);
        // Not cancelable, so back presses and outside taps do not close it; the caller has to
        // dismiss it.
        errorLangDialog.setCancelable(false);
        final View view = LayoutInflater.from(context).inflate(R.layout.error_dialog, null);
        errorLangDialog.setView(view);
        final TextView textView = view.findViewById(R.id.text);
        textView.setText(message);

        return errorLangDialog.create();
    }

    /**
     * Displays the rate dialog.
     *
     * @param context The application context.
     */
    public static void showRateDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.show();
        // One editor is shared by both reminder listeners; its prefs file is named after the
        // package.
        final SharedPreferences.Editor prefsEditor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new RateClickListener(1, context, dialog));
        // The no button sets remind_later, and the cancel button, with any mode other than 0 or 1,
        // clears it.
        dialog.findViewById(R.id.no_btn).setOnClickListener(new ReminderClickListener(prefsEditor, dialog, 1));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new ReminderClickListener(prefsEditor, dialog, 2));
    }

    public static void launchUrlSafely(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        // A null URI is ignored; launchUrl may still throw ActivityNotFoundException to the
        // caller.
        if (uri == null) {
            return;
        }
        customTabsIntent.launchUrl(context, uri);
    }
}
