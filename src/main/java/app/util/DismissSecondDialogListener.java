package app.util;

/**
 * Shared stateless click handler; dismisses whatever dialog AppUtils.secondDialog currently
 * holds.
 */
public final class DismissSecondDialogListener implements android.view.View.OnClickListener {
    public static final DismissSecondDialogListener INSTANCE = new DismissSecondDialogListener();
    @Override
    public final void onClick(android.view.View view) { AppUtils.secondDialog.dismiss(); }
}
