/*
 * Location callback in which only the first received fix does anything; the disabled, failed,
 * updated and stopped events are ignored.
 */
package app.util;

import com.melvalin.client.utils.LocationProvider;

public class LocationCallbackAdapter implements LocationProvider.LocationListener {
    @Override
    public void onLocationDisabled() {}

    @Override
    public void onLocationReceived(float lat, float lng) {
        // The float coordinates are widened to double and stored before onLocationReady runs, so
        // code it triggers can read the new value.
        EventLogger.lastLatLng = new com.google.android.gms.maps.model.LatLng((double) lat, (double) lng);
        EventLogger.locationProvider.onLocationReady();
    }

    @Override
    public void onLocationFailed() {}

    @Override
    public void onLocationUpdated(float lat, float lng) {}

    @Override
    public void onLocationStopped() {}
}
