/*
 * Runs after DeepLinkImageCycleTask has slid the three deep-link splash images out, loads the next
 * image set into img1 to img3, and fades them back in. The set is chosen from elapsedSeconds,
 * which the cycle task has already advanced when it posted this runnable.
 */
package app.splash;

import com.melvalin.client.R;
import com.melvalin.client.SplashDeepLinkActivity;

import app.ui.helpers.ViewHelper;

public final class DeepLinkFrameSetter implements Runnable {
    public final SplashDeepLinkActivity activity;

    public DeepLinkFrameSetter(SplashDeepLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashDeepLinkActivity activity = this.activity;
        // Because the counter was advanced first, 0 here loads the splash2x set, and after a wrap
        // from 3 to 0 the splash1x set follows the splash4x set. A value outside 0 to 3 changes no
        // image, but the fade-in below still runs.
        if (activity.elapsedSeconds == 0) {
            activity.img1.setImageResource(R.drawable.splash21);
            activity.img2.setImageResource(R.drawable.splash22);
            activity.img3.setImageResource(R.drawable.splash23);
        } else if (activity.elapsedSeconds == 1) {
            activity.img1.setImageResource(R.drawable.splash31);
            activity.img2.setImageResource(R.drawable.splash32);
            activity.img3.setImageResource(R.drawable.splash33);
        } else if (activity.elapsedSeconds == 2) {
            activity.img1.setImageResource(R.drawable.splash41);
            activity.img2.setImageResource(R.drawable.splash42);
            activity.img3.setImageResource(R.drawable.splash43);
        } else if (activity.elapsedSeconds == 3) {
            activity.img1.setImageResource(R.drawable.splash11);
            activity.img2.setImageResource(R.drawable.splash12);
            activity.img3.setImageResource(R.drawable.splash13);
        }
        // Arguments 1 and 0 reverse the cycle task's 0 and plus-or-minus 200, bringing each image
        // back in place.
        ViewHelper.animateFadeSlide(activity.img1, 1.0F, 0.0F, 300L);
        ViewHelper.animateFadeSlide(activity.img2, 1.0F, 0.0F, 300L);
        ViewHelper.animateFadeSlide(activity.img3, 1.0F, 0.0F, 300L);
    }
}
