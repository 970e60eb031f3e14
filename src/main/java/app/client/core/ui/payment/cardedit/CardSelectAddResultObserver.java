/*
 * Handles the result of adding a card from the selection sheet, and acts only while the sheet is
 * attached.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardSelectSheet;

import androidx.lifecycle.Observer;

import app.data.result.Result2;
import app.payment.card.CreditCardInfoDialog;
import app.cards.model.CreditCard;
import app.util.AppUtils;

public final class CardSelectAddResultObserver implements Observer {
    public final CardSelectSheet dialog;

    public CardSelectAddResultObserver(CardSelectSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        Result2 result = (Result2) obj;
        if (dialog.isAdded()) {
            if (result.isLoading()) {
                AppUtils.showProgress(dialog.requireActivity(), false, false);
            } else {
                AppUtils.hideProgress();
                if (result.isSuccess()) {
                    CreditCard card = (CreditCard) result.data;
                    // When an authorization message is present, it is shown in an info dialog
                    // before the sheet closes.
                    if (card.getAuthorizationMessage() != null) {
                        new CreditCardInfoDialog(dialog.requireActivity(), 1, card.getAuthorizationMessage()).show();
                    }
                    // The new card becomes the selection and defaultChangedFlag is set to TRUE,
                    // unlike picking from the list, which sets it to FALSE.
                    dialog.selectedCard = card;
                    dialog.defaultChangedFlag = Boolean.TRUE;
                    dialog.dismiss();
                } else if (result.isError()) {
                    // On error, an info dialog of type 2 is shown and the sheet stays open.
                    new CreditCardInfoDialog(dialog.requireActivity(), 2).show();
                }
            }
        }
    }
}
