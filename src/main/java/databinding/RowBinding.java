package databinding;

import android.view.View;
import android.widget.TextView;

/** View binding of one guide step panel of the grid screen. */
public final class RowBinding {
    public final View rootView;
    public final TextView label;

    /**
     * Both views are stored as given, with no null check.
     */
    public RowBinding(View rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }
}
