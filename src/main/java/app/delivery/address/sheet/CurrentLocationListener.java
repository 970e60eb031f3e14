/*
 * Receives the result of the location request started by CurrentLocationClickListener. Only a
 * found location has an effect: it opens AddLocationSheet at that point with the permission flag
 * true, so the current-location button shows. The saved result goes to SaveLocationCallback, which
 * reads the owner field back through this listener.
 */
package app.delivery.address.sheet;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melvalin.client.utils.LocationProvider;

import app.address.picker.AddLocationSheet;
import g.k.a.startup.RemoteConfigManager;
import app.util.AppUtils;

public class CurrentLocationListener implements LocationProvider.LocationResultListener {

    public CurrentLocationListener(DeliveryAddressSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationFound(float latitude, float longitude) {
        // Does nothing if the owning sheet was detached while the fix was pending.
        if (!owner.isAdded()) return;

        owner.getActivity();
        String baseUrl = AppUtils.baseUrl;
        FirebaseRemoteConfig remoteConfig = RemoteConfigManager.remoteConfig;

        AddLocationSheet.show(owner.requireActivity(), latitude, longitude, true, new SaveLocationCallback(this));
    }

    @Override
    public void onLocationUpdate(float latitude, float longitude) {
        // Not used in this context
    }

    @Override
    public void onLocationTimeout() {
        // Not used in this context
    }

    @Override
    public void onLocationUnavailable() {
        // Not used in this context
    }

    @Override
    public void onPermissionDenied() {
        // Not used in this context
    }

    public final DeliveryAddressSheet owner;
}
