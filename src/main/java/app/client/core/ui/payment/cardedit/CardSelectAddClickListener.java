/*
 * Starts adding a new card from the card selection sheet. It logs an analytics event, then asks
 * the view model to load the iframe address for entering a card.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardSelectSheet;

import android.view.View;

import app.analytics.AnalyticsEvent;

public final class CardSelectAddClickListener implements View.OnClickListener {
    public final CardSelectSheet dialog;

    public CardSelectAddClickListener(CardSelectSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Skipped when the sheet is no longer attached, because requireContext would then throw.
        if (dialog.isAdded()) {
            AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(dialog.requireContext());
            builder.eventName = "ADD_NEW_CREDIT_CARD_CLICK";
            // Records whether the user already had cards when tapping add.
            builder.isHavingCreditCard = !dialog.cards.isEmpty();
            builder.isSelectCardViaList = Boolean.FALSE;
            builder.isAddNewCreditCardClick = Boolean.TRUE;
            builder.build().postLogEvent();
            dialog.viewModel.loadYaadIframeUrl(dialog.requireContext());
        }
    }
}
