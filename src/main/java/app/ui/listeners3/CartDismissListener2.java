/*
 * On click, dismisses the cart fragment's addressDialog3. The fragment is fixed at construction,
 * and the listener keeps no other state.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartDismissListener2 implements View.OnClickListener {
    public final FragmentCart cart;

    @Override
    public final void onClick(View view) {
        this.cart.addressDialog3.dismiss();
    }

    public CartDismissListener2(FragmentCart cartFragment) {
        this.cart = cartFragment;
    }
}
