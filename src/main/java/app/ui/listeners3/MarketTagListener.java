/*
 * Reacts to taps on the market home's tags, stores, view-all links, store categories and promo
 * banners by logging analytics and opening the matching screen. Three handlers build an
 * AnalyticsEvent, fill a 21-slot positional HomeDetails with only the fields that apply, and post
 * it before navigating. Screens are opened through AppUtils.startActivityWithParams with a list of
 * named IntentModel extras, while onViewAllClick sends a local broadcast instead. Every handler
 * except onPromoBannerClick first checks that the fragment is attached.
 */
package app.ui.listeners3;

import android.content.Intent;

import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.activity.StoreViewAllAndTagActivity;
import com.melvalin.client.fragment.FragmentMarketHome;

import java.util.ArrayList;

import app.analytics.AnalyticsEvent;
import app.model.IntentModel;
import app.model.api.StoreStatusDetails;
import app.model.api.StoresItem;
import app.model.api.TagGroup;
import app.model.mapper.StoreInfoBuilder;
import app.ui.home.CategoriesAdapter;
import app.util.AppUtils;

public class MarketTagListener implements CategoriesAdapter.CategoryClickListener {
    public final FragmentMarketHome fragment;
    /**
     * Tag group whose whole tag list is passed to the tag screen; onItemClick does nothing when
     * the group or its list is null.
     */
    public final TagGroup tags;

    public MarketTagListener(FragmentMarketHome fragment, TagGroup tagGroup) {
        this.fragment = fragment;
        this.tags = tagGroup;
    }

    @Override
    public void onItemClick(int tagId, String tagName, int tagPosition) {
        if (fragment.isAdded() && tags != null && tags.getTags() != null) {
            AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(fragment.requireContext());
            builder.eventName = "CLICK_MARKET_TAG_SCREEN";
            // HomeDetails is positional: "MARKET" sits in slot 4 and the tag name, id and position
            // in slots 18 to 20, so moving an argument changes which event field it fills.
            builder.homeDetails = new AnalyticsEvent.HomeDetails(null, null, null, "MARKET", null,
                    null, null, null, null, null, null, null,
                    null, null, null, null, null, tagName, tagId, tagPosition, null);
            builder.build().postLogEvent();

            // Extras for the tag screen: not from a restaurant, opened by a tag click, the tapped
            // tag id, every tag in the group and the fragment's current area id.
            ArrayList<IntentModel> params = new ArrayList<>();
            params.add(new IntentModel("isFromRestaurant", false));
            params.add(new IntentModel("isFromClickTagItem", true));
            params.add(new IntentModel("valueTagId", tagId));
            params.add(new IntentModel("dataTags", tags.getTags()));
            params.add(new IntentModel("strAreaId", fragment.areaId));
            AppUtils.startActivityWithParams(fragment.requireActivity(), StoreViewAllAndTagActivity.class, params);
        }
    }

    @Override
    public void onProductClick(StoresItem item, boolean isMarket, int categoryId, String categoryName, int categoryPosition) {
        if (fragment.isAdded()) {
            // Derives the discount, status, rating and pickup values that are logged with the tap.
            StoreStatusDetails details = StoreInfoBuilder.buildStoreInfo(item);
            String event = isMarket ? "TAP_ON_STORE_FROM_MARKET" : "TAP_ON_STORE_FROM_RESTAURANT";

            AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(fragment.requireContext());
            builder.eventName = event;
            // Category name, id and position fill slots 6 to 8, and the store details fill slots 9
            // to 13.
            builder.homeDetails = new AnalyticsEvent.HomeDetails(null, null, null, null, null,
                    categoryName, categoryId, categoryPosition,
                    details.getDeliveryDiscount(), details.getMenuDiscount(),
                    details.getStatus(), details.getRating(),
                    details.getPickupOnly(), null, null, null,
                    null, null, null, null, null);
            // isMarket chooses both the event name above and the destination below; the business
            // id is logged as text.
            builder.isMarket = isMarket;
            builder.businessId = String.valueOf(item.getStoreId());
            builder.businessName = item.getName();
            builder.build().postLogEvent();

            ArrayList<IntentModel> params = new ArrayList<>();
            // Markets receive the store id as an int under valueMarketId; restaurants receive it
            // as a String under RestId along with RestName, so the two screens get the id in
            // different types.
            if (isMarket) {
                params.add(new IntentModel("valueMarketId", item.getStoreId()));
                AppUtils.startActivityWithParams(fragment.requireActivity(), MarketDetailsActivity.class, params);
            } else {
                params.add(new IntentModel("RestId", String.valueOf(item.getStoreId())));
                params.add(new IntentModel("RestName", item.getName()));
                AppUtils.startActivityWithParams(fragment.requireActivity(), RestaurantDetailsActivity.class, params);
            }
        }
    }

    @Override
    public void onViewAllClick(String tagName, Integer tagId, int requestCode, boolean isStore) {
        if (fragment.isAdded()) {
            // Asks receivers registered in the same process for this action to switch to tab 0.
            Intent intent = new Intent("android.intent.action.CHANGE_TAB");
            intent.putExtra("TAB_NO", 0);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragment.requireActivity()).sendBroadcast(intent);
        }
    }

    @Override
    public void onStoreClick(int categoryId, String categoryName, int categoryPos, boolean isMarket, String type) {
        if (fragment.isAdded()) {
            AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(fragment.requireContext());
            builder.eventName = "TAP_ON_VIEW_ALL_FROM_MARKET";
            // Only the category name, id and position (slots 6 to 8) are logged, and the event
            // name is the market view-all one for either value of isMarket.
            builder.homeDetails = new AnalyticsEvent.HomeDetails(null, null, null, null, null,
                    categoryName, categoryId, categoryPos,
                    null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
            builder.build().postLogEvent();

            ArrayList<IntentModel> params = new ArrayList<>();
            // isFromRestaurant is the inverse of isMarket while the type path stays
            // "&type=Market"; the category id goes under valueTagId, the same key onItemClick uses
            // for a tag id.
            params.add(new IntentModel("isFromRestaurant", !isMarket));
            params.add(new IntentModel("strStoreTypePath", "&type=Market"));
            params.add(new IntentModel("isFromClickTagItem", false));
            params.add(new IntentModel("valueTagId", categoryId));
            params.add(new IntentModel("strTagName", categoryName));
            params.add(new IntentModel("strAreaId", fragment.areaId));
            AppUtils.startActivityWithParams(fragment.requireActivity(), StoreViewAllAndTagActivity.class, params);
        }
    }

    @Override
    public void onPromoBannerClick(int id, boolean isRestaurant) {
        ArrayList<IntentModel> params = new ArrayList<>();
        // Banner ids are sent as in onProductClick: a String RestId with an empty RestName for
        // restaurants, an int valueMarketId otherwise.
        if (isRestaurant) {
            params.add(new IntentModel("RestId", String.valueOf(id)));
            params.add(new IntentModel("RestName", ""));
            AppUtils.startActivityWithParams(fragment.requireActivity(), RestaurantDetailsActivity.class, params);
        } else {
            params.add(new IntentModel("valueMarketId", id));
            AppUtils.startActivityWithParams(fragment.requireActivity(), MarketDetailsActivity.class, params);
        }
    }


}
