/*
 * Implements the product adapter's callback interface while keeping the cart fragment given at
 * construction for later use.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentCart;

import app.cart.list.ProductAdapter;

public final class CartAdapterListener implements ProductAdapter.ProductCallback {
    public final FragmentCart cart;

    public CartAdapterListener(FragmentCart cartFragment) {
        this.cart = cartFragment;
    }
}
