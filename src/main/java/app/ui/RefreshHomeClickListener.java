/*
 * Reloads the home fragment's data when clicked, but only while the fragment is attached and the
 * device has a network connection. Otherwise the click does nothing.
 */
package app.ui;

import android.view.View;

import com.melvalin.client.fragment.FragmentHome;

import app.util.AppUtils;

public final class RefreshHomeClickListener implements View.OnClickListener {
    public final RestaurantListAdapter fragmentHolder;

    public RefreshHomeClickListener(RestaurantListAdapter fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public final void onClick(View v) {
        FragmentHome fragment = fragmentHolder.fragment;
        // isAdded is checked first, so getActivity is not null when the network check uses it.
        if (fragment.isAdded()) {
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                fragment.refreshData(true);
            }
        }
    }
}
