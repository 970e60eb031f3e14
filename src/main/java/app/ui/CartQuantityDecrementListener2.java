package app.ui;

import android.view.View;

/**
 * Handles the minus button on an addon row; it never drops a selected addon's quantity below 1.
 */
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
        int quantity = foodAddonAdapter.items.get(index).quantity;
        // At quantity 1 the addon is deselected instead, and its quantity stays 1. At zero or
        // below, a tap changes nothing.
        if (quantity == 1) {
            foodAddonAdapter.items.get(index).selected = false;
            foodAddonAdapter.notifyItemChanged(index);
        } else if (quantity > 1) {
            AddonItem addonListModel = foodAddonAdapter.items.get(index);
            quantity--;
            addonListModel.quantity = quantity;
            foodAddonAdapter.notifyItemChanged(index);
        }
    }
}
