/*
 * Reacts to location updates on the add-address screen by saving the reported coordinates on the
 * activity and redrawing a single marker at that point. The marker icon is chosen from the saved
 * language preference, with separate icons for French, the language_arebic setting and Hebrew, and
 * a default for all others. The start, stop, error and progress callbacks produce no visible
 * effect.
 */
package app.ui.listeners2;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationNewAddActivity;
import com.melvalin.client.utils.LocationProvider;

import g.k.a.startup.RemoteConfigManager;
import app.ui.helpers.ViewHelper;
import app.util.AppPreferences;
import app.util.AppUtils;

public class LocationUpdateListener2 implements LocationProvider.LocationListener {
    public final LocationNewAddActivity activity;

    public LocationUpdateListener2(LocationNewAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationStarted() {
    }

    @Override
    public void onLocationUpdated(float lat, float lng) {
        LocationNewAddActivity ownerActivity = activity.activity;
        String baseUrl = AppUtils.baseUrl;
        FirebaseRemoteConfig remoteConfig = RemoteConfigManager.remoteConfig;
        Log.e("Location", "updateLocationInBackground:" + lat + " " + lng);
        // An update with either coordinate exactly 0 is ignored entirely; for example, (0.0, 35.2)
        // keeps the previous currentLat and currentLng and draws nothing.
        if (lat != 0.0F && lng != 0.0F) {
            activity.currentLat = lat;
            activity.currentLng = lng;
            LatLng currentLocation = new LatLng(
                    activity.currentLat, activity.currentLng);

            // If the map is not ready yet, the coordinates are still stored, but no marker is
            // drawn until a later update.
            GoogleMap map = activity.map;
            if (map != null) {
                // Clearing first removes every marker and overlay already on the map, so repeated
                // updates leave just one location marker.
                map.clear();

                // Marker icon depends on the selected language
                if (AppPreferences.getString2(activity.activity,
                                AppPreferences.selectedLanguageKey)
                        .equalsIgnoreCase(activity.getString(R.string.language_french))) {

                    // Each branch adds the same marker options and tags the marker 0, and only the
                    // icon differs; the preference is compared, ignoring case, with the localized
                    // language strings.
                    ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_fr,
                                    ViewHelper.createMarkerOptions(currentLocation), activity.map)
                            .setTag(0);
                } else if (AppPreferences.getString2(activity.activity,
                                AppPreferences.selectedLanguageKey)
                        .equalsIgnoreCase(activity.getString(R.string.language_arebic))) {
                    ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_arebic,
                                    ViewHelper.createMarkerOptions(currentLocation), activity.map)
                            .setTag(0);


                } else if (AppPreferences.getString2(activity.activity,
                                AppPreferences.selectedLanguageKey)
                        .equalsIgnoreCase(activity.getString(R.string.language_hebrew)) || AppPreferences.getString2(activity.activity,
                        AppPreferences.selectedLanguageKey)
                        .equalsIgnoreCase(activity.getString(R.string.language_hebrew_he))) {

                    // Hebrew matches either of two language strings, and both use the same icon.
                    ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_he,
                                    ViewHelper.createMarkerOptions(currentLocation), activity.map)
                            .setTag(0);

                } else {
                    ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location,
                                    ViewHelper.createMarkerOptions(currentLocation), activity.map)
                            .setTag(0);

                }
            }
        }
    }

    @Override
    public void onLocationProgress(float lat, float lng) {
        int comparison = lat > 0.0F ? 1 : lat == 0.0F ? 0 : -1;
    }

    @Override
    public void onLocationStopped() {
    }

    @Override
    public void onLocationError() {
    }
}
