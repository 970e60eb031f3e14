package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardSelectSheet;

import app.util.ValueCallback;

public final class CardSelectRefreshCallback implements ValueCallback {
    public final CardSelectSheet dialog;

    public CardSelectRefreshCallback(CardSelectSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object arg1) {
        // This must be set before loadPaymentMethods, so the next list result is used to pick the new card.
        dialog.selectionChanged = true;
        dialog.viewModel.loadPaymentMethods();
    }
}
