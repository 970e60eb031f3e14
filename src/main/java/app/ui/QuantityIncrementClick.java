/*
 * Raises one deal item's quantity by one on click, up to 99, and refreshes only that row.
 */
package app.ui;

import android.view.View;

public final class QuantityIncrementClick implements View.OnClickListener {
    public final DealAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        int quantity = adapter.items.get(position).quantity;
        // At 99 the click is ignored, so the quantity never goes past 99.
        if (quantity < 99) {
            quantity++;
            adapter.items.get(position).quantity = quantity;
            adapter.notifyItemChanged(position);
        }
    }

    public QuantityIncrementClick(DealAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
