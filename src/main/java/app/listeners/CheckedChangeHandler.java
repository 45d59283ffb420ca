/*
 * Reacts to checkbox changes in GridDrawingActivity, with mode choosing the action. Depending on
 * mode it mirrors one box onto another, shows or hides the settings and color bar while changing
 * zoomImage's margins, or redraws the grid preview. Modes 0 to 6 cast target to
 * GridDrawingActivity, so a listener built with any other target throws ClassCastException on its
 * first event. Several modes call setChecked on other boxes. That runs any listener those boxes
 * carry whenever their state changes, so one tap can pass through several handlers.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.obsaRix.drawing.views.GridDrawingActivity;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
   // selects which control this listener serves
   public final int mode;
   /**
    * Either the activity or a Chip, depending on mode; the field is typed as KeyEvent.Callback
    * because both an Activity and a View implement that interface.
    */
   public final KeyEvent.Callback target;

   public CheckedChangeHandler(KeyEvent.Callback target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      int mode = this.mode;
      KeyEvent.Callback target = this.target;
      switch(mode) {
      // Copies this button's state onto checkLabelOutlineSidebar, then redraws the preview at the current
      // seek bar progress.
      case 0: {
         GridDrawingActivity activity = (GridDrawingActivity)target;
         if (isChecked) {
            activity.checkLabelOutlineSidebar.setChecked(true);
         } else {
            activity.checkLabelOutlineSidebar.setChecked(false);
         }
         activity.renderGridPreview(activity.seekBarPreview.getProgress());
         break;
      }
      case 1: {
         GridDrawingActivity activity = (GridDrawingActivity)target;
         // The cast requires zoomImage to sit in a ConstraintLayout; this params object is edited
         // in place and assigned back below so the new margins take effect.
         ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)activity.zoomImage.getLayoutParams();
         if (isChecked) {
            // Unchecking both show boxes also runs any listeners they carry. INVISIBLE keeps
            // layoutSettings' space in the layout, while GONE removes the color bar's space
            // entirely.
            activity.layoutSettings.setVisibility(View.INVISIBLE);
            activity.colorSeekBarCanvas.setVisibility(View.GONE);
            activity.checkShowColorBar.setChecked(false);
            activity.checkShowTools.setChecked(false);
            params.setMargins(0, 0, 0, 5);
         } else {
            activity.layoutSettings.setVisibility(View.VISIBLE);
            activity.colorSeekBarCanvas.setVisibility(View.VISIBLE);
            activity.checkShowColorBar.setChecked(true);
            activity.checkShowTools.setChecked(true);
            // Converts 55 dp to pixels, multiplying first. At 480 dpi this gives 165 px, at 420 dpi
            // 144 px.
            params.setMargins(0, activity.getResources().getDisplayMetrics().densityDpi * 55 / DisplayMetrics.DENSITY_DEFAULT, 0, 0);
         }

         activity.zoomImage.setLayoutParams(params);
         activity.zoomImage.setImageBitmap(activity.gridBitmap);
         break;
      }
      case 2: {
         GridDrawingActivity activity = (GridDrawingActivity)target;
         ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)activity.zoomImage.getLayoutParams();
         if (isChecked) {
            // Unchecking checkHideControls can run that box's own listener, which may change
            // checkShowColorBar. The value read before that call is written back after it.
            isChecked = activity.checkShowColorBar.isChecked();
            activity.checkHideControls.setChecked(false);
            activity.checkShowColorBar.setChecked(isChecked);
            activity.layoutSettings.setVisibility(View.VISIBLE);
            // Same 55 dp top margin as the show-all branch, plus 5 px at the bottom; integer
            // division truncates, so at 440 dpi it gives 24200 / 160 = 151 px.
            params.setMargins(0, activity.getResources().getDisplayMetrics().densityDpi * 55 / DisplayMetrics.DENSITY_DEFAULT, 0, 5);
         } else {
            // Hides the settings but keeps their space, and sets every margin to zero.
            activity.layoutSettings.setVisibility(View.INVISIBLE);
            params.setMargins(0, 0, 0, 0);
         }

         activity.zoomImage.setLayoutParams(params);
         activity.zoomImage.setImageBitmap(activity.gridBitmap);
         break;
      }
      case 3: {
         GridDrawingActivity activity = (GridDrawingActivity)target;
         int topMargin = ((ConstraintLayout.LayoutParams)activity.zoomImage.getLayoutParams()).topMargin;
         if (isChecked) {
            // Same read-then-restore as mode 2, here for checkShowTools, so turning on the color
            // bar leaves the tools box as it was.
            isChecked = activity.checkShowTools.isChecked();
            activity.checkHideControls.setChecked(false);
            activity.checkShowTools.setChecked(isChecked);
            activity.colorSeekBarCanvas.setVisibility(View.VISIBLE);
         } else {
            activity.colorSeekBarCanvas.setVisibility(View.GONE);
         }
         break;
      }
      case 4: {
         GridDrawingActivity activity = (GridDrawingActivity)target;
         // Reads checkShowDiagonals rather than the isChecked argument, so the flag matches that
         // box whichever button this listener is attached to.
         if (activity.checkShowDiagonals.isChecked()) {
            activity.useAlternateLabels = true;
         } else {
            activity.useAlternateLabels = false;
         }

         ProgressBar bar = activity.seekBarPreview;
         // With no seek bar, computeGridUnit supplies the value passed to renderGridPreview in
         // place of the bar's progress.
         if (bar != null) {
            activity.renderGridPreview(bar.getProgress());
         } else {
            activity.renderGridPreview(activity.computeGridUnit());
         }
         break;
      }
      case 5: {
         GridDrawingActivity activity = (GridDrawingActivity)target;
         ProgressBar bar = activity.seekBarPreview;
         if (bar != null) {
            activity.renderGridPreview(bar.getProgress());
         } else {
            activity.renderGridPreview(activity.computeGridUnit());
         }
         break;
      }
      case 6: {
         CompoundButton labelsCheck = ((GridDrawingActivity)target).checkLabelOutline;
         // Nothing happens while checkLabelOutline is still unset.
         if (labelsCheck != null) {
            if (isChecked) {
               labelsCheck.setChecked(true);
            } else {
               labelsCheck.setChecked(false);
            }
         }
         break;
      }
      default: {
         // Any other mode treats target as a Chip and forwards the event to the chip's internal
         // listener, if one is set.
         Chip chip = (Chip)target;
         // Stays null when the field is missing or unreadable; the exception is printed and the
         // event is then dropped.
         CompoundButton.OnCheckedChangeListener listener = null;
         try {
            // The chip keeps that listener in a private field, read here by its name
            java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
            field.setAccessible(true);
            listener = (CompoundButton.OnCheckedChangeListener) field.get(chip);
         } catch (ReflectiveOperationException e) {
            e.printStackTrace();
         }
         if (listener != null) {
            listener.onCheckedChanged(button, isChecked);
         }
      }
      }
   }
}
