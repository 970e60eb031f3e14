/*
 * Closes the card selection sheet from its cancel control, leaving selectedCard and
 * defaultChangedFlag as they were.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardSelectSheet;

import android.view.View;

public final class CardSelectCancelClickListener implements View.OnClickListener {
    public final CardSelectSheet dialog;

    public CardSelectCancelClickListener(CardSelectSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
