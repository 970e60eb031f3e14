package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import app.util.AppUtils;

/**
 * Delivery-tracking message handler. Every callback does nothing while the fragment is detached or
 * while fragment.isConnecting is set.
 */
public class MqttEventHandler implements r.a.a.a.a.i_2 {
    public final FragmentDeliveriesCurrentOrders fragment;

    public MqttEventHandler(FragmentDeliveriesCurrentOrders fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String key, r.a.a.a.a.o_2 value) {
        if (fragment.isAdded() && !fragment.isConnecting) {
            try {
                System.out.println("Message Arrived!: " + key + ": " + new String(value.k));
                String str = new String(value.k);
                // Empty text is ignored. Non-empty text goes to updateDriverMarker.
                if (!str.isEmpty()) {
                    FragmentDeliveriesCurrentOrders.updateDriverMarker(fragment, str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void b(Throwable th) {
        if (fragment.isAdded() && !fragment.isConnecting) {
            try {
                System.out.println("Connection was lost!");
                String str = "Connection was lost! >> " + th;
                String str2 = AppUtils.baseUrl;
                // With a non-null cause, the tracker is released before the reconnect is
                // scheduled.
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
    public void c(r.a.a.a.a.e_2 value) {
        if (fragment.isAdded() && !fragment.isConnecting) {
            System.out.println("Delivery Complete!");
        }
    }
}
