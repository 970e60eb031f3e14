/*
 * Paho MQTT callback for the current deliveries screen. Each callback does nothing unless the
 * fragment is attached and its isConnecting flag is false. A non-empty message payload is passed
 * as text to updateDriverMarker. A lost connection with a non-null cause releases the tracker and
 * then schedules a reconnect.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import app.util.AppUtils;

public class MqttEventHandler implements org.eclipse.paho.client.mqttv3.MqttCallback {
    public final FragmentDeliveriesCurrentOrders fragment;

    public MqttEventHandler(FragmentDeliveriesCurrentOrders fragment) {
        this.fragment = fragment;
    }

    @Override
    public void messageArrived(String key, org.eclipse.paho.client.mqttv3.MqttMessage value) {
        if (fragment.isAdded() && !fragment.isConnecting) {
            try {
                // The payload bytes are decoded with the platform default charset, both here and
                // on the next line.
                System.out.println("Message Arrived!: " + key + ": " + new String(value.getPayload()));
                String str = new String(value.getPayload());
                // Empty payloads are skipped, so updateDriverMarker always receives some text.
                if (!str.isEmpty()) {
                    FragmentDeliveriesCurrentOrders.updateDriverMarker(fragment, str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void connectionLost(Throwable th) {
        if (fragment.isAdded() && !fragment.isConnecting) {
            try {
                System.out.println("Connection was lost!");
                String str = "Connection was lost! >> " + th;
                String str2 = AppUtils.baseUrl;
                // Only a non-null cause triggers recovery, and releaseTracker runs before
                // scheduleReconnect so the reconnect starts from a released tracker.
                if (th != null) {
                    fragment.releaseTracker();
                    FragmentDeliveriesCurrentOrders.scheduleReconnect(fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken value) {
        if (fragment.isAdded() && !fragment.isConnecting) {
            System.out.println("Delivery Complete!");
        }
    }
}
