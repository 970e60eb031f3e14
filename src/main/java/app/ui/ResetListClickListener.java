/*
 * Undoes a meal's selection when clicked. The meal is collapsed, unselected and its quantity set
 * to zero, the adapter's first row is rebound, and the list is shown again in place of the empty
 * view.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.model.MealItem;

public final class ResetListClickListener implements View.OnClickListener {
    public final CartManager.SubFoodAdapter adapter;
    public final MealItem order;
    public final RecyclerView list;
    public final LinearLayout emptyView;

    public ResetListClickListener(CartManager.SubFoodAdapter adapter, MealItem order, RecyclerView list, LinearLayout emptyView) {
        this.adapter = adapter;
        this.order = order;
        this.list = list;
        this.emptyView = emptyView;
    }

    @Override
    public final void onClick(View v) {
        RecyclerView.Adapter adapter = this.adapter;
        MealItem order = this.order;
        ViewGroup list = this.list;
        LinearLayout emptyView = this.emptyView;
        // Throws a NullPointerException if the listener was built without an adapter, before the
        // meal is changed.
        Objects.requireNonNull(adapter);
        order.expanded = false;
        order.selected = false;
        order.quantity = 0;
        // Only position 0 is refreshed; other rows keep their current look until they are rebound.
        adapter.notifyItemChanged(0);
        list.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
