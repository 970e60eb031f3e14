/*
 * When tapped, removes a favorite restaurant from the favorites list and asks AppUtils to update
 * that store's favorite state. Once the list is empty, it shows the empty-state text.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.ViewFavRestaurantActivity;

import app.model.StoreDetails;
import app.util.AppUtils;

public final class FavoriteRemoveClickListener implements View.OnClickListener {
    private final ViewFavRestaurantActivity.FavRestaurantAdapter adapter;
    private final int position;
    private final StoreDetails item;

    public FavoriteRemoveClickListener(ViewFavRestaurantActivity.FavRestaurantAdapter adapter, int position, StoreDetails item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ViewFavRestaurantActivity.FavRestaurantAdapter adapter = this.adapter;
        int position = this.position;
        StoreDetails item = this.item;

        // Guards against a position that has gone stale. If the list has already shrunk below it,
        // nothing is removed or sent.
        if (position < adapter.restaurants.size()) {
            adapter.restaurants.remove(position);
            // The store id comes from storeCity and must parse as an integer. Otherwise
            // NumberFormatException is thrown after the row has already been removed.
            int storeId = Integer.parseInt(item.storeCity);
            AppUtils.requestFavoriteUpdate(adapter.activity, storeId, true, false, null);
        }

        if (adapter.restaurants.isEmpty()) {
            ((ViewFavRestaurantActivity) adapter.activity).txtNoData.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }
}
