/*
 * Binds a FragmentCart to DiscountProductAdapter's DiscountProductCallback and keeps it in a final
 * field.
 */
package app.ui.listeners3;

import app.cart.list.DiscountProductAdapter;

import com.melvalin.client.fragment.FragmentCart;

public final class CartSelectionListener implements DiscountProductAdapter.DiscountProductCallback {
    public final FragmentCart cart;

    public CartSelectionListener(FragmentCart cart) {
        this.cart = cart;
    }
}
