package tasks;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.obsaRix.drawing.views.GridDrawingActivity;

import app.listeners.GridDrawingTask;
import app.listeners.ProgressRunnable;
import effects.SketchFilter;

/**
 * Grid-screen work run off the UI thread. Kind 10 takes a freshly loaded bitmap (arg) and has
 * GridDrawingTask 2 build the default grid on the UI thread; kind 11 turns croppedBitmap into the
 * colour sketch of preview A (filter type 0 at 100) and redraws the grid over it.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final GridDrawingActivity activity;
    public final Object arg;

    public BackgroundTask(int kind, GridDrawingActivity activity, Object arg) {
        this.kind = kind;
        this.activity = activity;
        this.arg = arg;
    }

    @Override
    public void run() {
        GridDrawingActivity a = activity;
        // Kind 10 only stores the bitmap on this thread and leaves grid building to the UI thread,
        // where views may be touched.
        if (kind == 10) {
            a.sourceBitmap = (Bitmap) arg;
            a.runOnUiThread(new GridDrawingTask(a, 2));
            return;
        }
        // Any kind other than 10 takes this sketch path.
        try {
            SketchFilter filter = new SketchFilter();
            filter.context = a;
            filter.bitmap = a.croppedBitmap;
            // sourceBitmap is written before the UI task is posted, so that task reads the new
            // sketch.
            a.sourceBitmap = filter.createSketch(0, 100);
            a.runOnUiThread(new ProgressRunnable(a, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On this path arg must be a non-null Bundle, or this cast or putString throws.
        Bundle bundle = (Bundle) arg;
        bundle.putString("sketch", "original to sketch 0 100");
        a.analytics.logEvent("original_to_sketch_0_100", bundle);
    }
}
