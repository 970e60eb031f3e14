/*
 * Raises the zoomLevel count of the item at the captured position by one, capped by pageCount when
 * positive and unbounded otherwise. AppUtils.canUpdateAddons then checks the whole list; on
 * refusal the count is set back, otherwise only that row is redrawn.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public final class QuantityClickListener implements View.OnClickListener {
    public final FoodAddonAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        FoodAddonAdapter adapter = this.adapter;
        int position = this.position;
        double quantityMax = adapter.items.get(position).pageCount;
        int count = adapter.items.get(position).zoomLevel;
        if (quantityMax > 0) {
            if (count < quantityMax) {
                int newCount = count + 1;
                adapter.items.get(position).zoomLevel = newCount;
                // The new count is stored before the check because canUpdateAddons reads it from
                // the list; with count 2 and pageCount 3 the item holds 3, then 2 again if
                // refused.
                if (!AppUtils.canUpdateAddons(adapter.activity, adapter.mode, adapter.extra, adapter.items, true)) {
                    newCount--;
                    adapter.items.get(position).zoomLevel = newCount;
                } else {
                    adapter.notifyItemChanged(position);
                }
            }
        } else {
            int newCount = count + 1;
            adapter.items.get(position).zoomLevel = newCount;
            if (!AppUtils.canUpdateAddons(adapter.activity, adapter.mode, adapter.extra, adapter.items, true)) {
                newCount--;
                adapter.items.get(position).zoomLevel = newCount;
            } else {
                adapter.notifyItemChanged(position);
            }
        }
    }

    public QuantityClickListener(FoodAddonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
