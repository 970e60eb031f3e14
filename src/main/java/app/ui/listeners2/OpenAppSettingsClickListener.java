/*
 * Click handler that opens the system settings page for this app, then closes both the current
 * activity and the shared image picker dialog.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvalin.client.activity.ImagePickerActivity;

import app.ui.helpers.ViewHelper;

public final class OpenAppSettingsClickListener implements View.OnClickListener {
    public final Activity activity;

    public OpenAppSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        String tag = ImagePickerActivity.TAG;
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        // The data URI is "package:" followed by the app's own package name, which tells the
        // settings screen which app to show.
        intent.setData(Uri.parse(ViewHelper.newBuilderWithString("package:").append(activity.getPackageName()).toString()));
        // Three launch flags are added to the intent before it starts.
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        intent.addFlags(8388608);
        // The settings screen is started before finish so the launch uses a live activity.
        activity.startActivity(intent);
        activity.finish();
        // Relies on ImagePickerActivity.dialog being non-null, as set by
        // ShowPermissionDialogRunnable2 before it wires up this listener.
        ImagePickerActivity.dialog.dismiss();
    }
}
