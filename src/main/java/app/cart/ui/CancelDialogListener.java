/*
 * Click listener for a dialog's negative button: it dismisses the dialog and then reports false
 * through a Boolean ValueCallback.
 */
package app.cart.ui;

import android.app.Dialog;
import android.view.View;

import app.util.ValueCallback;

public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ValueCallback<Boolean> callback;

    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        ValueCallback<Boolean> callback = this.callback;
        dialog.dismiss();
        // The false result comes after the dismiss, so the receiver sees the dialog already
        // closed.
        callback.accept(false);

    }

    public CancelDialogListener(Dialog dialog, ValueCallback<Boolean> callback) {
        super();
        this.dialog = dialog;
        this.callback = callback;

    }
}
