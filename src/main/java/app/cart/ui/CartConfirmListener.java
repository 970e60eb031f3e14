/*
 * Click listener that closes a confirmation dialog and then asks the cart adapter to update the
 * entry tied to the request.
 */
package app.cart.ui;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

import app.model.ProductEntry;
import app.product.model.ProductDeal;
import app.ui.listeners3.CartItemCallback;

public final class CartConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CartSource request;
    public final ProductDeal deal;

    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        CartSource request = this.request;
        dialog.dismiss();
        // The request must really be a CartItemCallback; any other CartSource throws
        // ClassCastException here after the dialog has closed.
        CartItemCallback itemCallback = (CartItemCallback) request;
        FragmentCart.CartAdapter cartAdapter = itemCallback.cartHandler;
        ProductEntry productEntry = itemCallback.cartItem;
        // The update runs only while the fragment is attached, so the adapter context is never
        // used after detach.
        if(cartAdapter.fragment.isAdded()){
            // The false argument goes through unchanged to updateCartItem together with the
            // adapter's context and the entry.
            cartAdapter.updateCartItem(cartAdapter.context, productEntry, false);
        }
    }

    public CartConfirmListener(Dialog dialog, CartSource request, ProductDeal deal) {
        super();
        this.dialog = dialog;
        this.request = request;
        this.deal = deal;
    }
}
