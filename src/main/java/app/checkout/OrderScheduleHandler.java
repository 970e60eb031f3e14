/*
 * Applies the schedule switch value. True first opens the schedule times, then the summary's
 * scheduled flag and the switch state are both set to the value.
 */
package app.checkout;

import app.ui.binding.CheckoutComponentsBinding;
import app.util.ValueCallback;

// Listener for schedule toggle
public final class OrderScheduleHandler implements ValueCallback {

    public final CheckoutFragment fragment;

    public OrderScheduleHandler(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object data) {
        Boolean isEnabled = (Boolean) data;
        CheckoutFragment fragment = this.fragment;
        // Null counts as false, so the times are shown only on an explicit true.
        if (Boolean.TRUE.equals(isEnabled)) {
            fragment.showScheduleTimes();
        }

        fragment.binding.summaryComponent.setIsOrderScheduled(Boolean.TRUE.equals(isEnabled));
        fragment.setScheduleSwitchChecked(Boolean.TRUE.equals(isEnabled));
    }
}
