/*
 * Handles the swipe-to-refresh gesture on the current deliveries list by asking the fragment to
 * reload its orders, but only while the fragment is attached.
 */
package app.ui.listeners3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class DeliveriesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final FragmentDeliveriesCurrentOrders fragment;

   public DeliveriesRefreshListener(FragmentDeliveriesCurrentOrders fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh() {
      FragmentDeliveriesCurrentOrders fragment = this.fragment;
      // When the fragment is attached, the spinner is turned off again straight away, before
      // reloadOrders runs; when it is detached, the spinner stays on.
      fragment.swipeRefreshDeliveries.setRefreshing(true);
      if (fragment.isAdded()) {
         SwipeRefreshLayout swipeRefresh = fragment.swipeRefreshDeliveries;
         if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
         }

         fragment.reloadOrders();
      }
   }
}
