/*
 * Forwards a tap on a cart row to the fragment's CartAdapter, asking it to show the item actions
 * for this entry and position with the flag false. Unlike the quantity listeners, it does not
 * check cart mode or availability, and the position is the one captured when the row was bound.
 */
package app.cart.click;

import android.view.View;

import app.model.ProductEntry;

import com.melvalin.client.fragment.FragmentCart;

/**
 * Alternative click listener for items
 */
public final class CartItemAltClickListener implements View.OnClickListener {
    public final MarketCartAdapter adapter;
    public final ProductEntry cartItem;
    public final int position;
    
    public CartItemAltClickListener(MarketCartAdapter adapter, ProductEntry cartItem, int position) {
        this.adapter = adapter;
        this.cartItem = cartItem;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        ((FragmentCart.CartAdapter) adapter.listener).showItemActions(cartItem, position, false);
    }
}
