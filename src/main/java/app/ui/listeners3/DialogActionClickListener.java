/*
 * Closes a dialog and then turns a setting on or off according to the enable flag, passing false
 * as the second argument in both cases. Without a network connection, the setting is left
 * unchanged and a no-internet dialog is shown instead.
 */
package app.ui.listeners3;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.util.AppUtils;
import com.melvalin.client.fragment.FragmentProfile;

public final class DialogActionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final boolean enable;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Activity activity = this.activity;
        boolean enable = this.enable;
        int i = FragmentProfile.DEFAULT_VALUE;
        // The dialog is dismissed before the network check, so it closes in both branches.
        dialog.dismiss();
        if (AppUtils.isNetworkAvailable(activity)) {
            if (enable) {
                AppUtils.enableSetting(activity, false);
            } else {
                AppUtils.disableSetting(activity, false);
            }
        } else {
            AppUtils.showNoInternetDialog(activity);
        }
    }

    public DialogActionClickListener(Dialog dialog, Activity activity, boolean enable) {
        this.dialog = dialog;
        this.activity = activity;
        this.enable = enable;
    }
}
