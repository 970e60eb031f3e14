/*
 * Reacts to a list result by refreshing the cart fragment with false and true, reading nothing
 * from the list beyond the cast.
 */
package app.ui.listeners3;

import app.util.ValueCallback;

import com.melvalin.client.fragment.FragmentCart;

import java.util.List;

public final class CartListResultCallbackAlt implements ValueCallback {
    public final FragmentCart.CartAdapter cart;

    public CartListResultCallbackAlt(FragmentCart.CartAdapter cartAdapter) {
        this.cart = cartAdapter;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        FragmentCart.CartAdapter cartAdapter = this.cart;
        // The refresh runs only while the fragment is attached, so a late result does not act on a
        // screen that is gone.
        if (cartAdapter.fragment.isAdded()) {
            cartAdapter.fragment.refreshCart(false, true);
        }
    }
}
