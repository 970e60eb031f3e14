/*
 * Click handler that first tries the store app's market scheme and falls back to the web store
 * page when no activity handles that intent. Both links are built from the running package name,
 * so they always point at this app.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Update button of the force-update dialog: opens the app's page in the store app, or in the
 * browser when no store app is installed.
 */
public final class UpdateAppListener implements View.OnClickListener {
    public final Activity activity;

    public UpdateAppListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; if the browser intent also finds no
            // handler, that exception propagates out of onClick.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
