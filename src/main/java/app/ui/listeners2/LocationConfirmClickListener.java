/*
 * Confirm handler for the map picker dialog: it removes the map fragment and closes the dialog,
 * then either asks for the current location when no point has been picked or opens the new-address
 * screen with the picked point. The latitude and longitude it reads are the ones the camera-idle
 * geocoder stores on the activity.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.SupportMapFragment;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;
import com.melvalin.client.activity.LocationNewAddActivity;

import app.util.AppUtils;

public class LocationConfirmClickListener implements View.OnClickListener {
    public final LocationActivity activity;
    public final SupportMapFragment mapFragment;
    public final Dialog dialog;
    public final TextView addressNameView;

    public LocationConfirmClickListener(LocationActivity activity1, SupportMapFragment mapFragment1, Dialog dialog1, TextView view) {
        activity = activity1;
        mapFragment = mapFragment1;
        dialog = dialog1;
        addressNameView = view;
    }

    public void onClick(View view) {
        // Re-enabled first so the button is usable again after the dialog closes on the navigation
        // path.
        activity.txtBtnUseMyCurrentLocation.setEnabled(true);
        FragmentManager fragmentManager = LocationActivity.activeInstance.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The map fragment is removed from the activity's fragment manager before the dialog is
        // dismissed.
        ft.remove(mapFragment);
        ft.commit();
        dialog.dismiss();
        // Either coordinate at exactly 0.0 counts as no pick, e.g. latitude 0.0 with longitude
        // 30.1 still takes this branch.
        if (activity.latitude == (double) 0.0F || activity.longitude == (double) 0.0F) {
            // Disabled while useCurrentLocation runs.
            activity.txtBtnUseMyCurrentLocation.setEnabled(false);
            activity.useCurrentLocation();
            return;
        }
        Intent inew = new Intent(LocationActivity.activeInstance, LocationNewAddActivity.class);
        inew.putExtra("IsFromFragmentProfile", activity.fromProfile);
        inew.putExtra("isFromEdit", false);
        inew.putExtra("isFromCart", activity.fromCart);
        inew.putExtra("isFromSaveDataDialog", activity.fromSaveDataDialog);
        inew.putExtra("AddressType", activity.getString(R.string.home));
        // Coordinates are sent as strings built by concatenation, e.g. 12.5 becomes "12.5".
        inew.putExtra("UserAddressLat", activity.latitude + "");
        inew.putExtra("UserAddressLng", activity.longitude + "");
        inew.putExtra("AddressName", addressNameView.getText().toString());
        // The device's last known location travels separately from the picked point.
        inew.putExtra("UserCurrentLat", activity.lastLatitude + "");
        inew.putExtra("UserCurrentLng", activity.lastLongitude + "");
        inew.putExtra("TotalAmount", activity.totalAmount);
        activity.startActivity(inew);
        AppUtils.animateForward(activity);
    }
    
}
