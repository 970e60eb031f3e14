/*
 * Reacts to a dialog button choice for one cart entry. When the chosen button's ordinal is 1 and
 * the cart fragment is attached, it calls updateCartItem on the adapter with the stored
 * ProductEntry and true; otherwise it does nothing.
 */
package app.ui.listeners3;

import app.dialog.warning.DialogButton;
import app.model.ProductEntry;
import app.util.ValueCallback;

import com.melvalin.client.fragment.FragmentCart;

import java.util.Objects;

public final class PaymentStateListener implements ValueCallback {
    public final FragmentCart.CartAdapter adapter;
    public final ProductEntry productEntry;
    public final int position;

    public PaymentStateListener(FragmentCart.CartAdapter cartAdapter, ProductEntry cartFood, int i) {
        this.adapter = cartAdapter;
        this.productEntry = cartFood;
        this.position = i;
    }

    @Override // app.util.ValueCallback
    public final void accept(Object obj) {
        FragmentCart.CartAdapter cartAdapter = this.adapter;
        ProductEntry productEntry = this.productEntry;
        DialogButton dialogButton = (DialogButton) obj;
        // Throws NullPointerException before any work if the adapter was built as null.
        Objects.requireNonNull(cartAdapter);
        // Ordinal 1 is the second DialogButton constant. Any other button, or a detached fragment,
        // leaves the cart unchanged.
        if (dialogButton.ordinal() == 1 && cartAdapter.fragment.isAdded()) {
            cartAdapter.updateCartItem(cartAdapter.context, productEntry, true);
        }
    }
}
