/*
 * Turns seek bar changes into GridDrawingActivity.redrawGrid calls, with the mode fixed at
 * construction choosing which progress value is drawn.
 */
package app.listeners;

import android.widget.SeekBar;

import com.obsaRix.drawing.views.GridDrawingActivity;

public final class GridSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * GridDrawingTask attaches modes 0, 1 and 2 to the text size, dash on and dash off bars.
     */
    public final int mode;
    public final GridDrawingActivity activity;

    public GridSeekBarListener(GridDrawingActivity gridDrawingActivity, int mode) {
        this.mode = mode;
        this.activity = gridDrawingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // fromUser is not checked, so setProgress calls made after this listener is attached also
        // redraw.
        switch (mode) {

            // These modes ignore their own progress and redraw at seekBarPreview's progress.
            // Unlike the default branch, they assume seekBarPreview is non-null and catch nothing.
            case 0:
                GridDrawingActivity gridDrawingActivity = activity;
                int progressState = gridDrawingActivity.seekBarPreview.getProgress();


                gridDrawingActivity.redrawGrid(progressState);


                return;
            case 1:
                GridDrawingActivity gridDrawingActivity12 = activity;
                int progressState12 = gridDrawingActivity12.seekBarPreview.getProgress();

                gridDrawingActivity12.redrawGrid(progressState12);
                return;
            case 2:
                GridDrawingActivity gridDrawingActivity2 = activity;
                int progressState2 = gridDrawingActivity2.seekBarPreview.getProgress();

                gridDrawingActivity2.redrawGrid(progressState2);
                return;
            // Any mode above 2 passes the moved bar's own value, so dragging to 30 calls
            // redrawGrid(30).
            default:
                try {
                    GridDrawingActivity gridDrawingActivity3 = activity;

                    gridDrawingActivity3.redrawGrid(progress);
                } catch (Exception e) {

                    e.printStackTrace();
                }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
