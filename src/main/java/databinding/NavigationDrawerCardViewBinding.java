package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

/** View binding of the home screen (navigation_drawer_card_view). */
public final class NavigationDrawerCardViewBinding {
    public final DrawerLayout rootView;
    public final Button expertButton;
    public final FrameLayout adContainer;
    public final Button actionButton;
    public final View spacer;
    public final FrameLayout nativeAdLayout;
    public final Button notException;

    public NavigationDrawerCardViewBinding(DrawerLayout rootView, Button expertButton, FrameLayout adContainer,
                                           Button actionButton, View spacer, FrameLayout nativeAdLayout,
                                           Button notException) {
        this.rootView = rootView;
        this.expertButton = expertButton;
        this.adContainer = adContainer;
        this.actionButton = actionButton;
        this.spacer = spacer;
        this.nativeAdLayout = nativeAdLayout;
        this.notException = notException;
    }
}
