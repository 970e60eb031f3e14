/*
 * Sets up the cart's address map once Google Maps delivers the map instance. The callback stores
 * the map on the cart fragment, hooks up the fragment's camera-idle listener, styles the map and
 * copies the chosen coordinates into four fragment fields. For non-zero coordinates it may drop a
 * language-specific pin, then centres the camera there. The coordinates and the markerMove flag
 * are fixed when the callback is constructed.
 */
package app.ui.listeners3;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

import app.ui.helpers.ViewHelper;
import app.util.AppPreferences;
import app.util.AppUtils;

public final class CartMapReadyCallback implements OnMapReadyCallback {
    /**
     * When false, the camera still moves to the coordinates but no pin is added.
     */
    public final boolean markerMove;
    public final FragmentCart cartFragment;
    public final float chosenLatitude;
    public final float chosenLongitude;

    public CartMapReadyCallback(FragmentCart cartFragment, float chosenLatitude, float chosenLongitude, boolean markerMove) {
        this.cartFragment = cartFragment;
        this.chosenLatitude = chosenLatitude;
        this.chosenLongitude = chosenLongitude;
        this.markerMove = markerMove;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap googleMap) {
        FragmentCart cartFragment = this.cartFragment;
        float chosenLatitude = this.chosenLatitude;
        float chosenLongitude = this.chosenLongitude;
        boolean markerMove = this.markerMove;
        LatLng latLng;
        // The map can arrive after the fragment has been detached; in that case nothing is
        // changed.
        if (cartFragment.isAdded()) {
            cartFragment.googleMap = googleMap;
            // Registering the fragment's idle listener lets the fragment react each time the user
            // stops moving this map.
            googleMap.setOnCameraIdleListener(cartFragment.cameraIdleListener);
            if (cartFragment.isAdded() || androidx.core.content.ContextCompat.checkSelfPermission(cartFragment.activity, "android.permission.ACCESS_FINE_LOCATION") == 0 || androidx.core.content.ContextCompat.checkSelfPermission(cartFragment.activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                // Turns off the my-location layer and the compass, then applies the raw style
                // resource style_json_new.
                cartFragment.googleMap.setMyLocationEnabled(false);
                cartFragment.googleMap.getUiSettings().setCompassEnabled(false);
                cartFragment.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(cartFragment.activity, R.raw.style_json_new));
                // The chosen coordinates are copied into subtotal/discount and
                // dialogLatitude/cartTotal. The marker and camera below read subtotal and discount.
                cartFragment.subtotal = (double) chosenLatitude;
                cartFragment.discount = (double) chosenLongitude;
                // The float arguments are widened to double here, so any float rounding carries
                // into these fields.
                cartFragment.dialogLatitude = (double) chosenLatitude;
                cartFragment.cartTotal = (double) chosenLongitude;
                String str = AppUtils.TAG;
                // A zero in either coordinate means no position. For example, (0.0, 35.2) skips
                // both the pin and the camera move, leaving the map where it was.
                if (!(chosenLatitude == 0.0d || chosenLongitude == 0.0d)) {
                    if (!(cartFragment.googleMap == null || !markerMove)) {
                        latLng = new LatLng(cartFragment.subtotal, cartFragment.discount);
                        // The pin icon depends on the saved language preference, compared
                        // case-insensitively against the French, arebic and two Hebrew language
                        // strings. Any other value gets the default icon. Every branch tags its
                        // marker with 0.
                        if (AppPreferences.getString2(cartFragment.activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(cartFragment.getString(R.string.language_french))) {
                            Marker marker = ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_fr, ViewHelper.createMarkerOptions(latLng), cartFragment.googleMap);
                            marker.setTag(0);
                        } else if (AppPreferences.getString2(cartFragment.activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(cartFragment.getString(R.string.language_arebic))) {
                            Marker marker = ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_arebic, ViewHelper.createMarkerOptions(latLng), cartFragment.googleMap);
                            marker.setTag(0);
                        } else if (AppPreferences.getString2(cartFragment.activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(cartFragment.getString(R.string.language_hebrew)) || AppPreferences.getString2(cartFragment.activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(cartFragment.getString(R.string.language_hebrew_he))) {
                            Marker marker = ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_he, ViewHelper.createMarkerOptions(latLng), cartFragment.googleMap);
                            marker.setTag(0);
                        } else {
                            Marker marker = ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location, ViewHelper.createMarkerOptions(latLng), cartFragment.googleMap);
                            marker.setTag(0);
                        }
                    }
                    // The camera moves to the coordinates whether or not a pin was added.
                    cartFragment.moveCamera(cartFragment.subtotal,cartFragment.discount);
                }
            }
        }
    }
}
