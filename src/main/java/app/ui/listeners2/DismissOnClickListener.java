/*
 * Dismisses the one dialog given at construction and does nothing else.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissOnClickListener(Dialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
