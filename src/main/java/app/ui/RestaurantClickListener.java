/*
 * On click, opens RestaurantDetailsActivity for the restaurant at the captured position, passing
 * three extras, then applies the app's start transition.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import com.melvalin.client.activity.RestaurantDetailsActivity;

public class RestaurantClickListener implements View.OnClickListener {

    public final RestaurantSearchAdapter adapter;
    public final int position;

    public RestaurantClickListener(final RestaurantSearchAdapter adapter, final int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The list may have shrunk since the row was bound, so a click on a position that is now
        // out of range is ignored.
        if (adapter.restaurants.size() > position) {

            Intent intent = new Intent(adapter.activity, RestaurantDetailsActivity.class);
            // The "RestId" extra carries the entry's logo field and "RestOpen" carries its
            // verified field. The detail screen reads these keys.
            intent.putExtra("RestId", adapter.restaurants.get(position).logo);
            intent.putExtra("RestName", adapter.restaurants.get(position).name);
            intent.putExtra("RestOpen", adapter.restaurants.get(position).verified);
            adapter.activity.startActivity(intent);
            AppUtils.applyStartTransition(adapter.activity);
        }
    }
}
