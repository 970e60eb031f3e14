/*
 * Click handler that dismisses the dialog passed in at construction; a null dialog makes the click
 * throw.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

public final class ProfileDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ProfileDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
