/*
 * Opens the restaurant details screen for the tapped row. It passes the restaurant's id, name and
 * open flag as extras, plus a marker that the screen was opened from the view-all list, then
 * applies the shared transition.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.activity.ViewAllRestaurantActivity;

import app.util.AppUtils;

public class RestaurantItemClickListener implements View.OnClickListener {
    private final ViewAllRestaurantActivity.RestaurantAdapter adapter;
    private final int position;

    public RestaurantItemClickListener(ViewAllRestaurantActivity.RestaurantAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, RestaurantDetailsActivity.class);
        // The id extra comes from storeCity. The position is read at click time, so it must still
        // be valid in the list.
        intent.putExtra("RestId", adapter.restaurants.get(position).storeCity);
        intent.putExtra("RestName", adapter.restaurants.get(position).storeName);
        intent.putExtra("RestOpen", adapter.restaurants.get(position).open);
        intent.putExtra("IsFrom", "ViewAll");
        adapter.activity.startActivity(intent);
        AppUtils.applyActivityTransition(adapter.activity);
    }
}
