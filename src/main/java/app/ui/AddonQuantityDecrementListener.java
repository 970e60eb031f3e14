/*
 * Lowers the quantity of the meal at the captured position in MealAdapter2.meals, or deselects it
 * when only one is left, and refreshes that row.
 */
package app.ui;

import android.view.View;

public final class AddonQuantityDecrementListener implements View.OnClickListener {


    public final MealAdapter2 adapter;
    public final int position;

    public AddonQuantityDecrementListener(final MealAdapter2 adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MealAdapter2 adapter = this.adapter;
        int position = this.position;
        int quantity = adapter.meals.get(position).quantity;
        // A quantity of 1 is not lowered to 0; the meal is deselected instead. A quantity of 0 or
        // less is left alone, and the row is not refreshed.
        if (quantity == 1) {
            adapter.meals.get(position).selected = false;
            adapter.notifyItemChanged(position);
        } else if (quantity > 1) {
            quantity -= 1;
            adapter.meals.get(position).quantity = quantity;
            adapter.notifyItemChanged(position);
        }
    }

}
