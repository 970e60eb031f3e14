/*
 * On click, lowers the quantity of the DealAdapter row at the stored position by one and redraws
 * that row.
 */
package app.ui;

import android.view.View;

public final class QuantityDecrementListener2 implements View.OnClickListener {
    public final DealAdapter adapter;
    public final int position;

    public QuantityDecrementListener2(DealAdapter dealAdapter, int position) {
        this.adapter = dealAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DealAdapter dealAdapter = this.adapter;
        int position = this.position;
        int quantity = dealAdapter.items.get(position).quantity;
        // Quantity never drops below 1: 3 becomes 2, while 1 stays 1 and no redraw is requested.
        if (quantity > 1) {
            int newQuantity = quantity - 1;
            dealAdapter.items.get(position).quantity = newQuantity;
            dealAdapter.notifyItemChanged(position);
        }
    }
}
