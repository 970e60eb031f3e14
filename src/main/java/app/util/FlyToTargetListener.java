/*
 * Second stage of RevealAnimator's animation. When the shrink-to-circle set ends, it moves the
 * overlay from where it sits toward the anchor view's centre, then scales it down to nothing. It
 * reads sizes, duration, the overlay and the end listener from the shared RevealAnimator. When the
 * whole sequence ends, it forwards onAnimationEnd, recycles the snapshot bitmap, detaches the
 * overlay and nulls both fields; start rebuilds both before the next run.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

public class FlyToTargetListener implements Animator.AnimatorListener {

    public final RevealAnimator revealAnimator;
    /**
     * Half the anchor's larger side, as RevealAnimator passes it; it adjusts the end point toward
     * the anchor's centre.
     */
    public final float offset;

    public FlyToTargetListener(RevealAnimator revealAnimator, float offset) {
        this.revealAnimator = revealAnimator;
        this.offset = offset;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int[] DstPoint = new int[2];
        int[] scrPoint = new int[2];
        // DstPoint holds the overlay's screen position and scrPoint the anchor's; their
        // difference, added to the overlay's X/Y, moves the anchor position into the overlay's
        // coordinates.
        revealAnimator.overlayView.getLocationOnScreen(DstPoint);
        revealAnimator.anchor.getLocationOnScreen(scrPoint);
        float cur_y = revealAnimator.overlayView.getY();
        float cur_x = revealAnimator.overlayView.getX();
        // With targetHeight 200 and offset 40, the inset is (100 - 40) / 2 = 30, which is
        // subtracted together with the overlay's screen Y.
        float endy = cur_y + scrPoint[1] - ((revealAnimator.targetHeight * 0.5f - offset * 2 * 0.5f) / 2 + DstPoint[1]);
        float endx = cur_x + scrPoint[0] - ((revealAnimator.targetWidth * 0.5f - offset * 2 * 0.5f) / 2 + DstPoint[0]);
        // Adds half the anchor size less half the offset; with anchorWidth 80 and offset 40 that
        // is 40 - 20 = 20.
        endx += revealAnimator.anchorWidth /2 - offset/2;
        endy += revealAnimator.anchorHeight /2- offset/2;
        Animator flyToX = ObjectAnimator.ofFloat(revealAnimator.overlayView, View.X, cur_x, endx);
        flyToX.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // Ease-out curve 1 - (t - 1)^2 gives 0 at t=0, 0.75 at t=0.5 and 1 at t=1; paired
                // with a linear Y, it makes the flight path curve.
                return (float) (-Math.pow(input - 1, 2) + 1);
            }
        });
        Animator flyToY = ObjectAnimator.ofFloat(revealAnimator.overlayView, View.Y, cur_y, endy);
        flyToY.setInterpolator(new LinearInterpolator());
        AnimatorSet flyAnimatorSet = new AnimatorSet();
        flyAnimatorSet.playTogether(flyToX, flyToY);
        // The flight lasts RevealAnimator.duration, which is 1000 ms unless the caller changes it.
        flyAnimatorSet.setDuration(revealAnimator.duration);

        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        // Starts at 0.5, the scale the first stage ends at, so nothing jumps before the overlay
        // shrinks to zero over 200 ms.
        ObjectAnimator scaleDown1 = ObjectAnimator.ofFloat(revealAnimator.overlayView, View.SCALE_Y, 0.5f, 0f);
        ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(revealAnimator.overlayView, View.SCALE_X, 0.5f, 0f);
        scaleAnimatorSet.setDuration(200);
        scaleAnimatorSet.playTogether(scaleDown2, scaleDown1);
        AnimatorSet animatorSet = new AnimatorSet();
        // The overlay flies first and shrinks second, so it vanishes only after reaching the
        // anchor.
        animatorSet.playSequentially(flyAnimatorSet, scaleAnimatorSet);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The caller's end listener runs before cleanup, while the overlay is still
                // attached.
                if (revealAnimator.endListener != null) revealAnimator.endListener.onAnimationEnd(animation);
                // clean up
                revealAnimator.bitmap.recycle();
                // The bitmap was recycled just above; clearing this field and then detaching and
                // nulling the overlay drops everything start built.
                revealAnimator.bitmap = null;
                // The parent is checked first because the overlay may already be detached; start
                // creates a new overlay when it finds the field null.
                if (revealAnimator.overlayView.getParent() != null) ((ViewGroup) revealAnimator.overlayView.getParent()).removeView(revealAnimator.overlayView);
                revealAnimator.overlayView = null;
            }
            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        animatorSet.start();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {
        // Only the start event is forwarded here; the caller's onAnimationEnd arrives after the
        // second stage, not this one.
        if (revealAnimator.endListener != null) revealAnimator.endListener.onAnimationStart(animation);
    }
}
