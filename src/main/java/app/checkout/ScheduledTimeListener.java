/*
 * Applies a picked ScheduledTime in three places, all keyed off isScheduled. It sets the summary's
 * scheduled flag and the fragment's schedule switch. The order-for-later component receives the
 * time only when it is scheduled, and null otherwise, which clears any earlier time.
 */
package app.checkout;

import app.altaza.timeschedule.ui.ScheduledTime;
import app.ui.binding.CheckoutComponentsBinding;
import app.util.ValueCallback;

public final class ScheduledTimeListener implements ValueCallback {
  public final CheckoutFragment fragment;

  public ScheduledTimeListener(CheckoutFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object value) {
    CheckoutFragment fragment = this.fragment;
    ScheduledTime scheduledTime = (ScheduledTime) value;
    fragment.binding.summaryComponent.setIsOrderScheduled(scheduledTime.isScheduled);
    fragment.binding.orderForLaterComponent.setScheduledTime(scheduledTime.isScheduled ? scheduledTime : null);
    fragment.setScheduleSwitchChecked(scheduledTime.isScheduled);
  }
}
