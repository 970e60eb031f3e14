/*
 * On a tap, closes the cart fragment's addressDialog3 and then asks the same fragment to request
 * the current location again.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartDismissClickListener
implements View.OnClickListener {
    public final FragmentCart cart;

    public CartDismissClickListener(FragmentCart fragmentCart) {
        this.cart = fragmentCart;
    }

    @Override
    public final void onClick(View view) {
        FragmentCart fragmentCart = this.cart;
        // The dialog is dismissed before the location request is made.
        fragmentCart.addressDialog3.dismiss();
        fragmentCart.requestCurrentLocation2();
    }
}
