/*
 * Starts a shop refresh on swipe by showing the spinner. After 400 ms it runs ShopRefreshRunnable
 * on this thread's looper, which turns the spinner off again.
 */
package app.ui.listeners3;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvalin.client.fragment.FragmentShop;

public final class ShopSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FragmentShop shop;

    public ShopSwipeRefreshListener(FragmentShop fragmentShop) {
        this.shop = fragmentShop;
    }

    @Override
    public final void onRefresh() {
        FragmentShop fragment = this.shop;

        fragment.swipeRefreshMarket.setRefreshing(true);
        new Handler().postDelayed(new ShopRefreshRunnable(fragment), 400);
    }
}
