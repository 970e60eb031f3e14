/*
 * Click handler that starts getting the user's location from the cart fragment. With location
 * permission it either starts a location settings check or requests the current location,
 * depending on whether GPS is on; without permission it asks Dexter for ACCESS_FINE_LOCATION,
 * handled by CartPermissionListener.
 */
package app.ui.listeners3;

import android.view.View;

import app.util.AppUtils;
import com.melvalin.client.fragment.FragmentCart;
import com.karumi.dexter.Dexter;

public final class LocationPermissionClickListener implements View.OnClickListener {
    public final FragmentCart fragment;


    @Override
    public final void onClick(View view) {
        FragmentCart fragmentCart = this.fragment;
        if (AppUtils.hasLocationPermission(fragmentCart.activity)) {
            if (!fragmentCart.isGpsEnabled(fragmentCart.activity)) {
                // Sets the shared gpsRequested flag before the settings check starts.
                AppUtils.gpsRequested = true;
                fragmentCart.cartPresenter2.checkLocationSettings();
            } else {
                fragmentCart.requestCurrentLocation();
            }
        } else {
            Dexter.withActivity(fragmentCart.activity).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(new CartPermissionListener(fragmentCart)).check();
        }
        // Runs on every branch, so the address dialog closes even while a permission request is
        // still pending.
        fragmentCart.addressDialog2.dismiss();
    }

    public LocationPermissionClickListener(FragmentCart fragmentCart) {
        this.fragment = fragmentCart;
    }
}
