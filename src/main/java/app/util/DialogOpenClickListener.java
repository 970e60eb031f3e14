/*
 * On click, passes the stored activity, the forceShow flag and two caller-supplied dialogs to
 * AppUtils.showHoursDialog, along with a string resource and two fixed false flags.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.melvalin.client.R;

public final class DialogOpenClickListener implements View.OnClickListener {

    public final Activity activity;

    public final boolean forceShow;

    public final Dialog firstDialog;

    public final Dialog secondDialog;

    public DialogOpenClickListener(Activity activity, boolean forceShow, Dialog firstDialog, Dialog secondDialog) {
        this.activity = activity;
        this.forceShow = forceShow;
        this.firstDialog = firstDialog;
        this.secondDialog = secondDialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        boolean forceShow = this.forceShow;
        Dialog firstDialog = this.firstDialog;
        Dialog secondDialog = this.secondDialog;
        // The first and last boolean arguments are always false here; only forceShow and the two
        // dialogs differ between listener instances.
        AppUtils.showHoursDialog(activity, false,
                activity.getString(R.string.language_arebic), forceShow, firstDialog, secondDialog, false);
    }
}
