/*
 * Finishes a swipe-to-refresh on the home screen. While the fragment is attached, it stops the
 * spinner and then reloads data with true, but only when a network is available.
 */
package app.ui.listeners3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;
import com.melvalin.client.fragment.FragmentHome;

public class HomeRefreshRunnable2 implements Runnable {
    public final FragmentHome home;

    @Override
    public void run() {
        if (this.home.isAdded()) {
            SwipeRefreshLayout swipeRefreshLayout = this.home.swipeRefreshHome;
            if (swipeRefreshLayout != null) {
                // The spinner is stopped even when offline, so it stops whether or not a reload
                // follows.
                swipeRefreshLayout.setRefreshing(false);
            }
            if (AppUtils.isNetworkAvailable(this.home.getActivity())) {
                this.home.refreshData(true);
            }
        }
    }

    public HomeRefreshRunnable2(FragmentHome fragmentHome) {
        this.home = fragmentHome;
    }
}
