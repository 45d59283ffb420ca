// Stand-in for uCrop (not served): builds the request for the crop screen (UCropActivity) and reads
// its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.yalantis.ucrop.model.AspectRatio;

public final class UCrop {
    /**
     * Fixed at 1 here; uCrop's REQUEST_CROP is 69.
     */
    public static final int REQUEST_CROP = 1;
    /**
     * Here this is RESULT_FIRST_USER (1); uCrop's is 96.
     */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(UCropActivity.INPUT, source);
        intent.putExtra(UCropActivity.OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.extras);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        intent.putExtra(UCropActivity.MAX_WIDTH, width);
        intent.putExtra(UCropActivity.MAX_HEIGHT, height);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), requestCode);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(UCropActivity.OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(UCropActivity.ERROR);
    }

    /** Settings of the crop screen: the ratio or ratios offered and the output format. */
    public static class Options {
        final Intent extras = new Intent();

        public void withAspectRatio(float x, float y) {
            extras.putExtra(UCropActivity.RATIO_X, new float[] {x});
            extras.putExtra(UCropActivity.RATIO_Y, new float[] {y});
        }

        public void setAspectRatioOptions(int selected, AspectRatio... ratios) {
            String[] titles = new String[ratios.length];
            float[] x = new float[ratios.length];
            float[] y = new float[ratios.length];
            for (int i = 0; i < ratios.length; i++) {
                titles[i] = ratios[i].title;
                x[i] = ratios[i].x;
                y[i] = ratios[i].y;
            }
            extras.putExtra(UCropActivity.TITLES, titles);
            extras.putExtra(UCropActivity.RATIO_X, x);
            extras.putExtra(UCropActivity.RATIO_Y, y);
            extras.putExtra(UCropActivity.SELECTED, selected);
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            extras.putExtra(UCropActivity.FORMAT, format.name());
        }

        /**
         * Ignored here, unlike uCrop, which times its snap-back animation with it.
         */
        public void setImageToCropBoundsAnimDuration(int millis) {
        }

        public void setToolbarColor(int color) {
            extras.putExtra(UCropActivity.TOOLBAR_COLOR, color);
        }

        /**
         * Ignored here; uCrop tints the toolbar's title and icons with it.
         */
        public void setToolbarWidgetColor(int color) {
        }

        /**
         * Ignored here; uCrop colours the status bar with it.
         */
        public void setStatusBarColor(int color) {
        }

        public void setActiveControlsWidgetColor(int color) {
            extras.putExtra(UCropActivity.ACTIVE_COLOR, color);
        }
    }
}
