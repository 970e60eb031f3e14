package app.ui;

import android.view.View;

import app.util.AppUtils;

public final class QuantityClickListener2 implements View.OnClickListener {
    public final CartAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        CartAdapter cartAdapter = this.adapter;
        int position = this.position;
        int quantity = cartAdapter.items.get(position).quantity;
        // Quantity never goes past 99 here; a click at 99 changes nothing and does not call
        // updateCartQuantity.
        if (quantity < 99) {
            int newQuantity = quantity + 1;
            // The list entry is changed before the save because updateCartQuantity is handed the
            // whole items list, not the new value.
            cartAdapter.items.get(position).quantity = newQuantity;
            if (AppUtils.updateCartQuantity(cartAdapter.activity, cartAdapter.database, cartAdapter.restaurantId, cartAdapter.items, true)) {
                cartAdapter.notifyItemChanged(position);
            } else {
                // The cart could not be updated, so the increment is undone
                cartAdapter.items.get(position).quantity = newQuantity - 1;
            }
        }
    }

    public QuantityClickListener2(CartAdapter cartAdapter, int position) {
        this.adapter = cartAdapter;
        this.position = position;
    }
}
