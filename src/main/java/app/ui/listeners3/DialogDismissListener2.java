/*
 * Click handler that dismisses the dialog given at construction; a null dialog makes the click
 * throw.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;


    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissListener2(Dialog dialog) {
        this.dialog = dialog;
    }
}
