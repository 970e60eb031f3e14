/*
 * Map-ready callback for the location screen: it hands the map to the activity, hooks up the
 * camera-idle listener and, when a location permission is held, styles the map and starts location
 * updates through a LocationProvider. The map stored here is what the camera-idle geocoder and the
 * my-location button later read.
 */
package app.ui.listeners2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;
import com.melvalin.client.utils.LocationProvider;

import androidx.core.content.ContextCompat;

public class MapReadyCallback implements OnMapReadyCallback {
    public final LocationActivity activity;
    public final ProgressBar progressBar;
    public final TextView label;

    public MapReadyCallback(LocationActivity activity,ProgressBar progressBar,TextView label){
        this.activity = activity;
        this.progressBar = progressBar;
        this.label = label;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first, because the camera-idle listener and other handlers read
        // activity.googleMap and do not receive the map themselves.
        activity.googleMap = googleMap;
        // Registered before the permission check, so picking by moving the camera works even
        // without permission.
        googleMap.setOnCameraIdleListener(activity.cameraIdleListener);

        // Map setup needs a location permission
        if (ContextCompat.checkSelfPermission(LocationActivity.activeInstance, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(LocationActivity.activeInstance, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // The map's own location layer stays off; the camera is moved by the app's own
            // handlers instead.
            activity.googleMap.setMyLocationEnabled(false);
            activity.googleMap.getUiSettings().setCompassEnabled(false);
            // Style comes from a raw resource JSON file loaded against the active activity.
            activity.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(LocationActivity.activeInstance, R.raw.style_json_new));

            // Start location updates
            boolean[] locationHandled = {false};
            LocationUpdateCallback callback = new LocationUpdateCallback(activity, progressBar, locationHandled, label);
            // The provider is built with the application context, so it is not tied to this
            // activity's context.
            LocationProvider.Builder builder = new LocationProvider.Builder();
            builder.context = activity.getApplicationContext();
            builder.listener = callback;
            // Updates begin right away and are delivered to the LocationUpdateCallback built
            // above.
            builder.build().start();
            if (ContextCompat.checkSelfPermission(LocationActivity.activeInstance, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(LocationActivity.activeInstance, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            }
        }
    }
}
