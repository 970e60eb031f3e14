/*
 * Handles the enable-location button. If permission is already held, it closes the dialog. It then
 * either marks the settings check pending and starts it, or, when location is on, asks the
 * checkout fragment to fetch the location. If permission is not held, it requests fine location
 * through Dexter, and LocationPermissionListener receives the result.
 */
package app.permission.dialog;

import android.view.View;

import com.karumi.dexter.Dexter;

import app.checkout.CheckoutFragment;
import app.checkout.CheckoutRef;
import app.util.AppUtils;

public final class EnableLocationClickListener implements View.OnClickListener {
    public final LocationPermissionDialog fragment;

    public EnableLocationClickListener(LocationPermissionDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LocationPermissionDialog dialog = fragment;
        if (AppUtils.hasLocationPermission(dialog.requireActivity())) {
            dialog.dismiss();
            if (!AppUtils.isLocationEnabled(dialog.requireContext())) {
                AppUtils.locationSettingsPending = true;
                dialog.presenter.checkLocationSettings();
            } else if (dialog.callback != null) {
                CheckoutFragment.fetchLocation(((CheckoutRef) dialog.callback).fragment);
            }
        } else {
            Dexter.withActivity(dialog.requireActivity())
                    .withPermission("android.permission.ACCESS_FINE_LOCATION")
                    .withListener(new LocationPermissionListener(dialog))
                    .check();
        }
    }

}
