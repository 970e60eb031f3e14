/*
 * Click handler that makes one add-on sub-item the only selected entry in its list: it clears
 * every flag, sets the one at the stored position, then refreshes the whole sub-list and the
 * parent row at groupPosition. An out-of-range position throws IndexOutOfBoundsException after the
 * flags have been cleared.
 */
package app.ui;

import android.view.View;

public final class SelectItemListener implements View.OnClickListener {
    public final FoodAddonAdapter.AddonSubAdapter holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        FoodAddonAdapter.AddonSubAdapter adapter = this.holder;
        int index = this.position;

        // Deselect all other items
        for (int i = 0; i < adapter.subItems.size(); i++) {
            adapter.subItems.get(i).selected = false;
        }

        // Select current item
        adapter.subItems.get(index).selected = true;

        // Notify changes in sub-items adapter
        adapter.notifyDataSetChanged();

        // Notify changes in parent adapter
        adapter.outer.notifyItemChanged(adapter.groupPosition);
    }

    public SelectItemListener(FoodAddonAdapter.AddonSubAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
