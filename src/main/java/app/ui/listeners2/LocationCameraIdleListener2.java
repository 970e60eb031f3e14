/*
 * When the map camera stops moving, reverse-geocodes the point at the center of the view and
 * writes the result into the add-address screen. The center coordinates are stored on the activity
 * first. One Geocoder lookup in the app's chosen language then fills the search field and the
 * full-address label, falling back to the locality and then to raw coordinates. Each idle event
 * also resets the activity's distance to "0.0".
 */
package app.ui.listeners2;

import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.activity.LocationNewAddActivity;

import app.util.AppUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationCameraIdleListener2 implements GoogleMap.OnCameraIdleListener {
    public final LocationNewAddActivity activity;

    public LocationCameraIdleListener2(LocationNewAddActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCameraIdle() {
        // The camera target is the map center, not the device position, so the selected point
        // follows wherever the user panned.
        LatLng position = activity.map.getCameraPosition().target;

        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(activity.activity, new Locale(AppUtils.getLanguageCode(activity.activity)));
        activity.addressLat = position.latitude;
        activity.addressLng = position.longitude;
        try {
            // Asks for at most one result; a network or service failure throws IOException, which
            // is logged and leaves the fields to the coordinate fallback below.
            addresses = geocoder.getFromLocation(activity.addressLat, activity.addressLng, 1);
            String currentLocation = "";
            if (addresses != null && addresses.size() > 0) {
                String address = addresses.get(0).getAddressLine(0);
                String country = addresses.get(0).getCountryName();
                String city = addresses.get(0).getLocality();
                try {
                    if (address != null && !address.isEmpty()) {
                        currentLocation = address;
                        activity.txtSearch.setText(currentLocation);
                        activity.txtAddressFull.setText(currentLocation);
                    }

                    // Locality is used only when the first address line is null or empty; for
                    // example, a result with no street line but a city fills both fields with the
                    // city.
                    if ((address == null || address.isEmpty()) && city != null && !city.isEmpty()) {
                        currentLocation = city;
                        activity.txtSearch.setText(currentLocation);
                        activity.txtAddressFull.setText(currentLocation);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Fall back to raw coordinates when no address text is shown
        if (activity.txtSearch != null && activity.txtSearch.getText().toString().isEmpty()) {
            activity.txtSearch.setText(position.latitude + "," + position.longitude);
        }
        if (activity.txtAddressFull != null && activity.txtAddressFull.getText().toString().isEmpty()) {
            activity.txtAddressFull.setText(position.latitude + "," + position.longitude);
        }
        activity.distance="0.0";
    }
}
