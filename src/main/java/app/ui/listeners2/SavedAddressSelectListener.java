/*
 * Resolves a tapped saved address through a fresh location fix. If location can be fetched and GPS
 * is on, it copies the address's id, type label, coordinates, description and accuracy. It then
 * shows a loader and starts location updates whose results go to LocationAddressUpdateListener;
 * otherwise it shows the location error.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.LocationActivity;
import com.melvalin.client.utils.LocationProvider;

import app.util.AppUtils;

public class SavedAddressSelectListener implements View.OnClickListener {
    public final LocationActivity.AddressAdapter adapter;
    public final int position;

    public SavedAddressSelectListener(LocationActivity.AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Both failure paths end in showLocationError without starting updates.
        if (AppUtils.canFetchLocation(LocationActivity.activeInstance)) {
            if (!adapter.activity.isGpsEnabled(LocationActivity.activeInstance)) {
                adapter.activity.showLocationError();
                return;
            }
            LocationActivity activity = adapter.activity;
            String profileLocId = adapter.addresses.get(position).id;
            String selectedLocType = adapter.addresses.get(position).typeLabel;
            String selectedLat = adapter.addresses.get(position).latitude;
            String selectedLng = adapter.addresses.get(position).longitude;
            String selectedAdd = adapter.addresses.get(position).driverDescription;
            String selectedAccuracy = adapter.addresses.get(position).accuracy;

            // A one-element array lets the listener flip a flag it shares with this call.
            final boolean[] isFetchComplete = {false};
            AppUtils.showLoader(LocationActivity.activeInstance, false);
            LocationAddressUpdateListener locationAddressUpdateListener = new LocationAddressUpdateListener(activity, isFetchComplete, profileLocId, selectedLocType, selectedLat, selectedLng, selectedAdd, selectedAccuracy);
            LocationProvider.LocationRequestBuilder builder = new LocationProvider.LocationRequestBuilder();
            // The provider is given the application context rather than the activity.
            builder.context = activity.getApplicationContext();
            builder.listener = locationAddressUpdateListener;
            builder.build().startLocationUpdates();
        } else {
            adapter.activity.showLocationError();
        }
    }
}
