/*
 * Click handler that closes its dialog and then finishes the activity it was given.
 */
package app.util;

public final class DismissAndFinishListener implements android.view.View.OnClickListener {
    public final android.app.Dialog dialog;
    public final android.app.Activity activity;

    public DismissAndFinishListener(android.app.Dialog _dialog, android.app.Activity _activity) {
        this.dialog = _dialog;
        this.activity = _activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Dismissing first means the dialog is not left attached to an activity that is finishing.
        dialog.dismiss();
        activity.finish();
    }
}
