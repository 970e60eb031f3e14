/*
 * On pull-to-refresh, keeps the market home spinner showing and posts a MarketRefreshTask 400 ms
 * later. The Handler is bound to the calling thread's looper, so the task runs on that thread
 * after the delay.
 */
package app.ui.listeners3;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvalin.client.fragment.FragmentMarketHome;

public final class MarketRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FragmentMarketHome fragment;
    public MarketRefreshListener(FragmentMarketHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        FragmentMarketHome fragmentMarketHome = this.fragment;
        fragmentMarketHome.swipeRefreshHome.setRefreshing(true);
        new Handler().postDelayed(new MarketRefreshTask(fragmentMarketHome), 400L);
    }
}
