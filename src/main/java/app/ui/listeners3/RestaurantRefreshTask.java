/*
 * Runnable that, while the restaurant home fragment is attached, stops its pull-to-refresh spinner
 * and calls refreshHome.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentRestaurantHome;

public final class RestaurantRefreshTask implements Runnable {
    public final FragmentRestaurantHome fragment;

    @Override
    public final void run() {
        FragmentRestaurantHome fragment;
        fragment = this.fragment;
        if (fragment.isAdded()) {
            // swipeRefreshHome can be null; the spinner is stopped only when it exists, and
            // refreshHome runs in both cases.
            if (fragment.swipeRefreshHome != null) {
                fragment.swipeRefreshHome.setRefreshing(false);
            }
            fragment.refreshHome();
        }
    }

    public RestaurantRefreshTask(FragmentRestaurantHome fragment) {
        this.fragment = fragment;
    }
}
