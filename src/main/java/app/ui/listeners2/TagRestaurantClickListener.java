/*
 * On a click, logs a CLICK_RESTAURANT_FROM_TAG_SCREEN event for the restaurant at the captured
 * position. It then opens RestaurantDetailsActivity for that restaurant with IsFrom set to ViewAll
 * and applies the app's open transition. The restaurant is looked up in the adapter's restaurants
 * list at click time, so the list must still have an entry at that position.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.activity.ViewTagRestaurantActivity;

import app.util.AppUtils;
import app.util.EventLogger;

//Restaurant item click in view tag screen
public class TagRestaurantClickListener implements View.OnClickListener {
    public final ViewTagRestaurantActivity.SectionAdapter.RestaurantAdapter holder;
    public final int position;

    public TagRestaurantClickListener(ViewTagRestaurantActivity.SectionAdapter.RestaurantAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventLogger.logEvent(holder.activity,"CLICK_RESTAURANT_FROM_TAG_SCREEN", null, null, holder.restaurants.get(position).storeName, holder.restaurants.get(position).storeCity, null, Boolean.FALSE);
        Intent intent = new Intent(holder.activity, RestaurantDetailsActivity.class);
        intent.putExtra("RestId", holder.restaurants.get(position).storeCity);
        intent.putExtra("RestName", holder.restaurants.get(position).storeName);
        // RestOpen carries the restaurant's open field to the details screen.
        intent.putExtra("RestOpen", holder.restaurants.get(position).open);
        intent.putExtra("IsFrom", "ViewAll");
        holder.activity.startActivity(intent);
        AppUtils.applyOpenTransition(holder.activity);
    }
}
