/*
 * On click, shows the track panel and hides the bottom button bar of the current-orders fragment,
 * but only while the fragment is attached.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class TrackButtonListener implements View.OnClickListener {
    public final FragmentDeliveriesCurrentOrders fragment;

    @Override
    public final void onClick(View view) {
        FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders = this.fragment;
        // Clicks after the fragment is detached change no views.
        if (fragmentDeliveriesCurrentOrders.isAdded()) {
            fragmentDeliveriesCurrentOrders.llViewTrack.setVisibility(View.VISIBLE);
            fragmentDeliveriesCurrentOrders.llBottomBtnDown.setVisibility(View.GONE);
        }
    }

    public TrackButtonListener(FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders) {
        this.fragment = fragmentDeliveriesCurrentOrders;
    }
}
