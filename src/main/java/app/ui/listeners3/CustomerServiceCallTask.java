/*
 * Shows the same customer service error dialog as CustomerServiceCallResultRunnable, but with no
 * response at hand, so it passes 0 in place of an HTTP code.
 */
package app.ui.listeners3;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

import app.util.AppUtils;

public final class CustomerServiceCallTask
implements Runnable {
    public final FragmentCart.CartOwner owner;

    public CustomerServiceCallTask(FragmentCart.CartOwner cartOwner) {
        this.owner = cartOwner;
    }

    @Override
    public final void run() {
        FragmentCart.CartOwner cartOwner = this.owner;
        // Stops once the cart fragment is detached, because getString needs an attached fragment.
        if (!cartOwner.cart.isAdded()) return;
        FragmentCart fragmentCart = cartOwner.cart;
        AppUtils.showErrorDialog(fragmentCart.activity, fragmentCart.errorMessage, fragmentCart.getString(R.string.for_customer_service_call), 0);
    }
}
