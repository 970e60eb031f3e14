/*
 * Switches credit-coin use in the payment summary from the Boolean it receives, with null counting
 * as false.
 */
package app.checkout;

import app.ui.binding.CheckoutComponentsBinding;
import app.util.ValueCallback;
import com.melvalin.client.ui.components.checkout.summary.ComponentPaymentSummary;

public final class SummaryToggleHandler implements ValueCallback {

    public final CheckoutFragment fragment;

    public SummaryToggleHandler(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object data) {
        Boolean isEnabled = (Boolean) data;
        ComponentPaymentSummary binding = fragment.binding.summaryComponent;
        // The assignment stores the flag in useCreditCoins and passes the same value to the
        // redeemed-coins row. The flag is set before updateTotal recomputes the total.
        binding.setRedeemedCoinsVisible(binding.useCreditCoins = Boolean.TRUE.equals(isEnabled));
        binding.updateTotal();
    }
}
