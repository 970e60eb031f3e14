/*
 * On click, re-enables the activity's use-my-current-location button, removes the given map
 * fragment through the active LocationActivity's fragment manager, then dismisses the dialog.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.SupportMapFragment;
import com.melvalin.client.activity.LocationActivity;

public class LocationDialogConfirmListener implements View.OnClickListener {
    public final LocationActivity.AddressAdapter adapter;
    public final SupportMapFragment mapFragment;
    public final Dialog dialog;

    public LocationDialogConfirmListener(LocationActivity.AddressAdapter adapter, SupportMapFragment mapFragment, Dialog dialog) {
        this.adapter = adapter;
        this.mapFragment = mapFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.txtBtnUseMyCurrentLocation.setEnabled(true);

        // The fragment manager comes from the static LocationActivity.activeInstance, not from
        // adapter.activity, so that static reference must be set when the click happens.
        FragmentManager fragmentManager = LocationActivity.activeInstance.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.remove(this.mapFragment);
        // commit() schedules the removal rather than running it at once, and it throws
        // IllegalStateException if the activity has already saved its state.
        transaction.commit();

        this.dialog.dismiss();
    }
}
