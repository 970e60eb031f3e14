/*
 * Reacts to a pull-to-refresh on the home fragment by keeping the spinner showing and scheduling
 * HomeRefreshRunnable2 to run 400 ms later.
 */
package app.ui.listeners3;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvalin.client.fragment.FragmentHome;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final FragmentHome fragment;

	@Override
	public final void onRefresh() {
		FragmentHome fragmentHome = fragment;
		fragmentHome.swipeRefreshHome.setRefreshing(true);
		// A Handler built with no arguments binds to the calling thread's Looper, so the delayed
		// work runs on the same thread as onRefresh.
		new Handler().postDelayed(new HomeRefreshRunnable2(fragmentHome), 400L);
	}

	public HomeRefreshListener(FragmentHome fragmentHome) {
		this.fragment = fragmentHome;
	}
}
