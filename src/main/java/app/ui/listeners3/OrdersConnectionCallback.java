/*
 * Handles the result of the delivery tracker's connection attempt for the current-orders fragment.
 * Both callbacks return at once when the fragment is detached or its isConnecting flag is set. On
 * success the disconnected buffer is configured before the subscription is made, and exceptions
 * from each step are caught and printed, never passed on.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import app.util.AppUtils;

import java.util.Objects;

/**
 * Connection callback for the current-orders fragment. onSuccess sets an option on the location
 * tracker and subscribes to the delivery topic; onFailure releases the tracker.
 */
public class OrdersConnectionCallback implements IMqttActionListener {
    public final FragmentDeliveriesCurrentOrders orders;

    public OrdersConnectionCallback(FragmentDeliveriesCurrentOrders orders) {
        this.orders = orders;
    }

    @Override
    public void onSuccess(final IMqttToken response) {
        if (!orders.isAdded() || orders.isConnecting)
            return;
        String message = "onSuccess " + response;
        String baseUrl = AppUtils.baseUrl;
        try {
            // Paho keeps up to 100 messages in memory while disconnected and does not persist
            // them.
            final DisconnectedBufferOptions subOption = new DisconnectedBufferOptions();
            subOption.setBufferSize(100);
            subOption.setPersistBuffer(false);
            subOption.setBufferEnabled(true);
            this.orders.locationTracker.setBufferOpts(subOption);
            final String str = orders.deliveryTopic;
            FragmentDeliveriesCurrentOrders orders = this.orders;
            Objects.requireNonNull(orders);
            try {
                // Subscribes at QoS 0 to the fragment's delivery topic with no user context; the
                // result of the subscription goes to an OrdersPermissionCallback for the same
                // fragment.
                orders.locationTracker.subscribe(str, 0, null, new OrdersPermissionCallback(orders));
            } catch (Exception e) {
                System.err.println("Exception whilst subscribing");
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IMqttToken response, Throwable e) {
        if (!orders.isAdded() || orders.isConnecting)
            return;
        final String errorMessage = e.toString();
        String baseUrl = AppUtils.baseUrl;
        String message = "Failed to connect to: " + e;
        orders.releaseTracker();
    }
}
