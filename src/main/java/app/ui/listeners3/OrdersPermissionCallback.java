package app.ui.listeners3;

import app.util.AppUtils;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import r.a.a.a.a.c_2;
import r.a.a.a.a.g_2;

/**
 * Callback for FragmentDeliveriesCurrentOrders.
 */
public class OrdersPermissionCallback implements c_2 {
    public final FragmentDeliveriesCurrentOrders orders;

    public OrdersPermissionCallback(FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders) {
        this.orders = fragmentDeliveriesCurrentOrders;
    }


    /**
     * Sets currentStep to 1, but only while the fragment is attached and not connecting.
     */
    @Override
    public void a(g_2 token) {
        if (orders.isAdded() && !this.orders.isConnecting) {
            String baseUrl = AppUtils.baseUrl;
            this.orders.currentStep = 1;
        }
    }


    /**
     * On failure, schedules a reconnect under the same guard as a().
     */
    @Override
    public void b(g_2 token, Throwable throwable) {
        if (orders.isAdded() && !orders.isConnecting) {
            String baseUrl = AppUtils.baseUrl;
            FragmentDeliveriesCurrentOrders.scheduleReconnect(orders);
        }
    }
}
