/*
 * Drives GridDrawingActivity end to end under Robolectric with native graphics. Test photos of one
 * known colour are written as PNG files and the screen is opened on them. Assertions read pixels
 * of the grid bitmap to tell grid lines, labels and photo apart. settle waits on a condition while
 * moving the main clock forward, and crop runs the started UCrop screen and feeds its result back.
 * The tests cover picking and unreadable images, the sidebar's grid kinds, label modes and ad
 * locks, colours and line styles, cropping, sketch filters, saving and rating, back handling, the
 * guide, and zoom.
 */
package com.obsaRix.drawing.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.core.content.FileProvider;

import com.obsaRix.drawing.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import com.obsaRix.drawing.DecodingMedia;
import com.obsaRix.drawing.TestMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.listeners.PickerCallback;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DecodingMedia.class)
public class GridDrawingActivityTest {
    /**
     * A colour apart from black, white and yellow, so a pixel equal to it is untouched photo
     * rather than a line or a label.
     */
    static final int PHOTO = Color.rgb(40, 90, 160);

    /** FileProvider keeps its roots in a static cache, which would point at an earlier test's folders. */
    @Before
    public void clearFileProviderRoots() throws Exception {
        // Reads a private static field of FileProvider by reflection; if the library's field name
        // differs, this throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static Uri photo(int width, int height) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The name carries the width, so photos of different widths don't overwrite each other,
        // while two of the same width share one file.
        File file = new File(context.getCacheDir(), "photo" + width + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static GridDrawingActivity open(Uri data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridDrawingActivity.class).setData(data);
        GridDrawingActivity a = Robolectric.buildActivity(GridDrawingActivity.class, intent).setup().get();
        // Returns once the grid bitmap exists, that is, after the data URI has been loaded.
        settle(() -> a.gridBitmap != null);
        return a;
    }

    static void settle(BooleanSupplier done) {
        // Each round moves the main clock 50 ms and sleeps 20 ms so background threads can post.
        // That is at most 10 s of clock and about 4 s of real time. There is no failure on
        // timeout; the caller's assertions catch it, and the final idle runs whatever the last
        // round posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean isLine(Bitmap bitmap, int x, int y, int color) {
        int p = bitmap.getPixel(x, y);
        // Each channel may differ by up to 39 from the expected colour, so blended pixels at a
        // line's edge still count as the line.
        return Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                && Math.abs(Color.blue(p) - Color.blue(color)) < 40;
    }

    static int dark(Bitmap bitmap, int left, int top, int right, int bottom) {
        int count = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                // A pixel counts as dark when its red channel is below 30. PHOTO's red is 40, so
                // plain photo never counts, and any count comes from darker marks.
                count += Color.red(bitmap.getPixel(x, y)) < 30 ? 1 : 0;
            }
        }
        return count;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles after the click so work posted by the click handler runs before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the crop screen that the grid screen started and hands its result back
    static void crop(GridDrawingActivity a, int button) {
        // Takes the last activity started for a result to be the crop screen.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        UCropActivity screen = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(button).performClick();
        // Returns the crop screen's result with the original request code, as Android would when
        // the crop screen finishes.
        a.onActivityResult(started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void opensAnImageAndDrawsSevenSquareColumns() throws Exception {
        GridDrawingActivity a = open(photo(1200, 900));
        assertEquals(1200, a.gridBitmap.getWidth());
        assertEquals(7f, a.columnCount, 0f);
        // 1200 / 7 ≈ 171.4, so column lines fall at x 171 and 343. y 428 is inside a row, and x
        // 257, midway between the two lines, must still be photo.
        assertTrue(isLine(a.gridBitmap, 171, 428, Color.BLACK));
        assertTrue(isLine(a.gridBitmap, 343, 428, Color.BLACK));
        assertEquals(PHOTO, a.gridBitmap.getPixel(257, 428));
        assertNotNull(a.sketchPreviewB.getDrawable());
        assertEquals(View.GONE, a.binding.cardView.getVisibility());
    }

    @Test
    public void withoutAnImageThePickerOpensAndThePickedImageIsGridded() throws Exception {
        GridDrawingActivity a = open(null);
        // Opening with no data starts a chooser for a result instead of loading an image.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The picker callback is called directly with an OK result carrying the new photo, as if
        // the user had chosen it.
        new PickerCallback(a, 4).onActivityResult(new ActivityResult(Activity.RESULT_OK, new Intent().setData(photo(1400, 700))));
        settle(() -> a.gridBitmap != null);
        assertEquals(1400, a.gridBitmap.getWidth());
        // At seven columns, 1400 / 7 = 200 puts a column line at x 200, and y 300 lies mid-row.
        assertTrue(isLine(a.gridBitmap, 200, 300, Color.BLACK));
    }

    /** A file that is gone, with an error that carries no message. */
    public static class GoneFiles extends TestMediaStore {
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            throw new FileNotFoundException();
        }
    }

    @Test
    public void anUnreadableImageOpensThePickerAndAnUnreadablePickIsIgnored() {
        Robolectric.setupContentProvider(GoneFiles.class, "gone");
        Uri gone = Uri.parse("content://gone/1");
        GridDrawingActivity a = open(gone);
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        new PickerCallback(a, 4).onActivityResult(new ActivityResult(Activity.RESULT_OK, new Intent().setData(gone)));
        // The failed pick leaves no source bitmap, and the card stays hidden.
        assertNull(a.sourceBitmap);
        assertEquals(View.GONE, a.binding.cardView.getVisibility());
    }

    @Test
    public void squareRectangularAndCustomGridsFromTheSidebar() throws Exception {
        GridDrawingActivity a = open(photo(1200, 900));
        // 99999999999 is more than the int maximum of 2147483647, and the field is rejected with
        // an error instead of being applied.
        a.editSquareColumns.setText("99999999999");
        a.buttonApplySquareGrid.performClick();
        assertNotNull(a.editSquareColumns.getError());
        a.editSquareColumns.setText("4");
        a.buttonApplySquareGrid.performClick();
        // Four columns give 1200 / 4 = 300, a line at x 300. x 171, a line at seven columns, is
        // now photo.
        assertTrue(isLine(a.gridBitmap, 300, 450, Color.BLACK));
        assertEquals(PHOTO, a.gridBitmap.getPixel(171, 450));

        // Both rectangle fields are still empty, so each gets an error.
        a.buttonApplyRectGrid.performClick();
        assertNotNull(a.editRectColumns.getError());
        assertNotNull(a.editRectRows.getError());
        a.editRectRows.setText("3");
        a.editRectColumns.setText("99999999999");
        a.buttonApplyRectGrid.performClick();
        assertNotNull(a.editRectColumns.getError());
        a.editRectColumns.setText("6");
        a.buttonApplyRectGrid.performClick();
        // Six columns by three rows put lines at x 1200 / 6 = 200 and y 900 / 3 = 300.
        assertTrue(isLine(a.gridBitmap, 200, 450, Color.BLACK));
        assertTrue(isLine(a.gridBitmap, 100, 300, Color.BLACK));

        // 2 x 2 cm cells on A4 (21 x 29.7 cm): the picture is cropped to the paper, 10.5 columns
        a.editCellWidth.setText("2");
        a.editCellHeight.setText("2");
        a.buttonApplyCustomGrid.performClick();
        crop(a, 0);
        // A4's 21 : 29.7 on a 900-high picture gives 900 × 21 / 29.7 ≈ 636 wide, within one pixel.
        // 21 / 2 = 10.5 columns make each about 60.6 wide, so the first line is near x 61.
        assertEquals(636, a.gridBitmap.getWidth(), 1);
        assertTrue(isLine(a.gridBitmap, 61, 450, Color.BLACK));

        // The column-count dialog and the column field
        a.buttonColumnDialog.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText columns = dialog.findViewById(R.id.column_dialog_input);
        columns.setText("99999999999");
        dialog.findViewById(R.id.column_dialog_ok_button).performClick();
        assertTrue(dialog.isShowing() && columns.getError() != null);
        columns.setText("5");
        dialog.findViewById(R.id.column_dialog_ok_button).performClick();
        // Five columns on the 636-wide picture put the first line at 636 / 5 ≈ 127.
        assertTrue(isLine(a.gridBitmap, 127, 450, Color.BLACK));
        a.editColumnCount.setText("2");
        // Typing into the column field redraws without a button: 636 / 2 = 318.
        assertTrue(isLine(a.gridBitmap, 318, 450, Color.BLACK));
    }

    @Test
    public void eachLabelModeDrawsItsOwnLabelsAndTheLockedOnesAskForAnAd() throws Exception {
        GridDrawingActivity a = open(photo(1200, 900));
        // 348 to 510 lies inside the cell bounded by lines at 343 and 514 on both axes, clear of
        // grid lines, so dark pixels there can only come from a label.
        assertEquals(0, dark(a.gridBitmap, 348, 348, 510, 510));
        click(a, R.id.label_all_cells_option);
        // Choosing all-cells labels also turns off the two-side numbers.
        assertTrue(a.showAllCellsLabels && !a.showTwoSideNumbers);
        assertTrue(dark(a.gridBitmap, 348, 348, 510, 510) > 0);

        click(a, R.id.label_letters_numbers_both_sides_option);
        // A locked mode is not switched on; instead the loading dialog opens with the ad help
        // message.
        assertFalse(a.showLettersNumbersBothSides);
        assertSame(a.loadingDialog, ShadowDialog.getLatestDialog());
        assertEquals(a.getString(R.string.task_info_ad_help), a.adDialogMessage.getText().toString());
    }

    @Test
    public void coloursDashesDiagonalsAndHiddenLabels() throws Exception {
        GridDrawingActivity a = open(photo(1200, 900));
        // The user's first touch on the bar redraws the grid in that colour.
        int width = a.colorSeekBarNav.getWidth();
        // The down event is placed at the bar's full width, its far end, which the assertion
        // expects to be yellow.
        a.colorSeekBarNav.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width, 1, 0));
        assertTrue(isLine(a.gridBitmap, 171, 428, Color.YELLOW));

