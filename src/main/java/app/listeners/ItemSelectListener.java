/*
 * Stores the tapped list position on the activity, as paperSizeIndex in mode 0 or as unitIndex
 * otherwise. The position is stored without a range check; applying a custom grid later uses it to
 * index the paper size tables and to pick the unit branch.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obsaRix.drawing.views.GridDrawingActivity;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {
   // 0 stores the paper size, anything else the unit
   public final int mode;
   public final GridDrawingActivity activity;

   public ItemSelectListener(GridDrawingActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      int mode = this.mode;
      GridDrawingActivity activity = this.activity;
      switch(mode) {
      case 0:
         activity.paperSizeIndex = position;
         break;
      default:
         activity.unitIndex = position;
      }

   }
}
