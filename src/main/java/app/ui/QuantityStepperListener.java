/*
 * Moves the presenter's current index back by one on click and rebinds one group with the item,
 * list and views captured at construction; at index zero the click does nothing.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MealItem;

public final class QuantityStepperListener implements View.OnClickListener {
    public final CartManager.SubFoodAdapter presenter;
    public final MealItem item;
    public final RecyclerView recyclerView;
    public final TextView countView;
    public final TextView totalView;
    public final LinearLayout leftPanel;
    public final LinearLayout middlePanel;
    public final LinearLayout rightPanel;

    @Override
    public final void onClick(View view) {
        CartManager.SubFoodAdapter presenter = this.presenter;
        MealItem item = this.item;
        RecyclerView recyclerView = this.recyclerView;
        TextView countView = this.countView;
        TextView totalView = this.totalView;
        LinearLayout leftPanel = this.leftPanel;
        LinearLayout middlePanel = this.middlePanel;
        LinearLayout rightPanel = this.rightPanel;
        // The index is read from the presenter, so every listener built on the same presenter
        // steps the same value.
        int currentIndex = presenter.currentIndex;
        int changed = 1;
        // Zero is the floor: e.g. index 2 becomes 1 and rebinds, while index 0 stays 0 and leaves
        // changed at 0.
        if (currentIndex != 0) {
            presenter.currentIndex = currentIndex - 1;
        } else {
            changed = 0;
        }
        // The rebind runs only after the index moved, so the views redraw with the new index.
        if (changed != 0) {
            presenter.bindSingleGroup(item, recyclerView, countView, totalView, leftPanel, middlePanel, rightPanel);
        }
    }

    public QuantityStepperListener(CartManager.SubFoodAdapter presenter, MealItem item, RecyclerView recyclerView, TextView countView, TextView totalView, LinearLayout leftPanel, LinearLayout middlePanel, LinearLayout rightPanel) {
        this.presenter = presenter;
        this.item = item;
        this.recyclerView = recyclerView;
        this.countView = countView;
        this.totalView = totalView;
        this.leftPanel = leftPanel;
        this.middlePanel = middlePanel;
        this.rightPanel = rightPanel;
    }
}
