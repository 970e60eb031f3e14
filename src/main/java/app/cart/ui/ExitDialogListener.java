/*
 * Click listener that only dismisses its dialog when clicked, with no callback and no other side
 * effect.
 */
package app.cart.ui;

import android.app.Dialog;
import android.view.View;

public final class ExitDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public ExitDialogListener(Dialog dialog) {
        super();
        this.dialog = dialog;
    }
}
