/*
 * Location listener for the address update screen. Only updateLocation has an effect: it stores a
 * usable fix on the activity and redraws one marker at that point. The marker icon is chosen by
 * the selected app language, so French, Arabic and Hebrew each get their own icon, and every other
 * language gets the default.
 */
package app.ui.listeners2;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationAddressUpdateActivity;
import com.melvalin.client.utils.LocationProvider;

import app.ui.helpers.ViewHelper;
import app.util.AppPreferences;

public class LocationUpdateListener implements LocationProvider.LocationListener {
    public final LocationAddressUpdateActivity activity;

    public LocationUpdateListener(LocationAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLocationChanged(float latitude, float longitude) {
        if (latitude > 0) {

        }
    }

    @Override
    public void onStopped() {
    }


    @Override
    public void onError() {

    }


    @Override
    public void updateLocation(float latitude, float longitude) {
        // Every update is logged, including ones rejected below.
        Log.e("Location", "updateLocationInBackground:" + latitude + " " + longitude);
        // A fix with either coordinate exactly 0 is ignored. For example, (0, 12.5) changes
        // nothing.
        if (latitude != 0 && longitude != 0) {
            activity.mLatitude1 = latitude;
            activity.mLongitude1 = longitude;

            // The marker position is built from the fields just stored, with the floats widened to
            // double.
            final LatLng latLng = new LatLng(activity.mLatitude1, activity.mLongitude1);

            if (activity.map != null) {
                // Clearing first removes the earlier marker, so the map keeps a single one.
                activity.map.clear();
                // The stored language is compared case-insensitively with each language resource
                // in turn, and the first match picks the icon.
                if (AppPreferences.getString2(activity.activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getString(R.string.language_french))) {
                    ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_fr, ViewHelper.createMarkerOptions(latLng), activity.map).setTag(0);
                } else if (AppPreferences.getString2(activity.activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getString(R.string.language_arebic))) {
                    ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_arebic, ViewHelper.createMarkerOptions(latLng), activity.map).setTag(0);
                } else if (AppPreferences.getString2(activity.activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getString(R.string.language_hebrew)) || AppPreferences.getString2(activity.activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getString(R.string.language_hebrew_he))) {
                    ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_he, ViewHelper.createMarkerOptions(latLng), activity.map).setTag(0);
                } else {
                    // Any other language, or none of the above, uses the default icon. Every
                    // branch tags its marker with 0.
                    ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location, ViewHelper.createMarkerOptions(latLng), activity.map).setTag(0);
                }
            }

        }
    }


}
