/*
 * Handles a tap on one cart item by asking the cart group adapter, reached through the item
 * holder, to show its delete dialog for that item.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartItemStarClickListener implements View.OnClickListener {
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartItemHolder;
    /**
     * Index of the tapped item inside the holder's item list, fixed when the listener is built;
     * the group index is read from the holder at click time.
     */
    public final int position;

    public CartItemStarClickListener(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartItemAdapter, int i) {
        this.cartItemHolder = cartItemAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FragmentCart.CartAdapter.CartGroupAdapter groupAdapter = this.cartItemHolder.groupAdapter;
        FragmentCart.CartAdapter.CartGroupAdapter.showDeleteDialog(groupAdapter, groupAdapter.activity, this.cartItemHolder.groupPosition, this.position, this.cartItemHolder.items);
    }
}
