/*
 * Click handler that closes the cart fragment's login dialog; loginDialog must already be set when
 * the click arrives, since it is dismissed with no null or showing check.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartDialogDismissListener2 implements View.OnClickListener {

    public final FragmentCart cart;

    public CartDialogDismissListener2(FragmentCart cart) {
        this.cart = cart;
    }

    @Override
    public void onClick(View view) {
        cart.loginDialog.dismiss();
    }
}
