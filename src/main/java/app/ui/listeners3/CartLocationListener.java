/*
 * Location callback that copies each reported fix into the cart fragment's latitude and longitude
 * fields. The first fix and later updates take the same path, and error and enable/disable events
 * are ignored.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentCart;
import com.melvalin.client.utils.LocationProvider;

import app.util.AppUtils;

public class CartLocationListener implements LocationProvider.LocationCallback2 {

    public final FragmentCart cart;

    public CartLocationListener(FragmentCart cart) {
        this.cart = cart;
    }

    @Override
    public void onLocationChanged(float latitude, float longitude) {
        // Fixes that arrive after the fragment is detached are dropped, so the fields keep their
        // last value.
        if (!this.cart.isAdded()) return;
        this.cart.getActivity();
        AppUtils.toLatLng(latitude, longitude);

        this.cart.getActivity();
        // Each coordinate passes through AppUtils.toLatLng and is narrowed back to float for the
        // fragment's fields.
        this.cart.latitude = (float) AppUtils.toLatLng(latitude, longitude).latitude;
        this.cart.getActivity();
        this.cart.longitude = (float) AppUtils.toLatLng(latitude, longitude).longitude;
    }

    @Override
    public void onLocationUpdated(float latitude, float longitude) {
        if (!this.cart.isAdded()) return;
        this.cart.getActivity();
        AppUtils.toLatLng(latitude, longitude);
        this.cart.getActivity();
        this.cart.latitude = (float) AppUtils.toLatLng(latitude, longitude).latitude;
        this.cart.getActivity();
        this.cart.longitude = (float) AppUtils.toLatLng(latitude, longitude).longitude;
    }

    @Override
    public void onLocationError() {

    }

    @Override
    public void onLocationEnabled() {

    }

    @Override
    public void onLocationDisabled() {

    }
}
