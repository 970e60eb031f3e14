/*
 * On click, asks Dexter to check the CALL_PHONE permission for the stored activity and hands the
 * outcome to a LocationPermissionListener built for that same activity.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.karumi.dexter.Dexter;

public final class CallPermissionClickListener implements View.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(View view) {
        final Activity activity = this.activity;
        // A fresh listener is built on every click, so no listener instance is reused between
        // taps.
        final LocationPermissionListener listener = new LocationPermissionListener(activity);
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(listener)
                .check();
    }

    public CallPermissionClickListener(Activity activity) {
        this.activity = activity;
    }
}
