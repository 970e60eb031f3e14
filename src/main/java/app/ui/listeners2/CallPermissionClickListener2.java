/*
 * Requests the phone-call permission when a restaurant row is tapped and, once it is granted,
 * dials that restaurant's stored phone number. The request goes through the shared view-all
 * activity instance, and the outcome arrives through one of three callbacks.
 */
package app.ui.listeners2;

import android.Manifest;
import android.view.View;

import com.melvalin.client.activity.ViewAllRestaurantActivity;

import app.util.AppUtils;

/**
 * Listener to handle click events for calling a restaurant's phone number.
 */
public class CallPermissionClickListener2 implements View.OnClickListener {
    private final ViewAllRestaurantActivity.RestaurantAdapter adapter;
    /**
     * Index into the adapter's restaurant list. It is read only when the grant callback runs, so
     * the list must still hold an entry at this index then.
     */
    private final int position;

    public CallPermissionClickListener2(ViewAllRestaurantActivity.RestaurantAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Denied and permanently denied show the permission dialog; only a grant dials.
        ViewAllRestaurantActivity.instance.requestAppPermissions(new String[]{Manifest.permission.CALL_PHONE}, new app.permissions.PermissionCallback() {
            @Override
            public void onDenied() {
                AppUtils.showPermissionDialog(ViewAllRestaurantActivity.instance);
            }

            @Override
            public void onGranted() {
                AppUtils.dialPhoneNumber(ViewAllRestaurantActivity.instance, adapter.restaurants.get(position).storePhone);
            }

            @Override
            public void onPermanentlyDenied() {
                AppUtils.showPermissionDialog(ViewAllRestaurantActivity.instance);
            }
        });
    }
}
