/*
 * Ignores the value it receives and asks the checkout fragment to place the order. The
 * confirmation dialog's timer and confirm button receive an instance of it.
 */
package app.checkout;

import app.util.ValueCallback;

public final class RefreshHandler implements ValueCallback {

    public final CheckoutFragment fragment;

    public RefreshHandler(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object data) {
        Void isTrue = (Void) data;
        fragment.placeOrder();
    }
}
