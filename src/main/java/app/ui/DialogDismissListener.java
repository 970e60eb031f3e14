/*
 * Closes the dialog held by the given AddToCartClickListener on click, reading its dialog field
 * only when the click happens.
 */
package app.ui;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AddToCartClickListener dialog;

    @Override
    public final void onClick(View view) {
        dialog.dialog.dismiss();
    }

    public DialogDismissListener(AddToCartClickListener dialog) {
        this.dialog = dialog;
    }
}
