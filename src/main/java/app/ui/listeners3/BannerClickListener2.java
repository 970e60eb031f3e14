/*
 * Handles a tap on a home banner by logging a click event and opening a details screen, but only
 * when the banner is clickable, has a type and has an id that is neither empty nor "0". The banner
 * type picks both the event name and the destination. A type equal to "Restaurant" in any letter
 * case opens the restaurant details screen with the id and the localized name. Any other type
 * opens the market details screen with only the id. A tap on a banner that fails these checks does
 * nothing.
 */
package app.ui.listeners3;

import android.content.Context;
import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.fragment.FragmentHome;
import com.melvalin.client.utils.LocationProvider;

import java.util.ArrayList;
import java.util.Objects;

import app.model.IntentModel;
import app.model.api.Banner;
import app.util.AppUtils;
import app.util.EventLogger;

public final class BannerClickListener2 implements View.OnClickListener {
   public final Banner banner;
   public final FragmentHome.BannerAdapter fragment;

   public BannerClickListener2(FragmentHome.BannerAdapter fragment, Banner banner) {
      this.fragment = fragment;
      this.banner = banner;
   }

   @Override
   public final void onClick(View view) {
      FragmentHome.BannerAdapter adapter = this.fragment;
      Banner banner = this.banner;
      Objects.requireNonNull(adapter);
      // The id is checked through AppUtils.safeString, and an empty result or "0" is treated as
      // having no target, so nothing is logged and no screen opens.
      if (banner.isClickable() && banner.getType() != null && !AppUtils.safeString(banner.getId()).isEmpty() && !AppUtils.safeString(banner.getId()).equalsIgnoreCase("0")) {
         ArrayList<IntentModel> extras = new ArrayList<>();
         LocationProvider.LocationListener locationListener = EventLogger.locationProvider;
         String eventName = banner.getType();
         String baseUrl = AppUtils.baseUrl;
         // The event name follows the type, for example "RESTAURANT" gives CLICK_RESTAURANT_BANNER
         // and "Market" or any other value gives CLICK_MARKET_BANNER.
         if (eventName.equalsIgnoreCase("Restaurant")) {
            eventName = "CLICK_RESTAURANT_BANNER";
         } else {
            eventName = "CLICK_MARKET_BANNER";
         }

         Context context = adapter.fragment.getContext();
         String eventSource = adapter.fragment.eventSource;
         String eventSourceDetail = adapter.fragment.eventSourceDetail;
         // The event is logged before navigation, with the fragment's source fields and the id as
         // text; it uses the fragment's context, while navigation uses the adapter's context.
         EventLogger.logEvent(context, eventName, eventSource, eventSourceDetail, AppUtils.getLocalizedName(adapter.context, banner.getName()), String.valueOf(banner.getId()), null, Boolean.FALSE);
         if (banner.getType().equalsIgnoreCase("Restaurant")) {
            extras.add(new IntentModel("RestId", String.valueOf(banner.getId())));
            extras.add(new IntentModel("RestName", AppUtils.getLocalizedName(adapter.context, banner.getName())));
            AppUtils.startActivityWithExtras(adapter.context, RestaurantDetailsActivity.class, extras);
         } else {
            // The market id goes in exactly as getId returns it, while the restaurant branch
            // converts it with String.valueOf first.
            extras.add(new IntentModel("valueMarketId", banner.getId()));
            AppUtils.startActivityWithExtras(adapter.context, MarketDetailsActivity.class, extras);
         }
      }

   }
}
