/*
 * Handles a tap on one row of the home fragment's location list. A "show more" row expands the
 * list in place. Any other row closes the popup, dialog and drawer, then selects that area by
 * saving its id and name to preferences and sending a local CurrentLocation broadcast. Offline,
 * the area is still selected if the local database already holds HomePage data for it; otherwise
 * the no-internet dialog appears.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.AppPreferences;
import app.util.AppUtils;

import com.melvalin.client.fragment.FragmentHome;

public final class PopupItemClickListener implements View.OnClickListener {
	public final FragmentHome.LocationAdapter adapter;
	/**
	 * Index into locationAdapter.items, fixed when the listener is built and read on each click.
	 */
	public final int position;

	@Override
	public void onClick(View view) {
		FragmentHome.LocationAdapter locationAdapter = adapter;
		int i = position;
		if (locationAdapter.fragment.isAdded()) {
			// The "show more" entry replaces itself with the full list
			if (locationAdapter.items.get(i).isShowMore) {
				// The marker row is removed first and allItems is appended after the earlier rows.
				// For example, rows [A, B, more] with allItems [X, Y] become [A, B, X, Y].
				locationAdapter.items.remove(i);
				locationAdapter.items.addAll(locationAdapter.allItems);
				locationAdapter.notifyDataSetChanged();
			} else {
				// The popup and the dialog may each be null, so each is dismissed only when
				// present.
				if (locationAdapter.popup != null) {
					locationAdapter.popup.dismiss();
				}
				if (locationAdapter.dialog != null) {
					locationAdapter.dialog.dismiss();
				}
				if (locationAdapter.fragment.drawerLayout.isShown()) {
					locationAdapter.fragment.drawerLayout.closeDrawers();
				}
				if (AppUtils.isNetworkAvailable(locationAdapter.fragment.getActivity())) {
					// Only this online path clears AppUtils.isNavigating. The offline cached path
					// below leaves it unchanged.
					AppUtils.isNavigating = false;
					// selectedAreaIdKey and selectedAreaIdForViewKey both receive the row id.
					AppPreferences.putString2(locationAdapter.fragment.getActivity(), AppPreferences.selectedAreaIdKey, locationAdapter.items.get(i).id);
					AppPreferences.putString2(locationAdapter.fragment.getActivity(), AppPreferences.selectedAreaNameKey, locationAdapter.items.get(i).name);
					AppPreferences.putString2(locationAdapter.fragment.getActivity(), AppPreferences.selectedAreaIdForViewKey, locationAdapter.items.get(i).id);
					Intent intent = new Intent("android.intent.action.CurrentLocation");
					LocalBroadcastManager.getInstance(locationAdapter.fragment.getActivity()).sendBroadcast(intent);
				} else if (locationAdapter.fragment.database == null) {
					AppUtils.showNoInternetDialog(locationAdapter.fragment.getActivity());
				} else {
					// Counts cached rows of type HomePage for this id. The loop keeps the last
					// row's first column, so i2 stays 0 for a null or empty cursor.
					Cursor cursor = locationAdapter.fragment.database.countAllDataByIdAndType(locationAdapter.items.get(i).id, "HomePage");
					int i2 = 0;
					if (cursor != null) {
						while (cursor.moveToNext()) {
							i2 = cursor.getInt(0);
						}
					}
					// A positive count means cached home data exists, so the area is selected just
					// as in the online case.
					if (i2 > 0) {
						AppPreferences.putString2(locationAdapter.fragment.getActivity(), AppPreferences.selectedAreaIdKey, locationAdapter.items.get(i).id);
						AppPreferences.putString2(locationAdapter.fragment.getActivity(), AppPreferences.selectedAreaNameKey, locationAdapter.items.get(i).name);
						AppPreferences.putString2(locationAdapter.fragment.getActivity(), AppPreferences.selectedAreaIdForViewKey, locationAdapter.items.get(i).id);
						Intent intent2 = new Intent("android.intent.action.CurrentLocation");
						LocalBroadcastManager.getInstance(locationAdapter.fragment.getActivity()).sendBroadcast(intent2);
						return;
					}
					AppUtils.showNoInternetDialog(locationAdapter.fragment.getActivity());
				}
			}
		}
	}

	public PopupItemClickListener(FragmentHome.LocationAdapter locationAdapter, int i) {
		this.adapter = locationAdapter;
		this.position = i;
	}
}
