/*
 * Click handler that opens this app's system details settings page, finishes the current activity
 * and dismisses the cart's confirm dialog.
 */
package app.ui.listeners3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

import app.ui.helpers.ViewHelper;

public final class OpenAppSettingsListener implements View.OnClickListener {
    public final FragmentCart cart;
    public final Activity activity;

    @Override
    public final void onClick(View it) {
        FragmentCart fragment = cart;
        Activity act = activity;

        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");

        // The data URI is "package:" followed by this app's own package name, which tells the
        // settings screen which app to show.
        StringBuilder sb = ViewHelper.newBuilder("package:");
        sb.append(act.getPackageName());
        intent.setData(Uri.parse(sb.toString()));

        // These raw values are Intent.FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_NO_HISTORY and
        // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        intent.addFlags(8388608);

        act.startActivity(intent);
        // The activity finishes right after the settings start, and only then is the fragment's
        // confirmDialog dismissed.
        act.finish();

        fragment.confirmDialog.dismiss();
    }

    public OpenAppSettingsListener(FragmentCart fragment, Activity act) {
        this.cart = fragment;
        this.activity = act;
    }
}
