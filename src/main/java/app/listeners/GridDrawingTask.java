/*
 * Performs grid-screen work on a GridDrawingActivity, reading and writing its public fields as
 * shared state, with the job picked by the mode fixed at construction. The sketch jobs replace
 * sourceBitmap with a filtered copy of croppedBitmap and post applyProgress through runOnUiThread
 * to redraw. The setup job derives cell sizes from sourceBitmap, builds the options dialog, wires
 * its controls to ActionClickListener, ToggleStateListener and GridSeekBarListener, and renders
 * preview sketches. The save job writes gridBitmap as a JPEG, advances the rating-prompt counters
 * and may show an interstitial ad.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obsaRix.drawing.R;
import com.obsaRix.drawing.views.GridDrawingActivity;

import app.dialogs.ColumnDialogListener;
import app.dialogs.DismissClickListener;
import app.dialogs.MediaScanClient;
import app.dialogs.ReminderClickListener;
import effects.SketchFilter;
import dialogs.SketchOptionsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Runs one grid-screen action chosen by mode. 0 saves gridBitmap to Pictures/ObsaRix, 1 closes the
 * alert dialog, 2 builds the grid and size dialog from sourceBitmap, 3 sketches croppedBitmap at
 * 100, and any other value sketches it at 90.
 */
public final class GridDrawingTask implements Runnable {

    public final int mode;
    public final GridDrawingActivity activity;

