/*
 * Forwards a received location from LocationProvider into CartPayloadBuilder's static state and
 * notifies its listener; the other four location events do nothing.
 */
package app.cart.payload;

import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.utils.LocationProvider;

public class LocationCallbackAdapter implements LocationProvider.LocationListener {

    @Override
    public void onLocationReceived(float latitude, float longitude) {
        // The coordinate is stored before onLocationReady is called, so the notified listener can
        // read it. The float values widen to double in LatLng.
        CartPayloadBuilder.lastLatLng = new LatLng(latitude, longitude);
        CartPayloadBuilder.locationListener.onLocationReady();
    }

    @Override
    public void onLocationRequested() {

    }

    @Override
    public void onLocationFailed() {

    }

    @Override
    public void onLocationChanged(float latitude, float longitude) {

    }

    @Override
    public void onLocationDisabled() {

    }

}
