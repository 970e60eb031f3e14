/*
 * Location listener tied to one AnalyticsEvent; only onLocationChanged acts, storing the reported
 * coordinates as the event's latLngData and then calling the event's
 * locationCallback.onLocationReady, while the other callbacks are empty.
 */
package app.analytics;

import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.utils.LocationProvider;

public class LocationCallback2 implements LocationProvider.LocationListener {

    public final AnalyticsEvent event;

    public LocationCallback2(AnalyticsEvent event) {
        this.event = event;
    }

    @Override
    public void onLocationReady() {
    }

    @Override
    public void onLocationChanged(float lat, float lng) {
        event.latLngData = new LatLng(lat, lng);
        event.locationCallback.onLocationReady();
    }

    @Override
    public void onLocationError() {
    }

    @Override
    public void onLocationStopped() {
    }

    @Override
    public void onLocationUpdate(float lat, float lng) {
    }
}
