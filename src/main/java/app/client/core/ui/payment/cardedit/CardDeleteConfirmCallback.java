/*
 * Sends the delete request for the edit sheet's card once the warning dialog reports which button
 * was pressed.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardEditSheet;
import app.data.result.Result2;
import app.dialog.warning.DialogButton;
import app.cards.model.CreditCard;
import app.cards.viewmodel.IframeStateCallbackOne;
import app.cards.viewmodel.PaymentMethodViewModel;
import app.util.ValueCallback;

import java.util.Locale;

public final class CardDeleteConfirmCallback implements ValueCallback {
    public final CardEditSheet dialog;

    public CardDeleteConfirmCallback(CardEditSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object dialogButton) {
        DialogButton button = (DialogButton) dialogButton;
        // Only the button whose ordinal is 1 starts a request; any other button leaves the card
        // untouched.
        if (button.ordinal() == 1) {
            PaymentMethodViewModel viewModel = dialog.viewModel;
            CreditCard card = dialog.card;
            String url = String.format(Locale.US, "/api/ChargeSupplier/DeleteCreditCard?paymentMethodUserId=%s",
                    String.valueOf(card.getId()));
            // Loading is posted before the call is enqueued, so observers show progress while it
            // runs. The enqueued callback gets the view model so it can report the outcome.
            viewModel.actionState.postValue(Result2.loading());
            viewModel.api.deleteCreditCard(url, viewModel.token, viewModel.language)
                    .enqueue(new IframeStateCallbackOne(viewModel));
        }
    }
}
