/*
 * On click, chooses how to open AddLocationSheet. With location services on and permission
 * granted, it requests a fix and leaves opening the sheet to CurrentLocationListener. Otherwise it
 * opens the sheet at once at the store's coordinates, routes the result to PlaceSelectedCallback,
 * and passes the permission flag as false, which hides the sheet's current-location button.
 */
package app.delivery.address.sheet;

import android.view.View;

import com.melvalin.client.utils.LocationProvider;

import app.address.picker.AddLocationSheet;
import app.util.AppUtils;

public final class CurrentLocationClickListener implements View.OnClickListener {
    public final DeliveryAddressSheet owner;

    public CurrentLocationClickListener(DeliveryAddressSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DeliveryAddressSheet sheet = this.owner;
        // Taps after the sheet is detached do nothing, since requireActivity would throw then.
        if (sheet.isAdded()) {

            boolean canLocate = AppUtils.isLocationEnabled(sheet.requireActivity()) && AppUtils.hasLocationPermission(sheet.requireActivity());
            if (canLocate) {
                CurrentLocationListener listener = new CurrentLocationListener(sheet);

                /* fetch the current location of the user */
                LocationProvider.LocationRequestBuilder builder = new LocationProvider.LocationRequestBuilder();
                builder.activity = sheet.requireActivity();

                /* The current location is sent to `listener`, which shows the add location sheet. */
                builder.listener = listener;
                builder.build().start();
            } else {
                // Null or empty cart's store coordinates become 0. Non-numeric text makes Float.parseFloat
                // throw NumberFormatException.
                float lat;
                if (AppUtils.restaurantLatitude != null && !AppUtils.restaurantLatitude.isEmpty())
                    lat = Float.parseFloat(AppUtils.restaurantLatitude);
                else
                    lat = 0;

                float lng;
                if (AppUtils.restaurantLongitude != null && !AppUtils.restaurantLongitude.isEmpty())
                    lng = Float.parseFloat(AppUtils.restaurantLongitude);
                else
                    lng = 0;

                // The float coordinates widen to double. Example: "30.5" and "31.2" open the map
                // at 30.5 and about 31.2, with float rounding on the second.
                AddLocationSheet.show(sheet.requireActivity(), lat, lng, false, new PlaceSelectedCallback(sheet));
            }
        }
    }
}
