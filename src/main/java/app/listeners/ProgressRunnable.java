/*
 * Deferred work for GridDrawingActivity: mode 0 only clears backPressedOnce and touches no view,
 * while any other mode redraws the grid preview.
 */
package app.listeners;

import android.widget.ProgressBar;

import com.obsaRix.drawing.views.GridDrawingActivity;

public final class ProgressRunnable implements Runnable {
   // selects which action run() performs
   public final int mode;
   public final GridDrawingActivity activity;

   public ProgressRunnable(GridDrawingActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      GridDrawingActivity activity = this.activity;
      switch(mode) {
      case 0:
         activity.backPressedOnce = false;
         break;
      default:
         // The seek bar may be null; computeGridUnit then supplies the value passed to
         // renderGridPreview.
         ProgressBar bar = activity.seekBarPreview;
         if (bar != null) {
            activity.renderGridPreview(bar.getProgress());
         } else {
            activity.renderGridPreview(activity.computeGridUnit());
         }
      }
   }
}
