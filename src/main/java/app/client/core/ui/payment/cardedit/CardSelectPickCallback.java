/*
 * Makes the card picked from the list the selection, sets defaultChangedFlag to FALSE and closes
 * the sheet.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardSelectSheet;

import app.cards.model.CreditCard;
import app.util.ValueCallback;

public final class CardSelectPickCallback implements ValueCallback {
    public final CardSelectSheet dialog;

    public CardSelectPickCallback(CardSelectSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        dialog.selectedCard = (CreditCard) obj;
        dialog.defaultChangedFlag = Boolean.FALSE;
        dialog.dismiss();
    }
}
