/*
 * Reacts to the outcome of an MQTT action for the current-orders fragment. Success sets its
 * currentStep to 1, and failure schedules a reconnect.
 */
package app.ui.listeners3;

import app.util.AppUtils;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class OrdersPermissionCallback implements IMqttActionListener {
    public final FragmentDeliveriesCurrentOrders orders;

    public OrdersPermissionCallback(FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders) {
        this.orders = fragmentDeliveriesCurrentOrders;
    }


    @Override
    public void onSuccess(IMqttToken token) {
        // Nothing happens once the fragment is detached or while its isConnecting flag is set.
        if (orders.isAdded() && !this.orders.isConnecting) {
            String baseUrl = AppUtils.baseUrl;
            // currentStep is written directly on the fragment, and it is the only state changed on
            // success.
            this.orders.currentStep = 1;
        }
    }


    /**
     * On failure, schedules a reconnect under the same guard as onSuccess().
     */
    @Override
    public void onFailure(IMqttToken token, Throwable throwable) {
        if (orders.isAdded() && !orders.isConnecting) {
            String baseUrl = AppUtils.baseUrl;
            FragmentDeliveriesCurrentOrders.scheduleReconnect(orders);
        }
    }
}
