/*
 * Handles the result of the location permission request made from the deep-link terms dialog. A
 * grant ticks the checkbox image and disables its row, a permanent denial opens the permission
 * settings through AppUtils, and a plain denial changes nothing.
 */
package app.splash;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvalin.client.R;
import com.melvalin.client.SplashDeepLinkActivity;

import app.permissions.PermissionCallback;
import app.util.AppUtils;

public class DeepLinkPermissionCallback implements PermissionCallback {
    public final SplashDeepLinkActivity activity;
    public final ImageView imageView;
    public final LinearLayout layout;

    public DeepLinkPermissionCallback(SplashDeepLinkActivity activity, ImageView imageView, LinearLayout layout) {
        this.activity = activity;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public void onGranted() {
        this.imageView.setImageResource(R.drawable.ic_check_box);
        // A disabled row no longer delivers clicks, so no further request can be made once
        // permission is granted.
        this.layout.setEnabled(false);
    }

    @Override
    public void onPermanentlyDenied() {
        AppUtils.openPermissionSettings(this.activity.activity);
    }

    /**
     * The checkbox stays unticked and the row stays enabled, so the user can tap it to ask again.
     */
    @Override
    public void onDenied() {
    }
}
