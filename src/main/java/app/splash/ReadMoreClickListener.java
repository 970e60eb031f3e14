/*
 * Click listener for the read-more row of the deep-link terms dialog; it ignores the view and
 * passes the activity's activity field and null to AppUtils.openTermsDetails.
 */
package app.splash;

import android.view.View;

import com.melvalin.client.SplashDeepLinkActivity;

import app.util.AppUtils;

public final class ReadMoreClickListener implements View.OnClickListener {
    public final SplashDeepLinkActivity activity;

    public ReadMoreClickListener(SplashDeepLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openTermsDetails(this.activity.activity, null);
    }
}
