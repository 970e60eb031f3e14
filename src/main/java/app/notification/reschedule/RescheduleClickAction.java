/*
 * Callback that moves the user to the dashboard for a rescheduled order; accept ignores its
 * argument and acts only on the activity and message captured at construction.
 */
package app.notification.reschedule;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.util.ValueCallback;

import com.melvalin.client.activity.DashboardActivity;

public final class RescheduleClickAction implements ValueCallback {
    public final FragmentActivity activity;
    public final RescheduleMessage rescheduleMessage;

    public RescheduleClickAction(FragmentActivity activity, RescheduleMessage rescheduleMessage) {
        this.activity = activity;
        this.rescheduleMessage = rescheduleMessage;
    }

    @Override
    public final void accept(Object paramObject) {
        Activity activity = this.activity;
        RescheduleMessage rescheduleMessage = this.rescheduleMessage;

        // On the dashboard it just selects tab 2; elsewhere it finishes the activity and opens the
        // dashboard with the order id and isFromNotification set to true.
        if (activity instanceof DashboardActivity) {
            ((DashboardActivity) activity).selectTab(2);
        } else {
            activity.finish();
            Intent intent = new Intent(activity, DashboardActivity.class);
            intent.putExtra("OrderId", rescheduleMessage.getOrderId());
            intent.putExtra("isFromNotification", true);
            activity.startActivity(intent);
        }
    }
}
