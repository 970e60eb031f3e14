/*
 * Opens the market details screen for the tapped row. It logs CLICK_MARKET_FROM_MAIN_PAGE with the
 * localized market name and the id as text, starts MarketDetailsActivity with the id as the
 * valueMarketId extra, and then applies the shared activity transition.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.utils.LocationProvider;

import app.util.AppUtils;
import app.util.EventLogger;

public final class MarketClickListener implements View.OnClickListener {
    public final MarketAdapter.ShopListAdapter host;
    public final int index;

    @Override
    public final void onClick(View view) {
        MarketAdapter.ShopListAdapter adapter = host;
        int position = index;
        Activity activity = adapter.activity;
        LocationProvider.AndroidHandler handler = EventLogger.locationProvider;
        EventLogger.logEvent(activity, "CLICK_MARKET_FROM_MAIN_PAGE", null, null, AppUtils.getLocalizedName(activity, adapter.items.get(position).getName()), String.valueOf(adapter.items.get(position).getId()), null, Boolean.TRUE);
        // The extra keeps the type that getId returns rather than the string form used for
        // logging, so the receiving activity must read valueMarketId with the matching getter.
        adapter.activity.startActivity((new Intent(adapter.activity, MarketDetailsActivity.class)).putExtra("valueMarketId", adapter.items.get(position).getId()));
        AppUtils.applyActivityTransition(adapter.activity);
    }

    public MarketClickListener(MarketAdapter.ShopListAdapter host, int index) {
        this.host = host;
        this.index = index;
    }
}
