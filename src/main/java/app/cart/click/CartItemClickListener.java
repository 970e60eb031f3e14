/*
 * Sends a row tap to the fragment's CartAdapter, which shows the actions for this entry at the
 * bound position with the flag false. Cart mode and availability are not checked here, so the tap
 * always goes through, and the listener cast fails if the adapter's listener is another type.
 */
package app.cart.click;

import android.view.View;

import app.model.ProductEntry;

import com.melvalin.client.fragment.FragmentCart;

/**
 * Handles cart item click to show actions
 */
public final class CartItemClickListener implements View.OnClickListener {
    public final MarketCartAdapter adapter;
    public final ProductEntry cartItem;
    public final int position;
    
    public CartItemClickListener(MarketCartAdapter adapter, ProductEntry cartItem, int position) {
        this.adapter = adapter;
        this.cartItem = cartItem;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        ((FragmentCart.CartAdapter) adapter.listener).showItemActions(cartItem, position, false);
    }
}
