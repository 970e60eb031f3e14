/*
 * Raises one selection item's quantity by one, capped at 99, and keeps the change only if the
 * adapter's selection rules still pass.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public final class QuantityIncrementListener3 implements View.OnClickListener {
    public final SelectionAdapter adapter;
    public final int position;

    public QuantityIncrementListener3(SelectionAdapter selectionAdapter, int i) {
        this.adapter = selectionAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SelectionAdapter selectionAdapter = this.adapter;
        int i = this.position;
        int i2 = selectionAdapter.items.get(i).quantity;
        // Items already at 99 are left unchanged.
        if (i2 < 99) {
            int i3 = i2 + 1;
            selectionAdapter.items.get(i).quantity = i3;
            // The rules are checked with the raised value already in place. On failure the value
            // is set back and no refresh is sent; for example, 4 becomes 5, then returns to 4.
            if (!AppUtils.checkSelectionRules(selectionAdapter.context, selectionAdapter.listener, selectionAdapter.recycler, selectionAdapter.items, true)) {
                selectionAdapter.items.get(i).quantity = i3 - 1;
            } else {
                selectionAdapter.notifyItemChanged(i);
            }
        }
    }
}
