/*
 * Callback that ignores its value, hides rlLottieView and starts the splash timer with the
 * activity's own isFromNotification and isChangeLanguage values.
 */
package app.splash;

import android.view.View;
import com.melvalin.client.SplashActivity;

import app.util.ValueCallback;

public final class SplashLottieCallback implements ValueCallback {
    public final SplashActivity activity;

    public SplashLottieCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        SplashActivity activity = this.activity;
        // GONE removes the view from layout as well as hiding it.
        activity.rlLottieView.setVisibility(View.GONE);
        activity.startSplashTimer(activity.isFromNotification, activity.isChangeLanguage);
    }
}
