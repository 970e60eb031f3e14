/*
 * Panel listener for the restaurant home's sliding-up panel. It switches the cancel icon and the
 * swipe-more hint by the new state. EXPANDED shows the cancel icon, COLLAPSED shows the hint, and
 * any other state hides both. Slide progress is ignored.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentRestaurantHome;
import com.melvalin.client.utils.sidepanel.SlidingUpPanelLayout;

public class SlidingPanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final FragmentRestaurantHome home;

    public SlidingPanelStateListener(FragmentRestaurantHome home) {
        this.home = home;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // If the fragment is detached, or areas is null or holds at most two entries, both views
        // stay as they are.
        if (!home.isAdded() || home.areas == null || home.areas.size() <= 2) {
            return;
        }

        // The new state is matched by its enum name through toString, ignoring case.
        String panelState=newState.toString();
        if (panelState.equalsIgnoreCase("EXPANDED")) {
            home.imgCancelSlidingUpPanelLayout.setVisibility(View.VISIBLE);
            home.llViewSwipeMore.setVisibility(View.GONE);
        } else if (panelState.equalsIgnoreCase("COLLAPSED")) {
            home.imgCancelSlidingUpPanelLayout.setVisibility(View.GONE);
            home.llViewSwipeMore.setVisibility(View.VISIBLE);
        } else {
            home.imgCancelSlidingUpPanelLayout.setVisibility(View.GONE);
            home.llViewSwipeMore.setVisibility(View.GONE);
        }
    }
}
