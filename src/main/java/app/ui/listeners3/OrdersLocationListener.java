/*
 * Moves the user's marker on the current-orders map for each location update, in the foreground
 * and in the background alike. Both paths need the fragment to be added and its hasPStep flag to
 * be set. The start, stop and error callbacks do nothing.
 */
package app.ui.listeners3;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;
import com.melvalin.client.utils.LocationProvider;

import g.k.a.startup.RemoteConfigManager;
import app.util.AppUtils;

public class OrdersLocationListener implements LocationProvider.LocationListener {
    public final FragmentDeliveriesCurrentOrders orders;

    public OrdersLocationListener(FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders) {
        this.orders = fragmentDeliveriesCurrentOrders;
    }

    @Override
    public void onLocationStart() {
    }

    @Override
    public void onLocationChanged(float latitude, float longitude) {
        if (orders.isAdded()) {
            orders.getActivity();
            String baseUrl = AppUtils.baseUrl;
            FirebaseRemoteConfig remoteConfig = RemoteConfigManager.remoteConfig;
        }
        // Both conditions are checked on each update, so updates that arrive after detachment, or
        // before hasPStep is set, are dropped.
        if (this.orders.isAdded() && this.orders.hasPStep) {
            FragmentDeliveriesCurrentOrders.updateUserMarker(this.orders, latitude, longitude);
        }
    }

    @Override
    public void updateLocationInBackground(float latitude, float longitude) {
        if (orders.isAdded()) {
            orders.getActivity();
            String baseUrl = AppUtils.baseUrl;
            FirebaseRemoteConfig remoteConfig = RemoteConfigManager.remoteConfig;
        }
        // Only the background path logs the coordinates, at error level under the tag Location.
        Log.e("Location", "updateLocationInBackground:" + latitude + " " + longitude);
        if (this.orders.isAdded() && this.orders.hasPStep) {
            FragmentDeliveriesCurrentOrders.updateUserMarker(this.orders, latitude, longitude);
        }
    }

    @Override
    public void onLocationStop() {
    }

    @Override
    public void onLocationError() {
    }
}
