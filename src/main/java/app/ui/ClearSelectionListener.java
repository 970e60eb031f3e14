/*
 * Click handler that clears a meal's expanded, checked and selectedCount state. It refreshes
 * adapter row 0 and makes the addons list visible in place of the empty view.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.RestaurantInfo;

/**
 * Resets the meal's selection and shows the addon list again.
 */
public final class ClearSelectionListener implements View.OnClickListener {
    public final RestaurantSearchAdapter adapter;
    public final RestaurantInfo meal;
    public final RecyclerView addonsList;
    public final LinearLayout emptyView;

    public ClearSelectionListener(RestaurantSearchAdapter adapter, RestaurantInfo meal,
                           RecyclerView addonsList, LinearLayout emptyView) {
        this.adapter = adapter;
        this.meal = meal;
        this.addonsList = addonsList;
        this.emptyView = emptyView;
    }

    @Override
    public void onClick(View v) {
        meal.expanded = false;
        meal.checked = false;
        meal.selectedCount = 0;
        // Only position 0 is refreshed, whatever row the meal occupies.
        adapter.notifyItemChanged(0);
        addonsList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
