/*
 * Finishes a shop pull-to-refresh by stopping the spinner. It then reloads the map view through a
 * location update, or shows the no-internet notice.
 */
package app.ui.listeners3;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;

import com.melvalin.client.fragment.FragmentShop;

public class ShopRefreshRunnable implements Runnable {
    public final FragmentShop shop;

    public ShopRefreshRunnable(FragmentShop fragmentShop) {
        this.shop = fragmentShop;
    }

    @Override
    public void run() {
        if (shop.isAdded()) {
            SwipeRefreshLayout swipeRefreshLayout = shop.swipeRefreshMarket;
            // The spinner stops in both outcomes, including when there is no network.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (AppUtils.isNetworkAvailable(shop.getActivity())) {
                shop.rlViewMap.setVisibility(View.VISIBLE);
                shop.llShowMap.setVisibility(View.VISIBLE);
                shop.llShowComingSoon.setVisibility(View.GONE);
                shop.rlViewShimmer.setVisibility(View.VISIBLE);
                // The return skips the no-internet notice below, so that notice is reached only
                // when the network check fails.
                shop.updateLocation(true);
                return;
            }
            AppUtils.showNoInternet(shop.getActivity());
        }
    }
}
