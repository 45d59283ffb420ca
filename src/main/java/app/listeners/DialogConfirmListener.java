/*
 * Mode 0 checks the width and then the height field and starts a ratio crop; any other mode starts
 * a crop without a ratio. The dialog closes only after a crop has been started, and unlike the
 * crop dialog's listener nothing closes the drawer or logs.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.obsaRix.drawing.views.GridDrawingActivity;

public final class DialogConfirmListener implements View.OnClickListener {
   // 0 confirms the aspect ratio, anything else skips it
   public final int mode;
   public final GridDrawingActivity activity;
   public final Dialog dialog;

   public DialogConfirmListener(GridDrawingActivity activity, Dialog dialog, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      Dialog dialog = this.dialog;
      GridDrawingActivity activity = this.activity;
      switch(mode) {
      case 0:
         // Only emptiness is tested, so non-numeric text passes this check.
         if (activity.editAspectWidth.getText().toString().length() == 0) {
            activity.editAspectWidth.setError("Please enter width!");
         } else if (activity.editAspectHeight.getText().toString().length() == 0) {
            activity.editAspectHeight.setError("Please enter the height!");
         } else {
            activity.startCropWithRatio(Boolean.TRUE);
            dialog.dismiss();
         }
         break;
      default:
         activity.startCropWithRatio(Boolean.FALSE);
         dialog.dismiss();
      }
   }
}
