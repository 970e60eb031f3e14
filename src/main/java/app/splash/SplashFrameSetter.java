/*
 * Runs after ImageCycleTask has slid the splash images out, sets the next three drawables on img1
 * to img3 from elapsedSeconds, and fades them back in. The cycle task has already advanced the
 * counter by then.
 */
package app.splash;

import com.melvalin.client.R;
import com.melvalin.client.SplashActivity;

import app.ui.helpers.ViewHelper;

public final class SplashFrameSetter implements Runnable {
    public final SplashActivity activity;

    public SplashFrameSetter(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        // Value 1 loads the splash3x set, and value 3 loads splash1x, which closes the cycle.
        // Values outside 0 to 3 keep the current images but still fade them in.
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
        // Arguments 1 and 0 undo the cycle task's 0 and plus-or-minus 200, putting each image back
        // in place.
        ViewHelper.animateFadeSlide(activity.img1, 1.0F, 0.0F, 300L);
        ViewHelper.animateFadeSlide(activity.img2, 1.0F, 0.0F, 300L);
        ViewHelper.animateFadeSlide(activity.img3, 1.0F, 0.0F, 300L);
    }
}
