/*
 * Handles a tap on a map marker's info window in the shop fragment. The marker's tag is an Integer
 * index into the fragment's allAreas list. Values from that area are saved to preferences, and
 * then a local CurrentLocation broadcast tells receivers about the new selection. Without network
 * it shows the no-internet dialog and saves nothing.
 */
package app.ui.listeners3;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.melvalin.client.fragment.FragmentShop;

import app.util.AppPreferences;
import app.util.AppUtils;

public final class MarkerInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
	public final FragmentShop fragment;

	@Override
	public final void onInfoWindowClick(Marker marker) {
		FragmentShop fragmentShop = fragment;
		// Markers without a tag are ignored, and so are taps that arrive after the fragment is
		// detached.
		if (fragmentShop.isAdded() && marker.getTag() != null) {
			if (AppUtils.isNetworkAvailable(fragmentShop.getActivity())) {
				// Three preferences are written from the same list entry, and selectedAreaIdKey
				// and selectedAreaIdForViewKey receive the same value.
				AppPreferences.putString2(fragmentShop.getActivity(), AppPreferences.selectedAreaIdKey, fragmentShop.allAreas.get((Integer) marker.getTag()).name);
				AppPreferences.putString2(fragmentShop.getActivity(), AppPreferences.selectedAreaNameKey, fragmentShop.allAreas.get((Integer) marker.getTag()).phone);
				AppPreferences.putString2(fragmentShop.getActivity(), AppPreferences.selectedAreaIdForViewKey, fragmentShop.allAreas.get((Integer) marker.getTag()).name);
				Intent intent = new Intent("android.intent.action.CurrentLocation");
				// The isFromMarket extra lets receivers tell this broadcast apart from the
				// CurrentLocation broadcast PopupItemClickListener sends without it.
				intent.putExtra("isFromMarket", true);
				LocalBroadcastManager.getInstance(fragmentShop.getActivity()).sendBroadcast(intent);
				// Returning here skips the no-internet dialog below.
				return;
			}
			AppUtils.showNoInternetDialog(fragmentShop.getActivity());
		}
	}

	public MarkerInfoWindowClickListener(FragmentShop fragmentShop) {
		this.fragment = fragmentShop;
	}
}
