/*
 * Keeps the home screen's buttons and ad container as final fields so the screen can reach them
 * without looking them up again.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

/** View binding of the home screen (navigation_drawer_card_view): the views the screen uses later. */
public final class NavigationDrawerCardViewBinding {
    public final Button expertButton;
    public final FrameLayout adContainer;
    public final Button actionButton;
    public final Button notException;

    /**
     * Arguments follow the layout's view order; the ones kept are stored as given, with no null
     * checks.
     */
    public NavigationDrawerCardViewBinding(DrawerLayout rootView, Button expertButton, FrameLayout adContainer,
                                           Button actionButton, View spacer, FrameLayout nativeAdLayout,
                                           Button notException) {
        this.expertButton = expertButton;
        this.adContainer = adContainer;
        this.actionButton = actionButton;
        this.notException = notException;
    }
}
