package app.util;

/**
 * Shared stateless click handler; dismisses whatever dialog AppUtils.topDialog currently holds.
 */
public final class DismissTopDialogListener implements android.view.View.OnClickListener {
    public static final DismissTopDialogListener INSTANCE = new DismissTopDialogListener();
    @Override
    public final void onClick(android.view.View view) { AppUtils.topDialog.dismiss(); }
}
