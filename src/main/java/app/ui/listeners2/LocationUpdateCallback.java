/*
 * Receives position updates for the location activity and mirrors them into its map and address
 * label. Each update copies the coordinates into the activity's current and last position fields.
 * A foreground update also hides the progress indicators. Only the first one with both coordinates
 * non-zero passes the handledFlags[0] guard; it adds a marker chosen by language, reverse-geocodes
 * the point into addressText and zooms the camera there. Background updates skip the guard and the
 * geocoding; they clear the map and redraw the marker on every call. The failure, already-found
 * and permission callbacks are left empty.
 */
package app.ui.listeners2;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;
import com.melvalin.client.utils.LocationProvider;

import app.util.AppPreferences;
import app.util.AppUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Used to receive callbacks from the LocationProvider.
 */
public class LocationUpdateCallback implements LocationProvider.LocationListener {

    public final LocationActivity locationActivity;
    public final ProgressBar progressBar;
    /**
     * A one-element array shared by reference with whoever created this callback, so the handled
     * flag outlives this object and that holder can see it.
     */
    public final boolean[] handledFlags;
    public final TextView addressText;

    public LocationUpdateCallback(LocationActivity locationActivity, ProgressBar progressBar, boolean[] handledFlags, TextView addressText) {
        this.locationActivity = locationActivity;
        this.progressBar = progressBar;
        this.handledFlags = handledFlags;
        this.addressText = addressText;
    }

    /**
     * Does nothing, so after a failure the progress dialog and progress bar stay as they were;
     * only onLocationUpdated hides them.
     */
    @Override
    public void onLocationUpdateFailed() {
    }

