/*
 * Click handler for a search-result row that opens restaurant details, but only for a row that
 * exists and has a usable id.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.melvalin.client.activity.RestaurantDetailsActivity;

public final class RestaurantRowClickListener implements View.OnClickListener {

    public final RestaurantSearchAdapter adapter;
    public final int position;

    public RestaurantRowClickListener(RestaurantSearchAdapter restaurantSearchAdapter, int position) {
        this.adapter = restaurantSearchAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RestaurantSearchAdapter restaurantSearchAdapter = this.adapter;
        int index = this.position;
        // The position must still be in range, and the id must be non-null and not the text "null"
        // in any case. For example "NULL" is skipped and "17" opens; a row removed since binding
        // is ignored rather than throwing.
        if (restaurantSearchAdapter.restaurants.size() > index
                && restaurantSearchAdapter.restaurants.get(index).restaurantId != null
                && !restaurantSearchAdapter.restaurants.get(index).restaurantId.equalsIgnoreCase(
                "null")) {
            Intent intent = new Intent(restaurantSearchAdapter.activity,
                    RestaurantDetailsActivity.class);
            intent.putExtra("RestId", restaurantSearchAdapter.restaurants.get(index).restaurantId);
            intent.putExtra("RestName", restaurantSearchAdapter.restaurants.get(index).restaurantName);
            // Search rows send an empty open state.
            intent.putExtra("RestOpen", "");
            restaurantSearchAdapter.activity.startActivity(intent);
            AppUtils.applyActivityTransition(restaurantSearchAdapter.activity);
        }
    }
}
