/*
 * Click listener that closes its dialog and then tells a DialogConfirmCallback, so the callback
 * runs only after the dialog is gone.
 */
package app.cart.ui;

import android.app.Dialog;
import android.view.View;

public final class ActionConfirmListener implements View.OnClickListener {
    public final Dialog dialog;

    public final DialogConfirmCallback callback;

    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        DialogConfirmCallback callback = this.callback;
        // Dismissing first means onConfirm never runs with this dialog still on screen.
        dialog.dismiss();
        callback.onConfirm();
    }

    public ActionConfirmListener(Dialog dialog, DialogConfirmCallback callback) {
        super();
        this.dialog = dialog;
        this.callback = callback;
    }
}
