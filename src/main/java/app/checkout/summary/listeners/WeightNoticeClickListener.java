/*
 * Turns a tap on the weight notice into a TipEvent.WeightTip holding the tapped view and a fixed
 * English message, and passes it to the checkout listener's onTipClicked. Nothing happens while no
 * listener is attached.
 */
package app.checkout.summary.listeners;

import android.view.View;

import com.melvalin.client.ui.components.checkout.summary.ComponentPaymentSummary;

import app.checkout.CheckoutFragment;

public final class WeightNoticeClickListener implements View.OnClickListener {
    public final ComponentPaymentSummary summary;

    public WeightNoticeClickListener(ComponentPaymentSummary summary) {
        this.summary = summary;
    }

    @Override
    public final void onClick(View __) {
        // Handle tip clicks
        ComponentPaymentSummary.SummaryListener summaryListener = summary.summaryListener;
        // The message is written inline rather than loaded from resources like the service-fee
        // hint. It describes adding 20% of an item's value, so a 10.00 item would carry 2.00
        // extra, with any difference refunded.
        if (summaryListener != null) {
            ((CheckoutFragment.CheckoutListener) summaryListener).onTipClicked(
                    new TipEvent.WeightTip(
                            __,
                            "It means that to accommodate potential weight variations, we will add 20% of the item's value to the total price.\n" +
                             "But don’t worry, you'll only be charged for the actual weight received. Any difference will be promptly refunded to you!"
                    )
            );
        }
    }
}
