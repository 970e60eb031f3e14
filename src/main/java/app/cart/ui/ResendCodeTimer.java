/*
 * Countdown for a resend-code dialog. It shows the remaining seconds in timerText, locks
 * resendView near the end, and on finish closes the dialog and notifies the callback.
 */
package app.cart.ui;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;
import app.util.ValueCallback;

public class ResendCodeTimer extends CountDownTimer {
    public final TextView resendView;

    public final TextView timerText;

    public final Dialog dialog;

    public final ValueCallback<Void> callback;

    @Override
    public void onFinish() {
        try {
            // If closing or the callback throws, the catch below turns resend clicks back on and
            // reports a non-fatal error.
            this.resendView.setClickable(false);
            this.timerText.setText("00:00");
            this.dialog.dismiss();
            this.callback.accept(null);
        } catch (Exception e) {
            this.resendView.setClickable(true);
            AppUtils.reportNonFatal(CartAdapters.class.getCanonicalName(), e);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With under two seconds left, resend is disabled, so a click cannot race the finish.
        if (millisUntilFinished < 2000L) {
            this.resendView.setClickable(false);
        }

        // Integer division truncates: 9500 ms gives "9", shown as "00:09", and 45000 ms gives
        // "45", shown as "00:45".
        String seconds = String.valueOf(millisUntilFinished / 1000L);
        if (seconds.length() == 1) {
            ViewHelper.setTextConcat("00:0",seconds,this.timerText);
        } else {
            ViewHelper.setTextConcat("00:",seconds,this.timerText);
        }

    }

    public ResendCodeTimer(long millisInFuture, long countDownInterval, TextView resendView, TextView timerText, Dialog dialog, ValueCallback<Void> callback) {
        super(millisInFuture, countDownInterval);
        this.resendView = resendView;
        this.timerText = timerText;
        this.dialog = dialog;
        this.callback = callback;
    }
}
