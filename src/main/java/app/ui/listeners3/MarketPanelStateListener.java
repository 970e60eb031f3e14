/*
 * Reacts to state changes of the market home sliding panel by toggling the cancel icon and the
 * swipe-more hint. It acts only while the fragment is added and has more than two areas.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentMarketHome;
import com.melvalin.client.utils.sidepanel.SlidingUpPanelLayout;

public class MarketPanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final FragmentMarketHome fragment;

    public MarketPanelStateListener(FragmentMarketHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (!fragment.isAdded()) return;
        // When areas is null or holds two or fewer entries, panel changes leave both views as they
        // are.
        if (fragment.areas != null && fragment.areas.size() > 2) {
            // States are matched by name, ignoring case; any state other than expanded or
            // collapsed hides both views.
            if (newState.toString().equalsIgnoreCase("EXPANDED")) {
                fragment.imgCancelSlidingUpPanelLayout.setVisibility(View.VISIBLE);
                fragment.llViewSwipeMore.setVisibility(View.GONE);
            } else if (newState.toString().equalsIgnoreCase("COLLAPSED")) {
                fragment.imgCancelSlidingUpPanelLayout.setVisibility(View.GONE);
                fragment.llViewSwipeMore.setVisibility(View.VISIBLE);
            } else {
                fragment.imgCancelSlidingUpPanelLayout.setVisibility(View.GONE);
                fragment.llViewSwipeMore.setVisibility(View.GONE);
            }
        }
    }
}
