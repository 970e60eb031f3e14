/*
 * Responds to a tap on a shop cell by logging a market-click event with the shop's localized name
 * and id, then opening MarketDetailsActivity for that shop.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.model.market.MarketItem;
import app.util.AppUtils;
import app.util.EventLogger;

/**
 * Opens the market of a shop cell in the search grid.
 */
public final class ShopClickListener implements View.OnClickListener {
    public final Context context;
    public final MarketItem item;
    public final FragmentActivity activity;

    public ShopClickListener(Context context, MarketItem item, FragmentActivity activity) {
        this.context = context;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Logged before navigating; the id is sent as text, e.g. id 42 becomes "42", and the name
        // passes through AppUtils.getLocalizedName first.
        EventLogger.logEvent(activity, "CLICK_MARKET_FROM_MAIN_PAGE", null, null, AppUtils.getLocalizedName(context, item.getName()), String.valueOf(item.getId()), null, true);
        activity.startActivity(new Intent(activity, MarketDetailsActivity.class).putExtra("valueMarketId", item.getId()));
        AppUtils.applyTransition(activity);
    }
}
