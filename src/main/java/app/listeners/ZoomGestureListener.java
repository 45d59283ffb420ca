/*
 * Records tap state on the app's ZoomageView from the callbacks of a GestureDetector, using its
 * singleTapDetected and doubleTapDetected flags. Both kind branches do the same thing and cast to
 * the app's ZoomageView, so the view must be of that type whatever kind is given. On a single tap,
 * onSingleTapUp sets singleTapDetected and onSingleTapConfirmed clears it again. On a double tap,
 * every event of the second tap clears singleTapDetected, and its up event sets doubleTapDetected.
 * None of the tap callbacks consumes the event.
 */
package app.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.obsaRix.drawing.views.ZoomageView;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final int kind;
    public final AppCompatImageView view;

    public ZoomGestureListener(AppCompatImageView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returns true on the down event, so the gesture is reported as handled from its start.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        switch (kind) {
            case 0 -> {
                ZoomageView zv = (ZoomageView) view;
                // The second tap reports down, move and up events here. Only the up event marks a
                // completed double tap.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    zv.doubleTapDetected = true;
                }
                zv.singleTapDetected = false;
            }
            default -> {
                ZoomageView zv = (ZoomageView) view;
                if (e.getAction() == MotionEvent.ACTION_UP)
                    zv.doubleTapDetected = true;

                zv.singleTapDetected = false;
            }
        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (kind) {
            case 0 -> {
                ZoomageView zv = (ZoomageView) view;
                zv.singleTapDetected = false;
            }
            default -> {
                ZoomageView zv = (ZoomageView) view;
                zv.singleTapDetected = false;
            }
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        switch (kind) {
            case 0 -> {
                ZoomageView zv = (ZoomageView) view;
                zv.singleTapDetected = true;
            }
            default -> {
                ZoomageView zv = (ZoomageView) view;
                zv.singleTapDetected = true;
            }
        }
        return false;
    }
}
