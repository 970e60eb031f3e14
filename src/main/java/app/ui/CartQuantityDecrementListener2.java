/*
 * Click handler that lowers the zoomLevel field of one ScreenState row in a FoodAddonAdapter, used
 * here as a quantity, and redraws that row.
 */
package app.ui;

import android.view.View;

import app.model.ScreenState;

public final class CartQuantityDecrementListener2 implements View.OnClickListener {

    public final FoodAddonAdapter adapter;
    public final int position;

    public CartQuantityDecrementListener2(FoodAddonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FoodAddonAdapter foodAddonAdapter = this.adapter;
        int index = this.position;
        int quantity = foodAddonAdapter.items.get(index).zoomLevel;
        // At 1 the row is disabled rather than dropped to zero, and values of 0 or below match
        // neither branch and change nothing; for example 3 becomes 2, while 1 stays 1 with enabled
        // set to false.
        if (quantity == 1) {
            foodAddonAdapter.items.get(index).enabled = false;
            foodAddonAdapter.notifyItemChanged(index);
        } else if (quantity > 1) {
            ScreenState addonListModel = foodAddonAdapter.items.get(index);
            quantity--;
            addonListModel.zoomLevel = quantity;
            foodAddonAdapter.notifyItemChanged(index);
        }
    }
}
