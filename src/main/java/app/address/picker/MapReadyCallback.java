/*
 * Sets up the map once it is ready. It stores the map on the sheet, registers the camera-idle
 * listener, turns off the built-in location layer and compass, and applies the raw style. It then
 * seeds initialLocation and adjustedLocation from copies of currentLocation. When that point is
 * known, it may draw a marker whose icon matches the chosen language and moves the camera there.
 */
package app.address.picker;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melvalin.client.R;

import app.cart.payload.CartPayloadBuilder;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.ui.helpers.ViewHelper;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final AddLocationSheet fragment;

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        boolean hasFineLocation;
        AddLocationSheet addLocationSheet = this.fragment;
        boolean hasCoarseLocation = true;
        if (addLocationSheet.isAdded()) {
            addLocationSheet.map = googleMap;
            // Registered before any camera move below, so later camera stops run
            // CameraIdleListener's reverse geocoding.
            googleMap.setOnCameraIdleListener(addLocationSheet.cameraIdleListener);
            if (!addLocationSheet.isAdded()) {
                if (ContextCompat.checkSelfPermission(addLocationSheet.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    hasFineLocation = true;
                } else {
                    hasFineLocation = false;
                }
                if (ContextCompat.checkSelfPermission(addLocationSheet.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    hasCoarseLocation = false;
                }
                if (!hasCoarseLocation) {
                    if (!hasFineLocation) {
                        return;
                    }
                }
            }
            addLocationSheet.map.setMyLocationEnabled(false);
            addLocationSheet.map.getUiSettings().setCompassEnabled(false);
            addLocationSheet.map.setMapStyle(MapStyleOptions.loadRawResourceStyle(addLocationSheet.requireContext(), R.raw.style_json_new));
            // CameraIdleListener later replaces initialLocation with each camera target, while
            // adjustedLocation keeps this starting point for the current-location button.
            addLocationSheet.initialLocation = CartPayloadBuilder.copyLatLng(addLocationSheet.currentLocation);
            addLocationSheet.adjustedLocation = CartPayloadBuilder.copyLatLng(addLocationSheet.currentLocation);
            LatLng latLng = addLocationSheet.initialLocation;
            double latitude = latLng.latitude;
            double longitude = latLng.longitude;
            String baseUrl = AppUtils.baseUrl;
            // A zero latitude or longitude counts as no location, so (0.0, 12.5) skips both the
            // marker and the camera move.
            if (latitude != 0.0d && longitude != 0.0d) {
                // The marker needs the map and an isPermissionAvailable of exactly TRUE; a null
                // flag counts as false.
                if (addLocationSheet.map != null && Boolean.TRUE.equals(addLocationSheet.isPermissionAvailable)) {
                    // The stored language is compared, ignoring case, with French, then Arabic,
                    // then either Hebrew string; any other value gets the default icon. Every
                    // marker is tagged 0.
                    if (AppPreferences.getString2(addLocationSheet.requireContext(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(addLocationSheet.getString(R.string.language_french))) {
                        ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_fr, new MarkerOptions().position(addLocationSheet.initialLocation), addLocationSheet.map).setTag(0);
                    } else if (AppPreferences.getString2(addLocationSheet.requireContext(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(addLocationSheet.getString(R.string.language_arebic))) {
                        ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_arebic, new MarkerOptions().position(addLocationSheet.initialLocation), addLocationSheet.map).setTag(0);
                    } else if (AppPreferences.getString2(addLocationSheet.requireContext(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(addLocationSheet.getString(R.string.language_hebrew)) || AppPreferences.getString2(addLocationSheet.requireContext(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(addLocationSheet.getString(R.string.language_hebrew_he))) {
                        ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_he, new MarkerOptions().position(addLocationSheet.initialLocation), addLocationSheet.map).setTag(0);
                    } else {
                        ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location, new MarkerOptions().position(addLocationSheet.initialLocation), addLocationSheet.map).setTag(0);
                    }
                }
                // The camera moves here even when no marker was drawn.
                addLocationSheet.moveCamera(addLocationSheet.initialLocation);
            }
        }
    }

    public MapReadyCallback(AddLocationSheet fragment) {
        this.fragment = fragment;
    }
}
