/*
 * Receives a location fix for the cart screen and opens the cart's add-address dialog at those
 * coordinates, passing true as the third argument. The start, stop, preview and failure callbacks
 * are empty, so only a completed update reaches the cart.
 */
package app.ui.listeners3;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melvalin.client.fragment.FragmentCart;
import com.melvalin.client.utils.LocationProvider;

import g.k.a.startup.RemoteConfigManager;
import app.util.AppUtils;

public class CartLocationCallback implements LocationProvider.LocationListener {
    public final FragmentCart cart;

    @Override
    public void onLocationUpdated(float latitude, float longitude) {
        // A fix that arrives after the fragment was detached is dropped.
        if (this.cart.isAdded()) {
            this.cart.getActivity();
            String uBaseUrl = AppUtils.baseUrl;
            FirebaseRemoteConfig fbRemoteConfig = RemoteConfigManager.remoteConfig;
            FragmentCart fragmentCart = this.cart;
            String str = FragmentCart.cartTag;
            fragmentCart.showAddAddressDialog(latitude, longitude, true);
        }
    }

    public CartLocationCallback(FragmentCart fragmentCart) {
        this.cart = fragmentCart;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLocationPreview(float latitude, float longitude) {
    }

    @Override
    public void onFailure() {
    }
}
