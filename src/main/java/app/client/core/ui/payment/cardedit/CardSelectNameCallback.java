/*
 * Passes the string reported by the card payment dialog to the view model's addCard, together with
 * the selection sheet's context.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardSelectSheet;

import app.util.ValueCallback;

public final class CardSelectNameCallback implements ValueCallback {
    public final CardSelectSheet dialog;

    public CardSelectNameCallback(CardSelectSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object arg1) {
        String value = (String) arg1;
        dialog.viewModel.addCard(dialog.requireContext(), value);
    }
}
