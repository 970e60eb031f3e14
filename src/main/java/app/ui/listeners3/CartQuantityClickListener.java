/*
 * Handles the minus button of one cart item row: it lowers the item's quantity by one through the
 * item adapter or, when only one unit is left, hands off to the group adapter's delete dialog. The
 * adapter, the row position and the view holder are all captured when the listener is created.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartQuantityClickListener implements View.OnClickListener {
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter itemHolder;
    public final int position;
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder viewHolder;

    public CartQuantityClickListener(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter itemHolder, int position, FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder viewHolder) {
        this.itemHolder = itemHolder;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter itemHolder = this.itemHolder;
        int position = this.position;
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder viewHolder = this.viewHolder;
        // The position was fixed when the listener was made and the list may have shrunk since, so
        // a click on a row past the end of the list does nothing.
        if (itemHolder.items.size() > position) {
            // The minus button stays disabled while the change is made and is enabled again once
            // the update or dialog call returns.
            viewHolder.minButton.setEnabled(false);
            int quantity = Integer.parseInt(itemHolder.items.get(position).getQuantityOrOne());
            // Example: a quantity of 3 becomes 2 and is passed on with the item and its position,
            // while a quantity of 1 opens the delete dialog instead.
            if (quantity > 1) {
                quantity--;
                itemHolder.updateItemQuantity(quantity, itemHolder.items.get(position), position);
            } else {
                // Last unit: ask, then remove the item from the cart
                FragmentCart.CartAdapter.CartGroupAdapter groupAdapter = itemHolder.groupAdapter;
                FragmentCart.CartAdapter.CartGroupAdapter.showDeleteDialog(groupAdapter, groupAdapter.activity, itemHolder.groupPosition, position, itemHolder.items);
            }
            viewHolder.minButton.setEnabled(true);
        }
    }
}
