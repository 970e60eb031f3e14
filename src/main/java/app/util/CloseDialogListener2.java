/*
 * Dismisses whichever dialog is held in the shared AppUtils.currentDialog field at the moment a
 * view using this listener is clicked.
 */
package app.util;

import android.view.View;

public final /* synthetic */ class CloseDialogListener2 implements View.OnClickListener {
    public static final /* synthetic */ CloseDialogListener2 INSTANCE = new CloseDialogListener2();

    @Override
    public final void onClick(View view) {
        AppUtils.currentDialog.dismiss();
    }
}
