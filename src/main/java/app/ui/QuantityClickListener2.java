/*
 * Raises one cart row's quantity by one when clicked, up to 99, and redraws the row only if
 * AppUtils.updateCartQuantity accepts the new list.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public final class QuantityClickListener2 implements View.OnClickListener {
    public final MealAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MealAdapter cartAdapter = this.adapter;
        int position = this.position;
        int quantity = cartAdapter.rows.get(position).quantity;
        // At 99 the click does nothing; 98 becomes 99 and no higher.
        if (quantity < 99) {
            int newQuantity = quantity + 1;
            cartAdapter.rows.get(position).quantity = newQuantity;
            // The row is changed before the call, so updateCartQuantity sees the incremented list;
            // on failure the old value is restored.
            if (AppUtils.updateCartQuantity(cartAdapter.activity, cartAdapter.maxCount, cartAdapter.spanCount, cartAdapter.rows, true)) {
                cartAdapter.notifyItemChanged(position);
            } else {
                // The cart could not be updated, so the increment is undone
                cartAdapter.rows.get(position).quantity = newQuantity - 1;
            }
        }
    }

    public QuantityClickListener2(MealAdapter cartAdapter, int position) {
        this.adapter = cartAdapter;
        this.position = position;
    }
}
