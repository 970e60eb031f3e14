/*
 * Click handler that dismisses the one dialog it was built with; the clicked view is ignored.
 */
package app.util;

public final class CloseDialogListener implements android.view.View.OnClickListener {
    public final android.app.Dialog dialog;
    public CloseDialogListener(android.app.Dialog _dialog) { this.dialog = _dialog; }
    @Override
    public final void onClick(android.view.View view) { dialog.dismiss(); }
}
