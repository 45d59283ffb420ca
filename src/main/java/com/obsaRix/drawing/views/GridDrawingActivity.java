/*
 * Lays a drawing grid over a picked or shared image and lets the user crop it, change line and
 * label styles and recolour it. onCreate binds the layout, starts the ads, loads the incoming
 * image or opens a picker, and wires each control to listener objects that call back into this
 * activity's public fields and methods. redrawGrid and renderGridPreview copy sourceBitmap into a
 * new gridBitmap, draw the lines with drawGridLines and drawDiagonalLines, then run whichever
 * label drawers the show flags select, and show the result in zoomImage. The state those steps
 * share lives in public fields that the listeners also read and write: the row and column counts,
 * the cell sizes, the colours and the dialog controls. Finished crops come back through
 * onActivityResult, which reloads sourceBitmap and redraws.
 */
package com.obsaRix.drawing.views;

import layouts.SidebarBinding;

import dialogs.SketchOptionsDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import app.dialogs.AppUtils;

import app.listeners.ActionClickListener;
import app.listeners.CheckedChangeHandler;
import app.listeners.DimensionTextWatcher;
import app.listeners.GridApplyListener;
import app.listeners.GridDrawingTask;
import app.listeners.GridSeekBarListener;
import app.listeners.InterstitialAdListener;
import app.listeners.ItemSelectListener;
import app.listeners.PickerCallback;
import app.listeners.ProgressRunnable;
import app.listeners.RewardedAdListener;
import app.listeners.ToolbarActionListener;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import filters.SketchFilter;

import java.io.IOException;
import java.util.Objects;

import databinding.ActivityMainBinding;
import databinding.RowBinding;

import tasks.BackgroundTask;

/**
 * Also implements OnItemSelectedListener so the paper-size and unit choices can be recorded in
 * paperSizeIndex and unitIndex. onCreate separately gives both dropdowns ItemSelectListener
 * instances for item clicks.
 */
