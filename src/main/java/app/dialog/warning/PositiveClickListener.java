/*
 * Handles the warning dialog's positive button by dismissing the dialog and then passing
 * DialogButton.POSITIVE to the stored callback.
 */
package app.dialog.warning;

import android.app.Dialog;
import android.view.View;

import app.util.ValueCallback;

public final class PositiveClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public final ValueCallback callback;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        ValueCallback callback = this.callback;
        // The dialog is dismissed before the callback is told, so the callback runs after
        // dismiss() has been called.
        dialog.dismiss();
        callback.accept(DialogButton.POSITIVE);
    }

    public PositiveClickListener(Dialog dialog, ValueCallback callback) {
        super();
        this.dialog = dialog;
        this.callback = callback;
    }
}
