/*
 * Acts as the CartSource for one cart row by keeping a cart adapter, one product entry and that
 * entry's position; it adds no behaviour beyond holding these three values.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentCart;

import app.cart.ui.CartSource;
import app.model.ProductEntry;

public final class CartItemCallback implements CartSource {
    public final FragmentCart.CartAdapter cartHandler;
    public final ProductEntry cartItem;
    public final int position;
    public CartItemCallback(FragmentCart.CartAdapter cartHandler, ProductEntry cartItem, int position) {
        this.cartHandler = cartHandler;
        this.cartItem = cartItem;
        this.position = position;
    }
}
