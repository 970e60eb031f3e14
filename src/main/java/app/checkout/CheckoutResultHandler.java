/*
 * Receives a chosen delivery location, casts it to LocationWithDeliveryFee and hands it to the
 * checkout fragment to apply. Any other value type fails the cast with ClassCastException.
 */
package app.checkout;

import app.address.model.LocationWithDeliveryFee;
import app.util.ValueCallback;

// delivery location selection
public final class CheckoutResultHandler implements ValueCallback {

    public final CheckoutFragment fragment;

    public CheckoutResultHandler(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object data) {
        LocationWithDeliveryFee address = (LocationWithDeliveryFee) data;
        fragment.onDeliveryLocationSelected(address);
    }
}
