/*
 * Click handler that sets the selected flag of the item at a fixed position in a
 * RestaurantListAdapter's items, then has the adapter rebind only that row.
 */
package app.ui;

import android.view.View;

public final class SelectItemClickListener implements View.OnClickListener {
    public final RestaurantListAdapter adapter;
    public final int position;

    public SelectItemClickListener(RestaurantListAdapter restaurantListAdapter, int i) {
        adapter = restaurantListAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        RestaurantListAdapter restaurantListAdapter = adapter;
        int i = position;
        restaurantListAdapter.items.get(i).selected = true;
        restaurantListAdapter.notifyItemChanged(i);
    }
}
