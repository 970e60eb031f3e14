/*
 * Advances one step of the deep-link splash image carousel. It animates the three images out,
 * posts DeepLinkFrameSetter to run 500 ms later to swap and fade in the next set, then steps
 * elapsedSeconds through 0, 1, 2, 3 and back to 0. It does not repost itself, so each step needs a
 * separate call.
 */
package app.splash;

import android.os.Handler;

import com.melvalin.client.SplashDeepLinkActivity;

import app.ui.helpers.ViewHelper;

public final class DeepLinkImageCycleTask implements Runnable {
    public final SplashDeepLinkActivity activity;

    public DeepLinkImageCycleTask(SplashDeepLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashDeepLinkActivity activity = this.activity;
        // A stopped timer or a completed navigation makes the whole step a no-op, so a late tick
        // neither animates nor schedules a frame change.
        if (activity.timerActive && !activity.navigated) {
            // Even steps move img1 and img3 toward 200 and img2 toward -200, and odd steps flip
            // every sign, so the images change direction on each tick.
            if (activity.elapsedSeconds == 0) {
                ViewHelper.animateFadeSlide(activity.img1, 0.0F, 200.0F, 300L);
                ViewHelper.animateFadeSlide(activity.img2, 0.0F, -200.0F, 300L);
                ViewHelper.animateFadeSlide(activity.img3, 0.0F, 200.0F, 300L);
            } else if (activity.elapsedSeconds == 1) {
                ViewHelper.animateFadeSlide(activity.img1, 0.0F, -200.0F, 300L);
                ViewHelper.animateFadeSlide(activity.img2, 0.0F, 200.0F, 300L);
                ViewHelper.animateFadeSlide(activity.img3, 0.0F, -200.0F, 300L);
            } else if (activity.elapsedSeconds == 2) {
                ViewHelper.animateFadeSlide(activity.img1, 0.0F, 200.0F, 300L);
                ViewHelper.animateFadeSlide(activity.img2, 0.0F, -200.0F, 300L);
                ViewHelper.animateFadeSlide(activity.img3, 0.0F, 200.0F, 300L);
            } else if (activity.elapsedSeconds == 3) {
                ViewHelper.animateFadeSlide(activity.img1, 0.0F, -200.0F, 300L);
                ViewHelper.animateFadeSlide(activity.img2, 0.0F, 200.0F, 300L);
                ViewHelper.animateFadeSlide(activity.img3, 0.0F, -200.0F, 300L);
            }
            (new Handler()).postDelayed(new DeepLinkFrameSetter(activity), 500L);
            // The no-argument Handler binds to the calling thread's Looper. The counter is
            // advanced right after posting, so the frame setter reads the new value; for example,
            // 3 wraps to 0 and the setter then loads the splash2x set.
            if (activity.elapsedSeconds == 3) {
                activity.elapsedSeconds = 0;
            } else {
                activity.elapsedSeconds++;
            }
        }
    }
}
