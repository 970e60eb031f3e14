/*
 * Updates the shop's sliding-panel controls when the panel changes state, but only while the
 * fragment is attached and has more than two areas. Expanded shows the cancel icon and hides the
 * swipe-more hint, collapsed does the reverse, and any other state hides both. Slide progress is
 * ignored.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentShop;
import com.melvalin.client.utils.sidepanel.SlidingUpPanelLayout;

public class ShopPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final FragmentShop shop;

    public ShopPanelListener(FragmentShop shop) {
        this.shop = shop;
    }

    @Override
    public void onPanelSlide(View view, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (shop.isAdded()) {
            // With a null area list or two or fewer areas, both views keep their current
            // visibility.
            if (shop.areaList != null && shop.areaList.size() > 2) {
                // The state's string form is matched without regard to case; any name other than
                // these two falls to the last branch.
                if (newState.toString().equalsIgnoreCase("EXPANDED")) {
                    shop.imgCancelSlidingUpPanelLayout.setVisibility(View.VISIBLE);
                    shop.llViewSwipeMore.setVisibility(View.GONE);
                } else if (newState.toString().equalsIgnoreCase("COLLAPSED")) {
                    shop.imgCancelSlidingUpPanelLayout.setVisibility(View.GONE);
                    shop.llViewSwipeMore.setVisibility(View.VISIBLE);
                } else {
                    shop.imgCancelSlidingUpPanelLayout.setVisibility(View.GONE);
                    shop.llViewSwipeMore.setVisibility(View.GONE);
                }
            }
        }
    }
}
