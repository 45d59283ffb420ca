/*
 * Despite the type's name, holds views rather than filtering images: the first guide panel's root,
 * two text fields, an icon, a content view and a label, each set once by the constructor and
 * stored unchecked.
 */
package filters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/** View binding of the grid screen's first guide panel (guide_intro_panel). */
public final class SketchFilter {
    public final View rootView;
    public final EditText firstEdit;
    public final ImageView icon;
    public final View contentView;
    public final TextView labelView;
    public final EditText secondEdit;

    public SketchFilter(View rootView, EditText firstEdit, ImageView icon, View contentView, TextView labelView,
                        EditText secondEdit) {
        this.rootView = rootView;
        this.firstEdit = firstEdit;
        this.icon = icon;
        this.contentView = contentView;
        this.labelView = labelView;
        this.secondEdit = secondEdit;
    }
}
