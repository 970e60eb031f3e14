/*
 * Click handler that, while the deliveries fragment is attached, hides its llViewTrack layout and
 * shows llBottomBtnDown in its place; it only sets these two visibilities, so repeated clicks
 * leave the same state.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class TrackViewToggleListener implements View.OnClickListener {
    public final FragmentDeliveriesCurrentOrders fragment;


    @Override
    public final void onClick(View view) {
        FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders = this.fragment;
        if (fragmentDeliveriesCurrentOrders.isAdded()) {
            fragmentDeliveriesCurrentOrders.llViewTrack.setVisibility(View.GONE);
            fragmentDeliveriesCurrentOrders.llBottomBtnDown.setVisibility(View.VISIBLE);
        }
    }

    public TrackViewToggleListener(FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders) {
        this.fragment = fragmentDeliveriesCurrentOrders;
    }
}
