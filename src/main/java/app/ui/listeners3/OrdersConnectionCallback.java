package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import r.a.a.a.a.b_2;
import r.a.a.a.a.c_2;
import r.a.a.a.a.g_2;

import app.util.AppUtils;

import java.util.Objects;

/**
 * Connection callback for the current-orders fragment. a sets an option on the location tracker
 * and subscribes to the delivery topic; b releases the tracker.
 */
public class OrdersConnectionCallback implements c_2 {
    public final FragmentDeliveriesCurrentOrders orders;

    public OrdersConnectionCallback(FragmentDeliveriesCurrentOrders orders) {
        this.orders = orders;
    }

    @Override
    public void a(final g_2 response) {
        // Both callbacks return at once if the fragment is detached or isConnecting is set.
        if (!orders.isAdded() || orders.isConnecting)
            return;
        String message = "onSuccess " + response;
        String baseUrl = AppUtils.baseUrl;
        try {
            final b_2 subOption = new b_2();
            subOption.a = 100;
            subOption.b = false;
            subOption.c = true;
            this.orders.locationTracker.n(subOption);
            final String str = orders.deliveryTopic;
            FragmentDeliveriesCurrentOrders orders = this.orders;
            Objects.requireNonNull(orders);
            // The subscribe call has its own catch, so its failure is reported apart from a
            // failure while setting the option above.
            try {
                orders.locationTracker.y(str, 0, null, new OrdersPermissionCallback(orders));
            } catch (Exception e) {
                System.err.println("Exception whilst subscribing");
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(g_2 response, Throwable e) {
        if (!orders.isAdded() || orders.isConnecting)
            return;
        final String errorMessage = e.toString();
        String baseUrl = AppUtils.baseUrl;
        String message = "Failed to connect to: " + e;
        orders.releaseTracker();
    }
}
