/*
 * Turns a Firebase Cloud Messaging data payload into an approved-order message. isApprovedOrder
 * recognizes the payload by its NotificationType, fromRemoteMessage copies the business type and
 * order id, and buildMessage turns them into a localized sentence. The class is Serializable so
 * the dispatcher can carry an instance as an intent extra to the activity tracker.
 */
package app.notification.approval;

import android.content.Context;

import app.util.AppUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.melvalin.client.R;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

/**
 * Approved order message used when the business approves a preorder
 * <p>
 * It is generated from the data of a Firebase Cloud Messaging message
 */
public class ApprovedOrderMessage implements Serializable {

    public String businessType;
    public String orderId;

    public ApprovedOrderMessage(String businessType, String orderId) {
        this.businessType = businessType;
        this.orderId = orderId;
    }

    public static boolean isApprovedOrder(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().containsKey("NotificationType")) {
            String notificationType = remoteMessage.getData().get("NotificationType");
            // The type match ignores case, and a key that is present with a null value counts as
            // no match.
            return notificationType != null && notificationType.equalsIgnoreCase("BusinessApprovedOrder");
        }
        return false;
    }

    public static ApprovedOrderMessage fromRemoteMessage(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String businessType = AppUtils.nullIfBlank(data.get("BusinessType"));
        String orderId = AppUtils.nullIfBlank(data.get("OrderId"));

        ApprovedOrderMessage approvedOrderMessage = new ApprovedOrderMessage(businessType, orderId);
        return approvedOrderMessage;
    }

    public String getOrderId() {
        return orderId;
    }


    public String buildMessage(Context context) {

        // Only a business type equal to Market, in any case, picks the store wording; any other
        // value, including null, falls back to the restaurant wording.
        boolean isMarket = "Market".equalsIgnoreCase(businessType);
        int msgResourceId = isMarket ? R.string.your_order_s_was_approved_by_the_store : R.string.your_order_s_was_approved_by_the_restaurant;

        String message = AppUtils.getStringForDefaultLocale(context, msgResourceId);

        String formattedMessage = String.format(Locale.US, message, orderId);
        return formattedMessage;

    }


}
