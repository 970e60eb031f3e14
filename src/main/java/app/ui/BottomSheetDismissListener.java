package app.ui;

import android.view.View;

/**
 * Dismisses the dialog held by the given OrderSheet, reading it at click time.
 */
public final class BottomSheetDismissListener implements View.OnClickListener {
    public final OrderSheet dialog;

    @Override
    public final void onClick(View view) {
        dialog.dialog.dismiss();
    }

    public BottomSheetDismissListener(OrderSheet dialog) {
        this.dialog = dialog;
    }
}
