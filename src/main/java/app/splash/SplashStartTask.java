/*
 * Chooses the splash activity's next step. The service terms dialog is shown when forceTerms is
 * true or the stored isShowTermsKey flag is false; otherwise navigateNext runs. navigationFlag is
 * passed unchanged to whichever of the two is called.
 */
package app.splash;

import com.melvalin.client.SplashActivity;

import app.util.AppPreferences;

public final class SplashStartTask implements Runnable {
    public final SplashActivity activity;

    public final boolean forceTerms;

    public final boolean navigationFlag;

    public SplashStartTask(SplashActivity activity, boolean forceTerms, boolean navigationFlag) {
        this.activity = activity;
        this.forceTerms = forceTerms;
        this.navigationFlag = navigationFlag;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        boolean forceTerms = this.forceTerms;
        boolean navigationFlag = this.navigationFlag;
        if (forceTerms) {
            activity.showServiceTermsDialog(navigationFlag);
        } else if (!AppPreferences.getBoolean2(activity.activity, AppPreferences.isShowTermsKey)) {
            // Reached only when forceTerms is false, so the preference is read only in that case.
            activity.showServiceTermsDialog(navigationFlag);
        } else {
            activity.navigateNext(navigationFlag);
        }
    }
}
