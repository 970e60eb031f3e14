/*
 * Handles a tap on one store row. It reads the store's id and name and reaches the hosting
 * StoreViewAllAndTagActivity through the static StoreListAdapter.callbacks field. When the screen
 * was opened from a tag, it logs an analytics event, then it opens either the restaurant or the
 * market details screen. That static field must already hold a StoreTagListener before any tap, or
 * the cast on it fails.
 */
package app.viewall.adapter;

import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.activity.StoreViewAllAndTagActivity;

import app.analytics.AnalyticsEvent;
import app.model.IntentModel;
import app.model.api.StoresItem;
import app.ui.listeners2.StoreTagListener;
import app.util.AppUtils;

import java.util.ArrayList;

public final class StoreClickListener implements View.OnClickListener {
    /**
     * Set once per bind, because StoreListAdapter creates a new listener every time it binds a
     * row.
     */
    public final StoresItem store;

    public StoreClickListener(StoresItem storesItem) {
        this.store = storesItem;
    }

    @Override
    public final void onClick(View view) {
        StoresItem store = this.store;
        StoreListAdapter.StoreAdapterCallbacks storeAdapterCallbacks = StoreListAdapter.callbacks;
        int storeId = store.getStoreId();
        String name = store.getName();
        // The activity comes from the shared static callbacks object, not from the clicked view,
        // so every row reports to whichever activity set that field.
        StoreViewAllAndTagActivity activity = ((StoreTagListener) storeAdapterCallbacks).activity;

        if (activity.isFromTagItem) {
            // Only taps on the tag screen are logged. The event name depends on restaurant versus
            // market, and the tag name, id and one-based position that TagClickListener stored on
            // the activity fill their HomeDetails slots.
            String eventName = activity.isRestaurant ? "CLICK_RESTAURANT_FROM_TAG_SCREEN" : "CLICK_MARKET_FROM_TAG_SCREEN";
            AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(StoreViewAllAndTagActivity.activeInstance);
            builder.eventName = eventName;
            builder.homeDetails = new AnalyticsEvent.HomeDetails(null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, activity.tagName, activity.tagId
                    , activity.selectedTagPosition, null);
            builder.isMarket = !activity.isRestaurant ? true : false;
            builder.businessId = String.valueOf(storeId);
            builder.businessName = name;
            builder.build().postLogEvent();
        }

        ArrayList<IntentModel> intentModels = new ArrayList<>();
        // Restaurants get the id as a string under RestId plus the name. Markets get only the
        // integer id under valueMarketId, so the two destinations receive differently typed
        // values.
        if (activity.isRestaurant) {
            intentModels.add(new IntentModel("RestId", String.valueOf(storeId)));
            intentModels.add(new IntentModel("RestName", name));
            // Both branches launch from the static activeInstance rather than from the view's
            // context.
            AppUtils.openActivity(StoreViewAllAndTagActivity.activeInstance, RestaurantDetailsActivity.class, intentModels);
        } else {
            intentModels.add(new IntentModel("valueMarketId", storeId));
            AppUtils.openActivity(StoreViewAllAndTagActivity.activeInstance, MarketDetailsActivity.class, intentModels);
        }
    }
}
