/*
 * Calls fetchLocationCredentials on the current-orders fragment when run. It skips the call once
 * the fragment is no longer added, so a late post does nothing.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class RefreshCurrentOrdersRunnable
implements Runnable {
    public final FragmentDeliveriesCurrentOrders fragment;

    public RefreshCurrentOrdersRunnable(FragmentDeliveriesCurrentOrders deliveryFragment) {
        this.fragment = deliveryFragment;
    }

    @Override
    public final void run() {
        FragmentDeliveriesCurrentOrders deliveryFragment = this.fragment;
        if (deliveryFragment.isAdded()) {
            deliveryFragment.fetchLocationCredentials();
        }
    }
}
