/*
 * Handles the summary's continue tap. When a listener is attached, it scrolls the checkout screen
 * to the top if validateSelections returns true, and opens the schedule-time picker if it returns
 * false.
 */
package app.checkout.summary.listeners;

import android.view.View;

import com.melvalin.client.ui.components.checkout.summary.ComponentPaymentSummary;

import app.checkout.CheckoutFragment;

public final class ContinueClickListener implements View.OnClickListener {
    public final ComponentPaymentSummary summary;

    public ContinueClickListener(ComponentPaymentSummary summary) {
        this.summary = summary;
    }

    @Override
    public final void onClick(View v) {
        ComponentPaymentSummary.SummaryListener summaryListener = summary.summaryListener;
        if (summaryListener != null) {
            // The cast expects the attached listener to be a CheckoutFragment.CheckoutListener;
            // any other implementation throws ClassCastException here.
            CheckoutFragment.CheckoutListener checkoutListener = (CheckoutFragment.CheckoutListener)
                    summaryListener;
            int RC_SELECT_ADDRESS = CheckoutFragment.defaultRequestCode;

            if (checkoutListener.fragment.validateSelections()) {
                checkoutListener.fragment.binding.scrollView.smoothScrollTo(0, 0);
            } else {
                checkoutListener.fragment.showScheduleTimes();
            }
        }
    }
}
