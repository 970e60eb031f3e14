/*
 * On a tap, requests the CALL_PHONE permission through Dexter for the restaurant screen and then
 * acts on the result. Dexter is given RestaurantDetailsActivity.activeInstance, and the
 * constructor argument is not used. Each outcome first checks the static isCallAllowed flag: a
 * grant places the call, a denial shows the permission dialog, and a rationale prompt continues
 * the request.
 */
package app.ui.listeners2;

import android.Manifest;
import android.view.View;

import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.util.AppUtils;

public class CallPermissionClickListener implements View.OnClickListener {
    /**
     * The activity passed in is discarded; all work goes through the static activeInstance, which
     * must be set when the tap happens.
     */
    public CallPermissionClickListener(RestaurantDetailsActivity activity) {
    }


    @Override
    public void onClick(View view) {
        Dexter.withActivity(RestaurantDetailsActivity.activeInstance)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The flag is read when Dexter calls back, not at tap time, so a change in
                        // between takes effect.
                        if (RestaurantDetailsActivity.isCallAllowed) {
                            AppUtils.makePhoneCall(RestaurantDetailsActivity.activeInstance);
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (RestaurantDetailsActivity.isCallAllowed) {
                            AppUtils.showPermissionDialog(RestaurantDetailsActivity.activeInstance);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        if (RestaurantDetailsActivity.isCallAllowed) {
                            // Continuing the token lets the system permission prompt proceed
                            // without showing a custom rationale first.
                            token.continuePermissionRequest();
                        }
                    }
                }).check();
    }
}
