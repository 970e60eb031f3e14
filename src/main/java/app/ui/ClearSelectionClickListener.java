/*
 * Collapses the restaurant list entry at the stored position by clearing its expanded flag and
 * asking the adapter to rebind that row.
 */
package app.ui;

import android.view.View;

public final class ClearSelectionClickListener implements View.OnClickListener {
    public ClearSelectionClickListener(RestaurantListAdapter restaurantListAdapter, int i) {
        this.adapter=restaurantListAdapter;
        this.position=i;
    }

    public final void onClick(View view) {
        RestaurantListAdapter restaurantListAdapter=this.adapter;
        int i=this.position;
        restaurantListAdapter.items.get(i).expanded=false;
        // notifyItemChanged rebinds only this row, so the other rows keep their state.
        restaurantListAdapter.notifyItemChanged(i);
    }

    public final RestaurantListAdapter adapter;
    public final int position;
}
