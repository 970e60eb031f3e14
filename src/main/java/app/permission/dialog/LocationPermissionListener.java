/*
 * Receives the result of the Dexter fine-location request started by the enable-location button.
 * When permission is granted, it dismisses the dialog and either starts the location settings
 * check or, if location is already on, fetches the location for the checkout fragment. When
 * permission is denied, it shows a settings dialog that cannot be cancelled. Its close button
 * reports the denial, and its settings button opens the app's system settings. When a rationale is
 * due, the request simply continues without showing one.
 */
package app.permission.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvalin.client.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.checkout.CheckoutFragment;
import app.checkout.CheckoutRef;
import app.util.AppUtils;

import java.util.Objects;

public class LocationPermissionListener implements PermissionListener {
    public final LocationPermissionDialog fragment;

    public LocationPermissionListener(LocationPermissionDialog dialog) {
        this.fragment = dialog;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        LocationPermissionDialog dialog = fragment;
        // The result can arrive after the sheet has left its activity; returning early avoids
        // calling dismiss and requireActivity on a detached fragment.
        if (!dialog.isAdded()) {
            return;
        }
        dialog.dismiss();
        // This mirrors the enable button's path when permission is already held, so both routes
        // end the same way.
        if (!AppUtils.isLocationEnabled(dialog.requireActivity())) {
            AppUtils.locationSettingsPending = true;
            dialog.presenter.checkLocationSettings();
        } else if (dialog.callback != null) {
            CheckoutFragment.fetchLocation(((CheckoutRef) dialog.callback).fragment);
        }
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        LocationPermissionDialog fragment = this.fragment;
        Activity activity = fragment.getActivity();
        int i = LocationPermissionDialog.SETTINGS_REQUEST_CODE;
        Objects.requireNonNull(fragment);
        if (AppUtils.isActivityUsable(activity)) {
            try {
                Dialog dialog = new Dialog(activity, R.style.DialogSlideAnim40Top);
                dialog.requestWindowFeature(1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // It cannot be cancelled, so the user has to choose either close or settings to
                // leave it.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = 80;
                window.setAttributes(params);

                View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_setting, null);

                TextView txtBtnClose = (TextView) contentView.findViewById(R.id.txtBtnClose);
                txtBtnClose.setVisibility(View.VISIBLE);
                AppUtils.attachTouchListener(txtBtnClose);
                txtBtnClose.setOnClickListener(new CloseDialogClickListener(fragment, dialog));
                TextView txtBtnGoToSetting = (TextView) contentView.findViewById(R.id.txtBtnGoToSetting);
                AppUtils.attachTouchListener(txtBtnGoToSetting);
                txtBtnGoToSetting.setOnClickListener(new OpenSettingsClickListener(activity, dialog));
                dialog.setContentView(contentView);
                // show is skipped for a finishing activity. Any exception thrown while building
                // the dialog is reported as non-fatal instead of propagating.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                AppUtils.reportNonFatalOwner(fragment, e);
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing the request lets the system permission prompt appear without an extra
        // explanation step.
        token.continuePermissionRequest();
    }
}
