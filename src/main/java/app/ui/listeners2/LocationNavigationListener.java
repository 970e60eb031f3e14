/*
 * Opens LocationNewAddActivity on the first usable location fix, either to edit a saved address or
 * to add a new one at the current position. Each fix is first written into the activity's
 * fallbackLatitude and defaultLongitude, so the activity keeps the latest reading even when it is
 * ignored. Element 0 of the shared flags array limits navigation to one launch. Location updates
 * are stopped before the new screen starts. The entry-point flags and the total amount are copied
 * from the activity into the intent in both modes.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.util.Log;

import com.melvalin.client.activity.LocationActivity;
import com.melvalin.client.activity.LocationNewAddActivity;
import com.melvalin.client.utils.LocationProvider;

import app.model.SavedAddress;
import app.util.AppUtils;

public class LocationNavigationListener implements LocationProvider.LocationCallback2 {
    public final LocationActivity activity;
    /**
     * Shared by reference with the creator; index 0 records that the next screen was already
     * launched.
     */
    public final boolean[] flags;
    /**
     * Selects the branch; addressInfo is read only when this is true.
     */
    public final boolean fromEdit;
    public final SavedAddress addressInfo;

    public LocationNavigationListener(LocationActivity activity, boolean[] flags, boolean fromEdit, SavedAddress addressInfo) {
        this.activity = activity;
        this.flags = flags;
        this.fromEdit = fromEdit;
        this.addressInfo = addressInfo;
    }

    @Override
    public void onLocationChanged(float latitude, float longitude) {
        // Stored before the zero check, so a (0, 0) reading still overwrites the activity's last
        // values.
        activity.fallbackLatitude = latitude;
        activity.defaultLongitude = longitude;

        // A zero on either axis means no fix yet, and nothing else happens.
        if (activity.fallbackLatitude != 0.0 && activity.defaultLongitude != 0.0) {
            if (!flags[0]) {
                // Stopping updates and setting the flag first keeps a quick second fix from
                // launching a second screen.
                AppUtils.removeLocationUpdates();
                flags[0] = true;

                if (fromEdit) {
                    // Edit mode: the stored address id, position and type come from addressInfo,
                    // and the current position is sent separately.
                    Intent intent = new Intent(LocationActivity.activeInstance, LocationNewAddActivity.class);
                    intent.putExtra("IsFromFragmentProfile", activity.fromProfile);
                    // The new screen receives its mode explicitly, so it knows which extras to
                    // expect.
                    intent.putExtra("isFromEdit", fromEdit);
                    intent.putExtra("isFromCart", activity.fromCart);
                    intent.putExtra("isFromSaveDataDialog", activity.fromSaveDataDialog);
                    // The saved address's id, type, position and text come from addressInfo; only
                    // the current position comes from the fix.
                    intent.putExtra("AddressId", addressInfo.id);
                    intent.putExtra("AddressType", addressInfo.typeLabel);
                    intent.putExtra("UserAddressLat", addressInfo.latitude);
                    intent.putExtra("UserAddressLng", addressInfo.longitude);
                    intent.putExtra("AddressName", addressInfo.address);
                    intent.putExtra("UserCurrentLat", activity.fallbackLatitude + "");
                    intent.putExtra("UserCurrentLng", activity.defaultLongitude + "");
                    // The total is passed through unchanged so the next screen can use it.
                    intent.putExtra("TotalAmount", activity.totalAmount);
                    activity.startActivity(intent);
                    AppUtils.applyTransition(activity);
                } else {
                    // Add mode has no stored address, so the current fix is sent as both the
                    // address position and the current position.
                    Intent intent = new Intent(LocationActivity.activeInstance, LocationNewAddActivity.class);
                    intent.putExtra("IsFromFragmentProfile", activity.fromProfile);
                    intent.putExtra("isFromEdit", fromEdit);
                    intent.putExtra("isFromCart", activity.fromCart);
                    intent.putExtra("isFromSaveDataDialog", activity.fromSaveDataDialog);
                    // Both pairs of extras hold the same strings here, built by concatenating the
                    // stored fields.
                    intent.putExtra("UserAddressLat", activity.fallbackLatitude + "");
                    intent.putExtra("UserAddressLng", activity.defaultLongitude + "");
                    intent.putExtra("UserCurrentLat", activity.fallbackLatitude + "");
                    intent.putExtra("UserCurrentLng", activity.defaultLongitude + "");
                    intent.putExtra("TotalAmount", activity.totalAmount);
                    activity.startActivity(intent);
                    AppUtils.applyTransition(activity);
                }
            }
        }
    }

    @Override
    public void onBackgroundLocationUpdate(float latitude, float longitude) {
        // Background fixes are only logged and never cause navigation.
        Log.e("Location", "updateLocationInBackground:" + latitude + " " + longitude);
    }

    @Override
    public void onLocationStopped() {
    }

    @Override
    public void onLocationIdle() {
    }

    @Override
    public void onLocationReset() {
    }
}
