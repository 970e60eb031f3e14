/*
 * Carries the cart fragment and a dialog as a PromoItemAdapter.PromoItemCallback, declaring no
 * methods of its own beyond the two references set at construction.
 */
package app.ui.listeners3;

import android.app.Dialog;

import app.cart.list.PromoItemAdapter;
import com.melvalin.client.fragment.FragmentCart;

public final class CartDialogCallback2 implements PromoItemAdapter.PromoItemCallback {
    public final FragmentCart cart;
    public final Dialog dialog;

    public CartDialogCallback2(FragmentCart cart, Dialog dialog) {
        this.cart = cart;
        this.dialog = dialog;
    }
}
