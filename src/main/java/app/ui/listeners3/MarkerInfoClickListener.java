/*
 * Handles taps on a marker's info window in the market screen. The marker's tag is an index into
 * the fragment's allAreas list. With a network connection, values from that area are saved to
 * preferences and a local CurrentLocation broadcast is sent; without one, a no-internet dialog is
 * shown.
 */
package app.ui.listeners3;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.melvalin.client.fragment.FragmentMarketHome;

import app.util.AppPreferences;
import app.util.AppUtils;

public final class MarkerInfoClickListener implements GoogleMap.OnInfoWindowClickListener {
    public final FragmentMarketHome fragment;

    @Override
    public final void onInfoWindowClick(Marker m) {
        FragmentMarketHome frag = fragment;
        // Markers without a tag are ignored, as are all taps while the fragment is detached.
        if (frag.isAdded() && m.getTag() != null) {
            if (AppUtils.isNetworkAvailable(frag.getActivity())) {
                // The tag must be an Integer within allAreas' bounds; otherwise the cast or the
                // get throws.
                AppPreferences.putString2(frag.getActivity(), AppPreferences.selectedAreaIdKey, frag.allAreas.get((Integer) m.getTag()).name);
                AppPreferences.putString2(frag.getActivity(), AppPreferences.selectedAreaNameKey, frag.allAreas.get((Integer) m.getTag()).phone);
                AppPreferences.putString2(frag.getActivity(), AppPreferences.selectedAreaIdForViewKey, frag.allAreas.get((Integer) m.getTag()).name);

                // Goes through LocalBroadcastManager, so only receivers registered inside this app
                // for this action receive it, with isFromMarket set to false.
                Intent intent = new Intent("android.intent.action.CurrentLocation");
                intent.putExtra("isFromMarket", false);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(frag.getActivity()).sendBroadcast(intent);
            } else {
                AppUtils.showNoInternetDialog(frag.getActivity());
            }
        }
    }

    public MarkerInfoClickListener(FragmentMarketHome fragment) {
        this.fragment = fragment;
    }
}