        a.checkShowDiagonals.setChecked(true);
        // (428, 428) is the centre of the cell spanning 343 to 514 on both axes; no grid line
        // passes there, so yellow must come from a diagonal.
        assertTrue(isLine(a.gridBitmap, 428, 428, Color.YELLOW));

        a.checkDashed.setChecked(true);
        int on = 0;
        for (int y = 200; y < 400; y++) {
            on += isLine(a.gridBitmap, 171, y, Color.YELLOW) ? 1 : 0;
        }
        // Along 200 pixels of the column line at x 171, a solid line would give about 200 hits and
        // no line would give 0; a count between 21 and 179 means dashes with gaps.
        assertTrue(on > 20 && on < 180);

        // The top-left cell, inside its lines at 0 and 171, holds a label until labels are hidden.
        assertTrue(dark(a.gridBitmap, 4, 4, 167, 167) > 0);
        a.checkHideLabels.setChecked(true);
        assertEquals(0, dark(a.gridBitmap, 4, 4, 167, 167));
    }

    @Test
    public void cropsToATypedRatioOrAPreset() throws Exception {
        GridDrawingActivity a = open(photo(1200, 900));
        a.textCrop.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.crop_apply_button).performClick();
        assertNotNull(a.editAspectWidth.getError());
        a.editAspectWidth.setText("1");
        a.editAspectHeight.setText("1");
        dialog.findViewById(R.id.crop_apply_button).performClick();
        crop(a, 0);
        assertEquals(900, a.gridBitmap.getWidth());
        assertEquals(900, a.gridBitmap.getHeight());

        a.buttonCrop.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.crop_skip_button).performClick();
        crop(a, 9);
        assertEquals(636, a.gridBitmap.getWidth(), 1);
    }

    @Test
    public void sketchFiltersUnlockWithTheRewardedAdAndTheOriginalComesBack() throws Exception {
        GridDrawingActivity a = open(photo(1200, 900));
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Reports the active network as Wi-Fi, so the screen sees a connection.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);

        click(a, R.id.sketch_preview_b);
        // Tapping a locked sketch preview leaves hasBitmap false and the grid showing the plain
        // photo.
        assertFalse(a.hasBitmap);
        assertEquals(PHOTO, a.gridBitmap.getPixel(257, 428));
        a.rewardedAdFirst.fill();
        a.watchAdButton.performClick();
        assertTrue(a.hasBitmap);
        assertEquals(View.GONE, a.frameShapeTwo.getVisibility());

        a.drawerLayout.openDrawer(Gravity.START);
        click(a, R.id.sketch_preview_b);
        settle(() -> a.gridBitmap.getPixel(257, 428) != PHOTO);
        // Once unlocked, the same cell-centre pixel that was photo turns white after the filtered
        // image is drawn.
        assertEquals(Color.WHITE, a.gridBitmap.getPixel(257, 428));
        click(a, R.id.original_preview);
        // The original preview makes the cropped bitmap itself the source again, the same object
        // rather than an equal one.
        assertSame(a.croppedBitmap, a.sourceBitmap);
    }

    @Test
    public void savesTheGridAndAsksForARatingFromTheFourthSave() throws Exception {
        GridDrawingActivity a = open(photo(1200, 900));
        a.buttonSave.performClick();
        assertTrue(a.alertDialog.isShowing());
        // The save completes when the progress dialog closes; after that, no toast has been shown.
        settle(() -> !a.alertDialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Each save adds one to launch_count in the "apprater" preferences.
        assertEquals(1, a.getSharedPreferences("apprater", 0).getLong("launch_count", 0));

        // With three saves recorded and a first-launch time of 1, long past, the next save is the
        // fourth and brings up the rating dialog.
        a.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 3).putLong("date_firstlaunch", 1).commit();
        a.textSave.performClick();
        settle(() -> !a.alertDialog.isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.negative_review));
    }

    @Test
    public void adDialogWithoutInternetBackTwiceGuideAndDoubleTapZoom() throws Exception {
        GridDrawingActivity a = open(photo(1200, 900));
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        // With no active network info, the ad request that follows finds no internet.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(a, R.id.label_superscript_option);
        a.watchAdButton.performClick();
        // The dialog then shows the no-internet text and a cancel button.
        assertEquals(a.getString(R.string.no_internet), a.adDialogMessage.getText().toString());
        assertEquals(View.VISIBLE, a.buttonCancel.getVisibility());
        a.buttonDismiss.performClick();
        assertFalse(a.loadingDialog.isShowing());

        // The guide runs intro, step one and step two; once it is done, the top frame is gone.
        click(a, R.id.guide_intro_next);
        assertEquals(View.VISIBLE, a.binding.rowA.rootView.getVisibility());
        click(a, R.id.guide_step_one_next);
        click(a, R.id.guide_step_two_done);
        assertEquals(View.GONE, a.binding.topFrame.getVisibility());

        // The first back press only warns; the second one finishes the activity.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        ZoomageView zoom = a.zoomImage;
        float[] before = new float[9];
        zoom.getImageMatrix().getValues(before);
        long t = SystemClock.uptimeMillis();
        // Two tap pairs at the same point, 100 ms apart and each lasting 30 ms, make a double tap.
        for (int i = 0; i < 2; i++) {
            zoom.dispatchTouchEvent(MotionEvent.obtain(t + i * 100, t + i * 100, MotionEvent.ACTION_DOWN, 100, 100, 0));
            zoom.dispatchTouchEvent(MotionEvent.obtain(t + i * 100, t + i * 100 + 30, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        // Moving the clock 500 ms lets the zoom finish before the matrix is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        float[] after = new float[9];
        zoom.getImageMatrix().getValues(after);
        // A double tap must double the horizontal scale, within 0.01.
        assertEquals(2 * before[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.01f);
    }
}
