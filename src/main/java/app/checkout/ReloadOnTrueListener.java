/*
 * Refetches the fragment's payment methods when given Boolean true. False and null do nothing, and
 * a non-Boolean value fails the cast. The fragment sets it as the card sheet's default-changed
 * listener.
 */
package app.checkout;

import app.util.ValueCallback;

public final class ReloadOnTrueListener implements ValueCallback {
    public final CheckoutFragment fragment;

    public ReloadOnTrueListener(CheckoutFragment checkoutFragment) {
        this.fragment = checkoutFragment;
    }

    @Override
    public final void accept(Object obj) {
        CheckoutFragment checkoutFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        if (Boolean.TRUE.equals(bool)) {
            checkoutFragment.viewModel.fetchPaymentMethods();
        }
    }
}
