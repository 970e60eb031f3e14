package app.ui;

import android.view.View;

/**
 * Dismisses the dialog held by the given MealCartClickListener, reading it at click time.
 */
public final class BottomSheetDismissListener implements View.OnClickListener {
    public final MealCartClickListener dialog;

    @Override
    public final void onClick(View view) {
        dialog.dialog.dismiss();
    }

    public BottomSheetDismissListener(MealCartClickListener dialog) {
        this.dialog = dialog;
    }
}
