/*
 * Closes the dialog given at construction whenever the view it is set on is clicked.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener3 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener3(Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
