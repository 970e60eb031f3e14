/*
 * Click handler that closes a map dialog on LocationActivity. It re-enables the
 * use-my-current-location button, removes the map fragment in a committed transaction, then
 * dismisses the dialog.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.SupportMapFragment;
import com.melvalin.client.activity.LocationActivity;

public final class LocationMapClickListener implements View.OnClickListener {
   public final LocationActivity activity;
   public final SupportMapFragment mapFragment;
   public final Dialog dialog;

   @Override
   public final void onClick(View it) {
      activity.txtBtnUseMyCurrentLocation.setEnabled(true);
      // The fragment manager comes from the static LocationActivity.activeInstance, not from the
      // captured activity field.
      FragmentManager fragmentManager = LocationActivity.activeInstance.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.remove(mapFragment);
      transaction.commit();
      dialog.dismiss();
   }

   public LocationMapClickListener(LocationActivity activity, SupportMapFragment mapFragment, Dialog dialog){
      this.activity = activity;
      this.mapFragment = mapFragment;
      this.dialog = dialog;
   };
}
