/*
 * Reacts to clicks in two dialogs hosted by a GridDrawingActivity and reads payload according to
 * kind. The rate branch opens the store page and records that the prompt is done. The column
 * branch parses a count, writes it into the activity's grid fields, derives cell and row sizes
 * from the source bitmap and redraws the preview.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obsaRix.drawing.views.GridDrawingActivity;
import com.safedk.android.utils.Logger;

/** Handles clicks of the rate dialog (kind 0) and of the column count dialog (any other kind). */
public final class ColumnDialogListener implements View.OnClickListener{

  /**
   * Holds a SharedPreferences.Editor when kind is 0 and the column count EditText otherwise;
   * onClick casts it without checking.
   */
  public final Object payload;
  public final Dialog dialog;
  public final Context context;
  public final int kind;

  public ColumnDialogListener(final GridDrawingActivity activity, final Object payload, final Dialog dialog, final int kind){
    this.kind = kind;
    // Stored as a plain Context, but the default branch casts it back to GridDrawingActivity,
    // which the constructor's parameter type guarantees.
    context = activity;
    this.payload = payload;
    this.dialog = dialog;
  }

  @Override

  public void onClick(View view) {
    switch (kind) {
      case 0:
        final SharedPreferences.Editor settingsEditor =  (SharedPreferences.Editor)payload;
        startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obsaRix.drawing")));
        settingsEditor.putBoolean("dontshowagain", true);
        // commit writes the flag synchronously before the dialog closes.
        settingsEditor.commit();
        dialog.dismiss();
        break;
      default:
        GridDrawingActivity grid = (GridDrawingActivity) context;
        EditText colInput = (EditText) payload;
        if (colInput.getText().toString().length() == 0)
          colInput.setError("Please enter No of Column!");
        else {
          // Input must be a whole number that fits an int; any other text only shows the error
          // and leaves the dialog open. The counts are floats, so 0 gives endless cells and no lines.
          try {
            grid.cellPadding = grid.columnCount =  Integer.parseInt(colInput.getText().toString().trim());
          } catch (NumberFormatException e) {
            colInput.setError("Please enter No of Column!");
            return;
          }
          if(grid.sourceBitmap!=null){
            // Cells are square: one side is the bitmap width split across the columns, and the
            // rows follow from how many such cells fit the height. Example: a 1200x900 bitmap with
            // 4 columns gives 300 px cells and 3 rows.
            grid.maxCellSize = grid.cellWidth = grid.cellHeight = grid.sourceBitmap.getWidth() / grid.columnCount;
            grid.rowCount = grid.sourceBitmap.getHeight() / grid.maxCellSize;
            // Both count inputs are cleared before the size dialog is rebuilt and the preview is
            // drawn at the current seek bar position.
            grid.editRowCount.setText("");
            grid.editColumnCount.setText("");
            grid.buildSizeDialog();
            grid.renderGridPreview(grid.seekBarPreview.getProgress());
            Bundle square_grid =new Bundle();
            square_grid.putString("square_grid","yes");
            grid.analytics.logEvent("square_grid",square_grid);
          }else{
            Bundle square_grid =new Bundle();
            square_grid.putString("square_grid","yes");
            grid.analytics.logEvent("square_grid_bitmap_null",square_grid);
            Toast.makeText(grid, "Ops,Something went wrong!", Toast.LENGTH_SHORT).show();
          }
          // Dismissed in both branches once a number was entered.
          dialog.dismiss();
        }
        break;
    }
  }

  /**
   * Logs a debug line first, then returns without launching when intent is null, otherwise starts
   * it from the given context.
   */
  public static void startActivitySafely(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }
}
