/*
 * Handles a tap on a pager banner. A linked banner with a business type and a usable business id
 * logs an analytics event, then opens the restaurant or market details screen. The banner is
 * looked up in the adapter's list by its stored position at tap time, not at creation.
 */
package app.ui.home;

import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;

import app.analytics.AnalyticsEvent;
import app.model.IntentModel;
import app.util.AppUtils;

import java.util.ArrayList;

public final class PagerItemClick
implements View.OnClickListener {
    public final MarketPagerAdapter adapter;
    public final int position;

    public PagerItemClick(MarketPagerAdapter marketPagerAdapter, int n) {
        this.adapter = marketPagerAdapter;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        MarketPagerAdapter marketPagerAdapter = this.adapter;
        int n = this.position;
        // An unlinked banner, a missing business type, or a business id that reads as empty or "0"
        // ends the tap with nothing logged and nothing opened.
        if (!marketPagerAdapter.items.get(n).isLinkedBanner() || marketPagerAdapter.items.get(n).getBusinessType() == null || AppUtils.toStringOrEmpty(marketPagerAdapter.items.get(n).getBusinessId()).isEmpty() || AppUtils.toStringOrEmpty(marketPagerAdapter.items.get(n).getBusinessId()).equalsIgnoreCase("0")) {
            return;
        }
        ArrayList<IntentModel> list = new ArrayList<>();
        // A business type of "Restaurant", in any case, picks the restaurant event and screen.
        // Every other type counts as a market, so isMarket is its negation.
        boolean positionalType = marketPagerAdapter.items.get(n).getBusinessType().equalsIgnoreCase("Restaurant");
        String string = positionalType ? "CLICK_RESTAURANT_BANNER" : "CLICK_MARKET_BANNER";
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(marketPagerAdapter.activity);
        builder.eventName = string;
        // Only the last home-details field is set: the one-based banner position, so the first
        // page logs 1.
        builder.homeDetails = new AnalyticsEvent.HomeDetails(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, n + 1);
        builder.isMarket = !positionalType;
        builder.businessId = String.valueOf(marketPagerAdapter.items.get(n).getBusinessId());
        builder.businessName = AppUtils.getLocalizedName(marketPagerAdapter.activity, marketPagerAdapter.items.get(n).getBusinessName());
        builder.build().postLogEvent();
        // Restaurant details get the id as a string plus the localized name. Market details get
        // only the id, as getBusinessId returns it.
        if (marketPagerAdapter.items.get(n).getBusinessType().equalsIgnoreCase("Restaurant")) {
            list.add(new IntentModel("RestId", String.valueOf(marketPagerAdapter.items.get(n).getBusinessId())));
            list.add(new IntentModel("RestName", AppUtils.getLocalizedName(marketPagerAdapter.activity, marketPagerAdapter.items.get(n).getBusinessName())));
            AppUtils.openActivity(marketPagerAdapter.activity, RestaurantDetailsActivity.class, list);
            return;
        }
        list.add(new IntentModel("valueMarketId", marketPagerAdapter.items.get(n).getBusinessId()));
        AppUtils.openActivity(marketPagerAdapter.activity, MarketDetailsActivity.class, list);
    }
}
