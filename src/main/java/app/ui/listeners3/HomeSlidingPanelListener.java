/*
 * Keeps the home screen's cancel icon and swipe-more hint in step with the sliding panel's state.
 * This only happens when more than two store locations are loaded.
 */
package app.ui.listeners3;

import android.view.View;

import app.model.StoreLocation;

import com.melvalin.client.fragment.FragmentHome;
import com.melvalin.client.utils.sidepanel.SlidingUpPanelLayout;

import java.util.ArrayList;

public class HomeSlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final FragmentHome home;
    public HomeSlidingPanelListener(FragmentHome fragmentHome) {
        this.home = fragmentHome;
    }

    @Override
    public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState panelState, SlidingUpPanelLayout.PanelState panelState2) {
        if (home.isAdded()) {
            ArrayList<StoreLocation> storeLocations = home.storeLocations;
            // With a null list, or with two or fewer locations, both views keep whatever
            // visibility they already had.
            if (storeLocations != null && storeLocations.size() > 2) {
                // The new state is matched by name, ignoring case. Expanded shows the cancel icon,
                // collapsed shows the swipe hint, and any other state hides both.
                if (panelState2.toString().equalsIgnoreCase("EXPANDED")) {
                    home.imgCancelSlidingUpPanelLayout.setVisibility(View.VISIBLE);
                    home.llViewSwipeMore.setVisibility(View.GONE);
                } else if (panelState2.toString().equalsIgnoreCase("COLLAPSED")) {
                    home.imgCancelSlidingUpPanelLayout.setVisibility(View.GONE);
                    home.llViewSwipeMore.setVisibility(View.VISIBLE);
                } else {
                    home.imgCancelSlidingUpPanelLayout.setVisibility(View.GONE);
                    home.llViewSwipeMore.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Slide offsets are ignored; only state changes update the views.
     */
    @Override
    public void onPanelSlide(View view, float f) {
    }
}
