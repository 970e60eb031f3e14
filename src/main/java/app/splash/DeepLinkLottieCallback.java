/*
 * Callback for the deep-link splash that ignores the value it receives, hides rlLottieView and
 * then starts the activity's splash timer.
 */
package app.splash;

import android.view.View;
import com.melvalin.client.SplashDeepLinkActivity;

import app.util.ValueCallback;

public final class DeepLinkLottieCallback implements ValueCallback {
    public final SplashDeepLinkActivity activity;

    public DeepLinkLottieCallback(SplashDeepLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        SplashDeepLinkActivity activity = this.activity;
        // GONE rather than INVISIBLE, so the hidden view also stops taking layout space.
        activity.rlLottieView.setVisibility(View.GONE);
        activity.startSplashTimer();
    }
}
