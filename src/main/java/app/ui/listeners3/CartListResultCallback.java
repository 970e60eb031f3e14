/*
 * Handles a list result by asking the cart fragment to refresh its cart with the arguments false
 * and true; the list is cast but its contents are not read.
 */
package app.ui.listeners3;

import app.util.ValueCallback;

import com.melvalin.client.fragment.FragmentCart;

import java.util.List;

public final class CartListResultCallback implements ValueCallback {
    public final FragmentCart.CartAdapter cart;

    public CartListResultCallback(FragmentCart.CartAdapter cartAdapter) {
        this.cart = cartAdapter;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        FragmentCart.CartAdapter cartAdapter = this.cart;
        // Skips the refresh once the fragment is detached, since the result can arrive after the
        // screen has left.
        if (cartAdapter.fragment.isAdded()) {
            cartAdapter.fragment.refreshCart(false, true);
        }
    }
}
