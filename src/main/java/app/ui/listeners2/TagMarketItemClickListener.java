/*
 * Opens a market from the tag grid. A click logs a market-click event with the market's localized
 * name and id, then starts MarketDetailsActivity with that id as "valueMarketId" and applies the
 * transition.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.ViewTagMarketActivity;

import app.util.AppUtils;
import app.util.EventLogger;

public final class TagMarketItemClickListener implements View.OnClickListener {
    public final int position;
    public final ViewTagMarketActivity.ShopGridAdapter adapter;

    public TagMarketItemClickListener(ViewTagMarketActivity.ShopGridAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final Activity activity = adapter.activity;
        // The event is logged before the screen starts, and position must still index
        // adapter.shops at click time.
        EventLogger.logEvent(activity, "CLICK_MARKET_FROM_MAIN_PAGE", null, null, AppUtils.getLocalizedName(activity, adapter.shops.get(position).getName()), String.valueOf(adapter.shops.get(position).getId()), null, true);
        adapter.activity.startActivity(new Intent(adapter.activity, MarketDetailsActivity.class).putExtra("valueMarketId", adapter.shops.get(position).getId()));
        AppUtils.applyTransition(adapter.activity);
    }

}
