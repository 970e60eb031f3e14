/*
 * Makes the edit sheet's card the default payment method, choosing which request to send from the
 * card's isPaymentMethod flag.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardEditSheet;
import android.view.View;

import app.data.result.Result2;
import app.cards.model.CreditCard;
import app.cards.viewmodel.IframeStateCallbackThree;
import app.cards.viewmodel.IframeStateCallbackFour;
import app.cards.viewmodel.PaymentMethodViewModel;

import java.util.Locale;

public final class DefaultCardClickListener implements View.OnClickListener {
    public final CardEditSheet dialog;

    public DefaultCardClickListener(CardEditSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Boolean.TRUE.equals treats a null flag as false, so such cards take the second request.
        if (Boolean.TRUE.equals(dialog.card.isPaymentMethod())) {
            PaymentMethodViewModel viewModel = dialog.viewModel;
            CreditCard card = dialog.card;
            // For payment methods the id goes in the path; other cards send paymentMethodUserId in
            // the query, as the second branch shows.
            String url = String.format(Locale.US, "api/payment-methods/default-credit-card/%s",
                    String.valueOf(card.getId()));
            // Both branches post loading before enqueuing and report through a callback that
            // receives the view model.
            viewModel.actionState.postValue(Result2.loading());
            viewModel.api.setDefaultPaymentMethod(url, viewModel.token, viewModel.language)
                    .enqueue(new IframeStateCallbackFour(viewModel));
        } else {
            PaymentMethodViewModel viewModel = dialog.viewModel;
            CreditCard card = dialog.card;
            String url = String.format(Locale.US, "/api/ChargeSupplier/DefaultCreditCard?paymentMethodUserId=%s",
                    String.valueOf(card.getId()));
            viewModel.actionState.postValue(Result2.loading());
            viewModel.api.setDefaultCreditCard(url, viewModel.token, viewModel.language)
                    .enqueue(new IframeStateCallbackThree(viewModel));
        }
    }
}
