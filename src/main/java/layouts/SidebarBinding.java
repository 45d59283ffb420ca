/*
 * Holds the guide header panel's views and an int kind, all final and set once by the constructor
 * from values the caller supplies, with no lookup or checks.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** View binding of the grid screen's guide header panel (guide_header_panel). */
public final class SidebarBinding {
    public final View rootView;
    public final ImageView icon;
    public final TextView title;
    public final View container;
    public final View actionView;
    public final int kind;

    public SidebarBinding(View rootView, ImageView icon, TextView title, View container, View actionView, int kind) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.container = container;
        this.actionView = actionView;
        this.kind = kind;
    }
}
