/*
 * Handles toolbar and drawer actions. Mode 0 shows a saving message and posts the save task, mode
 * 1 builds the custom aspect ratio dialog and wires up its buttons, and any other mode opens the
 * image picker. The ratio dialog's fields are stored on the activity, where the crop listeners
 * read them.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.obsaRix.drawing.views.GridDrawingActivity;

import app.dialogs.AppUtils;
import app.dialogs.DismissClickListener;

import java.util.Objects;

public final class ToolbarActionListener implements View.OnClickListener {
   // 0 saves, 1 opens the aspect ratio dialog, anything else picks an image
   public final int mode;
   public final GridDrawingActivity activity;

   public ToolbarActionListener(GridDrawingActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      GridDrawingActivity activity = this.activity;
      switch(mode) {
      case 0: {
         activity.alertDialog = AppUtils.createMessageDialog(activity, "Saving, Please Wait...");
         activity.alertDialog.show();
         (new Handler()).postDelayed(new GridDrawingTask(activity, 0), 1500L);
         break;
      }
      case 1: {
         Bundle bundle = new Bundle();
         View dialogView = activity.getLayoutInflater().inflate(2131492922, null);
         Dialog dialog = new Dialog(activity);
         dialog.setContentView(dialogView);
         dialog.setTitle("Custom Aspect Ratio");
         // Not cancelable, so back presses and outside taps leave the dialog open.
         dialog.setCancelable(false);
         Window window = dialog.getWindow();
         // Throws NullPointerException if the dialog has no window, before the animation is set.
         Objects.requireNonNull(window);
         window.getAttributes().windowAnimations = 2132018319;
         dialog.show();
         Button skipButton = (Button)dialogView.findViewById(2131296912);
         Button cropButton = (Button)dialogView.findViewById(2131296774);
         Button cancelButton = (Button)dialogView.findViewById(2131296477);
         // The fields are replaced on every open, so the crop listeners read the fields of the
         // dialog currently shown.
         activity.editAspectWidth = (EditText)dialogView.findViewById(2131296501);
         activity.editAspectHeight = (EditText)dialogView.findViewById(2131296498);
         activity.editAspectWidth.requestFocus();
         EditText field = activity.editAspectWidth;
         field.setSelection(field.getText().length());
         field = activity.editAspectHeight;
         field.setSelection(field.getText().length());
         cancelButton.setOnClickListener(new DismissClickListener(dialog, 3));
         // Crop and skip share one new Bundle per dialog, so their events never carry keys left
         // from an earlier dialog.
         cropButton.setOnClickListener(new CropDialogListener(activity, dialog, bundle, 0));
         skipButton.setOnClickListener(new CropDialogListener(activity, dialog, bundle, 1));
         break;
      }
      default: {
         activity.launchImagePicker("android.intent.action.PICK");
         activity.drawerLayout.closeDrawers();
      }
      }

   }
}
