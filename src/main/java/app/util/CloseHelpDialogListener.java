package app.util;

/**
 * Shared stateless click handler; dismisses whatever dialog AppUtils.helpDialog currently
 * holds.
 */
public final class CloseHelpDialogListener implements android.view.View.OnClickListener {
    public static final CloseHelpDialogListener INSTANCE = new CloseHelpDialogListener();
    @Override
    public final void onClick(android.view.View view) { AppUtils.helpDialog.dismiss(); }
}
