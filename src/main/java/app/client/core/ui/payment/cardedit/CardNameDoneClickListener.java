/*
 * Sends the rename request for the sheet's card when the done control is tapped; the result comes
 * back through the view model's callback.
 */
package app.client.core.ui.payment.cardedit;

import android.net.Uri;
import android.view.View;

import app.data.result.Result2;
import app.ui.binding.EditTextPanelBinding;
import app.cards.model.CreditCard;
import app.cards.viewmodel.IframeStateCallbackTwo;
import app.cards.viewmodel.PaymentMethodViewModel;

import java.util.Locale;

public final class CardNameDoneClickListener implements View.OnClickListener {
    public final CardEditNameSheet dialog;
    public final EditTextPanelBinding binding;

    public CardNameDoneClickListener(CardEditNameSheet dialog, EditTextPanelBinding binding) {
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        // Follows the rule set by updateCounter: when the name is empty the control is disabled
        // and nothing is sent.
        if (binding.instructionsTitle.isEnabled()) {
            PaymentMethodViewModel viewModel = dialog.viewModel;
            CreditCard card = dialog.card;
            String cardName = binding.instructionsEditText.getText().toString();
            String url = String.format(Locale.US, "/api/payment-methods/%s/card-name?cardName=%s",
                    String.valueOf(card.getId()), Uri.encode(cardName));
            // Loading is posted first so the sheet shows progress while the call runs.
            viewModel.actionState.postValue(Result2.loading());
            viewModel.api.updateCardName(url, viewModel.token, viewModel.language)
                    .enqueue(new IframeStateCallbackTwo(viewModel));
        }
    }
}
