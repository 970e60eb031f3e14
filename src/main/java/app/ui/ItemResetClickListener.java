package app.ui;

import android.view.View;

public final class ItemResetClickListener implements View.OnClickListener {

    /**
     * Clears one meal row entirely.
     */
    public final MealAdapter adapter;
    public final int position;

    public ItemResetClickListener(MealAdapter mealAdapter, int position) {
        this.adapter = mealAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MealAdapter mealAdapter = this.adapter;
        int index = this.position;
        // Clears selection, the expanded flag and the quantity for this row. It then shows the empty
        // view and hides the addons container, whatever the other rows hold.
        mealAdapter.rows.get(index).selected = false;
        mealAdapter.rows.get(index).expanded = false;
        mealAdapter.rows.get(index).quantity = 0;
        mealAdapter.notifyItemChanged(index);
        mealAdapter.emptyView.setVisibility(View.VISIBLE);
        mealAdapter.addonsContainer.setVisibility(View.GONE);
    }
}
