/*
 * Dismisses the given dialog on click; CardPaymentDialog attaches it to its cancel icon, so
 * neither payment callback runs.
 */
package app.payment.card;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(Dialog dialog2) {
        this.dialog = dialog2;
    }
}
