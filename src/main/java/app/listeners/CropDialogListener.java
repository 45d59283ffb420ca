/*
 * Handles the crop and skip buttons of the custom aspect ratio dialog. Mode 0 checks both ratio
 * fields and starts a ratio crop, while any other mode starts the crop without a ratio. Either way
 * the dialog and drawer close and an analytics event is logged.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obsaRix.drawing.views.GridDrawingActivity;

public final class CropDialogListener implements View.OnClickListener {
   // 0 crops with the entered ratio, anything else skips cropping
   public final int mode;
   public final GridDrawingActivity activity;
   public final Dialog dialog;
   public final Bundle extras;

   public CropDialogListener(GridDrawingActivity activity, Dialog dialog, Bundle extras, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.dialog = dialog;
      this.extras = extras;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      Bundle extras = this.extras;
      Dialog dialog = this.dialog;
      GridDrawingActivity activity = this.activity;
      switch(mode) {
      case 0:
         // Width is checked first, so with both fields empty only the width field shows an error;
         // the dialog stays open until both hold text.
         if (activity.editAspectWidth.getText().toString().length() == 0) {
            activity.editAspectWidth.setError("Please enter width!");
         } else if (activity.editAspectHeight.getText().toString().length() == 0) {
            activity.editAspectHeight.setError("Please enter the height!");
         } else {
            activity.startCropWithRatio(Boolean.TRUE);
            dialog.dismiss();
            activity.drawerLayout.closeDrawers();
            // The key is added to the passed-in bundle before logging, so it is sent along with
            // any keys already in it.
            extras.putString("crop", "yes");
            activity.analytics.logEvent("custom", extras);
         }
         break;
      default:
         activity.startCropWithRatio(Boolean.FALSE);
         dialog.dismiss();
         activity.drawerLayout.closeDrawers();
         extras.putString("crop_skip", "yes");
         activity.analytics.logEvent("crop_skip", extras);
      }
   }
}
