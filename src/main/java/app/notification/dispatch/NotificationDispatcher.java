/*
 * Converts Firebase Cloud Messaging messages into local broadcasts for ActivityTracker. dispatch
 * tries the reschedule handler first and the approved-order handler second, stops at the first one
 * that recognizes the message, and returns whether either matched. Both handlers put their payload
 * on one intent object that is created on first use and reused for every later broadcast, so
 * extras from earlier messages stay on it unless removed.
 */
package app.notification.dispatch;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.notification.approval.ApprovedOrderMessage;
import app.notification.reschedule.RescheduleMessage;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Dispatches Remote Messages from Firebase Cloud Messaging as local broadcasts,
 * which are handled by the ActivityTracker
 */
public class NotificationDispatcher {

    public final Application application;


    public NotificationDispatcher(Application application) {
        this.application = application;
    }

    public Intent broadcastIntent;

    //returns true if match found
    public boolean dispatch(RemoteMessage remoteMessage) {

        // Creating the shared intent here lets dispatchRescheduledMessage read the field without
        // its own null check.
        Intent broadcastIntent = this.broadcastIntent;
        if (broadcastIntent == null) {
            broadcastIntent = new Intent("android.intent.action.BroadCastFromNotification");
            this.broadcastIntent = broadcastIntent;
        }

        //dispatch all
        if (dispatchRescheduledMessage(remoteMessage))
            return true;

        if (dispatchApprovedOrderMessage(remoteMessage))
            return true;
        return false;

    }

    //dispatches for reschedule messages
    private boolean dispatchRescheduledMessage(RemoteMessage remoteMessage) {

        //check for rescheduled preorder
        if (RescheduleMessage.isRescheduleMessage(remoteMessage)) {
            Intent intent = broadcastIntent;

            RescheduleMessage rescheduleMessage = RescheduleMessage.fromRemoteMessage(remoteMessage);

            // The message goes in as a Serializable extra and replaces any earlier reschedule
            // extra under the same key.
            intent.putExtra("RESCHEDULED_ORDER_INTENT", rescheduleMessage);

            LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
            return true;
        }
        return false;
    }



    private boolean dispatchApprovedOrderMessage(RemoteMessage remoteMessage) {
        Application application = this.application;


        Intent broadcastIntent = this.broadcastIntent;
        if (broadcastIntent == null) {
            broadcastIntent = new Intent("android.intent.action.BroadCastFromNotification");
            this.broadcastIntent = broadcastIntent;
        }


        if (ApprovedOrderMessage.isApprovedOrder(remoteMessage)) {
            ApprovedOrderMessage message = ApprovedOrderMessage.fromRemoteMessage(remoteMessage);

            // Removing a reschedule extra left by an earlier dispatch keeps the receiver, which
            // checks that key first, from showing a stale reschedule sheet instead of this
            // approval.
            broadcastIntent.removeExtra("RESCHEDULED_ORDER_INTENT");
            broadcastIntent.putExtra("SC_ORDER_APPROVED_INTENT", message);

            LocalBroadcastManager.getInstance(application).sendBroadcast(broadcastIntent);
            return true;
        }
        return false;
    }

}
