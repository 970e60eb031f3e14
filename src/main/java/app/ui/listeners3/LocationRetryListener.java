/*
 * Handles the retry button of a location dialog on the shop screen. When the fragment is attached,
 * it closes the dialog. Then, if location services are on, it shows the map and the loading
 * shimmer and asks the fragment for a fresh location; if they are off, it prompts the user to turn
 * them on.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentShop;
import app.util.AppUtils;

public final class LocationRetryListener implements View.OnClickListener {
   public final FragmentShop fragment;
   public final Dialog dialog;

   public LocationRetryListener(FragmentShop fragment, Dialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      FragmentShop fragmentShop = this.fragment;
      Dialog dialog = this.dialog;
      // When the fragment is detached, the dialog stays open and nothing else happens.
      if (fragmentShop.isAdded()) {
         dialog.dismiss();
         if (AppUtils.isLocationEnabled(fragmentShop.getActivity())) {
            fragmentShop.rlViewMap.setVisibility(View.VISIBLE);
            fragmentShop.rlViewShimmer.setVisibility(View.VISIBLE);
            fragmentShop.updateLocation(false);
         } else {
            AppUtils.showEnableLocationDialog(fragmentShop.getActivity());
         } 
      } 
   }
}
