package app.notification.reschedule;

import android.content.Context;

import app.util.AppUtils;
import app.util.dates.DateConverter;

import com.google.firebase.messaging.RemoteMessage;
import com.melvalin.client.R;

import java.io.Serializable;
import java.util.Map;

/**
 * Reschedule message used to display the rescheduled order dialog
 * <p>
 * It is generated from the data of a Firebase Cloud Messaging message
 */
public class RescheduleMessage implements Serializable {

    public String orderId;
    public String scheduledOrder;

    /**
     * Title and message are accepted but not kept, so only orderId and scheduledOrder are
     * serialized.
     */
    public RescheduleMessage(String orderId, String title, String message, String scheduledOrder) {


        this.orderId = orderId;
        this.scheduledOrder = scheduledOrder;

    }

    public static boolean isRescheduleMessage(RemoteMessage remoteMessage) {
        // Matches "UserRescheduleTimeMessage" ignoring case. A missing or null type is not a
        // reschedule.
        if (remoteMessage.getData().containsKey("NotificationType")) {
            String notificationType = remoteMessage.getData().get("NotificationType");
            return notificationType != null && notificationType.equalsIgnoreCase("UserRescheduleTimeMessage");
        }
        return false;
    }

    public static RescheduleMessage fromRemoteMessage(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = AppUtils.nullIfBlank(data.get("Title"));
        String msg = AppUtils.nullIfBlank(data.get("Body"));

        // Keys absent from the data map give null here.
        String orderId = AppUtils.nullIfBlank(data.get("OrderId"));
        String serviceStaus = AppUtils.nullIfBlank(data.get("ScheduledOrder"));


        RescheduleMessage rescheduleMessage = new RescheduleMessage(orderId, title, msg, serviceStaus);
        return rescheduleMessage;
    }

    public String getOrderId() {
        return orderId;
    }

    public String asAssemblyMessage(Context context) {

        String orderId = this.orderId;

        // scheduledOrder comes in the server's UTC form "yyyy-MM-dd'T'HH:mm:ss" (as its other
        // times) and only the local time is kept, so 2026-12-15T18:30:00Z in UTC becomes "18:30".
        String time = DateConverter.reformatDate(app.util.AppUtils.toLocalDateTime(scheduledOrder, "yyyy-MM-dd'T'HH:mm:ss"), "yyyy-MM-dd'T'HH:mm:ss", "HH:mm");

        String message = AppUtils.getStringForDefaultLocale(context, R.string.your_order_has_been_reschedule_to_formatter);
        // The resource takes the order id first, then the time, and formatting uses the default
        // locale.
        String formattedMessage = String.format(message, orderId, time);
        return formattedMessage;
    }


}
