/*
 * Reverse-geocodes the map camera's centre when the camera stops moving and writes a readable
 * address into a text view, falling back to the locality and then to raw coordinates. The
 * one-element boolean array is a run-once flag shared by reference: the first idle event sets it,
 * and later events do nothing until another holder of the array clears it. The camera target is
 * copied into the activity's latitude and longitude before the lookup, so those fields change even
 * when geocoding fails.
 */
package app.ui.listeners2;

import android.location.Address;
import android.location.Geocoder;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.activity.LocationActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.util.AppUtils;

public final class CameraIdleGeocoder implements GoogleMap.OnCameraIdleListener {
    public final LocationActivity activity;
    /**
     * Held as an array rather than a boolean so the creator of this listener sees and can reset
     * the same flag.
     */
    public final boolean[] geocodingDone;
    public final TextView addressView;

    public CameraIdleGeocoder(LocationActivity activity1, boolean[] geocodingDone, TextView addressView) {
        activity = activity1;
        this.geocodingDone = geocodingDone;
        this.addressView = addressView;
    }

    public final void onCameraIdle() {
        LocationActivity locationActivity = activity;
        boolean[] done = geocodingDone;
        TextView textView = addressView;
        Objects.requireNonNull(locationActivity);
        // Only the first idle event after the flag is cleared does any work; setting it before the
        // lookup stops a second event from repeating it.
        if (!done[0]) {
            done[0] = true;
            LatLng pickedLatLong = locationActivity.googleMap.getCameraPosition().target;
            // The geocoder uses the app's language code as its locale, so the returned address
            // lines come back in that language.
            Geocoder geocoder = new Geocoder(LocationActivity.activeInstance, new Locale(AppUtils.getLanguageCode(LocationActivity.activeInstance)));

            locationActivity.latitude = pickedLatLong.latitude;
            locationActivity.longitude = pickedLatLong.longitude;

            try {
                // Asks for at most one result; getFromLocation runs synchronously, and an
                // IOException from it is printed and the fallback below still runs.
                List addressList = geocoder.getFromLocation(locationActivity.latitude, locationActivity.longitude, 1);
                if (addressList != null && addressList.size() > 0) {
                    String address = ((Address) addressList.get(0)).getAddressLine(0);
                    ((Address) addressList.get(0)).getCountryName();
                    String city = ((Address) addressList.get(0)).getLocality();

                    try {
                        // The first address line is preferred; the locality is used only when that
                        // line is null or empty, and if both are empty the view is left as it was.
                        if (address != null && !address.isEmpty()) {
                            textView.setText(address);
                        } else if (city != null && !city.isEmpty()) {
                            textView.setText(city);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Coordinates are written only when the view is still empty, e.g. target 12.5, 77.25
            // gives "12.5,77.25"; text left from an earlier run is kept.
            if (textView != null && textView.getText().toString().isEmpty()) {
                textView.setText(pickedLatLong.latitude + "," + pickedLatLong.longitude);
            }

        }
    }
}
