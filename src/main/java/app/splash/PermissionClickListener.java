/*
 * Click listener for the permission row of the splash terms dialog. It requests fine location
 * permission through the activity with a SplashPermissionCallback tied to the same row and
 * checkbox image, so a grant ticks that row.
 */
package app.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvalin.client.SplashActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public final ImageView imageView;

    public final LinearLayout layout;

    public PermissionClickListener(SplashActivity activity, ImageView imageView, LinearLayout layout) {
        this.activity = activity;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.activity.requestAppPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new SplashPermissionCallback(this.activity, this.imageView, this.layout));
    }
}
