/*
 * Each callback passes only the stored activity; the Dexter response objects are not read.
 */
package app.util;

import android.app.Activity;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Dexter callback for one location permission; grant and denial are forwarded to AppUtils with
 * the activity.
 */
public class LocationPermissionListener implements PermissionListener {
    public final Activity context;
    public LocationPermissionListener(Activity context) { this.context = context; }
    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        AppUtils.onLocationPermissionGranted(context);
    }
    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        AppUtils.onLocationPermissionDenied(context);
    }
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing the token sends the request on to the system prompt without showing any
        // rationale first.
        token.continuePermissionRequest();
    }
}
