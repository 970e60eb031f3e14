/*
 * Turns a tap on the service-fee notice into a TipEvent.ServiceFeeTip. The event holds the tapped
 * view and the localized service_fee_hint text, and goes to the checkout listener's onTipClicked.
 * With no listener attached, nothing happens.
 */
package app.checkout.summary.listeners;

import android.view.View;

import com.melvalin.client.R;
import com.melvalin.client.ui.components.checkout.summary.ComponentPaymentSummary;

import app.checkout.CheckoutFragment;

public final class ServiceFeeClickListener implements View.OnClickListener {
    public final ComponentPaymentSummary summary;

    public ServiceFeeClickListener(ComponentPaymentSummary summary) {
        this.summary = summary;
    }

    @Override
    public final void onClick(View __) {
        // Handle tip clicks
        ComponentPaymentSummary summary = this.summary;
        if (summary.summaryListener != null) {
            // Get the string content
            String toShow = summary.getContext().getString(R.string.service_fee_hint);

            // The cast expects a CheckoutFragment.CheckoutListener; any other listener type throws
            // ClassCastException.
            ComponentPaymentSummary.SummaryListener summaryListener = summary.summaryListener;
            ((CheckoutFragment.CheckoutListener) summaryListener).onTipClicked(
                    new TipEvent.ServiceFeeTip(__, toShow)
            );
        }
    }
}
