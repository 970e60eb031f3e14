/*
 * Closes the rename sheet from its back control without calling resultCallback, so the opener
 * receives no outcome.
 */
package app.client.core.ui.payment.cardedit;

import android.view.View;

public final class CardNameBackClickListener implements View.OnClickListener {
    public final CardEditNameSheet dialog;

    public CardNameBackClickListener(CardEditNameSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
