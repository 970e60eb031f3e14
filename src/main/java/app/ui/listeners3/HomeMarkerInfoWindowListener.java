/*
 * Switches the app's selected area when the info window of a home-map marker is tapped. The
 * marker's tag is an Integer index into the home fragment's markerItems and markerDetails lists,
 * which supply the area id and name. A switch saves three preferences and sends a local
 * CurrentLocation broadcast. When a switch is not normally allowed, it can still go ahead if the
 * cart database holds rows for that area.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.database.Cursor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.melvalin.client.fragment.FragmentHome;

import app.util.AppPreferences;
import app.util.AppUtils;

public final class HomeMarkerInfoWindowListener implements GoogleMap.OnInfoWindowClickListener {
    public final FragmentHome fragmentHome;

    public HomeMarkerInfoWindowListener(FragmentHome fragmentHome) {
        this.fragmentHome = fragmentHome;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
    public final void onInfoWindowClick(Marker marker) {
        FragmentHome fragmentHome = this.fragmentHome;
        if (!fragmentHome.isAdded()) {
            return;
        }
        // Markers without a tag carry no area index and are ignored.
        if (marker.getTag() != null) {
            if (AppUtils.canSwitchArea(fragmentHome.getActivity())) {
                AppPreferences.putString2(fragmentHome.getActivity(), AppPreferences.selectedAreaIdKey, fragmentHome.markerItems.get((Integer) marker.getTag()).id);
                AppPreferences.putString2(fragmentHome.getActivity(), AppPreferences.selectedAreaNameKey, fragmentHome.markerDetails.get((Integer) marker.getTag()).name);
                AppPreferences.putString2(fragmentHome.getActivity(), AppPreferences.selectedAreaIdForViewKey, fragmentHome.markerItems.get((Integer) marker.getTag()).id);
                Intent intent = new Intent("android.intent.action.CurrentLocation");
                LocalBroadcastManager.getInstance(fragmentHome.getActivity()).sendBroadcast(intent);
            } else if (fragmentHome.cartDatabase == null) {
                AppUtils.showSwitchAreaDenied(fragmentHome.getActivity());
            } else {
                Cursor cursor = fragmentHome.cartDatabase.countAllDataByIdAndType(fragmentHome.markerItems.get((Integer) marker.getTag()).id, "HomePage");
                int count = 0;
                if (cursor != null) {
                    count = 0;
                    // count ends up as the first column of the cursor's last row, or 0 for a null
                    // or empty cursor. For example, a single row holding 4 gives count 4 and the
                    // switch goes ahead.
                    while (cursor.moveToNext()) {
                        count = cursor.getInt(0);
                    }
                }
                // The area id is written both as the selected area and as the area for view,
                // exactly as in the allowed-switch branch above.
                if (count > 0) {
                    AppPreferences.putString2(fragmentHome.getActivity(), AppPreferences.selectedAreaIdKey, fragmentHome.markerItems.get((Integer) marker.getTag()).id);
                    AppPreferences.putString2(fragmentHome.getActivity(), AppPreferences.selectedAreaNameKey, fragmentHome.markerDetails.get((Integer) marker.getTag()).name);
                    AppPreferences.putString2(fragmentHome.getActivity(), AppPreferences.selectedAreaIdForViewKey, fragmentHome.markerItems.get((Integer) marker.getTag()).id);
                    Intent intent = new Intent("android.intent.action.CurrentLocation");
                    LocalBroadcastManager.getInstance(fragmentHome.getActivity()).sendBroadcast(intent);
                    return;
                }
                AppUtils.showSwitchAreaDenied(fragmentHome.getActivity());
            }
        }
    }
}
