package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardSelectSheet;

import android.view.View;

import androidx.lifecycle.Observer;

import com.melvalin.client.R;

import app.data.result.Result2;
import app.ui.binding.CardsHolderBinding;
import app.cards.model.CreditCard;
import app.util.AppUtils;

import java.util.List;

/**
 * Shows the card list. After an add, it finds the new card instead and closes the picker.
 */
public final class CardSelectCardsObserver implements Observer {
    public final CardSelectSheet dialog;

    public CardSelectCardsObserver(CardSelectSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        Result2 result = (Result2) obj;
        if (result.isSuccess()) {
            if (dialog.selectionChanged) {
                // The card that was not in the list before is the newly added one
                CreditCard newCard = null;
                // Cards are matched with equals. If several are new, the last one wins. If none is
                // new, selectedCard becomes null while defaultChangedFlag is still TRUE.
                for (CreditCard card : dialog.viewModel.cards) {
                    boolean found = false;
                    for (CreditCard existing : dialog.cards) {
                        if (existing.equals(card)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        newCard = card;
                    }
                }
                dialog.selectedCard = newCard;
                dialog.defaultChangedFlag = Boolean.TRUE;
                dialog.dismiss();
            } else {
                // Empty view visibility follows cards, not the list being submitted.
                List cards = (List) result.data;
                ((CardsHolderBinding) dialog.binding).cardsHolder.imgVectorNoCards
                        .setVisibility(!dialog.cards.isEmpty() ? View.GONE : View.VISIBLE);
                dialog.adapter.submitList(cards);
            }
        } else if (result.isError()) {
            // The same string serves as both title and body, and the picker closes after any load
            // error.
            AppUtils.showAlert(dialog.requireActivity(), dialog.getString(R.string.response_failed),
                    dialog.getString(R.string.response_failed));
            dialog.dismiss();
        }
    }
}
