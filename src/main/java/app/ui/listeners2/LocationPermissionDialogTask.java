/*
 * Runnable that builds and shows the location-permission dialog on the location activity, giving
 * the user two buttons: pick a location manually or enable the permission. The dialog is kept in
 * the activity's addressDialog field, and any dialog already showing there is closed first so the
 * two never stack. Any exception while building or showing is printed and swallowed, so running
 * this task never throws.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;

import app.util.AppUtils;

import java.util.Objects;

public final class LocationPermissionDialogTask implements Runnable {
    public final LocationActivity activity;

    public LocationPermissionDialogTask(LocationActivity locationActivity) {
        activity = locationActivity;
    }

    public final void run() {
        LocationActivity locationActivity = activity;
        Objects.requireNonNull(locationActivity);

        try {
            // The same field is reused, so a dialog still showing from an earlier run is dismissed
            // before being replaced.
            if (locationActivity.addressDialog != null && locationActivity.addressDialog.isShowing()) {
                locationActivity.addressDialog.dismiss();
            }

            locationActivity.addressDialog = new Dialog(LocationActivity.activeInstance, R.style.DialogSlideAnim40Top);
            locationActivity.addressDialog.requestWindowFeature(1);
            locationActivity.addressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Not cancelable, so back presses and outside taps do nothing and the user must press
            // one of the two buttons.
            locationActivity.addressDialog.setCancelable(false);

            // Gravity is changed through the window's attributes and written back with
            // setAttributes.
            Window window = locationActivity.addressDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = 80;
            window.setAttributes(layoutParams);

            // Inflated with a null parent; the content view is attached to the dialog further
            // down.
            View dialogview = LayoutInflater.from(LocationActivity.activeInstance).inflate(R.layout.dlg_ask_location_permission, null);

            TextView txtBtnPickLocation = dialogview.findViewById(R.id.txtBtnPickLocationManually);
            // Each button gets the shared touch listener before its click handler is set.
            AppUtils.attachTouchListener(txtBtnPickLocation);

            TextView txtBtnPermission = dialogview.findViewById(R.id.txtBtnEnableLocationPermission);
            AppUtils.attachTouchListener(txtBtnPermission);

            // Both click handlers receive the activity so they can act on its state and its
            // dialog.
            txtBtnPickLocation.setOnClickListener(new LocationDismissClickListener(locationActivity));
            txtBtnPermission.setOnClickListener(new LocationPermissionClickListener(locationActivity));

            locationActivity.addressDialog.setContentView(dialogview);

            // The dialog is shown only while the activity is not finishing; a finishing activity
            // gets a built but unshown dialog.
            if (!locationActivity.isFinishing()) {
                locationActivity.addressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
