/*
 * Dismisses the credit card info dialog when its call-to-action text is clicked, and does nothing
 * further.
 */
package app.payment.card;

import android.view.View;

public final class CardInfoCtaListener implements View.OnClickListener {

    public final CreditCardInfoDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public CardInfoCtaListener(CreditCardInfoDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
