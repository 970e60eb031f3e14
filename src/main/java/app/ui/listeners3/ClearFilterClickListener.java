/*
 * On tap, resets one meal item in a cart item list by collapsing it, unselecting it and setting
 * its quantity to zero. It then redraws the adapter's first row, shows the item list and hides the
 * empty view.
 */
package app.ui.listeners3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.fragment.FragmentCart;

import app.model.MealItem;

import java.util.Objects;

public final class ClearFilterClickListener implements View.OnClickListener {
    public final LinearLayout emptyView;
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter adapter;
    public final MealItem cart;
    public final RecyclerView itemList;

    public ClearFilterClickListener(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter adapter, MealItem cart, RecyclerView itemList, LinearLayout emptyView) {
        this.adapter = adapter;
        this.cart = cart;
        this.itemList = itemList;
        this.emptyView = emptyView;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.Adapter adapter = this.adapter;
        MealItem cart = this.cart;
        ViewGroup itemList = this.itemList;
        LinearLayout emptyView = this.emptyView;
        Objects.requireNonNull(adapter);
        // All three fields are reset together so the row draws as a fresh, unchosen item.
        cart.expanded = false;
        cart.selected = false;
        cart.quantity = 0;
        // Only the row at position 0 is notified, so an item bound at any other position would not
        // redraw until a later refresh.
        adapter.notifyItemChanged(0);
        // Visibility swap: the list is shown and the empty placeholder is removed from layout.
        itemList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
