/*
 * Click listener that stops the shared countdown in CartAdapters.countDownTimer, locks the action
 * view, hands the result to a callback, and closes the dialog.
 */
package app.cart.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.util.ValueCallback;

public final class CancelPaymentListener implements View.OnClickListener {

    public final TextView actionView;

    public final ValueCallback<Void> callback;

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        // The timer is static state shared through CartAdapters, so cancelling here also stops any
        // later onTick or onFinish updates.
        CartAdapters.countDownTimer.cancel();
        actionView.setClickable(false);
        // The callback runs while the dialog is still showing; the dismiss follows it.
        callback.accept(null);
        dialog.dismiss();
    }

    public CancelPaymentListener(TextView actionView, ValueCallback<Void> callback, Dialog dialog) {
        super();
        this.actionView = actionView;
        this.callback = callback;
        this.dialog = dialog;
    }
}
