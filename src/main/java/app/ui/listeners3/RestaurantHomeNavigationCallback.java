/*
 * Routes clicks from the restaurant home category list. Each handler logs an AnalyticsEvent built
 * around a HomeDetails record, then opens a screen or sends a broadcast. Tag and view-all clicks
 * open StoreViewAllAndTagActivity. Store and promo-banner clicks open RestaurantDetailsActivity or
 * MarketDetailsActivity, and the explore click broadcasts CHANGE_TAB. Extras travel as a list of
 * IntentModel name and value pairs handed to AppUtils.startActivityWithExtras. The first four
 * handlers return at once when the fragment is not added.
 */
package app.ui.listeners3;

import android.content.Intent;

import app.analytics.AnalyticsEvent;
import app.model.IntentModel;
import app.model.api.StoreStatusDetails;
import app.model.api.StoresItem;
import app.model.api.TagGroup;
import app.ui.home.CategoriesAdapter;
import app.util.AppUtils;

import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.activity.StoreViewAllAndTagActivity;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.fragment.FragmentRestaurantHome;

import java.util.ArrayList;

/**
 * Click callback for restaurant home using <i>FragmentRestaurantHome</i>
 * and <i>CategoriesAdapter</i>.
 */
public class RestaurantHomeNavigationCallback implements CategoriesAdapter.CategoryClickListener {
    public final FragmentRestaurantHome home;
    /**
     * Tag group captured at construction. onItemClick needs both the group and its tag list to be
     * non-null, and forwards that list as dataTags.
     */
    public final TagGroup tagData;

    public RestaurantHomeNavigationCallback(FragmentRestaurantHome fragment, TagGroup tagData) {
        this.home = fragment;
        this.tagData = tagData;
    }

    @Override
    public void onItemClick(int tagId, String tagName, int position) {
        if(!home.isAdded()) return;
        // A missing group or tag list ends the click silently, before any event is logged or
        // screen opened.
        if(tagData == null || tagData.getTags() == null){
            return;
        }
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(home.requireContext());
        builder.eventName = "CLICK_RESTAURANT_TAG_SCREEN";
        // HomeDetails takes 21 positional arguments. Here slot four is the section type, and the last
        // four are tagName, tagId, position and null. Keep this order in step with the HomeDetails
        // constructor.
        builder.homeDetails = new AnalyticsEvent.HomeDetails(null,
                null,
                null,
                "RESTAURANT",
                null, null, null, null, null, null, null, null, null, null, null, null, null,
                tagName, tagId, position, null);
        builder.build().postLogEvent();
        // The extras mark the origin as a restaurant tag click and carry the tapped tag id, the
        // full tag list and the fragment's areaId.
        ArrayList<IntentModel> dataModels = new ArrayList<>();
        dataModels.add(new IntentModel("isFromRestaurant", true));
        dataModels.add(new IntentModel("isFromClickTagItem", true));
        dataModels.add(new IntentModel("valueTagId",tagId));
        dataModels.add(new IntentModel("dataTags", tagData.getTags()));
        dataModels.add(new IntentModel("strAreaId",home.areaId));
        AppUtils.startActivityWithExtras(home.requireActivity(), StoreViewAllAndTagActivity.class,dataModels);
    }

    @Override
    public void onProductClick(StoresItem storesItem, boolean isMarket, int position, String sectionName, int sectionPosition) {
        if(!home.isAdded()) return;
        // The store status details fill the delivery discount, menu discount, status, rating and
        // pickup-only slots of HomeDetails below.
        StoreStatusDetails storeStatusDetails = AppUtils.getStoreStatusDetails(storesItem);
        // isMarket selects both the event name here and the target screen below.
        String eventName = isMarket ? "TAP_ON_STORE_FROM_MARKET" : "TAP_ON_STORE_FROM_RESTAURANT";
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(home.requireContext());
        builder.eventName = eventName;
        // Slots six to thirteen carry sectionName, position, sectionPosition and the five status
        // values in that order. The remaining thirteen slots are null.
        builder.homeDetails = new AnalyticsEvent.HomeDetails(
                        null,
                        null,
                        null,
                        null, null, sectionName, position, sectionPosition, storeStatusDetails.getDeliveryDiscount(), storeStatusDetails.getMenuDiscount(), storeStatusDetails.getStatus(), storeStatusDetails.getRating(), storeStatusDetails.getPickupOnly(),null,null,null,null,null,null,null,null);
        builder.isMarket = isMarket;
        // The builder gets the store id as a string. Below, markets receive the id as
        // valueMarketId, while restaurants receive it as the string RestId together with RestName.
        builder.businessId = String.valueOf(storesItem.getStoreId());
        builder.businessName = storesItem.getName();
        builder.build().postLogEvent();
        ArrayList<IntentModel> dataModels = new ArrayList<>();
        if (isMarket) {
            dataModels.add(new IntentModel("valueMarketId",storesItem.getStoreId()));
            AppUtils.startActivityWithExtras(home.requireActivity(), MarketDetailsActivity.class,dataModels);
        } else {
            dataModels.add(new IntentModel("RestId",String.valueOf(storesItem.getStoreId())));
            dataModels.add(new IntentModel("RestName",storesItem.getName()));
            AppUtils.startActivityWithExtras(home.requireActivity(), RestaurantDetailsActivity.class,dataModels);
        }
    }