public class GridDrawingActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    public static final int INITIAL_MODE = 0;
    public FrameLayout frameShapeOne, frameShapeTwo, frameShapeThree;
    public FrameLayout frameStrokeOne, frameStrokeTwo, frameStrokeThree, frameStrokeFour;
    public EditText editAspectWidth, editAspectHeight;
    public ImageView sketchPreviewA, sketchPreviewB, sketchPreviewC, originalPreview;
    public TextView textSave, textCrop, textPickImage, textLineStyle, textGridOptions, adDialogMessage;
    public ZoomageView zoomImage;
    public CheckBox checkHideControls, checkShowTools, checkShowColorBar, checkShowDiagonals, checkHideLabels,
            checkLabelOutline, checkLabelOutlineSidebar, checkShowGridDialog, checkDashed;
    public ImageButton buttonLineStyle, buttonGridOptions, buttonSave, buttonPickImage, buttonCrop, buttonColumnDialog;
    public LinearLayout layoutSettings;
    public View viewSidebar;
    public Button buttonApplySquareGrid, buttonApplyRectGrid, buttonApplyCustomGrid, buttonDialogOk;
    public SeekBar seekBarPreview, seekBarTextSize, seekBarDashOn, seekBarDashOff;
    public SketchOptionsDialog sizeDialog, toolsDialog;
    public EditText editRowCount, editColumnCount, editSquareColumns, editRectColumns, editRectRows, editCellWidth, editCellHeight;
    public Uri outputUri;
    public MaxRewardedAd rewardedAdFirst;
    public MaxRewardedAd rewardedAdSecond;
    public MaxAdView bannerAdView;
    public MaxInterstitialAd interstitialAd;
    /**
     * sourceBitmap is the image every redraw starts from and is never drawn on. gridBitmap is
     * replaced by a new bitmap on each redraw and is what zoomImage shows. After each load or
     * crop, croppedBitmap points to the same object as sourceBitmap.
     */
    public Bitmap sourceBitmap, originalBitmap, croppedBitmap, gridBitmap;
    /**
     * The counts are floats, so cell sizes keep their fractions and the drawing loops compare int
     * indexes against float bounds. For example, with columnCount 3.5 a loop using c < columnCount
     * runs for c = 0 to 3. rowCount and columnCount start at 0, and computeGridUnit and the
     * drawers divide by them.
     */
    public float aspectWidth, aspectHeight, cellWidth, cellHeight, rowCount, columnCount;
    public ColorSeekBar colorSeekBarCanvas, colorSeekBarNav, colorSeekBarDialogA, colorSeekBarDialogB;
    public DrawerLayout drawerLayout;
    public Button buttonDismiss, watchAdButton, buttonCancel;
    public ProgressBar adProgress;
    public RelativeLayout layoutLoading;
    public AlertDialog alertDialog;
    public int colorStroke, colorText, colorLabel;
    public ActivityMainBinding binding;
    public Dialog loadingDialog;
    public ActivityResultLauncher<Intent> pickImageLauncher;
    /**
     * This is the one paint kept as a field, so the stroke width that each redraw picks from its
     * cell-width tier stays set after the call returns.
     */
    public final Paint strokePaint = new Paint();
    public boolean useAlternateLabels = false, showGrid = true, showAxis = true,
            isCropping = false, isDrawingMode = false, isExporting = false;
    public boolean skipRedraw = true, backPressedOnce = false, hasBitmap = false, labelsUnlocked = false;
    public float maxCellSize = 200f;
    public float cellPadding = 8f;
    /**
     * Colour stops for the colour bars. onCreate gives this same array to both colorSeekBarCanvas
     * and colorSeekBarNav, so the two bars offer identical colours.
     */
    public final int[] colorSeeds = {-16777216, -1, -6749953, -16776961, -16711936, -16711681, -65536, -65281, -39424, -256};
    public boolean showAllCellsLabels = false, showLettersNumbers = false, showTwoSideNumbers = true,
            showNumbersBothSides = false, showLettersNumbersBothSides = false, showSuperscriptLabels = false,
            processAdRequested = false, labelAdRequested = false;
    /**
     * The starting values 4 and 1 match the entries that onCreate preselects in the paper-size
     * dropdown (A4) and the unit dropdown (cm).
     */
    public int paperSizeIndex = 4, unitIndex = 1;

    public FirebaseAnalytics analytics;

    /**
     * Each array has six entries, in the same order as the A0 to A5 entries of the paper-size
     * dropdown. These two hold the short and long sides in millimetres, and the two arrays below
     * hold the same sides in inches.
     */
    public final Float[] paperSizesShortSide = { 841f, 594f, 420f, 297f, 210f, 148f };
    public final Float[] paperSizesLongSide = { 1189f, 841f, 594f, 420f, 297f, 210f };
    public final float[] paperSizesInchShort = { 33.1f, 23.4f, 16.5f, 11.7f, 8.3f, 5.8f };
    public final float[] paperSizesInchLong = { 46.8f, 33.1f, 23.4f, 16.5f, 11.7f, 8.3f };

    public float dashOnLength = 20f;   // default length for dash "on" part
    public float dashOffLength = 10f;  // default length for dash "off" part

    @Override
    public final void attachBaseContext(Context newBase) {
        // The copied configuration gets fontScale 1.0 and is applied before the base context is
        // attached. Because of that, text sizes in the layouts and dialogs ignore the system
        // font-size setting.
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
        super.attachBaseContext(newBase);
    }

    /**
     * Picks a text size, in pixels, from the smaller cell side of the current image. It is also
     * the starting position of the preview slider. Without a bitmap it returns 30. Example: a
     * 1200x900 image with 4 rows and 3 columns gives h = 225 and w = 400. Since w is not at most
     * h, the result is (int)(225 / 3) = 75.
     */
    public final int computeGridUnit() {
        int unit = 30;
        if (sourceBitmap != null) {
            // Both divisions are done in float. A zero count gives infinity here, and the int cast
            // then yields Integer.MAX_VALUE.
            float h = (float) sourceBitmap.getHeight() / rowCount;
            float w = (float) sourceBitmap.getWidth() / columnCount;
            if (w <= h) {
                unit = (int) (w / 4.0);
            } else {
                unit = (int) (h / 3.0);
            }
            Log.e("TAG", "" + unit);
        }
        return unit;
    }

    /**
     * Gets the rewarded-ad instance for one ad-unit id from a string resource, attaches a listener
     * tagged 0 that holds this activity, and starts loading. Calling it again replaces the field
     * with whatever instance the SDK returns for that id.
     */
    public final void loadRewardedAd() {
        rewardedAdFirst = MaxRewardedAd.getInstance(getString(2131951801), this);
        rewardedAdFirst.setListener(new RewardedAdListener(this, 0));
        rewardedAdFirst.loadAd();
    }

    /**
     * Does the same for a second ad-unit id with listener tag 1. The instance goes into its own
     * field, so the two rewarded ads load and are handled separately.
     */
    public final void loadSecondRewardedAd() {
        rewardedAdSecond = MaxRewardedAd.getInstance(getString(2131951802), this);
        rewardedAdSecond.setListener(new RewardedAdListener(this, 1));
        rewardedAdSecond.loadAd();
    }

    /**
     * Opens the uCrop editor on the current image. Passing true locks the crop to the ratio typed
     * into the two aspect fields. Passing false offers a list of preset ratios instead. The
     * cropped result comes back to onActivityResult under UCrop.REQUEST_CROP. A null Boolean fails
     * when it is unboxed.
     */
    public final void startCropWithRatio(Boolean ratio) {
        // uCrop works on Uris, so the bitmap in memory is first written out. A new temp file
        // receives the cropped output.
        Uri sourceUri = AppUtils.saveBitmapToUri(this, sourceBitmap);
        Uri destinationUri = Uri.fromFile(AppUtils.createTempImageFile(this));

        UCrop.Options options = new UCrop.Options();

        if (ratio) {
            // Float.parseFloat throws NumberFormatException on empty or non-numeric text. Nothing
            // here catches it, so the crop never starts in that case.
            float aspectX = Float.parseFloat(editAspectWidth.getText().toString());
            float aspectY = Float.parseFloat(editAspectHeight.getText().toString());
            options.withAspectRatio(aspectX, aspectY);
        } else {
            // The first argument is the index of the preset selected at start. With these nine
            // entries, 3 selects the entry labelled "A2".
            options.setAspectRatioOptions(3,
                    new AspectRatio("9:16", 9, 16),
                    new AspectRatio("16:9", 16, 9),
                    new AspectRatio("A1", 297, 210),
                    new AspectRatio("A2", 210, 297),
                    new AspectRatio("A3", 297, 210),
                    new AspectRatio("A4", 210, 297),
                    new AspectRatio("A5", 297, 210),
                    new AspectRatio("3:4", 3, 4),
                    new AspectRatio("4:3", 4, 3)
            );
        }

        // The crop is saved as JPEG. onActivityResult then decodes that file back into
        // sourceBitmap.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setImageToCropBoundsAnimDuration(666);
        options.setToolbarColor(getResources().getColor(2131100541));
        options.setToolbarWidgetColor(getResources().getColor(2131099696));
        options.setStatusBarColor(getResources().getColor(2131100241));
        options.setActiveControlsWidgetColor(getResources().getColor(2131099803));

        // The output is capped at 3000x3060 pixels. This request code leads to the
        // onActivityResult branch that recomputes the cell sizes and rebuilds the size dialog
        // before drawing.
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .withMaxResultSize(3000, 3060)
                .start(this, UCrop.REQUEST_CROP);
    }

    /**
     * Opens the same editor, locked to the aspectWidth:aspectHeight ratio already held in the
     * fields, with a larger output cap of 4000x5060. It uses request code 2, whose branch in
     * onActivityResult keeps the existing size dialog and redraws at the slider's current value.
     */
    public final void startCropFree() {
        Uri sourceUri = AppUtils.saveBitmapToUri(this, sourceBitmap);
        Uri destinationUri = Uri.fromFile(AppUtils.createTempImageFile(this));

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setImageToCropBoundsAnimDuration(666);
        options.setToolbarColor(getResources().getColor(2131100541));
        options.setToolbarWidgetColor(getResources().getColor(2131099696));
        options.setStatusBarColor(getResources().getColor(2131100241));
        options.setActiveControlsWidgetColor(getResources().getColor(2131099803));

        options.withAspectRatio(aspectWidth, aspectHeight);

        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .withMaxResultSize(4000, 5060)
                .start(this, 2);
    }

    public final void scheduleDelayedTask() {
        // A Handler made with the no-argument constructor posts to the looper of the calling
        // thread. So this must run on a thread that has one, such as the main thread, and
        // GridDrawingTask runs there after 3000 ms.
        Handler handler = new Handler();
        int delayMillis = 3000;
        handler.postDelayed(new GridDrawingTask(this, 1), delayMillis);
    }

    /**
     * Marks every cell with a letter for its row and a number for its column. Rows run A, B, C and
     * so on; columns count from 0 in each row. The caller passes gridPaint as letterPaint and
     * textPaint as its outline, and the smaller letter and number-stroke paints for the digits.
     */
    public final void drawLetterLabels(Canvas canvas, float offsetY, Paint letterPaint,
                                       Paint letterStrokePaint, Paint numberPaint, Paint numberStrokePaint) {
        letterPaint.setColor(colorLabel);

        // In the default layout, x starts at cellHeight / 12 and the digit sits 2.5 times that
        // value to the right of the letter. Example: cellHeight 120 gives x = 10 and a spacing of
        // 25, so the digit is drawn at 35. The first baseline is cellHeight / 300 + offsetY.
        if (!useAlternateLabels) {
            char currentLetter = 'A';
            float yPosition = cellHeight / 300 + offsetY;

            // Because the loop runs up to and including rowCount, it makes rowCount + 1 passes.
            // With 4 rows, 5 label rows are drawn, and the last one lands below the bitmap's
            // bottom edge.
            for (int r = 0; r <= rowCount; r++) {
                float xPosition = cellHeight / 12.0f;
                float columnSpacing = xPosition / 2 + xPosition * 2;

                int number = 0;
                for (int c = 0; c < columnCount; c++) {
                    // The outline is drawn before the fill at the same spot. The fill then sits on
                    // top, and the outline only shows around its edges.
                    if (checkLabelOutline.isChecked()) {
                        canvas.drawText(String.valueOf(currentLetter), xPosition, yPosition, letterStrokePaint);
                        canvas.drawText(String.valueOf(number), xPosition + columnSpacing, yPosition, numberStrokePaint);
                    }
                    canvas.drawText(String.valueOf(currentLetter), xPosition, yPosition, letterPaint);
                    canvas.drawText(String.valueOf(number), xPosition + columnSpacing, yPosition, numberPaint);
                    // number restarts at 0 in each row, while currentLetter moves on only once per
                    // row. So the label of row r, column c is the letter 'A' + r together with c.
                    xPosition += cellWidth;
                    number += 1;
                }
                yPosition += cellHeight;
                currentLetter++;
            }
        } else {
            char currentLetter = 'A';
            // The int cast drops the fraction before the value is widened back to float.
            // cellHeight 130 gives 32, not 32.5.
            float yPosition = (int) (cellHeight / 4.0f);

            for (int r = 0; r <= rowCount; r++) {
                // In the alternate layout, x starts at a third of the cell width and the digit
                // sits 0.75 times that value to the right. Example: cellWidth 120 gives x = 40 and
                // a spacing of 30.
                float xPosition = cellWidth / 3.0f;
                float columnSpacing = xPosition / 4 + xPosition / 2;

                int number = 0;
                for (int c = 0; c < columnCount; c++) {
                    if (checkLabelOutline.isChecked()) {
                        canvas.drawText(String.valueOf(currentLetter), xPosition, yPosition, letterStrokePaint);
                        canvas.drawText(String.valueOf(number), xPosition + columnSpacing, yPosition, numberStrokePaint);
                    }
                    canvas.drawText(String.valueOf(currentLetter), xPosition, yPosition, letterPaint);
                    canvas.drawText(String.valueOf(number), xPosition + columnSpacing, yPosition, numberPaint);
                    xPosition += cellWidth;
                    number += 1;
                }
                yPosition += cellHeight;
                currentLetter++;
            }
        }
    }

    /**
     * Writes one running number per cell, row by row. Cell (r, c) gets r * columnCount + c + 1, so
     * with 3 columns the second row starts at 4. Each number is drawn in outline first if the
     * dialog's outline box is checked, then filled.
     */
    public final void drawNumberLabels(Canvas canvas, float offsetY, Paint numberPaint, Paint numberStrokePaint) {
        numberPaint.setColor(colorLabel);

        if (!useAlternateLabels) {
            // Standard numbering starting from 1
            int counter = 1;
            // Example: cellHeight 300 and textSize 30 (offsetY 50) give a first baseline of 2 + 50
            // = 52.
            float yStart = cellHeight / 150 + offsetY;

            for (int row = 0; row <= rowCount; row++) {
                // The x start of each row comes from cellHeight, not cellWidth, and is reset at
                // the start of every row.
                float xStart = cellHeight / 12.0f;

                for (int col = 0; col < columnCount; col++) {
                    if (checkLabelOutline.isChecked()) {
                        canvas.drawText(String.valueOf(counter), xStart, yStart, numberStrokePaint);
                    }
                    canvas.drawText(String.valueOf(counter), xStart, yStart, numberPaint);
                    xStart += cellWidth;
                    counter += 1;
                }
                yStart += cellHeight;
            }
            useAlternateLabels = false;
        } else {
            // Alternate numbering
            int numericCounter = 1;
            // In the alternate layout, the first baseline is a quarter of the cell height,
            // truncated to an int, and x starts at a third of the cell width.
            float yOffset = (int) (cellHeight / 4.0f);

            for (int rowIndex = 0; rowIndex <= rowCount; rowIndex++) {
                float xOffset = cellWidth / 3.0f;

                for (int colIndex = 0; colIndex < columnCount; colIndex++) {
                    if (checkLabelOutline.isChecked()) {
                        canvas.drawText(String.valueOf(numericCounter), xOffset, yOffset, numberStrokePaint);
                    }
                    canvas.drawText(String.valueOf(numericCounter), xOffset, yOffset, numberPaint);
                    xOffset += cellWidth;
                    numericCounter++;
                }
                yOffset += cellHeight;
            }
            useAlternateLabels = true;
        }
    }

    /**
     * Full redraw that first recomputes cellWidth and cellHeight from the current sourceBitmap and
     * counts. Use it whenever the image or the counts may have changed. textSize sets the size of
     * the label text. The onActivityResult branch for request code 2 calls it with the slider
     * value.
     */
    public final void redrawGrid(int textSize) {
        // Create mutable bitmap (same size as source)
        gridBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        // Drawing sourceBitmap at 0,0 with no paint copies it unchanged. The lines and labels then
        // go onto this copy, and sourceBitmap stays clean for the next redraw.
        Canvas canvas = new Canvas(gridBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        // ---- Grid Paint ----
        Paint gridPaint = new Paint();
        // gridPaint uses the default fill style and draws the lines in colorStroke. The label
        // drawers later reuse it as their fill paint and recolour it to colorLabel.
        int gridColor = colorStroke;
        gridPaint.setTextSize(textSize);
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(true);

        // ---- Text Paint ----
        int textColor = colorText;
        // STROKE style in colorText makes textPaint the outline that label drawers draw beneath
        // the fill when the outline box is checked.
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        // ---- Number Stroke Paint ----
        int numberStrokeColor = colorText;
        Paint numberStrokePaint = new Paint();
        numberStrokePaint.setColor(numberStrokeColor);
        // The digit paints are two thirds of textSize. textSize 30 gives 20.
        numberStrokePaint.setTextSize(textSize - textSize / 3.0f);
        numberStrokePaint.setAntiAlias(true);
        numberStrokePaint.setStyle(Paint.Style.STROKE);

        // ---- Letter Paint ----
        int textPaintColor = colorLabel;
        Paint letterPaint = new Paint();
        letterPaint.setColor(textPaintColor);
        letterPaint.setTextSize(textSize - textSize / 3.0f);
        letterPaint.setAntiAlias(true);
        letterPaint.setStyle(Paint.Style.STROKE);

        // Float division keeps the fraction. For example, a 1000-pixel-wide image with 3 columns
        // gives cells 333.33 wide.
        cellWidth = sourceBitmap.getWidth() / columnCount;
        cellHeight = sourceBitmap.getHeight() / rowCount;

        Log.e("tag", "grid height " + cellHeight);
        Log.e("tag", "grid width " + cellWidth);

        // Adjust stroke widths dynamically based on grid size
        if (cellWidth > 250) {
            strokePaint.setStrokeWidth(2f);
            gridPaint.setStrokeWidth(4.5f);
            letterPaint.setStrokeWidth(4f);
            textPaint.setStrokeWidth(5f);
            numberStrokePaint.setStrokeWidth(4.5f);
        } else if (cellWidth > 170) {
            strokePaint.setStrokeWidth(1.5f);
            gridPaint.setStrokeWidth(3.5f);
            letterPaint.setStrokeWidth(3f);
            textPaint.setStrokeWidth(4f);
            numberStrokePaint.setStrokeWidth(3.5f);
        } else if (cellWidth > 100) {
            strokePaint.setStrokeWidth(1f);
            gridPaint.setStrokeWidth(2f);
            letterPaint.setStrokeWidth(1.5f);
            textPaint.setStrokeWidth(3f);
            numberStrokePaint.setStrokeWidth(2.5f);
        } else {
            gridPaint.setStrokeWidth(1f);
            letterPaint.setStrokeWidth(0.5f);
            strokePaint.setStrokeWidth(0.5f);
            textPaint.setStrokeWidth(2f);
            numberStrokePaint.setStrokeWidth(1.5f);
        }

        // When the text-size slider exists, its progress divided by 10 replaces the tiered width
        // for gridPaint only. Progress 35 gives 3.5. The other paints keep their tier widths.
        if (seekBarTextSize != null) {
            gridPaint.setStrokeWidth(seekBarTextSize.getProgress() / 10f);
        }

        // Lines are drawn before any labels because the label drawers recolour gridPaint to
        // colorLabel. In the reverse order the lines would take the label colour.
        drawGridLines(rowCount, columnCount, cellWidth, cellHeight, canvas, gridPaint);

        if (checkShowDiagonals.isChecked()) {
            drawDiagonalLines(canvas, gridPaint);
        }

        // Hiding labels skips only the label drawers. The grid and diagonal lines above are drawn
        // either way.
        if (checkHideLabels.isChecked()) {
            Log.e("hide line", "true");
        } else {
            // Each flag gates only the drawer in its own branch. showAllCellsLabels draws running
            // cell numbers, and showSuperscriptLabels draws the letter-number pairs. Diagonal lines are
            // gated by checkShowDiagonals above.
            if (showAllCellsLabels) {
                // Passing textSize + 20 as offsetY pushes the first label row down from the top
                // edge by that many pixels.
                drawNumberLabels(canvas, textSize + 20, gridPaint, textPaint);
            }
            if (showTwoSideNumbers) {
                drawRowLabels(canvas, gridPaint, textPaint);
            }
            if (showLettersNumbers) {
                drawColumnLabels(rowCount, columnCount, cellWidth, cellHeight, canvas, gridPaint, textPaint);
            }
            if (showLettersNumbersBothSides) {
                drawEdgeLabels(rowCount, columnCount, cellWidth, cellHeight, canvas, gridPaint, textPaint);
            }
            if (showSuperscriptLabels) {
                drawLetterLabels(canvas, textSize + 20, gridPaint, textPaint, letterPaint, numberStrokePaint);
            }
            if (showNumbersBothSides) {
                drawEdgeLabelsAlt(rowCount, columnCount, cellWidth, cellHeight, canvas, gridPaint, textPaint);
            }
        }

        // The view receives the new bitmap. The old gridBitmap is no longer held by this field.
        zoomImage.setImageBitmap(gridBitmap);
    }

    /**
     * Same drawing as redrawGrid, except that it uses cellWidth and cellHeight as they already
     * stand. The caller must set them for the current image first, as the REQUEST_CROP branch of
     * onActivityResult does. Stale values would place the lines and labels for the old cell size.
     */
    public final void renderGridPreview(int textSize) {
        gridBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(gridBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        // ---- Grid Paint ----
        Paint gridPaint = new Paint();
        int gridColor = colorStroke;
        gridPaint.setTextSize(textSize);
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(true);

        // ---- Text Paint ----
        int textColor = colorText;
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        // ---- Number Stroke Paint ----
        int numberStrokeColor = colorText;
        Paint numberStrokePaint = new Paint();
        numberStrokePaint.setColor(numberStrokeColor);
        numberStrokePaint.setTextSize(textSize - textSize / 3.0f);
        numberStrokePaint.setAntiAlias(true);
        numberStrokePaint.setStyle(Paint.Style.STROKE);

        // ---- Letter Paint ----
        int textPaintColor = colorLabel;
        Paint letterPaint = new Paint();
        letterPaint.setColor(textPaintColor);
        letterPaint.setTextSize(textSize - textSize / 3.0f);
        letterPaint.setAntiAlias(true);
        letterPaint.setStyle(Paint.Style.STROKE);


        // Adjust stroke widths dynamically based on grid size
        if (cellWidth > 250) {
            strokePaint.setStrokeWidth(2f);
            gridPaint.setStrokeWidth(4.5f);
            letterPaint.setStrokeWidth(4f);
            textPaint.setStrokeWidth(5f);
            numberStrokePaint.setStrokeWidth(4.5f);
        } else if (cellWidth > 170) {
            strokePaint.setStrokeWidth(1.5f);
            gridPaint.setStrokeWidth(3.5f);
            letterPaint.setStrokeWidth(3f);
            textPaint.setStrokeWidth(4f);
            numberStrokePaint.setStrokeWidth(3.5f);
        } else if (cellWidth > 100) {
            strokePaint.setStrokeWidth(1f);
            gridPaint.setStrokeWidth(2f);
            letterPaint.setStrokeWidth(1.5f);
            textPaint.setStrokeWidth(3f);
            numberStrokePaint.setStrokeWidth(2.5f);
        } else {
            letterPaint.setStrokeWidth(0.5f);
            gridPaint.setStrokeWidth(1f);
            strokePaint.setStrokeWidth(0.5f);
            textPaint.setStrokeWidth(2f);
            numberStrokePaint.setStrokeWidth(1.5f);
        }

        if (seekBarTextSize != null) {
            gridPaint.setStrokeWidth(seekBarTextSize.getProgress() / 10f);
        }

        drawGridLines(rowCount, columnCount, cellWidth, cellHeight, canvas, gridPaint);

        if (checkShowDiagonals.isChecked()) {
            drawDiagonalLines(canvas, gridPaint);
        }

        if (checkHideLabels.isChecked()) {
            Log.e("hide line", "true");
        } else {
            if (showAllCellsLabels) {
                drawNumberLabels(canvas, textSize + 20, gridPaint, textPaint);
            }
            if (showTwoSideNumbers) {
                drawRowLabels(canvas, gridPaint, textPaint);
            }
            if (showLettersNumbers) {
                drawColumnLabels(rowCount, columnCount, cellWidth, cellHeight, canvas, gridPaint, textPaint);
            }
            if (showLettersNumbersBothSides) {
                drawEdgeLabels(rowCount, columnCount, cellWidth, cellHeight, canvas, gridPaint, textPaint);
            }
            if (showSuperscriptLabels) {
                drawLetterLabels(canvas, textSize + 20, gridPaint, textPaint, letterPaint, numberStrokePaint);
            }
            if (showNumbersBothSides) {
                drawEdgeLabelsAlt(rowCount, columnCount, cellWidth, cellHeight, canvas, gridPaint, textPaint);
            }
        }

        zoomImage.setImageBitmap(gridBitmap);

    }

    /**
     * Writes letters across the top row and row numbers from 1 down the left side. The parameters
     * shadow the fields of the same names, though redrawGrid and renderGridPreview pass the field
     * values in.
     */
    public final void drawColumnLabels(float rows, float columns, float cellWidth, float cellHeight,
                                       Canvas canvas, Paint letterPaint, Paint strokePaint) {
        letterPaint.setColor(colorLabel);

        // Example: cellWidth 232 and cellHeight 350 put the first letter at x = 100, y = 100. Each
        // later letter moves one cell width to the right.
        float xStart = cellWidth / 2.32f;
        float yStart = (float) (cellHeight / 3.5);

        char currentChar = 'A';
        // Running up to and including columns draws columns + 1 letters. With 3 columns that is A
        // to D, and D starts past the right edge.
        for (int col = 0; col <= columns; col++) {
            if (checkLabelOutline.isChecked())
                canvas.drawText(String.valueOf(currentChar), xStart, yStart, strokePaint);

            canvas.drawText(String.valueOf(currentChar), xStart, yStart, letterPaint);
            currentChar = (char) (currentChar + 1);
            xStart += cellWidth;
        }

        xStart = cellWidth / 12.0f;
        int rowNumber = 0;
        yStart = cellHeight / 1.7f;

        // The outline uses rowNumber + 1, and the fill uses the pre-incremented value, so both
        // passes draw the same number. With 3 rows the side reads 1 to 4, the first centred near
        // 0.59 of the first row's height.
        while (rowNumber <= rows) {
            if (checkLabelOutline.isChecked())
                canvas.drawText(String.valueOf(rowNumber + 1), xStart, yStart, strokePaint);
            canvas.drawText(String.valueOf(++rowNumber), xStart, yStart, letterPaint);
            yStart += cellHeight;
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null)
                try {

                    outputUri = UCrop.getOutput(data);
                    // If decoding throws, the exception is only printed. Fields set before the
                    // failing step keep their new values, and no redraw happens.
                    sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outputUri);
                    croppedBitmap = sourceBitmap;
                    // The cell sizes and the bitmap must be current before buildSizeDialog and
                    // computeGridUnit read them to size the preview slider.
                    cellWidth = sourceBitmap.getWidth() / columnCount;
                    cellHeight = sourceBitmap.getHeight() / rowCount;
                    // Building the size dialog here, before any drawing, is what assigns
                    // seekBarPreview and checkLabelOutline. Most label drawers call
                    // checkLabelOutline.isChecked() without a null check.
                    buildSizeDialog();
                    // FIT_CENTER shows the whole new image scaled inside the view.
                    zoomImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    // computeGridUnit returns the same value that buildSizeDialog has just set as
                    // the slider progress, so the preview and the slider start out matching.
                    renderGridPreview(computeGridUnit());

                } catch (Exception e) {
                    e.printStackTrace();
                }

        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            final Throwable throwable = UCrop.getError(data);
            Log.e("TAG", "Crop Error", throwable);
        }

        // Request code 2 keeps the size dialog that already exists. It redraws at the slider's
        // current value when the slider exists, and otherwise at the computed unit. redrawGrid
        // recomputes the cell sizes itself, so none are set here.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (data != null)
                try {
                    outputUri = UCrop.getOutput(data);
                    sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outputUri);
                    croppedBitmap = sourceBitmap;

                    zoomImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (seekBarPreview != null) {
                        redrawGrid(seekBarPreview.getProgress());
                    } else {
                        redrawGrid(computeGridUnit());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            final Throwable throwable = UCrop.getError(data);
            Log.e("TAG", "Crop Error", throwable);
        }

    }

    @Override
    public final void onBackPressed() {
        // Any open drawer is closed on every press, whether or not this press leaves the activity.
        drawerLayout.closeDrawers();
        // Only a press that comes while backPressedOnce is true reaches the default back handling.
        // The first press only sets the flag, shows the toast and posts ProgressRunnable to run
        // after 2000 ms.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, " Press Again To Exit", Toast.LENGTH_SHORT).show();
        Handler handler = new Handler();
        ProgressRunnable progressRunnable = new ProgressRunnable(this, 0);
        handler.postDelayed(progressRunnable, 2000);
    }

    // Finds a view the layout must contain; a missing one fails with its resource name
    private static View requireView(View root, int id) {
        // Searches the view tree under root for the id and returns null when the id is not found.
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            // The resource name turns the numeric id into a readable name for the exception
            // message.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance needs the attached base context, which a field initializer does not have yet
        analytics = FirebaseAnalytics.getInstance(this);

        // The layout is inflated without a parent. Its root is later cast to DrawerLayout and
        // becomes the content view.
        View rootView = getLayoutInflater().inflate(2131492894, null, false);

        // Check every view the layout bindings need before showing the layout
        FrameLayout bannerContainer = (FrameLayout) requireView(rootView, 2131296331);
        // Calls whose result is ignored only check that the view exists. A missing view throws
        // before setContentView runs, rather than failing later on first use.
        requireView(rootView, 2131296419);
        View sidebarView = requireView(rootView, 2131296466);
        ImageView sidebarIcon = (ImageView) requireView(sidebarView, 2131296353);
        TextView sidebarTitle = (TextView) requireView(sidebarView, 2131296754);
        RelativeLayout sidebarLayout = (RelativeLayout) sidebarView;
        TextView sidebarAction = (TextView) requireView(sidebarView, 2131297019);
        SidebarBinding sidebarBinding = new SidebarBinding(sidebarLayout, sidebarIcon, sidebarTitle,
                sidebarLayout, sidebarAction, 11);
        // The cast assumes the layout's root is a DrawerLayout; any other root type throws
        // ClassCastException here.
        DrawerLayout drawerRoot = (DrawerLayout) rootView;
        requireView(rootView, 2131296562);
        View toolsView = requireView(rootView, 2131296563);
        requireView(toolsView, 2131296414);
        requireView(toolsView, 2131296437);
        requireView(toolsView, 2131296446);
        requireView(toolsView, 2131296491);
        requireView(toolsView, 2131296565);
        requireView(toolsView, 2131296756);
        requireView(toolsView, 2131296855);
        requireView(toolsView, 2131296859);
        requireView(toolsView, 2131296982);
        requireView(rootView, 2131296560);
        FrameLayout topFrame = (FrameLayout) requireView(rootView, 2131296606);
        View rowAView = requireView(rootView, 2131296607);
        requireView(rowAView, 2131296479);
        RelativeLayout rowALayout = (RelativeLayout) rowAView;
        TextView rowALabel = (TextView) requireView(rowAView, 2131296757);
        RowBinding rowA = new RowBinding(rowALayout, rowALabel);
        View rowBView = requireView(rootView, 2131296608);
        requireView(rowBView, 2131296479);
        RelativeLayout rowBLayout = (RelativeLayout) rowBView;
        TextView rowBLabel = (TextView) requireView(rowBView, 2131296758);
        RowBinding rowB = new RowBinding(rowBLayout, rowBLabel);
        View filterView = requireView(rootView, 2131296610);
        EditText filterFirstEdit = (EditText) requireView(filterView, 2131296414);
        ImageView filterIcon = (ImageView) requireView(filterView, 2131296479);
        RelativeLayout filterLayout = (RelativeLayout) filterView;
        TextView filterLabel = (TextView) requireView(filterView, 2131296759);
        EditText filterSecondEdit = (EditText) requireView(filterView, 2131296855);
        SketchFilter filter = new SketchFilter(filterLayout, filterFirstEdit, filterIcon, filterLayout,
                filterLabel, filterSecondEdit);
        requireView(rootView, 2131296621);
        requireView(rootView, 2131296741);
        requireView(rootView, 2131296742);
        CardView cardView = (CardView) requireView(rootView, 2131296826);
        requireView(rootView, 2131297001);
        requireView(rootView, 2131297004);

        // The binding is built only from views already checked above. Later code reaches the
        // sidebar, the filter, both rows, topFrame and cardView through it.
        this.binding = new ActivityMainBinding(drawerRoot, bannerContainer, sidebarBinding, topFrame,
                rowA, rowB, filter, cardView);
        setContentView(drawerRoot);
        Window window = this.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this, 2131099696));

        // The interstitial is created and loading starts before the rest of setup.
        showInterstitialAd();

        bannerAdView = new MaxAdView(getString(2131951795), MaxAdFormat.BANNER, this);

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Get the adaptive banner height.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);

        bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        // This is the same container id that was checked into bannerContainer above.
        FrameLayout bannerAdContainer = findViewById(2131296331);
        bannerAdContainer.addView(bannerAdView);
        // Load the ad
        bannerAdView.loadAd();

        // Both rewarded ads start loading at startup, each with its own listener tag.
        loadRewardedAd();

        loadSecondRewardedAd();

        // AndroidX requires registerForActivityResult to run before the activity is started. It is
        // placed before the launchImagePicker calls below, which use this launcher.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PickerCallback(this, 4)
        );

        // The default colours are set before any image is loaded below, because the drawing code
        // reads these fields.
        colorStroke = ContextCompat.getColor(this, 2131099696);
        colorLabel = ContextCompat.getColor(this, 2131100542);
        colorText = ContextCompat.getColor(this, 2131100482);

        // These ids are the same ones checked inside toolsView above.
        buttonLineStyle = findViewById(2131296446);
        buttonGridOptions = findViewById(2131296982);
        editRowCount = findViewById(2131296855);
        editColumnCount = findViewById(2131296414);
        buttonSave = findViewById(2131296859);
        buttonPickImage = findViewById(2131296756);
        buttonCrop = findViewById(2131296437);
        buttonColumnDialog = findViewById(2131296565);
        zoomImage = findViewById(2131296560);
        colorSeekBarCanvas = findViewById(2131296419);
        // The canvas colour bar gets the shared colour stops and an alpha bar, and its bar
        // position is set to 1.
        colorSeekBarCanvas.setColorSeeds(colorSeeds);
        colorSeekBarCanvas.setShowAlphaBar(true);
        colorSeekBarCanvas.setColorBarPosition(1);

        ((TextView) binding.sidebar.actionView).setOnClickListener(new ActionClickListener(this, 8));
        ((TextView) binding.filter.labelView).setOnClickListener(new ActionClickListener(this, 9));

        // Both rows get ActionClickListener instances that differ only in their numeric argument.
        binding.rowA.label.setOnClickListener(new ActionClickListener(this, 10));
        binding.rowB.label.setOnClickListener(new ActionClickListener(this, 11));

        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The key is missing on first launch, so the default true applies. It is then stored as
        // false, so the topFrame and filter views are made visible here only once per install.
        boolean isFirstRun = preferences.getBoolean("showNewFeature", true);

        // Check if the user has already seen the feature
        if (isFirstRun) {
            binding.topFrame.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.filter.contentView).setVisibility(View.VISIBLE);

            // Mark the feature as seen by saving the state to SharedPreferences
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("showNewFeature", false);
            editor.apply();
        }
        Intent intent = getIntent();
        // The image arrives either in the launching intent's data or, when there is none, through
        // the picker.
        if (intent != null && getIntent().getData() != null) {

            outputUri = getIntent().getData();
            try {
                sourceBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), outputUri);
                // Photos can carry an EXIF orientation. The bitmap is redrawn through a matrix
                // rotated by that many degrees, so the image appears upright.
                int rotation = AppUtils.getExifRotation(this, outputUri);

                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);

                sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
                        sourceBitmap.getHeight(), matrix, true);

                croppedBitmap = sourceBitmap;

                binding.cardView.setVisibility(View.VISIBLE);
                Bitmap finalSourceBitmap = sourceBitmap;
                // BackgroundTask receives the rotated bitmap and runs on a separate thread, so
                // onCreate does not wait for it. cardView is made visible just before it starts.
                new Thread(new BackgroundTask(10, this, finalSourceBitmap)).start();


            } catch (IOException e) {
                // A load failure falls back to the picker. It logs one fixed analytics event, plus
                // a second event named after the exception message when that message is not null.
                launchImagePicker("android.intent.action.GET_CONTENT");
                e.printStackTrace();
                analytics.logEvent("getImage_exception", new Bundle());
                String message = e.getMessage();
                if (message != null) analytics.logEvent(message, new Bundle());
                Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        } else
        {
            // With no image data, an analytics event records the value "null" before the picker
            // opens.
            Bundle bundle = new Bundle();
            bundle.putString("uri_or_intent_value", "null");
            analytics.logEvent("getIntent", bundle);
            launchImagePicker("android.intent.action.GET_CONTENT");
        }

        Toolbar toolbar = findViewById(2131297001);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(2131296489);
        // The two string resources are the drawer's open and close content descriptions, which
        // ActionBarDrawerToggle takes for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 2131951679, 2131951889);

        DrawerArrowDrawable toggleArrowDrawable = toggle.getDrawerArrowDrawable();
        int themeToggleColor = ContextCompat.getColor(this, 2131099698);
        toggleArrowDrawable.setColor(themeToggleColor);
        // syncState sets the toggle icon to match whether the drawer is currently open.
        toggle.syncState();

        NavigationView navigationView = findViewById(2131296741);
        // The sidebar controls live in the first header view of the navigation view. That is why
        // they are found through viewSidebar and not through the activity.
        viewSidebar = navigationView.getHeaderView(0);
        layoutSettings = findViewById(2131296491);
        buttonApplySquareGrid = viewSidebar.findViewById(2131296933);
        buttonApplyRectGrid = viewSidebar.findViewById(2131296566);
        buttonApplyCustomGrid = viewSidebar.findViewById(2131296444);
        editSquareColumns = viewSidebar.findViewById(2131296415);
        editRectColumns = viewSidebar.findViewById(2131296416);
        editRectRows = viewSidebar.findViewById(2131296856);
        editCellWidth = viewSidebar.findViewById(2131297053);
        editCellHeight = viewSidebar.findViewById(2131296571);
        AutoCompleteTextView dropdownPaperSize = viewSidebar.findViewById(2131296801);
        String[] paperSizes = {"A0", "A1", "A2", "A3", "A4", "A5"};
        ArrayAdapter<String> paperSizeAdapter = new ArrayAdapter<>(this, 2131493030, paperSizes);
        dropdownPaperSize.setAdapter(paperSizeAdapter);
        // Passing false to setText selects A4 without filtering the dropdown list down to that
        // entry. paperSizeIndex is then set to match.
        dropdownPaperSize.setText(paperSizes[4], false);
        paperSizeIndex = 4;

        dropdownPaperSize.setOnItemClickListener(new ItemSelectListener(this, 0));

        AutoCompleteTextView dropdownUnit = viewSidebar.findViewById(2131296799);
        String[] units = {"mm", "cm", "inch"};
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(this, 2131493030, units);

        dropdownUnit.setAdapter(unitAdapter);
        // The unit dropdown starts on "cm", and unitIndex is set to 1 to match.
        dropdownUnit.setText(units[1], false);
        unitIndex = 1;

        dropdownUnit.setOnItemClickListener(new ItemSelectListener(this, 1));

        textSave = viewSidebar.findViewById(2131296858);
        textPickImage = viewSidebar.findViewById(2131296543);
        textCrop = viewSidebar.findViewById(2131296438);
        textLineStyle = viewSidebar.findViewById(2131296445);
        colorSeekBarNav = viewSidebar.findViewById(2131296418);
        colorSeekBarNav.setShowAlphaBar(true);
        colorSeekBarNav.setThumbHeight(30);
        colorSeekBarNav.setColorSeeds(colorSeeds);
        checkHideControls = viewSidebar.findViewById(2131296541);
        checkShowTools = viewSidebar.findViewById(2131296575);
        checkShowColorBar = viewSidebar.findViewById(2131296572);
        checkShowDiagonals = viewSidebar.findViewById(2131297065);
        checkHideLabels = viewSidebar.findViewById(2131296574);
        checkLabelOutlineSidebar = viewSidebar.findViewById(2131296950);
        textGridOptions = viewSidebar.findViewById(2131296981);

        sketchPreviewA = viewSidebar.findViewById(2131296909);
        sketchPreviewB = viewSidebar.findViewById(2131296908);
        originalPreview = viewSidebar.findViewById(2131296907);
        sketchPreviewC = viewSidebar.findViewById(2131296910);

        frameShapeOne = viewSidebar.findViewById(2131296650);
        frameShapeTwo = viewSidebar.findViewById(2131296649);
        frameShapeThree = viewSidebar.findViewById(2131296651);

        View buttonClose = viewSidebar.findViewById(2131296743);

        buttonClose.setOnClickListener(new ActionClickListener(this, 7));

        // This single Bundle is shared by all four GridApplyListener instances below.
        Bundle bundleAnalytics = new Bundle();
        // The six sidebar checkboxes use CheckedChangeHandler tags 1 to 6. Tag 0 belongs to the
        // outline checkbox that buildSizeDialog creates.
        checkHideControls.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));

        checkShowTools.setOnCheckedChangeListener(new CheckedChangeHandler(this, 2));

        checkShowColorBar.setOnCheckedChangeListener(new CheckedChangeHandler(this, 3));

        checkShowDiagonals.setOnCheckedChangeListener(new CheckedChangeHandler(this, 4));

        checkHideLabels.setOnCheckedChangeListener(new CheckedChangeHandler(this, 5));

        checkLabelOutlineSidebar.setOnCheckedChangeListener(new CheckedChangeHandler(this, 6));

        textGridOptions.setOnClickListener(new ActionClickListener(this, 29));

        textSave.setOnClickListener(new ToolbarActionListener(this, 0));

        textCrop.setOnClickListener(new ToolbarActionListener(this, 1));

        textPickImage.setOnClickListener(new ToolbarActionListener(this, 2));

        textLineStyle.setOnClickListener(new ActionClickListener(this, 25));

        buttonApplySquareGrid.setOnClickListener(new GridApplyListener(this, bundleAnalytics, 0));

        buttonApplyRectGrid.setOnClickListener(new GridApplyListener(this, bundleAnalytics, 1));

        buttonApplyCustomGrid.setOnClickListener(new GridApplyListener(this, bundleAnalytics, 2));

        sketchPreviewA.setOnClickListener(new GridApplyListener(this, bundleAnalytics, 3));

        sketchPreviewB.setOnClickListener(new ActionClickListener(this, 26));

        originalPreview.setOnClickListener(new ActionClickListener(this, 27));

        sketchPreviewC.setOnClickListener(new ActionClickListener(this, 28));

        // The second navigation view's header holds the six label-style options, the open and
        // close buttons, and the four stroke frames.
        NavigationView secondNavigationView = findViewById(2131296742);
        View viewChild = secondNavigationView.getHeaderView(0);
        ImageView optionAllCells = viewChild.findViewById(2131296625);
        ImageView optionTwoSideNumbers = viewChild.findViewById(2131296626);
        ImageView optionLettersNumbers = viewChild.findViewById(2131296622);
        ImageView optionNumbersBothSides = viewChild.findViewById(2131296624);
        ImageView optionLettersNumbersBothSides = viewChild.findViewById(2131296623);
        ImageView optionSuperscript = viewChild.findViewById(2131296619);

        ImageButton buttonOpenNav = findViewById(2131296621);
        ImageButton buttonCloseNav = viewChild.findViewById(2131296620);

        frameStrokeOne = viewChild.findViewById(2131296645);
        frameStrokeTwo = viewChild.findViewById(2131296648);
        frameStrokeThree = viewChild.findViewById(2131296646);
        frameStrokeFour = viewChild.findViewById(2131296647);

        buttonCloseNav.setOnClickListener(new ActionClickListener(this, 12));

        buttonOpenNav.setOnClickListener(new ActionClickListener(this, 13));

        optionAllCells.setOnClickListener(new ActionClickListener(this, 14));

        optionTwoSideNumbers.setOnClickListener(new ActionClickListener(this, 15));

        optionLettersNumbers.setOnClickListener(new ActionClickListener(this, 16));

        optionLettersNumbersBothSides.setOnClickListener(new ActionClickListener(this, 17));

        optionSuperscript.setOnClickListener(new ActionClickListener(this, 18));

        optionNumbersBothSides.setOnClickListener(new ActionClickListener(this, 19));

        // The row and column fields use the two DimensionTextWatcher tags 0 and 1.
        editRowCount.addTextChangedListener(new DimensionTextWatcher(this, 0));

        editColumnCount.addTextChangedListener(new DimensionTextWatcher(this, 1));

        buttonSave.setOnClickListener(new ActionClickListener(this, 0));

        buttonCrop.setOnClickListener(new ActionClickListener(this, 1));

        buttonPickImage.setOnClickListener(new ActionClickListener(this, 2));

        buttonColumnDialog.setOnClickListener(new ActionClickListener(this, 3));

        buttonGridOptions.setOnClickListener(new ActionClickListener(this, 4));

        buttonLineStyle.setOnClickListener(new ActionClickListener(this, 5));

        // The two colour bars here use PickerCallback tags 0 and 1. Tags 2 and 3 go to the dialog
        // bars, and tag 4 handles the picker result.
        colorSeekBarNav.setOnColorChangeListener(new PickerCallback(this, 0));

        colorSeekBarCanvas.setOnColorChangeListener(new PickerCallback(this, 1));
    }

    /**
     * Shows a chooser for any image type, with a custom transition, through the launcher
     * registered in onCreate. Its result goes to PickerCallback tag 4.
     */
    public final void launchImagePicker(String action) {
        Intent intent = new Intent(action);
        intent.setType("image/*");
        overridePendingTransition(2130772016, 2130772017);
        pickImageLauncher.launch(Intent.createChooser(intent, "Select image"));
    }

    /**
     * Each call inflates a new dialog and replaces sizeDialog and every dialog-control field with
     * new views. Earlier references to the old controls stop reflecting the current dialog.
     */
    public final void buildSizeDialog() {
        View dialogView = LayoutInflater.from(this).inflate(2131492931, null);
        sizeDialog = new SketchOptionsDialog(this);
        sizeDialog.setContentView(dialogView);
        sizeDialog.setCancelable(true);

        seekBarPreview = dialogView.findViewById(2131296891);

        // Example: a 1200x900 image with 4 rows and 3 columns gives previewUnit 75 and previewMax
        // 37 + 75 = 112, so the slider's max is 162. Without a bitmap the max is 150.
        int previewMax = 100;
        if (sourceBitmap != null) {
            float h = (float) sourceBitmap.getHeight() / rowCount;
            float w = (float) sourceBitmap.getWidth() / columnCount;

            int previewUnit;
            if (w < h) {
                previewUnit = (int) (w / 4);
            } else {
                previewUnit = (int) (h / 3);
            }
            previewMax = previewUnit / 2 + previewUnit;
        }
        seekBarPreview.setMax(previewMax + 50);
        // The starting progress never exceeds the max. In each case the max is at least 1.5 times
        // the same cell unit plus 50. When w equals h, the max is built from the larger h / 3.
        seekBarPreview.setProgress(computeGridUnit());

        colorSeekBarDialogA = dialogView.findViewById(2131296886);
        colorSeekBarDialogB = dialogView.findViewById(2131296887);

        checkLabelOutline = dialogView.findViewById(2131296983);
        // checkLabelOutlineSidebar forces the outline on before the listener below is attached, so this
        // setChecked does not reach CheckedChangeHandler.
        if (checkLabelOutlineSidebar.isChecked()) {
            checkLabelOutline.setChecked(true);
        }

        colorSeekBarDialogB.setShowAlphaBar(true);
        colorSeekBarDialogA.setShowAlphaBar(true);

        // Dialog.findViewById works here because setContentView has already given the dialog its
        // views.
        buttonDialogOk = sizeDialog.findViewById(2131296478);
        TextView labelDialogCancel = sizeDialog.findViewById(2131296980);

        buttonDialogOk.setOnClickListener(new ActionClickListener(this, 6));

        seekBarPreview.setOnSeekBarChangeListener(new GridSeekBarListener(this, 3));

        colorSeekBarDialogA.setOnColorChangeListener(new PickerCallback(this, 2));

        colorSeekBarDialogB.setOnColorChangeListener(new PickerCallback(this, 3));

        checkLabelOutline.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));

    }

    /**
     * Opens a dialog that cannot be cancelled, so it closes only through its four buttons, handled
     * by ActionClickListener tags 20 to 23. The views it stores in fields are replaced each time
     * it is shown.
     */
    public final void showAdDialog() {
        View dialogView = getLayoutInflater().inflate(2131492932, null);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(dialogView);
        loadingDialog.setCancelable(false);
        // requireNonNull throws if the dialog has no window. The animation style is set before
        // show, so it applies to the opening.
        Objects.requireNonNull(loadingDialog.getWindow()).getAttributes().windowAnimations = 2132018319;
        loadingDialog.show();

        adDialogMessage = dialogView.findViewById(2131297026);
        buttonDismiss = dialogView.findViewById(2131296474);
        Button dialogNeutralButton = dialogView.findViewById(2131296842);
        watchAdButton = dialogView.findViewById(2131297047);
        buttonCancel = dialogView.findViewById(2131296644);
        layoutLoading = dialogView.findViewById(2131297049);
        adProgress = dialogView.findViewById(2131296827);

        buttonDismiss.setOnClickListener(new ActionClickListener(this, 20));

        dialogNeutralButton.setOnClickListener(new ActionClickListener(this, 21));

        watchAdButton.setOnClickListener(new ActionClickListener(this, 22));

        buttonCancel.setOnClickListener(new ActionClickListener(this, 23));

    }

    /**
     * Hides all three frames from the first navigation header.
     */
    public final void hideTopViews() {
        frameShapeThree.setVisibility(View.GONE);
        frameShapeTwo.setVisibility(View.GONE);
        frameShapeOne.setVisibility(View.GONE);
    }

    /**
     * Hides all four stroke frames from the second navigation header.
     */
    public final void hideBottomViews() {
        frameStrokeOne.setVisibility(View.GONE);
        frameStrokeTwo.setVisibility(View.GONE);
        frameStrokeThree.setVisibility(View.GONE);
        frameStrokeFour.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        // Destroys the ad views created in onCreate once the activity itself is being destroyed.
        super.onDestroy();
        if (bannerAdView != null) {
            bannerAdView.destroy();
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The ids compared below are the ones onCreate uses to find the paper-size and unit
        // dropdowns. position indexes their six paper entries and three unit entries.
        Log.e("TAG", "" + parent.getId());

        if (parent.getId() == 2131296801) {
            paperSizeIndex = position;
            Log.e("tag", position + "   paper size");
        }

        if (parent.getId() == 2131296799) {
            unitIndex = position;
            Log.e("tag", position + "   paper_dimen");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Draws the inner and edge grid lines. It first reads the dash lengths from the sliders, when
     * they exist, and applies a dash pattern if the dashed box is checked. Without the sliders,
     * the last values read or the defaults of 20 and 10 are used.
     */
    public final void drawGridLines(float rows, float columns, float cellWidth, float cellHeight, Canvas canvas,
                                    Paint gridPaint) {

        // If reading progress throws, the exception is printed and an analytics event is logged.
        // Drawing then goes on with the previous dash values.
        try {
            if (seekBarDashOn != null)
                dashOnLength = seekBarDashOn.getProgress();
            if (seekBarDashOff != null)
                dashOffLength = seekBarDashOff.getProgress();
        } catch (Exception e) {
            e.printStackTrace();
            Bundle bundle = new Bundle();
            analytics.logEvent("getProgress_null", bundle);
        }
        // gridPaint is new on each redraw, so unchecking the box removes the dashes next time.
        // Once set, the effect also applies to the diagonals and labels drawn later with the same
        // paint.
        if (checkDashed != null && checkDashed.isChecked()) {
            float[] intervals = new float[] { dashOnLength, dashOffLength };

            DashPathEffect dashEffect = new DashPathEffect(intervals, 0);

            gridPaint.setPathEffect(dashEffect);
        }

        // Vertical lines start one cell in from the left. Example: width 900 with 3 columns gives
        // lines at 300, 600 and 900, the last on the right edge.
        float xStart = cellWidth;
        for (int col = 0; col < columns; col++) {
            canvas.drawLine(xStart, 0, xStart, sourceBitmap.getHeight(), gridPaint);
            xStart += cellWidth;
        }

        // Horizontal lines work the same way, starting one cell height down and running the full
        // image width.
        float yStart = cellHeight;
        for (int row = 0; row < rows; row++) {
            canvas.drawLine(0, yStart, sourceBitmap.getWidth(), yStart, gridPaint);
            yStart += cellHeight;
        }
    }

    /**
     * Writes letters along both the top and the bottom, and numbers from 1 down both the left and
     * the right.
     */
    public final void drawEdgeLabels(float rows, float columns, float cellWidth, float cellHeight, Canvas canvas,
                                     Paint letterPaint, Paint strokePaint) {
        // Set paint color for main drawing
        letterPaint.setColor(colorLabel);

        // Calculate initial positions
        float startX = cellWidth / 2.5f;
        float startY = cellHeight / 3f;

        // Calculate bottom row Y position
        float bottomRowY = (Math.round(rows) < rows)
                ? ((Math.round(rows) - 1) * cellHeight) + (cellHeight / 1.2f)
                : ((Math.round(rows) - 1) * cellHeight) + startY;

        Log.e("tag", "" + bottomRowY);

        // Draw top and bottom column labels
        char currentLetter = 'A';
        // Each letter is drawn at the same x on the top row and the bottom row.
        for (int col = 0; col <= columns; col++) {
            // Draw stroke/outline
            if (checkLabelOutline.isChecked()) {
                canvas.drawText(String.valueOf(currentLetter), startX, startY, strokePaint);
                canvas.drawText(String.valueOf(currentLetter), startX, bottomRowY, strokePaint);
            }

            // Draw fill
            canvas.drawText(String.valueOf(currentLetter), startX, startY, letterPaint);
            canvas.drawText(String.valueOf(currentLetter), startX, bottomRowY, letterPaint);

            currentLetter = (char) (currentLetter + 1);
            startX += cellWidth;
        }

        // Calculate side positions for row numbers
        float leftSideX = cellWidth / 12.0f;
        float currentY = cellHeight / 1.7f;
        // The right-hand numbers start cellWidth / 2.6 in from the image's right edge.
        float rightSideX = sourceBitmap.getWidth() - (cellWidth / 2.6f);
        int rowNumber = 0;

        // Draw left and right row labels
        while (rowNumber <= rows) {
            // Draw stroke/outline
            if (checkLabelOutline.isChecked()) {
                canvas.drawText(String.valueOf(rowNumber + 1), leftSideX, currentY, strokePaint);
                canvas.drawText(String.valueOf(rowNumber + 1), rightSideX, currentY, strokePaint);
            }

            // Draw fill
            canvas.drawText(String.valueOf(++rowNumber), leftSideX, currentY, letterPaint);
            canvas.drawText(String.valueOf(rowNumber), rightSideX, currentY, letterPaint);

            currentY += cellHeight;
        }
    }

    /**
     * Same layout as drawEdgeLabels but with column numbers from 1 instead of letters. Its left x
     * is taken from cellHeight / 10, and the label colour is set only after the positions are
     * worked out.
     */
    public final void drawEdgeLabelsAlt(float rows, float columns, float cellWidth, float cellHeight, Canvas canvas,
                                        Paint letterPaint, Paint strokePaint) {
        // Calculate initial positions
        float startX = cellWidth / 2.5f;
        float startY = cellHeight / 3f;

        // Calculate bottom row Y position
        float bottomRowY = (Math.round(rows) < rows)
                ? ((Math.round(rows) - 1) * cellHeight) + (cellHeight / 1.2f)
                : ((Math.round(rows) - 1) * cellHeight) + startY;

        // Draw top and bottom column labels
        letterPaint.setColor(colorLabel);
        for (int col = 0; col <= columns; col++) {
            // Draw stroke/outline
            if (checkLabelOutline.isChecked()) {
                canvas.drawText(String.valueOf(col + 1), startX, startY, strokePaint);
                canvas.drawText(String.valueOf(col + 1), startX, bottomRowY, strokePaint);
            }

            // Draw fill
            canvas.drawText(String.valueOf(col + 1), startX, startY, letterPaint);
            canvas.drawText(String.valueOf(col + 1), startX, bottomRowY, letterPaint);

            startX += cellWidth;
        }

        // Calculate side positions for row numbers
        float leftSideX = cellHeight / 10;
        float currentY = cellHeight / 1.7f;
        float rightSideX = sourceBitmap.getWidth() - (cellWidth / 2.6f);

        // Draw left and right row labels
        for (int row = 0; row <= rows; row++) {
            // Draw stroke/outline
            if (checkLabelOutline.isChecked()) {
                canvas.drawText(String.valueOf(row + 1), leftSideX, currentY, strokePaint);
                canvas.drawText(String.valueOf(row + 1), rightSideX, currentY, strokePaint);
            }

            // Draw fill
            canvas.drawText(String.valueOf(row + 1), leftSideX, currentY, letterPaint);
            canvas.drawText(String.valueOf(row + 1), rightSideX, currentY, letterPaint);

            currentY += cellHeight;
        }
    }

    /**
     * Writes numbers across the top from 1 and down the left from 1. Unlike the other label
     * drawers, it checks checkLabelOutline for null, so it can run before the size dialog
     * exists.
     */
    public final void drawRowLabels(Canvas canvas, Paint letterPaint, Paint strokePaint) {
        float xPosition = cellWidth / 2.5f;
        float yPosition = cellHeight / 4.0f;

        letterPaint.setColor(colorLabel);
        for (int col = 0; col <= columnCount; col++) {
            if (checkLabelOutline != null && checkLabelOutline.isChecked()) {
                canvas.drawText(String.valueOf(col + 1), xPosition, yPosition, strokePaint);
            }
            canvas.drawText(String.valueOf(col + 1), xPosition, yPosition, letterPaint);
            xPosition += cellWidth;
        }

        // The left column's x comes from cellHeight, while the top row's x above comes from
        // cellWidth.
        xPosition = cellHeight / 10.0f;
        int rowNumber = 0;
        yPosition = cellHeight / 1.7f;

        while (rowNumber <= rowCount) {
            if (checkLabelOutline != null && checkLabelOutline.isChecked()) {
                canvas.drawText(String.valueOf(rowNumber + 1), xPosition, yPosition, strokePaint);
            }
            canvas.drawText(String.valueOf(++rowNumber), xPosition, yPosition, letterPaint);
            yPosition += cellHeight;
        }
    }

    /**
     * Draws both diagonals of every cell, using the same dash settings as drawGridLines. The first
     * pass draws lines from top-left to bottom-right, and the second from bottom-left to
     * top-right.
     */
    public final void drawDiagonalLines(Canvas canvas, Paint gridPaint) {
        float currentX, endX;
        float startY = 0, endY = cellHeight;

        // Apply dash length from sliders
        if (seekBarDashOn != null)
            dashOnLength = seekBarDashOn.getProgress();
        if (seekBarDashOff != null)
            dashOffLength = seekBarDashOff.getProgress();

        if (checkDashed != null && checkDashed.isChecked()) {
            float[] intervals = new float[] { dashOnLength, dashOffLength };
            gridPaint.setPathEffect(new DashPathEffect(intervals, 0));
        }

        // Each inner step draws the diagonal of cell c, then moves one cell right and draws the
        // next cell's diagonal. Every cell after the first is drawn twice, and the last step
        // reaches one cell past the right edge.
        for (int row = 0; row <= rowCount; row++) {
            currentX = 0;
            endX = cellWidth;

            for (int col = 0; col < columnCount; col++) {
                canvas.drawLine(currentX, startY, endX, endY, gridPaint);
                currentX += cellWidth;
                endX += cellWidth;
                canvas.drawLine(currentX, startY, endX, endY, gridPaint);
            }
            startY += cellHeight;
            endY += cellHeight;
        }

        // Swapping the start and end y makes the second pass draw the opposite diagonals, so each
        // cell ends up with an X.
        startY = cellHeight;
        endY = 0;

        for (int row = 0; row <= rowCount; row++) {
            currentX = 0;
            endX = cellWidth;

            for (int col = 0; col < columnCount; col++) {
                canvas.drawLine(currentX, startY, endX, endY, gridPaint);
                currentX += cellWidth;
                endX += cellWidth;
                canvas.drawLine(currentX, startY, endX, endY, gridPaint);
            }
            startY += cellHeight;
            endY += cellHeight;
        }

        // The shared paint is made fully opaque. The label drawers that follow call setColor,
        // which replaces alpha as well.
        gridPaint.setAlpha(255);
    }


    /**
     * Only creates the interstitial and starts loading it; nothing in this method shows it.
     */
    public final void showInterstitialAd() {

        // Create the interstitial ad instance and load
        interstitialAd = new MaxInterstitialAd(getString(2131951798), this);
        interstitialAd.setListener(new InterstitialAdListener(this));
        interstitialAd.loadAd();
    }

}
