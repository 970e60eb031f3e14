/*
 * Copies each animated value into the switch's thumbX and calls invalidate() so the thumb is
 * redrawn at that position. The animator must produce Float values, or the cast fails.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import com.melvalin.client.ui.views.HaatSwitchComponent;

public final class SwitchAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final HaatSwitchComponent switchComponent;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.switchComponent.thumbX = (Float)valueAnimator.getAnimatedValue();
        this.switchComponent.invalidate();
    }

    public SwitchAnimationListener(HaatSwitchComponent switchComponent) {
        this.switchComponent = switchComponent;
    }
}