    @Override
    public void onStoreClick(int sectionPosition, String sectionName, int storeId, boolean isMarketClick, String storeTypePath) {
        if(!home.isAdded()) return;
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(home.requireContext());
        builder.eventName = "TAP_ON_VIEW_ALL_FROM_RESTAURANT";
        // Here slot eight holds storeId, where onProductClick puts the section position.
        builder.homeDetails = new AnalyticsEvent.HomeDetails(
                        null,
                        null,
                        null,
                        null, null, sectionName, sectionPosition, storeId, null, null, null, null, null,null,null,null,null,null,null,null,null);
        builder.build().postLogEvent();
        ArrayList<IntentModel> dataModels = new ArrayList<>();
        // isFromRestaurant is the inverse of isMarketClick, while the store type path is fixed to
        // the Restaurant type for every click.
        dataModels.add(new IntentModel("isFromRestaurant", !isMarketClick));
        dataModels.add(new IntentModel("strStoreTypePath","&type=Restaurant"));
        dataModels.add(new IntentModel("isFromClickTagItem", false));
        // valueTagId carries sectionPosition, and the section name travels as strTagName with
        // isFromClickTagItem false.
        dataModels.add(new IntentModel("valueTagId",sectionPosition));
        dataModels.add(new IntentModel("strTagName",sectionName));
        dataModels.add(new IntentModel("strAreaId",home.areaId));
        AppUtils.startActivityWithExtras(home.requireActivity(), StoreViewAllAndTagActivity.class,dataModels);
    }

    @Override
    public void onViewAllClick(String sectionName, Integer sectionId, int position, boolean isFromBanner) {
        if(!home.isAdded()) return;
        String evenName = isFromBanner ? "TAP_ON_EXPLORE_MARKET_BANNER" : "TAP_ON_EXPLORE_MARKET_BUTTON";
        // The event builder takes GlobalSearchActivity.instance as its context, where the other
        // handlers use the fragment's context.
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(GlobalSearchActivity.instance);
        builder.eventName = evenName;
        builder.homeDetails = new AnalyticsEvent.HomeDetails(
                        null,
                        null,
                        null,
                        null, null, sectionName, sectionId, position, null, null, null, null, null,null,null,null,null,null,null,null,null);
        builder.build().postLogEvent();
        // No activity is started. Receivers of the local CHANGE_TAB broadcast get TAB_NO 1 as an
        // extra.
        Intent intent = new Intent("android.intent.action.CHANGE_TAB");
        String baseUrl = AppUtils.baseUrl;
        intent.putExtra("TAB_NO", 1);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(home.requireActivity()).sendBroadcast(intent);
    }

    @Override
    public void onPromoBannerClick(int id, boolean isRestaurant) {
        // Only an id is available here, so a restaurant is opened with an empty RestName, and a
        // market with just valueMarketId.
        ArrayList<IntentModel> dataModels = new ArrayList<>();
        if(isRestaurant){
            dataModels.add(new IntentModel("RestId",String.valueOf(id)));
            dataModels.add(new IntentModel("RestName",""));
            AppUtils.startActivityWithExtras(home.requireActivity(), RestaurantDetailsActivity.class,dataModels);
        }
        else{
            dataModels.add(new IntentModel("valueMarketId",id));
            AppUtils.startActivityWithExtras(home.requireActivity(),MarketDetailsActivity.class,dataModels);
        }
    }
}
