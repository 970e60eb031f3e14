/*
 * Shows the cart's error dialog for a customer service call, using the HTTP status code of the
 * captured Retrofit response. The dialog appears only while the cart fragment reached through the
 * owner is still added.
 */
package app.ui.listeners3;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

import app.util.AppUtils;

public final class CustomerServiceCallResultRunnable
implements Runnable {
    public final FragmentCart.CartOwner owner;
    public final retrofit2.Response payload;

    public CustomerServiceCallResultRunnable(FragmentCart.CartOwner cartOwner, retrofit2.Response response) {
        this.owner = cartOwner;
        this.payload = response;
    }

    @Override
    public final void run() {
        FragmentCart.CartOwner cartOwner = this.owner;
        retrofit2.Response response = this.payload;
        if (cartOwner.cart.isAdded()) {
            FragmentCart fragment = cartOwner.cart;
            // response.code() supplies the number shown, for example 500 for a server error. The
            // texts come from the fragment's errorMessage and the for_customer_service_call
            // string.
            AppUtils.showErrorDialog(fragment.activity, fragment.errorMessage, fragment.getString(R.string.for_customer_service_call), response.code());
        }
    }
}
