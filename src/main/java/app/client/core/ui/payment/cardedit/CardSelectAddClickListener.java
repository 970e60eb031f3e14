package app.client.core.ui.payment.cardedit;

import android.view.View;

import app.analytics.AnalyticsEvent;

public final class CardSelectAddClickListener implements View.OnClickListener {
    public final CardSelectSheet dialog;

    public CardSelectAddClickListener(CardSelectSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // requireContext throws once the sheet is detached, so taps after that are ignored.
        if (dialog.isAdded()) {
            AnalyticsEvent.Builder builder = AnalyticsEvent.builder(dialog.requireContext());
            builder.eventName = "ADD_NEW_CREDIT_CARD_CLICK";
            // hasSavedCards reflects the cards the picker already knew before this add.
            builder.hasSavedCards = !dialog.existingCards.isEmpty();
            builder.fromCheckout = Boolean.FALSE;
            builder.fromPaymentMethods = Boolean.TRUE;
            builder.build().log();
            dialog.cardsViewModel.loadIframeUrl(dialog.requireContext());
        }
    }
}
