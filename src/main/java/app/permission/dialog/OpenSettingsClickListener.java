/*
 * Settings button of the denied-permission dialog. It opens this app's details page in system
 * settings as a new task kept out of history and recents, then finishes the calling activity and
 * dismisses the dialog.
 */
package app.permission.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public OpenSettingsClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        int i = LocationPermissionDialog.SETTINGS_REQUEST_CODE;
        // Opens this app's system settings page so the user can grant the permission manually
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        // The package: URI selects this app's own details page. The activity is finished right
        // after it starts settings, so it is no longer there when the user returns from settings.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
        activity.finish();
        dialog.dismiss();
    }
}