    public GridDrawingTask(GridDrawingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        GridDrawingActivity desc = activity;

        // The default label comes first, but Java matches labels by value. Modes 0 to 3 reach
        // their own cases, and only other values fall to default.
        switch (mode) {
            default:

                try {

                    // The filter takes its input through its context and bitmap fields, which must
                    // be set before createSketch. This branch differs from case 3 only in the
                    // second argument, 90 versus 100.
                    final Bitmap imageBitmapOriginal = desc.croppedBitmap;
                    SketchFilter bmpColoring = new SketchFilter();
                    bmpColoring.context = desc;
                    bmpColoring.bitmap = imageBitmapOriginal;
                    Bitmap bmpColor = bmpColoring.createSketch(1, 90);
                    desc.sourceBitmap = bmpColor;
                    desc.drawerLayout.closeDrawers();
                    // The redraw is handed to runOnUiThread. It is posted only when sketching
                    // succeeded, because a throw skips it.
                    desc.runOnUiThread(this::applyProgress);
                } catch (Exception e) {

                    e.printStackTrace();
                }

                // Logging sits outside the try, so the event is recorded even when sketching
                // failed.
                Bundle sketch90Params = new Bundle();
                sketch90Params.putString("sketch", "original to sketch 90 ");
                desc.analytics.logEvent("original_to_sketch_90", sketch90Params);
                break;


            case 3:
                try {

                    final Bitmap imageBitmapOriginal = desc.croppedBitmap;

                    SketchFilter bmpColoring = new SketchFilter();
                    bmpColoring.context = desc;
                    bmpColoring.bitmap = imageBitmapOriginal;
                    Bitmap bmpColor = bmpColoring.createSketch(1, 100);
                    desc.sourceBitmap = bmpColor;
                    desc.drawerLayout.closeDrawers();
                    desc.runOnUiThread(this::applyProgress);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle sketch100Params = new Bundle();
                sketch100Params.putString("sketch", "original to sketch 100 ");
                desc.analytics.logEvent("original_to_sketch_100", sketch100Params);
                break;


            // Starts from sourceBitmap as the cropped image with seven columns. maxCellSize is
            // width over seven, so a 1400-pixel-wide bitmap gives 200 and square 200 by 200 cells.
            case 2:
                desc.binding.cardView.setVisibility(View.GONE);
                desc.croppedBitmap = desc.sourceBitmap;
                desc.cellPadding = 7.0f;
                desc.columnCount = 7.0f;
                desc.maxCellSize = (desc.croppedBitmap.getWidth() / desc.columnCount);
                desc.cellWidth = desc.maxCellSize;
                desc.cellHeight = desc.maxCellSize;
                desc.buildSizeDialog();
                // The layout is inflated with a null root and set as the content of a new
                // SketchOptionsDialog. Its controls are kept in activity fields rather than
                // locals.
                View dialogView = LayoutInflater.from(desc).inflate(R.layout.dialog_layout_size, null);
                desc.toolsDialog = new SketchOptionsDialog(desc);
                desc.toolsDialog.setContentView(dialogView);
                desc.toolsDialog.setCancelable(true);
                desc.checkShowGridDialog = dialogView.findViewById(R.id.checkbox_grid);
                desc.checkDashed = dialogView.findViewById(R.id.checkbox_dashed);
                desc.seekBarTextSize = dialogView.findViewById(R.id.seekbar_text_size);
                desc.seekBarDashOn = dialogView.findViewById(R.id.seekBar_dash_on);
                desc.seekBarDashOff = dialogView.findViewById(R.id.seekBar_dash_off);
                Button buttonSave = dialogView.findViewById(R.id.button_save);
                LinearLayoutCompat linearDash = dialogView.findViewById(R.id.linear_dash);


                // These are defaults. When sourceBitmap is set, the tiers below replace them
                // according to cell width.
                desc.seekBarTextSize.setMax(100);
                desc.seekBarTextSize.setProgress(40);

                desc.seekBarDashOn.setMax(150);
                desc.seekBarDashOn.setProgress(20);

                desc.seekBarDashOff.setMax(100);
                desc.seekBarDashOff.setProgress(10);
                if (desc.sourceBitmap != null) {
                    // Tiers use strict bounds. A 200-pixel cell is above 170 but not above 250, so
                    // it gets text size 35, dash on 20 and dash off 8; exactly 250 lands in the
                    // same tier.
                    if (desc.cellWidth > 250) {
                        desc.seekBarTextSize.setProgress(45);
                        desc.seekBarDashOn.setProgress(25);
                        desc.seekBarDashOff.setProgress(10);
                    } else if (desc.cellWidth > 170) {
                        desc.seekBarTextSize.setProgress(35);
                        desc.seekBarDashOn.setProgress(20);
                        desc.seekBarDashOff.setProgress(8);
                    } else if (desc.cellWidth > 100) {
                        desc.seekBarTextSize.setProgress(20);
                        desc.seekBarDashOn.setProgress(15);
                        desc.seekBarDashOff.setProgress(6);
                    } else {
                        desc.seekBarTextSize.setProgress(10);
                        desc.seekBarDashOn.setProgress(10);
                        desc.seekBarDashOff.setProgress(4);
                    }

                }

                // Both dash bars start disabled, whatever tier was chosen.
                desc.seekBarDashOff.setEnabled(false);
                desc.seekBarDashOn.setEnabled(false);
                buttonSave.setOnClickListener(new ActionClickListener(desc, 24));
                desc.checkShowGridDialog.setOnCheckedChangeListener(new ToggleStateListener(desc, linearDash, 0));
                desc.checkDashed.setOnCheckedChangeListener(new ToggleStateListener(desc, linearDash, 1));

                // The listeners are attached after the setProgress calls above, so those initial
                // values trigger no redraw. Modes 0 to 2 redraw at seekBarPreview's progress, not
                // at their own.
                desc.seekBarTextSize.setOnSeekBarChangeListener(new GridSeekBarListener(desc, 0));
                desc.seekBarDashOn.setOnSeekBarChangeListener(new GridSeekBarListener(desc, 1));
                desc.seekBarDashOff.setOnSeekBarChangeListener(new GridSeekBarListener(desc, 2));


                // Rows are height over the square cell size, so 1000 pixels over 200 gives 5.
                // columnCount is then reset to cellPadding, which is again 7.
                desc.rowCount = desc.sourceBitmap.getHeight() / desc.maxCellSize;
                desc.columnCount = desc.cellPadding;

                desc.zoomImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // Without seekBarPreview, the grid unit comes from computeGridUnit instead.
                if (desc.seekBarPreview != null) {
                    desc.redrawGrid(desc.seekBarPreview.getProgress());
                } else {
                    desc.redrawGrid(desc.computeGridUnit());
                }

                // extractThumbnail scales and center-crops to 300 by 300, so the four previews are
                // rendered from a small image rather than the full bitmap.
                desc.originalBitmap = ThumbnailUtils.extractThumbnail(desc.sourceBitmap, 300, 300);
                // One filter instance makes three variants from the same thumbnail, changing only
                // the createSketch arguments: (0, 100), (1, 100) and (1, 70).
                SketchFilter bmpColoring = new SketchFilter();
                bmpColoring.context = desc;
                bmpColoring.bitmap = desc.originalBitmap;

                Bitmap bmpColorA = bmpColoring.createSketch(0, 100);

                desc.sketchPreviewA.setImageBitmap(bmpColorA);

                Bitmap bmpColorB = bmpColoring.createSketch(1, 100);
                desc.sketchPreviewB.setImageBitmap(bmpColorB);

                Bitmap bmpColorC = bmpColoring.createSketch(1, 70);
                desc.sketchPreviewC.setImageBitmap(bmpColorC);

                desc.originalPreview.setImageBitmap(desc.originalBitmap);
                break;
            case 1:
                // Does nothing unless the alert dialog exists and is showing. The drawers close
                // only in that case.
                if (desc.alertDialog != null && desc.alertDialog.isShowing()) {
                    desc.alertDialog.dismiss();
                    desc.drawerLayout.closeDrawers();
                }
                break;
            case 0:
                // The save event is logged before the write, so it counts every attempt, failed
                // ones included.
                Bundle saveParams = new Bundle();
                saveParams.putString("save", "yes");
                desc.analytics.logEvent("save", saveParams);
                // alertDialog is dismissed without a null check, so this mode requires it to
                // exist.
                desc.alertDialog.dismiss();
                Bitmap bitmap = desc.gridBitmap;
                // The timestamp is in milliseconds, so 1700000000123 ms gives "IMG1700000000123.jpg"
                // and two saves in the same second keep their own names.
                String timeStamp = String.valueOf(System.currentTimeMillis());
                String fileName = "IMG" + timeStamp + ".jpg";
                // Below API 29 the file is written straight into the public Pictures/ObsaRix
                // folder. From API 29 on it goes through MediaStore with RELATIVE_PATH and needs
                // no direct file path.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // A missing gridBitmap or a folder that could not be created surfaces as an
                    // exception here and ends in the "Failed to save" toast.
                    try {
                        File descFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/ObsaRix");
                        if (!descFile.exists()) {
                            descFile.mkdirs();
                        }
                        File image = new File(descFile, fileName);
                        // The JPEG is encoded at quality 100 into memory first and then written
                        // whole. The try-with-resources closes the file stream even if the write
                        // throws.
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                        try (FileOutputStream fileOutputStream = new FileOutputStream(image)) {
                            fileOutputStream.write(bytes.toByteArray());
                            fileOutputStream.flush();
                        }

                        new MediaScanClient(desc, image);
                        Uri.fromFile(image);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Toast.makeText(desc, "Failed to save", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // The MediaStore insert returns the new item's Uri, and the bitmap is
                        // compressed straight into its output stream with no in-memory copy.
                        ContentResolver resolver = desc.getContentResolver();
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/ObsaRix");
                        values.put(MediaStore.MediaColumns._ID, timeStamp);
                        OutputStream fos = null;
                        fos = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        Objects.requireNonNull(fos);
                        fos.close();
                        File SdCardPath = desc.getFilesDir();
                        new MediaScanClient(desc, new File(SdCardPath + File.separator + "ObsaRix"));

                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Toast.makeText(desc, "Failed to save", Toast.LENGTH_SHORT).show();
                    }
                }
                // Rating-prompt state lives in the private "apprater" preferences. Once
                // "dontshowagain" is true, the counters stop changing.
                SharedPreferences prefs = desc.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                boolean dontshow = prefs.getBoolean("dontshowagain", false);
                if (!dontshow) {
                    SharedPreferences.Editor editor = prefs.edit();
                    // The counter named launch_count goes up by one for each save that reaches
                    // this point.
                    long launch_count = prefs.getLong("launch_count", 0) + 1;
                    editor.putLong("launch_count", launch_count);
                    // The first-save time is stored only while the stored value is still 0, which
                    // is the default for a missing key.
                    long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
                    if (date_firstLaunch == 0) {
                        date_firstLaunch = System.currentTimeMillis();
                        editor.putLong("date_firstlaunch", date_firstLaunch);
                    }
                    // Offer the rating dialog from the fourth save on, once four days have passed
                    if (launch_count >= 4 && System.currentTimeMillis() >= (date_firstLaunch + 86400000 * 4)) {
                        SharedPreferences.Editor editor1;
                        Dialog dialog;
                        SharedPreferences prefs1 = desc.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                        editor1 = prefs1.edit();
                        editor1.apply();
                        View view = LayoutInflater.from(desc).inflate(R.layout.dialog_rate_app, null);
                        dialog = new Dialog(desc);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
                        view.findViewById(R.id.negative_review).setOnClickListener(new ColumnDialogListener(desc, editor1, dialog, 0));
                        view.findViewById(R.id.postponed_review).setOnClickListener(new ReminderClickListener(editor1, dialog, 0));
                        view.findViewById(R.id.positive_review).setOnClickListener(new DismissClickListener(dialog, 0));
                        dialog.show();
                        // Returning here also skips the interstitial ad below for this save.
                        return;
                    }
                    editor.apply();
                }

                // The interstitial is shown only if it exists and reports ready. Otherwise the
                // save ends with no ad.
                if (desc.interstitialAd != null) {
                    if (desc.interstitialAd.isReady()) {
                        desc.interstitialAd.showAd();
                    }
                }
                break;

        }
    }

    /**
     * Every mode takes the same redraw path: seekBarPreview's progress when that bar exists, else
     * computeGridUnit.
     */
    public final void applyProgress() {
        switch (mode) {
            default:
                if (activity.seekBarPreview != null) {
                    activity.redrawGrid(activity.seekBarPreview.getProgress());
                } else {
                    activity.redrawGrid(activity.computeGridUnit());
                }

                break;
            case 3:
                if (activity.seekBarPreview != null) {
                    activity.redrawGrid(activity.seekBarPreview.getProgress());
                } else {
                    activity.redrawGrid(activity.computeGridUnit());
                }
                break;
        }
    }
}
