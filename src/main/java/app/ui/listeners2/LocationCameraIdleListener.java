/*
 * When the map camera stops moving, records the camera target as the activity's lat and lng and
 * reverse-geocodes it to fill the search and full-address text fields. The first result's first
 * address line is preferred, then its locality. If neither gives text, or geocoding throws an
 * IOException, a field that is still empty gets "latitude,longitude". Finally isInitialized
 * decides whether addressAccuracy is reset, and the flag is then cleared.
 */
package app.ui.listeners2;

import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.activity.LocationAddressUpdateActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.util.AppUtils;

public class LocationCameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final LocationAddressUpdateActivity activity;

    public LocationCameraIdleListener(LocationAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCameraIdle() {

        LatLng cameraPosition = activity.map.getCameraPosition().target;
        // The Geocoder locale comes from AppUtils.getLanguageCode, so address text is returned in
        // the app's chosen language where the geocoder supports it.
        Geocoder geocoder = new Geocoder(activity.activity, new Locale(AppUtils.getLanguageCode(activity.activity)));
        activity.lat = cameraPosition.latitude;
        activity.lng = cameraPosition.longitude;
        try {
            // A maxResults of 1 asks for only the best match, so only the first Address is ever
            // read.
            List<Address> addressList = geocoder.getFromLocation(
                    cameraPosition.latitude, cameraPosition.longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                String localityString = addressList.get(0).getAddressLine(0);
                String country = addressList.get(0).getCountryName();
                String cityName = addressList.get(0).getLocality();
                try {
                    if (localityString != null && !localityString.isEmpty()) {
                        activity.txtSearch.setText(localityString);
                        activity.txtAddressFull.setText(localityString);
                    } else {
                        if (cityName != null && !cityName.isEmpty()) {
                            activity.txtSearch.setText(cityName);
                            activity.txtAddressFull.setText(cityName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Fallback example: a camera at 31.5, 34.4 with no geocoder text gives "31.5,34.4". A
        // field that already holds text, even from an earlier camera position, keeps it.
        if (activity.txtSearch != null && activity.txtSearch.getText().toString().isEmpty()) {
            activity.txtSearch.setText(cameraPosition.latitude + "," + cameraPosition.longitude);
        }
        if (activity.txtAddressFull != null && activity.txtAddressFull.getText().toString().isEmpty()) {
            activity.txtAddressFull.setText(cameraPosition.latitude + "," + cameraPosition.longitude);
        }

        // While isInitialized is true, addressAccuracy is left unchanged for this one idle event.
        // The flag is then cleared, so later idle events set the accuracy to "0.0" unless
        // something sets the flag again.
        if (!activity.isInitialized) {
            activity.addressAccuracy = "0.0";
        }
        activity.isInitialized = false;
    }
}
