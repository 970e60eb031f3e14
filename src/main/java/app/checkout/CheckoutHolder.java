package app.checkout;

import com.skydoves.balloon.OnBalloonDismissListener;

import app.util.AppPreferences;
import app.util.ContextHolder;

/**
 * Keeps one fragment reference, set once at construction and never reassigned.
 */
public final class CheckoutHolder implements OnBalloonDismissListener {
    public final CheckoutFragment fragment;

    public CheckoutHolder(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Once the schedule tooltip is dismissed, the SCHEDULED_TOOLTIP flag keeps it from showing again.
     */
    @Override
    public void onBalloonDismiss() {
        AppPreferences.putBoolean2(ContextHolder.instance.context, "SCHEDULED_TOOLTIP", true);
    }
}
