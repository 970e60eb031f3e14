/*
 * Handles the warning dialog's negative button by dismissing the dialog and then passing
 * DialogButton.NEGATIVE to the stored callback.
 */
package app.dialog.warning;

import android.app.Dialog;
import android.view.View;

import app.util.ValueCallback;

public final class NegativeClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public final ValueCallback callback;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        ValueCallback callback = this.callback;
        // The dialog is dismissed before the callback is told, so the callback runs after
        // dismiss() has been called.
        dialog.dismiss();
        callback.accept(DialogButton.NEGATIVE);
    }

    public NegativeClickListener(Dialog dialog, ValueCallback callback) {
        super();
        this.dialog = dialog;
        this.callback = callback;
    }
}
