/*
 * Click handler that closes the cart dialog owned by a cart item holder, reading holder.cartDialog
 * at click time, so it dismisses whichever dialog the holder references then.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartDialogDismissListener implements View.OnClickListener {
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder;


    @Override
    public final void onClick(View view) {
        this.holder.cartDialog.dismiss();
    }

    public CartDialogDismissListener(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartItemAdapter) {
        this.holder = cartItemAdapter;
    }
}
