/*
 * Handles a tap on a shop banner. If the banner is linked to a business with a type and an id that
 * is neither empty nor "0", it logs a click event with the shop's area. It then opens the
 * restaurant details screen or the market details screen and passes the business id as an intent
 * extra, plus the name for restaurants. Banners that fail the check do nothing.
 */
package app.ui.listeners3;

import android.content.Context;
import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.fragment.FragmentShop;
import com.melvalin.client.utils.LocationProvider;

import app.model.IntentModel;
import app.model.api.Banner;
import app.util.AppUtils;
import app.util.EventLogger;

import java.util.ArrayList;
import java.util.Objects;

public final class BannerClickListener implements View.OnClickListener {
    /**
     * Pager adapter that supplies both the hosting shop fragment, used for context and area, and
     * the activity used to open the next screen.
     */
    public final FragmentShop.BannerPagerAdapter bannerHandler;
    public final Banner banner;

    @Override
    public final void onClick(View view) {
        FragmentShop.BannerPagerAdapter bannerHandler = this.bannerHandler;
        Banner banner = this.banner;
        Objects.requireNonNull(bannerHandler);
        // The id is turned into a string so that both an empty id and "0" are rejected. A null
        // business type also stops the tap here, which keeps the equalsIgnoreCase calls below from
        // running on null.
        if (banner.isLinkedBanner() && banner.getBusinessType() != null && !AppUtils.toSafeString(banner.getBusinessId()).isEmpty() && !AppUtils.toSafeString(banner.getBusinessId()).equalsIgnoreCase("0")) {
            ArrayList<IntentModel> list = new ArrayList<>();
            LocationProvider.LocationListener locationListener = EventLogger.locationProvider;
            final String businessType = banner.getBusinessType();
            String baseUrl = AppUtils.baseUrl;
            // The type is compared without regard to case, and any type other than "Restaurant"
            // logs the market event.
            String eventName = businessType.equalsIgnoreCase("Restaurant") ? "CLICK_RESTAURANT_BANNER" : "CLICK_MARKET_BANNER";
            Context context = bannerHandler.shop.getContext();
            FragmentShop shop = bannerHandler.shop;
            // The event carries the localized business name and the id as a string; the last two
            // arguments are passed as null and false.
            EventLogger.logEvent(context, eventName, shop.areaID, shop.areaName, AppUtils.getLocalizedName(bannerHandler.activity, banner.getBusinessName()), String.valueOf(banner.getBusinessId()), null, Boolean.FALSE);
            // This is the same test used for the event name, so the logged event and the opened
            // screen always match.
            if (banner.getBusinessType().equalsIgnoreCase("Restaurant")) {
                list.add(new IntentModel("RestId", String.valueOf(banner.getBusinessId())));
                list.add(new IntentModel("RestName", AppUtils.getLocalizedName(bannerHandler.activity, banner.getBusinessName())));
                AppUtils.openActivity(bannerHandler.activity, RestaurantDetailsActivity.class, list);
            } else {
                // The market screen gets only the id, passed as it is, without String.valueOf.
                list.add(new IntentModel("valueMarketId", banner.getBusinessId()));
                AppUtils.openActivity(bannerHandler.activity, MarketDetailsActivity.class, list);
            }
        }
    }

    public BannerClickListener(FragmentShop.BannerPagerAdapter bannerHandler, Banner banner) {
        this.bannerHandler = bannerHandler;
        this.banner = banner;
    }
}
