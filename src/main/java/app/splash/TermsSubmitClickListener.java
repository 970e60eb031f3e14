/*
 * Submit handler for the deep-link terms dialog. While deepLinkHandled is false it shows the
 * check_permission_security message and leaves the dialog open. Once the flag is true it stores
 * isShowTermsKey as true, routes the deep link and dismisses the dialog.
 */
package app.splash;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.R;
import com.melvalin.client.SplashDeepLinkActivity;

import app.util.AppPreferences;
import app.util.AppUtils;

public class TermsSubmitClickListener implements View.OnClickListener {
    public final SplashDeepLinkActivity activity;
    public final Dialog dialog;

    public TermsSubmitClickListener(SplashDeepLinkActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.deepLinkHandled) {
            AppUtils.showMessage(this.activity.activity, this.activity.getString(R.string.check_permission_security));
        } else {
            // The flag is stored before routing, so ServiceTermsDialogTask skips the dialog on
            // later runs.
            AppPreferences.putBoolean2(this.activity.activity, AppPreferences.isShowTermsKey, Boolean.valueOf(true));
            this.activity.routeDeepLink();
            this.dialog.dismiss();
        }
    }
}
