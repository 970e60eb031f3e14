/*
 * Click listener that loads the start data when AppUtils reports a network. It passes the
 * activity's termsDialog, the given progress bar and layout, the flags true and false, and nulls
 * for the remaining arguments. Without a network it calls AppUtils.showNoConnection instead.
 */
package app.splash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.melvalin.client.SplashActivity;

import app.util.AppUtils;

public final class StartLoadClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public final ProgressBar progressBar;

    public final LinearLayout layout;

    public StartLoadClickListener(SplashActivity activity, ProgressBar progressBar, LinearLayout layout) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity activity = this.activity;
        ProgressBar progressBar = this.progressBar;
        LinearLayout layout = this.layout;
        // The network check comes first, so no load is started while offline.
        if (AppUtils.isNetworkAvailable(activity.activity)) {
            AppUtils.loadStartData(activity.activity, true, activity.termsDialog, progressBar, false, null, null, null, null, null, layout);
        } else {
            AppUtils.showNoConnection(activity.activity);
        }
    }
}
