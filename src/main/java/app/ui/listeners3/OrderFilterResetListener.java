/*
 * When given true, sets the orders screen's selected order id to "-1" and reloads the orders;
 * false changes nothing. A null value throws NullPointerException when unboxed.
 */
package app.ui.listeners3;

import app.util.ValueCallback;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import java.util.Objects;

public final class OrderFilterResetListener implements ValueCallback {
    public final FragmentDeliveriesCurrentOrders fragment;

    @Override
    public final void accept(Object obj) {
        FragmentDeliveriesCurrentOrders fragment = this.fragment;
        Boolean confirmed = (Boolean) obj;
        Objects.requireNonNull(fragment);
        if (confirmed.booleanValue()) {
            fragment.selectedOrderId = "-1";
            fragment.reloadOrders();
        }
    }

    public OrderFilterResetListener(FragmentDeliveriesCurrentOrders fragment) {
        this.fragment = fragment;
    }
}
