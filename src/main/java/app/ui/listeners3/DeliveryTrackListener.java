/*
 * Click handler that hides the current-orders fragment's llViewTrack and shows llBottomBtnDown.
 */
package app.ui.listeners3;

public final class DeliveryTrackListener implements android.view.View.OnClickListener {
    public final com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders fragment;

    @Override
    public final void onClick(android.view.View view) {
        com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders fragment;
        fragment = this.fragment;
        // If the fragment is not attached to an activity, the click leaves both views unchanged.
        if (fragment.isAdded() != false) {
            fragment.llViewTrack.setVisibility(android.view.View.GONE);
            fragment.llBottomBtnDown.setVisibility(android.view.View.VISIBLE);
        }
    }

    public DeliveryTrackListener(com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders fragment) {
        this.fragment = fragment;
    }
}
