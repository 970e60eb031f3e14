package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

/**
 * Moves the cart map camera.
 */
public final class CartRefreshClickListener implements View.OnClickListener {
    public final FragmentCart cart;

    public CartRefreshClickListener(FragmentCart fragmentCart) {
        this.cart = fragmentCart;
    }

    @Override
    public final void onClick(View view) {
        FragmentCart fragmentCart = this.cart;
        // dialogLatitude and cartTotal are read at click time, not when the listener was built.
        fragmentCart.moveCamera(fragmentCart.dialogLatitude, fragmentCart.cartTotal);
    }
}
