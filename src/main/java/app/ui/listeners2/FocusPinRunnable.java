/*
 * Posted task that moves input focus to the PIN entry view of the change-number verification
 * screen. That view must exist when the task runs.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.LoginVerificationChangeNumberActivity;

/**
 * Runnable to request focus on the pin view.
 */
public final class FocusPinRunnable implements Runnable {
    private final LoginVerificationChangeNumberActivity activity;

    public FocusPinRunnable(LoginVerificationChangeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pinview.requestFocus();
    }
}
