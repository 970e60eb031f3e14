/*
 * Handles a tap on a map marker's info window in the restaurant home fragment. It acts only when
 * the fragment is attached and the marker has a tag. With network, it stores three values from the
 * tagged area in preferences and then broadcasts a current-location event. Without network, it
 * shows the no-internet dialog.
 */
package app.ui.listeners3;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.melvalin.client.fragment.FragmentRestaurantHome;

import app.util.AppPreferences;
import app.util.AppUtils;

public final class MarkerInfoClickListener2 implements GoogleMap.OnInfoWindowClickListener {
    public final FragmentRestaurantHome fragment;

    @Override
    public final void onInfoWindowClick(Marker marker) {
        FragmentRestaurantHome fragmentRestaurantHome = this.fragment;
        // Untagged markers are ignored. Any tag present must be an Integer, because it is cast to
        // one for each list lookup.
        if (fragmentRestaurantHome.isAdded() && marker.getTag() != null) {
            if (AppUtils.isNetworkAvailable(fragmentRestaurantHome.getActivity())) {
                // the marker tag is the index of its area in the list
                AppPreferences.putString2(fragmentRestaurantHome.getActivity(), AppPreferences.selectedAreaIdKey, fragmentRestaurantHome.areasWithCurrent.get((Integer) marker.getTag()).name);
                // The same list entry is looked up three times, once per key. The first and third
                // keys both receive its name.
                AppPreferences.putString2(fragmentRestaurantHome.getActivity(), AppPreferences.selectedAreaNameKey, fragmentRestaurantHome.areasWithCurrent.get((Integer) marker.getTag()).phone);
                AppPreferences.putString2(fragmentRestaurantHome.getActivity(), AppPreferences.selectedAreaIdForViewKey, fragmentRestaurantHome.areasWithCurrent.get((Integer) marker.getTag()).name);
                Intent intent = new Intent("android.intent.action.CurrentLocation");
                // On this path the event always carries isFromMarket as false.
                intent.putExtra("isFromMarket", false);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragmentRestaurantHome.getActivity()).sendBroadcast(intent);
                // Returning here means the no-internet dialog below is reached only when the
                // network check fails.
                return;
            }
            AppUtils.showNoInternetDialog(fragmentRestaurantHome.getActivity());
        }
    }

    public MarkerInfoClickListener2(FragmentRestaurantHome fragmentRestaurantHome) {
        this.fragment = fragmentRestaurantHome;
    }
}