    @Override
    public void onLocationUpdated(float latitude, float longitude) {
        AppUtils.hideProgressDialog();
        progressBar.setVisibility(View.GONE);
        locationActivity.latitude = latitude ;
        locationActivity.longitude = longitude ;

        locationActivity.lastLatitude=locationActivity.latitude;
        locationActivity.lastLongitude=locationActivity.longitude;

        // A coordinate of exactly zero on either axis skips everything below; for example,
        // latitude 0.0 with any longitude adds no marker and no address.
        if(locationActivity.latitude !=0.0 && locationActivity.longitude !=0.0) {
            if(!handledFlags[0])
            {
                // Set before the work, so later updates only refresh the stored coordinates, even
                // when the map was null and no marker was added.
                handledFlags[0] =true;
                if (locationActivity.googleMap != null)
                {
                    LatLng latLng = new LatLng(locationActivity.latitude, locationActivity.longitude);
                    // The stored language preference is compared, ignoring case, with string
                    // resources to pick the marker icon: French, Arabic, either Hebrew code, or
                    // else the default icon. Each marker is tagged with Integer 0.
                    if (AppPreferences.getString2(LocationActivity.activeInstance, AppPreferences.selectedLanguageKey).equalsIgnoreCase(locationActivity.getString(R.string.language_french))) {
                        locationActivity.googleMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_maker_location_fr))).setTag(0);
                    } else if (AppPreferences.getString2(LocationActivity.activeInstance, AppPreferences.selectedLanguageKey).equalsIgnoreCase(locationActivity.getString(R.string.language_arebic))) {
                        locationActivity.googleMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_maker_location_arebic))).setTag(0);
                    } else if (AppPreferences.getString2(LocationActivity.activeInstance, AppPreferences.selectedLanguageKey).equalsIgnoreCase(locationActivity.getString(R.string.language_hebrew))
                            || AppPreferences.getString2(LocationActivity.activeInstance, AppPreferences.selectedLanguageKey).equalsIgnoreCase(locationActivity.getString(R.string.language_hebrew_he))) {
                        locationActivity.googleMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_maker_location_he))).setTag(0);
                    } else {
                        locationActivity.googleMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_maker_location))).setTag(0);
                    }
                }

                // The geocoder locale is fixed to Arabic, whatever language preference was read
                // above.
                Geocoder gc = new Geocoder(LocationActivity.activeInstance, new Locale("ar"));
                List<Address> addresses;
                try {
                    // Asks for at most one result. The lookup blocks the calling thread and throws
                    // IOException when the service cannot be reached; that exception is caught
                    // below.
                    addresses = gc.getFromLocation(locationActivity.latitude, locationActivity.longitude, 1); // get the found Address Objects

                    // A null or empty result leaves addressText unchanged.
                    if (addresses != null&&addresses.size()>0) {
                        String address = addresses.get(0).getAddressLine(0);
                        String country = addresses.get(0).getCountryName();
                        String locality = addresses.get(0).getLocality();
                        try {
                            // Prefers the full first address line and falls back to the locality;
                            // if both are empty, nothing is written here.
                            if(address!=null&&!address.isEmpty()) {
                                addressText.setText(address);
                            }else if(locality!=null&&!locality.isEmpty()){
                                addressText.setText(locality);
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Coordinates are written only while the label is still empty, joined by a comma
                // with no space; any text left from earlier is kept.
                if(addressText!=null&&addressText.getText().toString().isEmpty())
                {
                    addressText.setText(locationActivity.latitude +","+ locationActivity.longitude);
                }
                double latitude1= locationActivity.latitude;
                double longitude1 = locationActivity.longitude;
                if (locationActivity.googleMap != null) {
                    // Zooms to level 15 centred on the stored position, after the label has been
                    // filled.
                    locationActivity.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude1,longitude1), 15f));
                }
            }
        }
    }
    /**
     * This method and onPermissionRequired do nothing in this callback.
     */
    @Override
    public void onLocationAlreadyFound() {
    }
    @Override
    public void onPermissionRequired() {
    }

    @Override
    public void updateLocationInBackground(float latitude, float longitude) {
        // Logged at error level, with the two coordinates separated by a space.
        Log.e("Location","updateLocationInBackground:"+latitude+" "+longitude);

        locationActivity.latitude = (latitude);
        locationActivity.longitude = (longitude);

        locationActivity.lastLatitude= locationActivity.latitude;
        locationActivity.lastLongitude= locationActivity.longitude;

        String baseUrl = AppUtils.baseUrl;
        // Same zero check as the foreground path, but handledFlags is not consulted, so each
        // background update redraws the marker.
        if(locationActivity.latitude !=0.0 && locationActivity.longitude !=0.0) {
            try {
                if (locationActivity.googleMap != null) {
                    // Removes every marker and shape from the map before adding the new marker, so
                    // repeated updates leave a single position marker from this path.
                    locationActivity.googleMap.clear();

                    LatLng latLng = new LatLng(locationActivity.latitude, locationActivity.longitude);
                    if (AppPreferences.getString2(LocationActivity.activeInstance, AppPreferences.selectedLanguageKey).equalsIgnoreCase(locationActivity.getString(R.string.language_french))) {
                        locationActivity.googleMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_maker_location_fr))).setTag(0);
                    } else if (AppPreferences.getString2(LocationActivity.activeInstance, AppPreferences.selectedLanguageKey).equalsIgnoreCase(locationActivity.getString(R.string.language_arebic))) {
                        locationActivity.googleMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_maker_location_arebic))).setTag(0);
                    } else if (AppPreferences.getString2(LocationActivity.activeInstance, AppPreferences.selectedLanguageKey).equalsIgnoreCase(locationActivity.getString(R.string.language_hebrew))
                            || AppPreferences.getString2(LocationActivity.activeInstance, AppPreferences.selectedLanguageKey).equalsIgnoreCase(locationActivity.getString(R.string.language_hebrew_he))) {
                        locationActivity.googleMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_maker_location_he))).setTag(0);
                    } else {
                        locationActivity.googleMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_maker_location))).setTag(0);
                    }
                }

                }catch (Exception e)
            {

                // Map errors are printed and dropped; the coordinates were already stored above.
                e.printStackTrace();

            }
        }
    }
}
