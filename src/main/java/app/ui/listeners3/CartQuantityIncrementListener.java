/*
 * Raises a cart item's quantity by one when its add button is clicked. The value is capped at 99
 * and passed to the item adapter.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartQuantityIncrementListener implements View.OnClickListener {
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder;

    public final int position;

    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder viewHolder;


    public CartQuantityIncrementListener(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter itemAdapter, int i, FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder cartItemViewHolder) {
        this.holder = itemAdapter;
        this.position = i;
        this.viewHolder = cartItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter itemAdapter = this.holder;
        int i = this.position;
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder viewHolder = this.viewHolder;
        // This guards against a stale position when the list has shrunk since the holder was
        // bound.
        if (itemAdapter.items.size() > i) {
            // The button is disabled while the update runs and enabled again once it returns.
            viewHolder.addButton.setEnabled(false);
            int parseInt = Integer.parseInt(itemAdapter.items.get(i).getQuantityOrOne());
            // Example: a quantity of 98 becomes 99. At 99 the update is skipped and the quantity
            // stays as it is.
            if (parseInt < 99) {
                itemAdapter.updateItemQuantity(parseInt + 1, itemAdapter.items.get(i), i);
            }
            viewHolder.addButton.setEnabled(true);
        }
    }
}
