/*
 * Defines the two tip events passed to onTipClicked, each pairing the tapped view with the message
 * to show. The two classes have identical fields, so only the class tells a service-fee tip from a
 * weight tip.
 */
package app.checkout.summary.listeners;

import android.view.View;

public interface TipEvent {
    class ServiceFeeTip implements TipEvent {
        public final View view;
        public final String message;

        public ServiceFeeTip(View view, String message) {
            this.view = view;
            this.message = message;
        }
    }

    class WeightTip implements TipEvent {
        public final View view;
        public final String message;

        public WeightTip(View view, String message) {
            this.view = view;
            this.message = message;
        }
    }
}
