package app.util;

/**
 * Dismisses the dialog given at construction, not a shared AppUtils field.
 */
public final class DialogDismissListener implements android.view.View.OnClickListener {
    public final android.app.Dialog dialog;
    public DialogDismissListener(android.app.Dialog _dialog) { this.dialog = _dialog; }
    @Override
    public final void onClick(android.view.View view) { dialog.dismiss(); }
}
