/*
 * Sends the user to this app's system settings page, then finishes the calling screen and
 * dismisses the dashboard's pending dialog.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.melvalin.client.activity.DashboardActivity;

import app.ui.helpers.ViewHelper;

public final class SettingsOpenListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final Activity context;

    public SettingsOpenListener(DashboardActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // Builds a URI of "package:" followed by the app's package name, which selects this app's
        // details page.
        intent.setData(Uri.parse(ViewHelper.stringBuilderOf("package:").append((context).getPackageName()).toString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and
        // the recent tasks.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
        // The context activity finishes right after launching, so returning from settings does not
        // land on it.
        context.finish();
        activity.pendingDialog.dismiss();
    }

}
