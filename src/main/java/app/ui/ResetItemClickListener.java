/*
 * Clears one meal's details and add-ons flags and its added count on click, redraws that row, then
 * shows the details list and hides the add-ons container.
 */
package app.ui;

import android.view.View;

public final class ResetItemClickListener implements View.OnClickListener {
    public final MealAdapter2 adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MealAdapter2 adapter = this.adapter;
        int position = this.position;
        adapter.meals.get(position).isDetailsVisible = false;
        adapter.meals.get(position).isAddonsVisible = false;
        adapter.meals.get(position).addedCount = 0;
        adapter.notifyItemChanged(position);
        // These two views belong to the adapter, not the row, so the toggle applies whatever the
        // position.
        adapter.detailsList.setVisibility(View.VISIBLE);
        adapter.addonsContainer.setVisibility(View.GONE);
    }

    public ResetItemClickListener(MealAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
