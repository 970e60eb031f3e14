/*
 * Handles the confirm button on the location picker. It checks that an address was chosen,
 * enforces a maximum distance from the user's current position and checks connectivity. It then
 * hands the selected point and the loading views to the activity's requestLastLocation. The submit
 * button is disabled at the start of each click and re-enabled on every path that stops early, so
 * it cannot be pressed again while a request is being prepared.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;

import app.model.SavedAddress;
import app.util.AppUtils;

import java.util.ArrayList;

public final class LocationConfirmClickListener2 implements View.OnClickListener {
    public final LocationActivity activity;
    public final TextView submitButton;
    public final EditText searchInput;
    public final TextView addressText;
    public final LinearLayout progressLayout;
    public final View contentView;
    public final Dialog loadingDialog;
    public final SupportMapFragment mapFragment;

    public LocationConfirmClickListener2(LocationActivity activity, TextView submitButton, EditText searchInput, TextView addressText, LinearLayout progressLayout, View contentView, Dialog loadingDialog, SupportMapFragment mapFragment) {
        this.activity = activity;
        this.submitButton = submitButton;
        this.searchInput = searchInput;
        this.addressText = addressText;
        this.progressLayout = progressLayout;
        this.contentView = contentView;
        this.loadingDialog = loadingDialog;
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onClick(View v) {
        submitButton.setEnabled(false);
        String searchText = searchInput.getText().toString().trim();
        // A blank address label after trimming means nothing has been picked yet; the click only
        // re-enables the button.
        if (addressText.getText().toString().trim().equalsIgnoreCase("")) {
            submitButton.setEnabled(true);
        } else {
            activity.txtBtnUseMyCurrentLocation.setEnabled(true);
            // The limit applies only when the screen was not opened from the profile and a maximum
            // is configured; the string is parsed as a double, e.g. "5000" becomes 5000.0 meters,
            // so a point 7200 m away is rejected.
            if (!activity.fromProfile && AppUtils.getMaxDistance(activity) != null) {
                double maxDistance = Double.parseDouble(AppUtils.getMaxDistance(activity));
                // Measures from the current location to the selected point, in meters.
                if (AppUtils.distanceInMeters(Double.valueOf(AppUtils.currentLatitude), Double.valueOf(AppUtils.currentLongitude), activity.latitude, activity.longitude) > maxDistance) {
                    // Selected point is farther than the allowed distance: show a notice instead of saving
                    try {
                        // A notice still showing from an earlier click is dismissed before a new
                        // one replaces it in loadingDialog2, so only one notice is on screen at a
                        // time.
                        Dialog previousDialog = activity.loadingDialog2;
                        if (previousDialog != null && previousDialog.isShowing()) {
                            activity.loadingDialog2.dismiss();
                        }
                        activity.loadingDialog2 = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
                        activity.loadingDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        activity.loadingDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        activity.loadingDialog2.setCancelable(true);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_add_addons, null);
                        TextView txtYes = (TextView) dialogView.findViewById(R.id.txt_yes);
                        TextView txtNo = (TextView) dialogView.findViewById(R.id.txt_no);
                        TextView tvMsg = (TextView) dialogView.findViewById(R.id.tv_msg);
                        txtYes.setText(activity.getResources().getString(R.string.ok));
                        txtNo.setText(activity.getResources().getString(R.string.confi_address_ch_location));
                        // The layout has two buttons, but only the OK button stays visible, and it
                        // is wired to LocationDismissListener.
                        txtNo.setVisibility(View.GONE);
                        tvMsg.setText(activity.getResources().getString(R.string.far_address));
                        txtYes.setOnClickListener(new LocationDismissListener(activity));
                        activity.loadingDialog2.setContentView(dialogView);
                        // Showing is skipped while the activity is finishing.
                        if (!activity.isFinishing()) {
                            activity.loadingDialog2.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The far-point path re-enables the button and returns without any network
                    // request.
                    submitButton.setEnabled(true);
                    return;
                }
            }
            if (AppUtils.isNetworkAvailable(LocationActivity.activeInstance)) {
                // A latitude or longitude of exactly 0.0 counts as no point selected; that path
                // starts the current-location lookup instead, with its button disabled.
                if (activity.latitude != 0.0 && activity.longitude != 0.0) {
                    // Check whether the selected point is already among the saved addresses
                    boolean alreadySaved = false;
                    ArrayList<SavedAddress> savedAddresses = LocationActivity.addresses;
                    if (savedAddresses != null && savedAddresses.size() > 0) {
                        // A saved address matches when both stored strings equal String.valueOf of
                        // the selected doubles, ignoring case, e.g. 31.5 must be stored as "31.5";
                        // the flag is passed on and does not stop the request.
                        for (int i = 0; i < LocationActivity.addresses.size(); i++) {
                            if (LocationActivity.addresses.get(i).latitude.equalsIgnoreCase(String.valueOf(activity.latitude))
                                    && LocationActivity.addresses.get(i).longitude.equalsIgnoreCase(String.valueOf(activity.longitude))) {
                                alreadySaved = true;
                            }
                        }
                    }
                    // Swaps the button for the progress views and resets the progress and retry
                    // counters, so values left from an earlier request do not carry over.
                    submitButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.VISIBLE);
                    activity.progressValue = 0.0F;
                    activity.retryCount = 0;
                    activity.requestLastLocation(activity.latitude, activity.longitude, activity.selectedAddressType, addressText.getText().toString(), loadingDialog, searchText, alreadySaved, mapFragment, submitButton, progressLayout, contentView);
                } else {
                    submitButton.setEnabled(true);
                    loadingDialog.dismiss();
                    activity.txtBtnUseMyCurrentLocation.setEnabled(false);
                    activity.useCurrentLocation();
                }
            } else {
                // Without a network the loading dialog is dismissed, a no-internet message is
                // shown, and the button can be pressed again.
                submitButton.setEnabled(true);
                loadingDialog.dismiss();
                AppUtils.showNoInternetMessage(LocationActivity.activeInstance);
            }
        }
    }
}
