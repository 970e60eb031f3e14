/*
 * Handles the result of a permission request made from the cart. A grant leads either to a
 * location-settings check, when GPS is off, or straight to a current-location request. A denial
 * posts a settings-dialog prompt to the UI thread. The rationale callback always continues the
 * request, so the prompt goes ahead without an extra explanation step.
 */
package app.ui.listeners3;

import android.app.Activity;

import app.util.AppUtils;
import com.melvalin.client.fragment.FragmentCart;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.Objects;

public class CartPermissionListener implements PermissionListener {
    public final FragmentCart cart;

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }

    public CartPermissionListener(FragmentCart fragmentCart) {
        this.cart = fragmentCart;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        FragmentCart fragmentCart = this.cart;
        Activity activity = fragmentCart.getActivity();
        String cartTag = FragmentCart.cartTag;
        Objects.requireNonNull(fragmentCart);
        // The prompt is posted only while the activity is alive, since this callback can arrive
        // after the screen has gone.
        if (AppUtils.isActivityAlive(activity)) {
            activity.runOnUiThread(new ShowPermissionSettingDialogRunnable(fragmentCart, activity));
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        if (this.cart.isAdded()) {
            FragmentCart fragmentCart = this.cart;
            if (!fragmentCart.isGpsEnabled(fragmentCart.activity)) {
                // The shared AppUtils flag is set before the presenter starts the settings check.
                // On this path no location request is made here.
                AppUtils.gpsRequested = true;
                this.cart.cartPresenter2.checkLocationSettings();
                return;
            }
            // Reached only when GPS is already on.
            this.cart.requestCurrentLocation();
        }
    }
}
