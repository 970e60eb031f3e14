/*
 * Click handler that dismisses the dialog given at construction; a null dialog makes the click
 * throw.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

public final class ShopDialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public ShopDialogDismissListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
