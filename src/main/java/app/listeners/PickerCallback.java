/*
 * Serves the grid screen in two roles. As a colour picker listener, kind picks which colour to
 * change; as an activity-result callback, it loads the image the user picked. A new colour is
 * stored on the activity, and the preview is then redrawn at the seek bar's progress. A picked
 * image is decoded, turned upright using its EXIF rotation and stored as sourceBitmap, and a
 * BackgroundTask then runs on a new thread. If the result has no image URI, the picker is launched
 * again with GET_CONTENT. A cancelled result, or one with no intent, is ignored.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.obsaRix.drawing.views.GridDrawingActivity;

import java.io.IOException;

import picker.ColorPickerListener;
import tasks.BackgroundTask;
import app.dialogs.AppUtils;

public final class PickerCallback implements ColorPickerListener, ActivityResultCallback {

    public final int kind;
    public final GridDrawingActivity activity;

    public PickerCallback(GridDrawingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public void onColorChanged(int selectedColor) {
        GridDrawingActivity a = activity;
        switch (kind) {
            case 0 -> {
                // Kinds 0 and 1 behave the same. Each sets the stroke colour value and the paint
                // used to draw it.
                a.colorStroke = selectedColor;
                a.strokePaint.setColor(selectedColor);
                try {
                    // skipRedraw works only once: a colour change made while it is set skips the
                    // redraw and clears the flag, so the next change redraws normally.
                    if (!a.skipRedraw) {
                        a.renderGridPreview(a.seekBarPreview.getProgress());
                    } else {
                        a.skipRedraw = false;
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
            case 1 -> {
                a.colorStroke = selectedColor;
                a.strokePaint.setColor(selectedColor);
                try {
                    if (!a.skipRedraw) {
                        a.renderGridPreview(a.seekBarPreview.getProgress());
                    } else {
                        a.skipRedraw = false;
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
            case 2 -> {
                a.colorLabel = selectedColor;
                // Unlike the other kinds, this redraw has no try/catch, so its exceptions reach
                // the colour picker that called it.
                a.renderGridPreview((a.seekBarPreview).getProgress());
            }
            default -> {
                a.colorText = selectedColor;
                try {
                    a.renderGridPreview((a.seekBarPreview).getProgress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityResult(Object object) {
        final ActivityResult result = (ActivityResult) object;
        GridDrawingActivity a = activity;
        if (result.getResultCode() == Activity.RESULT_OK) {
            final Intent resultIntent = result.getData();
            if (resultIntent != null) {
                if (resultIntent.getData() != null) {
                    final Uri uri = resultIntent.getData();
                    try {
                        a.sourceBitmap = MediaStore.Images.Media.getBitmap(a.getContentResolver(), uri);
                        // The EXIF angle feeds a rotation matrix. At 90 degrees, width and height
                        // swap, so a 4000x3000 photo becomes 3000x4000. Passing true filters the
                        // pixels while rotating.
                        int rotation = AppUtils.getExifRotation(a, uri);
                        final Bitmap oldBitmap = a.sourceBitmap;

                        final Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        final Bitmap rotatedBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, true);

                        a.sourceBitmap = rotatedBitmap;
                        a.binding.cardView.setVisibility(View.VISIBLE);

                        // Decoding and rotating happen on the calling thread; only the work that
                        // follows runs on the new thread.
                        new Thread(new BackgroundTask(10, a, rotatedBitmap)).start();
                    } catch (IOException e) {
                        // An image that cannot be read is ignored like a failed pick.
                        e.printStackTrace();
                    }
                } else {
                    final Bundle params = new Bundle();
                    a.analytics.logEvent("open_gallery_with_get_content", params);
                    // No image data returned: retry with the GET_CONTENT picker
                    a.launchImagePicker("android.intent.action.GET_CONTENT");
                }
            }
        }
    }
}
