/*
 * Handles a click by stepping the adapter's shared currentPosition back by one and, only when that
 * step happened, rebinding the meal group into the row views captured when the listener was
 * created. All eight values are fixed at construction, so the rebind always targets the row that
 * created this listener. When currentPosition is already 0, the click changes nothing.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.RestaurantInfo;

public final class AddonPanelToggleListener implements View.OnClickListener {

    public final RestaurantSearchAdapter adapter;
    public final RestaurantInfo addon;
    public final RecyclerView recycler;
    public final TextView countView;
    public final TextView priceView;
    public final LinearLayout rowLayout;
    public final LinearLayout dataLayout;
    public final LinearLayout countLayout;

    public AddonPanelToggleListener(final RestaurantSearchAdapter adapter, final RestaurantInfo addon, final RecyclerView recycler, final TextView countView, final TextView priceView, final LinearLayout rowLayout, final LinearLayout dataLayout, final LinearLayout countLayout) {

        this.adapter = adapter;
        this.addon = addon;
        this.recycler = recycler;
        this.countView = countView;
        this.priceView = priceView;
        this.rowLayout = rowLayout;
        this.dataLayout = dataLayout;
        this.countLayout = countLayout;
    }

    @Override
    public final void onClick(View view) {

        RestaurantSearchAdapter adapter = this.adapter;
        RestaurantInfo addon = this.addon;
        RecyclerView recycler = this.recycler;
        TextView countView = this.countView;
        TextView priceView = this.priceView;
        LinearLayout rowLayout = this.rowLayout;
        LinearLayout dataLayout = this.dataLayout;
        LinearLayout countLayout = this.countLayout;

        // The flag stays true only when a decrement happens. For example, currentPosition 3
        // becomes 2 and bindMealGroup runs, while 0 stays 0 and nothing is rebound, so the value
        // never goes negative.
        boolean isToggleAddons = true;

        if (adapter.currentPosition != 0) {
            adapter.currentPosition = adapter.currentPosition - 1;
        } else {
            isToggleAddons = false;
        }

        if (isToggleAddons) {
            // The same addon and row views are passed back to the adapter, which redraws them
            // using the updated currentPosition.
            adapter.bindMealGroup(addon, recycler, countView, priceView, rowLayout, dataLayout, countLayout);
        }
    }

}
