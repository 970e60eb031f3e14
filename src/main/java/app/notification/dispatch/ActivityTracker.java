/*
 * Keeps a reference to the most recently started FragmentActivity and shows notification results
 * in it. The constructor registers the object both for activity lifecycle callbacks and as a local
 * receiver for the notification broadcast action, so one instance serves the whole application.
 * onActivityStarted and onActivityStopped maintain currentActivity, and the receiver reads it when
 * a broadcast arrives; with no started FragmentActivity the broadcast is dropped. A reschedule
 * extra opens the rescheduled-order bottom sheet; otherwise an approved-order extra routes the
 * user to the dashboard.
 */
package app.notification.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.notification.approval.ApprovedOrderMessage;
import app.notification.reschedule.RescheduleClickAction;
import app.notification.reschedule.RescheduleMessage;
import app.altaza.rescheduled.ui.OrderRescheduledBottomSheet;
import app.util.IntentUtils;

import com.melvalin.client.activity.DashboardActivity;

/**
 * Tracks the last FragmentActivity that was started in the LifeCycle
 * <p>
 * Tracks notification received events and reacts to them in the currently opened activity
 * <p>
 * Currently handles rescheduled and approved preorder notifications
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final Application application;
    public final NotificationBroadcaster broadcaster;

    public FragmentActivity currentActivity;

    public ActivityTracker(Application application) {
        this.application = application;
        this.broadcaster = new NotificationBroadcaster(application);

        application.registerActivityLifecycleCallbacks(this);

        IntentFilter intentFilter = new IntentFilter("android.intent.action.BroadCastFromNotification");
        // broadcastReceiver has a field initializer, so Java assigns it before this constructor
        // body runs, even though it is declared below.
        LocalBroadcastManager.getInstance(application).registerReceiver(broadcastReceiver, intentFilter);
    }

    public final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The activity comes from the lifecycle callbacks; null means no FragmentActivity is
            // between start and stop, so the notification is not shown.
            FragmentActivity activity = currentActivity;

            if (activity == null)
                return;

            boolean processed = false;


            //process reschedule message
            {
                // The reschedule extra is checked first, so when the shared dispatcher intent
                // carries both extras the reschedule sheet wins and the approved branch is
                // skipped.
                RescheduleMessage rescheduleMessage = intent != null ? IntentUtils.getSerializable(intent,
                        "RESCHEDULED_ORDER_INTENT", RescheduleMessage.class) : null;

                if (rescheduleMessage != null) {
                    processed = true;
                    // The click action captures this activity, so its navigation acts on the
                    // activity that showed the sheet.
                    OrderRescheduledBottomSheet.show(activity, rescheduleMessage, new RescheduleClickAction(activity, rescheduleMessage));
                }

            }

            //process approved message
            if (!processed) {
                ApprovedOrderMessage approvedOrderMessage = intent != null ? IntentUtils.getSerializable(intent,
                        "SC_ORDER_APPROVED_INTENT", ApprovedOrderMessage.class) : null;

                if (approvedOrderMessage != null) {
                    // On the dashboard it only switches tab; from any other screen it finishes the
                    // current activity and starts the dashboard with the order id and a
                    // from-notification flag.
                    if (activity instanceof DashboardActivity) {
                        ((DashboardActivity) activity).selectTab(2);
                    } else {
                        activity.finish();
                        Intent intent1 = new Intent(activity, DashboardActivity.class);
                        intent1.putExtra("OrderId", approvedOrderMessage.getOrderId());
                        intent1.putExtra("isFromNotification", true);
                        activity.startActivity(intent1);
                    }
                }
            }

        }
    };

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (activity instanceof FragmentActivity) {
            // Non-fragment activities leave the previous value in place. The field is cleared when
            // the tracked activity stops.
            currentActivity = (FragmentActivity) activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
