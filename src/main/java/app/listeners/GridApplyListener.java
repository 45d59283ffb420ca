/*
 * Applies the grid settings entered in the drawer. Modes 0 to 2 turn square, rectangular or
 * cell-size input into rowCount, columnCount and cell sizes on the activity. They then build the
 * size dialog, close the drawer, hide the keyboard and log an analytics event. Square and
 * rectangular grids redraw the preview, while the cell-size grid starts a free crop. Any other
 * mode starts background processing when a bitmap is present, or else opens the ad dialog. The UI
 * steps run in a try block, so an exception is printed and the remaining steps are skipped.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.obsaRix.drawing.views.GridDrawingActivity;

import app.dialogs.AppUtils;
import tasks.BackgroundTask;

public final class GridApplyListener implements View.OnClickListener {
   // 0 square grid, 1 rectangular grid, 2 custom grid, anything else processing
   public final int mode;
   public final GridDrawingActivity activity;
   /**
    * Analytics parameters; each apply adds its own key before logging.
    */
   public final Bundle bundle;

   public GridApplyListener(GridDrawingActivity activity, Bundle bundle, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.bundle = bundle;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      Bundle bundle = this.bundle;
      GridDrawingActivity activity = this.activity;
      switch(mode) {
      case 0:
         if (activity.editSquareColumns.getText().toString().isEmpty()) {
            activity.editSquareColumns.setError("Please enter No of Column!");
         } else {
            // A count too large for an int shows the same error as an empty field. The same count
            // is also stored in cellPadding.
            try {
               activity.columnCount = activity.cellPadding = Integer.parseInt(activity.editSquareColumns.getText().toString());
            } catch (NumberFormatException e) {
               activity.editSquareColumns.setError("Please enter No of Column!");
               break;
            }
            // Square cells take their side from the width. A 1200 x 900 bitmap with 10 columns
            // gives 120 for both width and height, and rowCount 900 / 120 = 7.5, so the last row
            // can be partial.
            activity.maxCellSize = (float)(activity.sourceBitmap.getWidth() / activity.columnCount);
            activity.cellHeight = activity.maxCellSize;
            activity.cellWidth = activity.maxCellSize;
            activity.rowCount = (float)(activity.sourceBitmap.getHeight() / activity.maxCellSize);
            activity.editRowCount.setText("");
            activity.editColumnCount.setText("");

            try {
               activity.buildSizeDialog();
               activity.drawerLayout.closeDrawers();
               activity.renderGridPreview(activity.seekBarPreview.getProgress());
               AppUtils.hideKeyboard(activity, activity.getCurrentFocus());
               bundle.putString("square_grid", "yes");
               activity.analytics.logEvent("square_grid", bundle);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         break;
      case 1: {
         // Both fields are read before validation so that the else branch can flag every empty one
         // in a single click.
         String rows = activity.editRectRows.getText().toString();
         String columns = activity.editRectColumns.getText().toString();
         if (!columns.isEmpty() && !rows.isEmpty()) {
            // A count too large for an int shows the same error as an empty field.
            try {
               // Rows are parsed first; a bad row count stops before the column field is parsed,
               // so only one error shows.
               activity.rowCount = (float)Integer.parseInt(rows);
            } catch (NumberFormatException e) {
               activity.editRectRows.setError("Please enter No of Row!");
               break;
            }
            try {
               activity.columnCount = Integer.parseInt(columns);
            } catch (NumberFormatException e) {
               activity.editRectColumns.setError("Please enter No of Column!");
               break;
            }

            try {
               activity.buildSizeDialog();
               activity.drawerLayout.closeDrawers();
               // Cell sizes are set after buildSizeDialog and the drawer call. If either throws,
               // rowCount and columnCount have changed but the cell sizes keep their old values.
               activity.cellHeight = activity.sourceBitmap.getHeight() / activity.rowCount;
               // A 1200 x 900 bitmap with 3 rows and 4 columns yields 300 x 300 cells; fractional
               // sizes are kept, so 7 rows gives about 128.57.
               activity.cellWidth = activity.sourceBitmap.getWidth() / activity.columnCount;
               activity.renderGridPreview(activity.seekBarPreview.getProgress());
               AppUtils.hideKeyboard(activity, activity.getCurrentFocus());
               bundle.putString("rect_grid", "yes");
               activity.analytics.logEvent("rect_grid", bundle);
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            if (columns.isEmpty()) {
               activity.editRectColumns.setError("Please enter No of Column!");
            }

            if (rows.isEmpty()) {
               activity.editRectRows.setError("Please enter No of Row!");
            }
         }
         break;
      }
      case 2: {
         String width = activity.editCellWidth.getText().toString();
         String height = activity.editCellHeight.getText().toString();
         if (!width.isEmpty() && !height.isEmpty()) {
            activity.cellWidth = Float.parseFloat(width);
            activity.cellHeight = Float.parseFloat(height);
            int unitIndex = activity.unitIndex;
            Float[] shortSides = activity.paperSizesShortSide;
            Float[] longSides = activity.paperSizesLongSide;
            // unitIndex picks the size table. Index 0 uses the short and long side values as
            // stored, 1 divides them by 10 and 2 uses the inch tables. Any other index leaves
            // aspectWidth and aspectHeight at their previous values.
            if (unitIndex == 0) {
               activity.aspectWidth = shortSides[activity.paperSizeIndex];
               activity.aspectHeight = longSides[activity.paperSizeIndex];
            }

            if (activity.unitIndex == 1) {
               activity.aspectWidth = shortSides[activity.paperSizeIndex] / 10.0F;
               activity.aspectHeight = longSides[activity.paperSizeIndex] / 10.0F;
            }

            if (activity.unitIndex == 2) {
               int sizeIndex = activity.paperSizeIndex;
               activity.aspectWidth = activity.paperSizesInchShort[sizeIndex];
               activity.aspectHeight = activity.paperSizesInchLong[sizeIndex];
            }

            // Counts come from paper size divided by cell size and may be fractional: a long side
            // of 300 with cells 20 high gives 15 rows, and 310 would give 15.5.
            activity.rowCount = activity.aspectHeight / activity.cellHeight;
            activity.columnCount = activity.aspectWidth / activity.cellWidth;

            try {
               activity.buildSizeDialog();
               activity.drawerLayout.closeDrawers();
               AppUtils.hideKeyboard(activity, activity.getCurrentFocus());
               activity.startCropFree();
               bundle.putString("custom_grid", "yes");
               activity.analytics.logEvent("custom_grid", bundle);
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            if (width.isEmpty()) {
               activity.editCellWidth.setError("Please enter Width!");
            }

            if (height.isEmpty()) {
               activity.editCellHeight.setError("Please enter Height!");
            }
         }
         break;
      }
      default:
         // The processing dialog is shown before the worker thread starts; scheduleDelayedTask
         // runs right after the start call and does not wait for the thread.
         if (activity.hasBitmap) {
            activity.alertDialog = AppUtils.createMessageDialog(activity, "Processing...");
            activity.alertDialog.show();
            (new Thread(new BackgroundTask(11, activity, bundle))).start();
            activity.scheduleDelayedTask();
         } else {
            // Without a bitmap, the ad dialog is shown with a fixed message, labelAdRequested is
            // cleared and processAdRequested is set.
            activity.showAdDialog();
            activity.adDialogMessage.setText(2131951955);
            activity.labelAdRequested = false;
            activity.processAdRequested = true;
         }
      }

   }
}
