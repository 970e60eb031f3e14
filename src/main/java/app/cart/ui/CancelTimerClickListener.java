/*
 * Click listener that cancels the shared CartAdapters countdown, makes the action view
 * unclickable, and dismisses the dialog without telling any callback.
 */
package app.cart.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public final class CancelTimerClickListener implements View.OnClickListener {
    public final TextView actionView;

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        CartAdapters.countDownTimer.cancel();
        // Turning off clicks keeps the action from firing again once the timer has stopped.
        actionView.setClickable(false);
        dialog.dismiss();
    }

    public CancelTimerClickListener(TextView actionView, Dialog dialog) {
        super();
        this.actionView = actionView;
        this.dialog = dialog;
    }
}
