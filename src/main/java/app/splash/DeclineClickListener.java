/*
 * Click listener for the splash activity that ignores the clicked view and passes the activity's
 * activity field and a null second argument to AppUtils.openTermsDetails.
 */
package app.splash;

import android.view.View;

import com.melvalin.client.SplashActivity;

import app.util.AppUtils;

public final class DeclineClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public DeclineClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openTermsDetails(this.activity.activity, null);
    }
}
