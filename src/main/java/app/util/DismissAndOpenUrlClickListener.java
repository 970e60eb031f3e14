/*
 * On click, dismisses the given dialog and then hands the activity and URL string to
 * AppUtils.navigateToNextScreen.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class DismissAndOpenUrlClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;
    public final String url;

    public DismissAndOpenUrlClickListener(Dialog dialog, Activity activity, String url) {
        this.dialog = dialog;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before navigation starts.
        this.dialog.dismiss();
        AppUtils.navigateToNextScreen(activity, url);
    }
}
