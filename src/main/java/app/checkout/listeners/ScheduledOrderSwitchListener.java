/*
 * Relays the schedule-for-later switch to the component's switch callback, and clears the
 * scheduled time when the switch turns off. Taps alone are ignored.
 */
package app.checkout.listeners;

import com.melvalin.client.ui.components.checkout.ComponentOrderForLater;
import com.melvalin.client.ui.views.HaatSwitchComponent;

public class ScheduledOrderSwitchListener implements HaatSwitchComponent.SwitchListener {

    public final ComponentOrderForLater scheduledOrder;

    public ScheduledOrderSwitchListener(ComponentOrderForLater scheduledOrder) {

        this.scheduledOrder = scheduledOrder;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {

        if (scheduledOrder.switchListener != null) {
            scheduledOrder.switchListener.accept(isChecked);
        }
        // The time is cleared after the callback runs, so on turning off the callback still sees
        // the previous scheduled time.
        if (!isChecked) {
            scheduledOrder.setScheduledTime(null);
        }
    }

    @Override
    public void onSwitchTapped() {
        // Ignore
    }
}
