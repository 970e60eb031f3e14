/*
 * Dismisses the credit card info dialog when clicked; CreditCardInfoDialog attaches it to its
 * cancel icon, and nothing else follows.
 */
package app.payment.card;

import android.view.View;

public final class CardInfoCancelListener implements View.OnClickListener {

    public final CreditCardInfoDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public CardInfoCancelListener(CreditCardInfoDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
