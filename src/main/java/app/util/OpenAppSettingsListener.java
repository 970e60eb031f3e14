/*
 * Click handler that opens the system app-details settings page for this app, then finishes the
 * current activity and dismisses AppUtils.permissionDialog.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.helpers.ViewHelper;

public final class OpenAppSettingsListener implements android.view.View.OnClickListener
{



        @Override
        public final void onClick(View v)
        {
                Activity activity = this.activity;
                Intent intent = new Intent();



                // The package: URI chooses this app's details page. NEW_TASK starts it in its own
                // task, and NO_HISTORY with EXCLUDE_FROM_RECENTS keeps the settings screen out of
                // the back stack and the recents list.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(ViewHelper.newBuilderWithString("package:")
                                                         .append(activity.getPackageName())
                                                         .toString()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                activity.startActivity(intent);
                // The activity finishes straight after the launch, so coming back from settings
                // does not return to it; the shared permissionDialog must not be null at this
                // point.
                activity.finish();
                AppUtils.permissionDialog.dismiss();


        }

        public OpenAppSettingsListener(Activity activity)
        {

                this.activity = activity;
        }


        public final Activity activity;

}
