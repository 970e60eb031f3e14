/*
 * Handles pull-to-refresh on the old-orders list by restarting paging from page 1. This happens
 * only when the fragment is attached and the network is available. It cancels any executed orders
 * call, clears the list and resets pageSize to 10. It then notifies the adapter, sets page to 1
 * and calls loadOrders. The scroll listener shares the same page and pageSize fields.
 */
package app.ui.listeners3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

import app.util.AppUtils;
import retrofit2.Call;

public final class OrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FragmentDeliveriesOldOrders fragment;

    public OrdersRefreshListener(FragmentDeliveriesOldOrders fragmentDeliveriesOldOrders) {
        this.fragment = fragmentDeliveriesOldOrders;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        FragmentDeliveriesOldOrders deliveriesOldOrdersFragment = fragment;
        // The spinner is switched on here and switched straight off inside the attached branch.
        // When the fragment is detached, it is left on.
        deliveriesOldOrdersFragment.swipeRefreshDeliveries.setRefreshing(true);
        if (deliveriesOldOrdersFragment.isAdded()) {
            SwipeRefreshLayout swipeRefreshLayout = deliveriesOldOrdersFragment.swipeRefreshDeliveries;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (AppUtils.isNetworkAvailable(deliveriesOldOrdersFragment.getActivity())) {
                Call<JsonArray> call = deliveriesOldOrdersFragment.ordersCall;
                // A call is cancelled only if it has already been executed, so the reload below
                // does not run alongside an earlier request.
                if (call != null && call.isExecuted()) {
                    deliveriesOldOrdersFragment.ordersCall.cancel();
                }
                deliveriesOldOrdersFragment.orders.clear();
                // 10 matches the step that the scroll listener adds to pageSize for each further
                // page.
                deliveriesOldOrdersFragment.pageSize = 10;
                FragmentDeliveriesOldOrders.OrdersAdapter ordersAdapter = deliveriesOldOrdersFragment.ordersAdapter;
                if (ordersAdapter != null) {
                    // Notifying right after clear keeps the adapter in step with the now-empty
                    // list before new rows arrive.
                    ordersAdapter.notifyDataSetChanged();
                }
                deliveriesOldOrdersFragment.page = 1;
                deliveriesOldOrdersFragment.loadOrders();
            }
        }
    }
}
