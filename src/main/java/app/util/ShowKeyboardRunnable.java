/*
 * Toggles the soft keyboard for the stored activity unless that activity is finishing.
 */
package app.util;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final Activity activity;
    public ShowKeyboardRunnable(Activity _activity) { this.activity = _activity; }
    @Override
    public final void run() {
        // A finishing activity is skipped, so a delayed run after the screen closes does nothing.
        if (!activity.isFinishing()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    android.content.Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
