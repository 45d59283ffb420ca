/*
 * Keeps checkDashed and checkShowGridDialog from both being on. In mode 0 a check unchecks
 * checkDashed, dims the panel to half alpha and disables the dash seek bars. In the other mode a
 * check unchecks checkShowGridDialog, makes the panel opaque and enables them. An uncheck in
 * either mode checks the other box instead, so one of the two stays on.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obsaRix.drawing.views.GridDrawingActivity;

public final class ToggleStateListener implements CompoundButton.OnCheckedChangeListener {
   // 0 handles the solid line toggle, anything else the dashed one
   public final int mode;
   public final GridDrawingActivity activity;
   public final LinearLayoutCompat panel;

   public ToggleStateListener(GridDrawingActivity activity, LinearLayoutCompat panel, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.panel = panel;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      int mode = this.mode;
      View panel = this.panel;
      GridDrawingActivity activity = this.activity;
      switch(mode) {
      case 0:
         if (isChecked) {
            activity.checkDashed.setChecked(false);
            panel.setAlpha(0.5F);
            activity.seekBarDashOff.setEnabled(false);
            activity.seekBarDashOn.setEnabled(false);
            // The redraw happens only on a check; an uncheck redraws only if the box it checks
            // carries a listener that does so.
            activity.renderGridPreview(activity.seekBarPreview.getProgress());
         } else {
            activity.checkDashed.setChecked(true);
         }
         break;
      default:
         if (isChecked) {
            activity.checkShowGridDialog.setChecked(false);
            panel.setAlpha(1.0F);
            activity.seekBarDashOff.setEnabled(true);
            activity.seekBarDashOn.setEnabled(true);
            activity.renderGridPreview(activity.seekBarPreview.getProgress());
         } else {
            activity.checkShowGridDialog.setChecked(true);
         }
      }

   }
}
