/*
 * Handles a decrement tap on one meal row: a quantity of one deselects the row, larger quantities
 * drop by one, and the row is redrawn.
 */
package app.ui;

import android.view.View;

public final class ItemDecrementListener implements View.OnClickListener {
    public final MealAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MealAdapter adapter = this.adapter;
        int position = this.position;
        int quantity = adapter.rows.get(position).quantity;
        // At quantity 1 the count stays 1 and only the selection clears; zero or negative
        // quantities change nothing and trigger no redraw.
        if (quantity == 1) {
            adapter.rows.get(position).selected = false;
            adapter.notifyItemChanged(position);
        } else if (quantity > 1) {
            quantity--;
            adapter.rows.get(position).quantity = quantity;
            adapter.notifyItemChanged(position);
        }
    }

    public ItemDecrementListener(MealAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
