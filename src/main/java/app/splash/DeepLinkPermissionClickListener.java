/*
 * Click listener for the permission row of the deep-link terms dialog. It asks the activity to
 * request fine location permission and hands over a DeepLinkPermissionCallback built from this row
 * and its checkbox image, so the result updates this same row.
 */
package app.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvalin.client.SplashDeepLinkActivity;

public final class DeepLinkPermissionClickListener implements View.OnClickListener {
    public final SplashDeepLinkActivity activity;

    public final ImageView imageView;

    public final LinearLayout layout;

    public DeepLinkPermissionClickListener(SplashDeepLinkActivity activity, ImageView imageView, LinearLayout layout) {
        this.activity = activity;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.activity.requestAppPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new DeepLinkPermissionCallback(this.activity, this.imageView, this.layout));
    }
}
