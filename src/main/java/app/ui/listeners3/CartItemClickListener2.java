/*
 * On click, opens the delete dialog for one cart item through the static showDeleteDialog. It
 * passes the group adapter, that adapter's activity, the holder's group position, the stored item
 * position and the holder's item list.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartItemClickListener2 implements View.OnClickListener {
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder;
    /**
     * Item position captured when the listener is created and not re-read at click time, so a
     * later move of the item leaves this value unchanged.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartItemAdapter = holder;
        int i = position;
        FragmentCart.CartAdapter.CartGroupAdapter cartGroupAdapter = cartItemAdapter.groupAdapter;
        FragmentCart.CartAdapter.CartGroupAdapter.showDeleteDialog(cartGroupAdapter, cartGroupAdapter.activity, cartItemAdapter.groupPosition, i, cartItemAdapter.items);
    }

    public CartItemClickListener2(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartItemAdapter, int position) {
        this.holder = cartItemAdapter;
        this.position = position;
    }
}
