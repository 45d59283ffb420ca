/*
 * Holds the grid screen's views as final fields, set once by the constructor from views the caller
 * has already found; nothing is looked up or checked here.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import filters.SketchFilter;
import layouts.SidebarBinding;

/** View binding of the grid screen (activity_grid_drawing). */
public final class ActivityMainBinding {
    public final DrawerLayout rootView;
    public final FrameLayout bannerContainer;
    public final SidebarBinding sidebar;
    public final FrameLayout topFrame;
    /**
     * rowA and rowB are two RowBinding panels of the same shape.
     */
    public final RowBinding rowA;
    public final RowBinding rowB;
    /**
     * Typed as filters.SketchFilter, which binds the first guide panel's views; it is not the
     * bitmap filter in effects.
     */
    public final SketchFilter filter;
    public final CardView cardView;

    public ActivityMainBinding(DrawerLayout rootView, FrameLayout bannerContainer, SidebarBinding sidebar,
                               FrameLayout topFrame, RowBinding rowA, RowBinding rowB, SketchFilter filter,
                               CardView cardView) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.sidebar = sidebar;
        this.topFrame = topFrame;
        this.rowA = rowA;
        this.rowB = rowB;
        this.filter = filter;
        this.cardView = cardView;
    }
}
