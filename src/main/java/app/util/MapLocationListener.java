/*
 * Handles a location fix and draws on the shared AppUtils map. It saves the coordinates to
 * AppUtils.currentLat and currentLng, adds a current-location marker whose icon matches the saved
 * language, replaces the stored service-area polygon with one built from the given area, and
 * animates the camera to the fix at zoom 10. All of this map work is skipped when either
 * coordinate is exactly zero. statusView is enabled after every fix received.
 */
package app.util;

import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melvalin.client.R;
import com.melvalin.client.utils.LocationProvider;

import java.util.ArrayList;

import app.model.api.ServiceArea;
import app.localized.GeoLocation;
import g.k.a.startup.RemoteConfigManager;
import app.ui.helpers.ViewHelper;

public class MapLocationListener implements LocationProvider.LocationListener {
    public final androidx.fragment.app.FragmentActivity context;
    public final ServiceArea area;
    public final TextView statusView;

    public MapLocationListener(androidx.fragment.app.FragmentActivity context, ServiceArea area, TextView statusView) {
        this.context = context;
        this.area = area;
        this.statusView = statusView;
    }

    /**
     * Start, stop, update and failure events do nothing; only onLocationReceived acts, so updates
     * through onLocationUpdated do not move the marker.
     */
    @Override
    public void onStarted() {

    }

    @Override
    public void onLocationReceived(float latitude, float longitude) {
        FirebaseRemoteConfig config = RemoteConfigManager.remoteConfig;
        // Use the coordinates directly
        AppUtils.currentLat = latitude;
        AppUtils.currentLng = longitude;

        // A zero latitude or longitude counts as no fix. For example, (0.0, 35.2) skips the
        // marker, polygon and camera steps, but statusView is still enabled below.
        if (AppUtils.currentLat != 0f && AppUtils.currentLng != 0f) {
            // Only the marker step needs this check; the polygon and camera steps below check the
            // map on their own.
            if (AppUtils.googleMap != null) {
                LatLng myCurrentLocation = new LatLng(AppUtils.currentLat, AppUtils.currentLng);

                // The saved language is compared, ignoring case, with each language string
                // resource. French, Arabic and Hebrew (two resource spellings) get their own
                // icons, and anything else, including no saved language, gets the English icon.
                // Every branch tags the new marker with 0.
                if (AppPreferences.getString2(context, AppPreferences.selectedLanguageKey).equalsIgnoreCase(context.getString(R.string.language_french))) {
                    Marker addLocationMarker = ViewHelper.addMarkerWithIcon(R.mipmap.icon_home_map_marker_current_fr, ViewHelper.createMarkerOptions(myCurrentLocation), AppUtils.googleMap);
                    addLocationMarker.setTag(0);
                } else if (AppPreferences.getString2(context, AppPreferences.selectedLanguageKey).equalsIgnoreCase(context.getString(R.string.language_arebic))) {
                    Marker addLocationMarker = ViewHelper.addMarkerWithIcon(R.mipmap.icon_home_map_marker_current_ar, ViewHelper.createMarkerOptions(myCurrentLocation), AppUtils.googleMap);
                    addLocationMarker.setTag(0);
                } else if (AppPreferences.getString2(context, AppPreferences.selectedLanguageKey).equalsIgnoreCase(context.getString(R.string.language_hebrew)) || AppPreferences.getString2(context, AppPreferences.selectedLanguageKey).equalsIgnoreCase(context.getString(R.string.language_hebrew_he))) {
                    Marker addLocationMarker = ViewHelper.addMarkerWithIcon(R.mipmap.icon_home_map_marker_current_he, ViewHelper.createMarkerOptions(myCurrentLocation), AppUtils.googleMap);
                    addLocationMarker.setTag(0);
                } else {
                    Marker addLocationMarker = ViewHelper.addMarkerWithIcon(R.mipmap.icon_home_map_marker_current_en, ViewHelper.createMarkerOptions(myCurrentLocation), AppUtils.googleMap);
                    addLocationMarker.setTag(0);
                }
            }
            // replace the previous service area polygon with the current one
            Polygon previousPolygon = AppUtils.areaPolygon;
            // The previous polygon is removed only if it is visible, and the field is then
            // cleared, so a later fix with no area leaves it null.
            if (previousPolygon != null && previousPolygon.isVisible()) {
                AppUtils.areaPolygon.remove();
                AppUtils.areaPolygon = null;
            }
            // A null or empty coordinate list means no polygon is drawn for this fix.
            if (area != null && area.getCoordinates() != null && !area.getCoordinates().isEmpty()) {
                ArrayList<LatLng> points = new ArrayList<>();
                for (GeoLocation location : area.getCoordinates()) {
                    // Each GeoLocation becomes a vertex in list order; a Maps polygon closes
                    // itself, so the last point need not repeat the first.
                    points.add(new LatLng(location.getLatitude(), location.getLongitude()));
                }
                // Stroke and fill come from two separate color resources; the stroke width of 8 is
                // in screen pixels.
                int strokeColor = context.getResources().getColor(R.color.light_green1);
                int fillColor = context.getResources().getColor(R.color.light_green);
                if (points.size() > 0) {
                    GoogleMap polygonMap = AppUtils.googleMap;
                    if (polygonMap != null) {
                        // The new polygon is kept in AppUtils.areaPolygon so that the next fix can
                        // remove it.
                        AppUtils.areaPolygon = polygonMap.addPolygon(new PolygonOptions().addAll(points).strokeColor(strokeColor).strokeWidth(8.0f)
                                .fillColor(fillColor));
                    }
                }
            }
            // The stored float coordinates are widened to double for LatLng, and the camera moves
            // even if no marker was added.
            double lat = AppUtils.currentLat;
            double lng = AppUtils.currentLng;
            GoogleMap zoomMap = AppUtils.googleMap;
            if (zoomMap != null) {
                zoomMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 10.0f));
            }
        }

        // Runs for every fix, including one with zero coordinates, so the status view is enabled
        // once any location arrives.
        statusView.setEnabled(true);
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onLocationUpdated(float v, float v1) {

    }

    @Override
    public void onFailed() {

    }
}
