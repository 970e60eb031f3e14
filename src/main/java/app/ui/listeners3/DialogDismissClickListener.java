/*
 * Closes the dialog, then reloads the activity when a network is available or shows the
 * no-internet message when it is not.
 */
package app.ui.listeners3;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;


import app.util.AppUtils;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public DialogDismissClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Activity activity = this.activity;
        // The dialog is dismissed first, so it is gone in both cases, with or without a network.
        dialog.dismiss();
        if (AppUtils.isNetworkAvailable(activity)) {
            AppUtils.reload(activity, false);
        } else {
            AppUtils.showNoInternet(activity);
        }
    }
}
