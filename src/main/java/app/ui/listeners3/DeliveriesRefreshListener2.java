/*
 * Swipe-to-refresh handler for the empty deliveries view that stops the spinner and reloads the
 * current orders.
 */
package app.ui.listeners3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class DeliveriesRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    public final FragmentDeliveriesCurrentOrders fragment;

    public DeliveriesRefreshListener2(FragmentDeliveriesCurrentOrders fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        FragmentDeliveriesCurrentOrders f = this.fragment;
        // If the fragment is not added, the indicator is left spinning and no reload happens.
        f.swipeRefreshDeliveriesNoData.setRefreshing(true);
        if (f.isAdded()) {
            SwipeRefreshLayout srl = f.swipeRefreshDeliveriesNoData;
            if (srl != null) srl.setRefreshing(false);
            f.reloadOrders();
        }
    }
}
