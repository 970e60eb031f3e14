/*
 * Confirm callback that updates one product entry in the cart adapter, passing false as the last
 * argument, when the user confirms the dialog.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentCart;

import app.cart.ui.DialogConfirmCallback;
import app.model.ProductEntry;

public final class CartRefreshCallback implements DialogConfirmCallback {
    public final FragmentCart.CartAdapter holder;
    public final ProductEntry item;
    public final int position;

    @Override
    public final void onConfirm() {
        FragmentCart.CartAdapter cartAdapter = holder;
        ProductEntry productEntry = item;
        // A confirm that arrives after the fragment has been removed does nothing, because the
        // update runs only while the fragment is attached.
        if (cartAdapter.fragment.isAdded()) {
            cartAdapter.updateCartItem(cartAdapter.context, productEntry, false);
        }
    }

    public CartRefreshCallback(FragmentCart.CartAdapter cartAdapter, ProductEntry productEntry, int position) {
        this.holder = cartAdapter;
        this.item = productEntry;
        this.position = position;
    }
}
