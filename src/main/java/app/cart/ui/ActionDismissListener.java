/*
 * Click listener that dismisses a dialog and then calls DialogConfirmCallback.onConfirm, the same
 * steps as ActionConfirmListener.
 */
package app.cart.ui;

import android.app.Dialog;
import android.view.View;

public final class ActionDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public final DialogConfirmCallback callback;

    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        DialogConfirmCallback callback = this.callback;
        // The dialog closes before the callback fires, so the callback can show other UI freely.
        dialog.dismiss();
        callback.onConfirm();
    }

    public ActionDismissListener(Dialog dialog, DialogConfirmCallback callback) {
        super();
        this.dialog = dialog;
        this.callback = callback;
    }
}
