// Stand-in for uCrop (not served): the crop screen. It shows the source image cropped to the chosen
// ratio (the centred largest part of that shape), with a button per offered ratio and a Crop button
// that scales the crop into the maximum result size, writes it to the destination and returns
// RESULT_OK with its URI, or UCrop.RESULT_ERROR with the error. Without a ratio the whole image is kept.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    static final String INPUT = "ucrop.input", OUTPUT = "ucrop.output", ERROR = "ucrop.error",
            MAX_WIDTH = "ucrop.maxWidth", MAX_HEIGHT = "ucrop.maxHeight", RATIO_X = "ucrop.ratioX",
            RATIO_Y = "ucrop.ratioY", TITLES = "ucrop.titles", SELECTED = "ucrop.selected", FORMAT = "ucrop.format",
            TOOLBAR_COLOR = "ucrop.toolbarColor", ACTIVE_COLOR = "ucrop.activeColor";

    private Bitmap source;
    private int selected;
    private ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra(INPUT))) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            fail(e);
            return;
        }
        selected = intent.getIntExtra(SELECTED, 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(intent.getIntExtra(TOOLBAR_COLOR, 0xff000000));
        String[] titles = intent.getStringArrayExtra(TITLES);
        for (int i = 0; titles != null && i < titles.length; i++) {
            final int index = i;
            Button option = new Button(this);
            option.setText(titles[i]);
            option.setOnClickListener(v -> {
                selected = index;
                preview.setImageBitmap(crop());
            });
            layout.addView(option);
        }
        Button done = new Button(this);
        done.setText("Crop");
        done.setTextColor(intent.getIntExtra(ACTIVE_COLOR, 0xff000000));
        done.setOnClickListener(v -> finishCrop());
        layout.addView(done);
        preview = new ImageView(this);
        preview.setImageBitmap(crop());
        layout.addView(preview);
        setContentView(layout);
    }

    // The centred largest part of the source with the selected ratio
    private Bitmap crop() {
        // The crop is always the centred region of the chosen ratio, unlike uCrop, where the user
        // moves, zooms and rotates the image inside the frame.
        float[] x = getIntent().getFloatArrayExtra(RATIO_X);
        float[] y = getIntent().getFloatArrayExtra(RATIO_Y);
        int width = source.getWidth();
        int height = source.getHeight();
        if (x != null && y[selected] > 0 && x[selected] > 0) {
            float ratio = x[selected] / y[selected];
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                width, height);
    }

    private void finishCrop() {
        Intent intent = getIntent();
        try {
            Bitmap result = crop();
            float scale = Math.min(1f, Math.min(intent.getIntExtra(MAX_WIDTH, Integer.MAX_VALUE) / (float) result.getWidth(),
                    intent.getIntExtra(MAX_HEIGHT, Integer.MAX_VALUE) / (float) result.getHeight()));
            if (scale < 1f) {
                result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(result.getWidth() * scale)),
                        Math.max(1, Math.round(result.getHeight() * scale)), true);
            }
            Uri output = intent.getParcelableExtra(OUTPUT);
            String format = intent.getStringExtra(FORMAT);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                result.compress(Bitmap.CompressFormat.valueOf(format == null ? "JPEG" : format), 90, out);
            }
            // Only the output URI is returned, unlike uCrop, which also puts the crop's aspect
            // ratio, size and offset in the result.
            setResult(RESULT_OK, new Intent().putExtra(OUTPUT, output));
            finish();
        } catch (Exception e) {
            fail(e);
        }
    }

    private void fail(Exception e) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(ERROR, e));
        finish();
    }
}
