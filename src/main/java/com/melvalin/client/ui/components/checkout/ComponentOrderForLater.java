/*
 * Toggle card for scheduling an order for later. It keeps one ScheduledTime instance that
 * setScheduledTime overwrites or clears in place, mirrors the state in isScheduled, and shows
 * either the chosen display time or a default info text. Switch changes go through
 * ScheduledOrderSwitchListener, which is given this component.
 */
package com.melvalin.client.ui.components.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.BorderCardView;

import app.analytics.AnalyticsEvent;
import app.ui.binding.FeatureToggleSwitchBinding;
import app.checkout.listeners.ScheduledOrderSwitchListener;
import app.altaza.timeschedule.ui.ScheduledTime;
import app.util.ValueCallback;

public class ComponentOrderForLater extends BorderCardView {

    /**
     * Same instance for the component's lifetime; getScheduledTime returns it, so anyone holding
     * it sees later changes.
     */
    public final ScheduledTime scheduledTime = new ScheduledTime(false, null, null);

    public FeatureToggleSwitchBinding binding;

    @Nullable
    public ValueCallback<Boolean> switchListener;

    public boolean isScheduled = false;

    public ComponentOrderForLater(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        binding = FeatureToggleSwitchBinding.inflate(LayoutInflater.from(context), this, true);

        // Hidden until setIsSupported(true) is called.
        setIsSupported(false);

        binding.imgIcon.setImageResource(R.drawable.ic_order_for_later_icon);
        binding.txtTitle.setText(R.string.order_for_later_heading);
        // Puts the card in the cleared state: default info text, unchecked switch without an
        // event, and no analytics logged.
        setScheduledTime(null);

        binding.toggleSwitch.setSwitchListener(new ScheduledOrderSwitchListener(this));
    }

    @NonNull
    public ScheduledTime getScheduledTime() {
        return scheduledTime;
    }

    public void setIsSupported(final boolean isSupported) {
        setVisibility(isSupported ? VISIBLE : GONE);
    }

    /**
     * A non-null time is logged, copied into the held instance and shown with
     * today_at_time_formatter when it has a display time, or with the default info text otherwise;
     * the switch itself is not changed. Null clears all three fields and unchecks the switch
     * without an event.
     */
    public void setScheduledTime(@Nullable final ScheduledTime scheduledTime) {
        if (scheduledTime != null) {
            // Log event for which scheduled delivery option was selected
            final AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(getContext());
            eventBuilder.eventName = "SELECT_ORDER_FOR_LATER_TIME";
            eventBuilder.orderForLaterTime = scheduledTime.utcTime;
            final AnalyticsEvent event = eventBuilder.build();
            event.postLogEvent();

            this.scheduledTime.copyFrom(scheduledTime);
            if (scheduledTime.displayTime != null) {
                binding.txtBody.setText(String.format(getContext().getString(R.string.today_at_time_formatter), scheduledTime.displayTime));
            } else {
                binding.txtBody.setText(R.string.switch_order_later_info);
            }
            isScheduled = true;
        } else {
            this.scheduledTime.isScheduled = false;
            this.scheduledTime.displayTime = null;
            this.scheduledTime.utcTime = null;
            binding.txtBody.setText(R.string.switch_order_later_info);
            binding.toggleSwitch.setCheckedNoEvent(false);
            isScheduled = false;
        }
    }

    public void setSwitchListener(@Nullable final ValueCallback<Boolean> switchListener) {
        this.switchListener = switchListener;
    }
}
