/*
 * Forwards a tap on a search result to the adapter's fragment, passing the restaurant id stored at
 * this position.
 */
package app.ui;

import android.view.View;

public class ItemClickListener implements View.OnClickListener{

    public final RestaurantSearchAdapter adapter ;
    public final int position;

    public ItemClickListener(RestaurantSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
            // Positions past the current end of the list are ignored.
            if (adapter.restaurants.size() > position) {
                adapter.fragment.onRestaurantSelected(adapter.restaurants.get(position).restaurantId);
            }
    }
}
