/*
 * Click listener for a dialog's positive button: it dismisses the dialog, then passes true to a
 * Boolean ValueCallback.
 */
package app.cart.ui;

import android.app.Dialog;
import android.view.View;

import app.util.ValueCallback;

public final class ConfirmDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ValueCallback<Boolean> callback;

    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        ValueCallback<Boolean> callback = this.callback;
        dialog.dismiss();
        // True here pairs with the false sent by CancelDialogListener, so one callback can handle
        // both buttons.
        callback.accept(true);

    }

    public ConfirmDialogListener(Dialog dialog, ValueCallback<Boolean> callback) {
        super();
        this.dialog = dialog;
        this.callback = callback;

    }
}
