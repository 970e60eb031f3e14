/*
 * Carries a cart fragment and a dialog together as a CartItemAdapter.CartItemCallback. It declares
 * no methods of its own, so it only holds these two references for whoever receives it.
 */
package app.ui.listeners3;

import android.app.Dialog;

import app.cart.list.CartItemAdapter;

import com.melvalin.client.fragment.FragmentCart;

public final class CartDialogCallback
implements CartItemAdapter.CartItemCallback {
    public final FragmentCart cart;
    public final Dialog dialog;

    public CartDialogCallback(FragmentCart fragmentCart, Dialog dialog) {
        this.cart = fragmentCart;
        this.dialog = dialog;
    }
}
