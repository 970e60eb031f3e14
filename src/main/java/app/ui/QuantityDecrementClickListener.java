/*
 * Click handler that lowers the zoomLevel count of the addon at a fixed position in AddonsAdapter
 * by one and rebinds that row.
 */
package app.ui;

import android.view.View;

public final class QuantityDecrementClickListener implements View.OnClickListener {
    public final AddonsAdapter adapter;
    public final int position;

    public QuantityDecrementClickListener(AddonsAdapter addonsAdapter, int i) {
        adapter = addonsAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        AddonsAdapter addonsAdapter = adapter;
        int i = position;
        int i2 = addonsAdapter.addons.get(i).zoomLevel;
        // At 1 the addon is disabled instead of dropping to 0, values of 0 or below change
        // nothing, and 3 becomes 2.
        if (i2 == 1) {
            addonsAdapter.addons.get(i).enabled = false;
            addonsAdapter.notifyItemChanged(i);
        } else if (i2 > 1) {
            addonsAdapter.addons.get(i).zoomLevel = i2 - 1;
            addonsAdapter.notifyItemChanged(i);
        }
    }
}
