/*
 * Opens the credit cards sheet on the checkout fragment when the payment method component is
 * clicked. Nothing happens while no payment selection listener is set.
 */
package app.checkout.listeners;

import android.view.View;

import com.melvalin.client.ui.components.checkout.ComponentPaymentMethod;

import app.checkout.CheckoutFragment;

public final class PaymentMethodClickListener implements View.OnClickListener {
    public final ComponentPaymentMethod paymentMethod;

    @Override public final void onClick(View v) {
        ComponentPaymentMethod.PaymentSelectionListener listener = paymentMethod.paymentSelectionListener;
        if (listener != null) {
            // The cast assumes the listener is a CheckoutFragment.PaymentListener; any other
            // implementation throws ClassCastException.
            CheckoutFragment fragment = ((CheckoutFragment.PaymentListener) listener).fragment;
            fragment.showCreditCardsSheet();
        }
    }

    public PaymentMethodClickListener(ComponentPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
