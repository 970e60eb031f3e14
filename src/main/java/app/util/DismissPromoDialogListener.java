package app.util;

/**
 * Shared stateless click handler; dismisses whatever dialog AppUtils.promoDialog currently
 * holds.
 */
public final class DismissPromoDialogListener implements android.view.View.OnClickListener {
    public static final DismissPromoDialogListener INSTANCE = new DismissPromoDialogListener();
    @Override
    public final void onClick(android.view.View view) { AppUtils.promoDialog.dismiss(); }
}
