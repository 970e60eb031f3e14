/*
 * Once the Google map is ready, and only if fine or coarse location permission is granted to the
 * active LocationActivity, configures the map. It hides the my-location layer and the compass,
 * then animates to the given point at zoom 15. It also places a current-location marker there and
 * applies a map style from a raw resource. Without either permission the map is left untouched.
 * The adapter passed to the constructor is not kept.
 */
package app.ui.listeners2;

import android.Manifest;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;

import app.ui.helpers.ViewHelper;

public class LocationMapReadyCallback implements OnMapReadyCallback {
    public final LatLng latLng;

    public LocationMapReadyCallback(LocationActivity.AddressAdapter adapter, LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A result of 0 equals PackageManager.PERMISSION_GRANTED, and either permission is enough.
        // setMyLocationEnabled throws SecurityException when neither is granted, so it stays
        // inside this check.
        if (ContextCompat.checkSelfPermission(LocationActivity.activeInstance, Manifest.permission.ACCESS_FINE_LOCATION) == 0
                || ContextCompat.checkSelfPermission(LocationActivity.activeInstance, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
            googleMap.setMyLocationEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));

            // The marker is drawn with the current-location icon at the same point the camera
            // animates to.
            Marker currentMarker = ViewHelper.addMarkerWithIcon(R.mipmap.icon_current_location, new MarkerOptions()
                    .position(latLng), googleMap);
            currentMarker.setTag(0);

            // Style
            MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(LocationActivity.activeInstance, R.raw.style_json_new);
            googleMap.setMapStyle(style);

            if (ContextCompat.checkSelfPermission(LocationActivity.activeInstance, Manifest.permission.ACCESS_FINE_LOCATION) != 0
                    && ContextCompat.checkSelfPermission(LocationActivity.activeInstance, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                return;
            }
        }
    }
}
