/*
 * Closes the card edit sheet when its cancel control is tapped; no request is sent and no result
 * is reported.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardEditSheet;
import android.view.View;

public final class CardEditCancelClickListener implements View.OnClickListener {
    public final CardEditSheet dialog;

    public CardEditCancelClickListener(CardEditSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
