package app.util;

/**
 * Shared cancel handler; dismisses whatever dialog AppUtils.areaListDialog currently holds.
 */
public final class DismissRecycleDialogListener implements android.view.View.OnClickListener {
    public static final DismissRecycleDialogListener INSTANCE = new DismissRecycleDialogListener();
    @Override
    public final void onClick(android.view.View view) { AppUtils.areaListDialog.dismiss(); }
}
