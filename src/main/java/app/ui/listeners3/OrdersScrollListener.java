/*
 * Reacts to scrolling in the old-orders list. Scrolling down hides the chat button and scrolling
 * up shows it. When the visible rows come within five of pageSize, the next page loads. The page
 * and pageSize counters live on the fragment and are reset by the refresh listener.
 */
package app.ui.listeners3;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;
import com.melvalin.client.utils.WrapContentLinearLayoutManager;

import app.util.AppUtils;

public class OrdersScrollListener extends RecyclerView.OnScrollListener {
    public final FragmentDeliveriesOldOrders orders;
    public final WrapContentLinearLayoutManager manager;

    public OrdersScrollListener(FragmentDeliveriesOldOrders orders, WrapContentLinearLayoutManager manager) {
        this.orders = orders;
        this.manager = manager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i1) {
        if (this.orders.isAdded()) {
            // i1 is the vertical scroll delta; a zero delta leaves the button as it is.
            if (i1 > 0) {
                this.orders.imgBtnChat.hide();
            } else if (i1 < 0) {
                this.orders.imgBtnChat.show();
            }
            int visibleCount = this.manager.getChildCount();
            int totalCount = this.manager.getItemCount();
            int firstVisible = this.manager.findFirstVisibleItemPosition();
            // No paging is attempted while the layout manager reports no items.
            if (totalCount != 0) {
                FragmentDeliveriesOldOrders fragment = this.orders;
                // load the next page once the end of the loaded list is near
                if (firstVisible + visibleCount + 5 > fragment.pageSize) {
                    // For example, with pageSize 10, first visible 3 and 4 rows shown: 3 + 4 + 5 =
                    // 12 > 10, so pageSize becomes 20 and page 2 is requested.
                    if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
                        fragment.pageSize += 10;
                        fragment.page++;
                        this.orders.loadOrders();
                    } else {
                        // When offline, the page counters stay and onOrdersLoaded receives null.
                        this.orders.onOrdersLoaded(null);
                    }
                }
            }
        }
    }
}
