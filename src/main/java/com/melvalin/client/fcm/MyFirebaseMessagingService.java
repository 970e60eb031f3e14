/*
 * Receives Firebase Cloud Messaging data pushes and turns them into Android notifications or
 * in-app local broadcasts, and forwards refreshed tokens to Intercom. onMessageReceived separates
 * Intercom pushes from order pushes. For order pushes it pulls the fields from the data map, sums
 * the estimated minutes and splits them into hour and minute, then hands everything to
 * handleOrderMessage. That method requires the stored login flag and handles logout. It then picks
 * between the NotificationDispatcher created in onCreate, a local broadcast to an active screen,
 * and showNotificationMessage, which chooses the tap target, localized title, body and image and
 * posts on one shared channel. Exceptions along that order path are caught and logged in
 * handleOrderMessage.
 */
package com.melvalin.client.fcm;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melvalin.client.R;
import com.melvalin.client.SplashActivity;
import com.melvalin.client.activity.ControllerNew;
import com.melvalin.client.activity.DashboardActivity;

import app.util.AppUtils;
import app.util.AppPreferences;
import app.notification.dispatch.NotificationDispatcher;
import app.notification.reschedule.RescheduleMessage;
import app.notification.approval.ApprovedOrderMessage;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

/**
 * Runs as the app's Firebase messaging service: the system calls onCreate first, then
 * onMessageReceived per incoming message and onNewToken when the registration token changes. The
 * instance fields below live as long as the service does.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Log tag, the simple class name, used by every Log call in this class.
     */
    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * One Intercom client per service instance. It tells Intercom pushes apart from order pushes
     * and receives new tokens.
     */
    public final IntercomPushClient intercomPushClient = new IntercomPushClient();
    /**
     * Assigned in onCreate; handleOrderMessage checks it for null before offering it a message, so
     * without it the dispatcher step is skipped and the later checks run.
     */
    public NotificationDispatcher orderMessageHandler;
    /**
     * Channel name and id shared by the Intercom and order notifications on Android O and later,
     * so every notification posted here lands in the same high-importance channel.
     */
    private static final String CHANNEL_NAME = "Channel Name";
    private static final String CHANNEL_ID = "channel-01";


    public MyFirebaseMessagingService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built from the Application, so the dispatcher holds the application context rather than
        // the service; Android calls onCreate before delivering messages, so it is set before
        // onMessageReceived runs.
        orderMessageHandler = new NotificationDispatcher(getApplication());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Intercom decides from the data map whether the push is its own. A message whose data
            // map is empty skips both branches, so this method shows nothing for it.
            if (intercomPushClient.isIntercomPush(remoteMessage.getData())) {
                String s = "";
                s = s + remoteMessage.getData();
                // Map.get returns null for an absent key, so any of these three may be null;
                // showIntercomNotification falls back to a random id when the conversation id is
                // null or empty.
                String strMessageIntercom = remoteMessage.getData().get("message");
                String strAppNameIntercom = remoteMessage.getData().get("app_name");
                String strConverstionId = remoteMessage.getData().get("conversation_id");

                // Intercom pushes are shown only while the stored login flag is true, so a
                // logged-out user gets no Intercom notification.
                if (AppPreferences.getBoolean2(getApplicationContext(), AppPreferences.isLoginKey) == true) {

                    // The try covers showIntercomNotification, so a NumberFormatException from a
                    // non-numeric conversation_id, or any other failure while building the
                    // notification, is logged and the push is dropped.
                    try {
                        if (AppPreferences.getBoolean2(getApplicationContext(), AppPreferences.isLoginKey) == true) {
                            showIntercomNotification(strAppNameIntercom, strMessageIntercom, strConverstionId);
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "Exception: " + e.getMessage());
                    }


                }


            } else {
                String s = "";
                s = s + remoteMessage.getData();
                // Each key may be absent and then gives null; the values pass unchanged into
                // handleOrderMessage and showNotificationMessage, where several are compared with
                // equalsIgnoreCase.
                String strOrderId = remoteMessage.getData().get("OrderId");
                String strProgressId = remoteMessage.getData().get("phoneNumber");
                String strProgress = remoteMessage.getData().get("Progress");
                String strDeliveryType = remoteMessage.getData().get("DeliveryType");
                String strEstTime = remoteMessage.getData().get("EstimationTimeMinutes");
                String strEstTimeToUser = remoteMessage.getData().get("EstimationTimeToUser");
                String strExtensionTime = remoteMessage.getData().get("ExtensionMinutes");
                String strStatus = remoteMessage.getData().get("Status");
                String strReject = remoteMessage.getData().get("Reject");
                String strOccasionType = remoteMessage.getData().get("OccasionType");
                String strBusinessType = remoteMessage.getData().get("BusinessType");
                // The two estimate fields are added together; a missing or empty field adds
                // nothing. Example: EstimationTimeMinutes "90" and EstimationTimeToUser "45" give
                // 135.
                int totalMinutes = 0;
                if (strEstTime != null && !strEstTime.isEmpty()) {
                    // Integer.parseInt throws NumberFormatException for a non-numeric value such
                    // as "12.5"; this method has no catch around it, so the exception leaves
                    // onMessageReceived before any notification is built.
                    totalMinutes = Integer.parseInt(strEstTime) + totalMinutes;
                }
                if (strEstTimeToUser != null && !strEstTimeToUser.isEmpty()) {
                    totalMinutes = Integer.parseInt(strEstTimeToUser) + totalMinutes;
                }

                //to break minutes to carrier hours and minute
                int hour = 0, minute = 0;
                // A total of zero keeps hour and minute at 0. These two values only feed the
                // clock-style text used for the "Ramadan" occasion in showNotificationMessage.
                if (totalMinutes > 0) {
                    // The total is turned into text, passed through AppUtils.normalizeNumber and
                    // parsed back, so the normalized text must still be a plain integer or
                    // parseInt throws.
                    int parsedMinutes = Integer.parseInt(AppUtils.normalizeNumber(String.valueOf(totalMinutes)));
                    // Splits minutes into whole hours and leftover minutes. Example: 135 gives
                    // noHour 2 and minute 15.
                    int noHour = parsedMinutes / 60;
                    minute = parsedMinutes % 60;

                    // Hours wrap at 24 like a clock. Example: 1500 minutes gives noHour 25, so
                    // hour becomes 1 and minute 0, later shown as 01:00. For 0 to 23 the else
                    // branch yields the same value the modulo would.
                    if (noHour > 23) {
                        hour = noHour % 24;
                    } else {
                        hour = noHour;
                    }
                }
                // Any of these may be null; title and body are shown as-is for CancelOrder,
                // Coupon, OrderWeightUpdate and ProductReplacementSuggestions notifications.
                String strTitle = remoteMessage.getData().get("Title");
                String strBody = remoteMessage.getData().get("Body");
                String strBusinessID = remoteMessage.getData().get("BusinessId");
                String strBusinessTypeName = remoteMessage.getData().get("BusinessTypeName");
                // The "BusinessIconPath" value is downloaded as the large icon only for Coupon
                // notifications.
                String strArabicImageUrl = remoteMessage.getData().get("BusinessIconPath");
                String strNotificationType = remoteMessage.getData().get("NotificationType");

                // The raw message is passed along as well, so handleOrderMessage can build the
                // reschedule and approved-order wrappers and offer the message to the dispatcher.
                handleOrderMessage(remoteMessage, strOrderId,
                        strProgress, strStatus, strReject, strOccasionType, strBusinessType, totalMinutes, hour, minute
                        , strTitle, strBody, strArabicImageUrl, strNotificationType, strDeliveryType);

            }
        }
    }

    public final void handleOrderMessage(@NonNull final RemoteMessage message,
                                    @NonNull final String orderId,
                                    @NonNull final String progress,
                                    @NonNull final String strStatus,
                                    @NonNull final String strReject,
                                    @NonNull final String occasionType,
                                    @NonNull final String businessType,
                                    final int totalMinutes,
                                    final int hour,
                                    final int minute,
                                    @Nullable final String title,
                                    @Nullable final String body,
                                    @Nullable final String arabicImageUrl,
                                    @Nullable final String strNotificationType,
                                    @Nullable final String strDeliveryType
    ) {
        // Both wrappers are built before the login check so every showNotificationMessage call
        // below can receive them; each stays null when its predicate rejects the message, and
        // showNotificationMessage checks the approved-order wrapper before the reschedule one.
        final RescheduleMessage rescheduleMessage;

        if (RescheduleMessage.isRescheduleMessage(message)) {
            rescheduleMessage = RescheduleMessage.fromRemoteMessage(message);
        } else {
            rescheduleMessage = null;
        }

        final ApprovedOrderMessage approvedOrderMessage;
        if (ApprovedOrderMessage.isApprovedOrder(message)) {
            approvedOrderMessage = ApprovedOrderMessage.fromRemoteMessage(message);
        } else {
            approvedOrderMessage = null;
        }
        try {

            // getBoolean2 reads the login flag; when it is false the method returns without a
            // notification, broadcast or dispatch.
            if (AppPreferences.getBoolean2(getApplicationContext(),
                    AppPreferences.isLoginKey)) {

                // A Logout push ends handling here, before any notification is built. The flag
                // passed to handleLogout is the result of isAppInForeground, which is true when no
                // process of this package is in the foreground.
                if (strNotificationType != null && strNotificationType.equalsIgnoreCase("Logout")) {
                    boolean appInBackground = isAppInForeground();
                    AppUtils.handleLogout(getApplicationContext(), appInBackground);
                    return;
                }

                // Following isAppInForeground's own rule, this branch runs when no process of this
                // package is in the foreground, and the notification is posted at once with no
                // dispatcher or broadcast step.
                if (isAppInForeground()) {
                    showNotificationMessage(orderId,
                            progress, strStatus, strReject, occasionType, businessType, totalMinutes, hour, minute,
                            strNotificationType, title, body, arabicImageUrl, rescheduleMessage,
                            approvedOrderMessage, strDeliveryType);
                } else {
                    // When a process of this package is in the foreground, the dispatcher gets the
                    // first chance. A true return means it handled the message and nothing more is
                    // done; false, or no dispatcher yet, falls through to the checks below.
                    if (orderMessageHandler != null) {
                        if (orderMessageHandler.dispatch(message)) {
                            return;
                        }
                    }
                    // Coupon pushes become a notification here and never reach the screen-specific
                    // broadcasts.
                    if (strNotificationType != null && strNotificationType.equalsIgnoreCase("Coupon")) {
                        showNotificationMessage(orderId,
                                progress, strStatus, strReject, occasionType, businessType, totalMinutes, hour, minute,
                                strNotificationType, title, body, arabicImageUrl, rescheduleMessage,
                                approvedOrderMessage, strDeliveryType);
                        return;
                    }

                    // AppUtils.isDeliveriesScreenActive and isTabScreenActive are static flags
                    // read at this moment; when both are true the deliveries branch wins.
                    if (AppUtils.isDeliveriesScreenActive) {
                        // Sent through LocalBroadcastManager below, so only receivers registered
                        // with it inside this process see the intent.
                        Intent mainActivycation = new Intent(
                                "android.intent.action.FragmentDeliveriesRefresh");

                        if (strNotificationType != null) {
                            // For CancelOrder the screen gets the type plus title and body as
                            // extras and no system notification is posted; any other type, or a
                            // missing type, sends the progress value and also posts a
                            // notification.
                            if (strNotificationType.equalsIgnoreCase("CancelOrder")) {
                                mainActivycation.putExtra("OrderProgress", strNotificationType);
                                mainActivycation.putExtra("strTitle", title);
                                mainActivycation.putExtra("strBody", body);
                            } else {
                                mainActivycation.putExtra("strOrderProgress", progress);
                                showNotificationMessage(orderId,
                                        progress, strStatus, strReject, occasionType, businessType, totalMinutes, hour, minute,
                                        strNotificationType, title, body, arabicImageUrl, rescheduleMessage,
                                        approvedOrderMessage, strDeliveryType);
                            }
                        } else {
                            mainActivycation.putExtra("strOrderProgress", progress);
                            showNotificationMessage(orderId,
                                    progress, strStatus, strReject, occasionType, businessType, totalMinutes, hour, minute,
                                    strNotificationType, title, body, arabicImageUrl, rescheduleMessage,
                                    approvedOrderMessage, strDeliveryType);
                        }

                        // The order id is added in every case before sending, so receivers get it
                        // whether or not a notification was shown.
                        mainActivycation.putExtra("strOrderId", orderId);
                        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(getApplicationContext());
                        broadcaster.sendBroadcast(mainActivycation);
                    } else if (AppUtils.isTabScreenActive) {
                        if (strNotificationType != null) {
                            if (strNotificationType.equalsIgnoreCase("CancelOrder")) {
                                // On the tab screen only CancelOrder is broadcast, with action
                                // CHANGE_TAB; any other type, or a missing type, posts a
                                // notification and sends no broadcast.
                                Intent mainActivycation = new Intent(
                                        "android.intent.action.CHANGE_TAB");
                                mainActivycation.putExtra("OrderProgress", strNotificationType);
                                mainActivycation.putExtra("strTitle", title);
                                mainActivycation.putExtra("strBody", body);
                                LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(getApplicationContext());
                                broadcaster.sendBroadcast(mainActivycation);
                            } else {
                                showNotificationMessage(orderId,
                                        progress, strStatus, strReject, occasionType, businessType, totalMinutes, hour, minute,
                                        strNotificationType, title, body, arabicImageUrl, rescheduleMessage,
                                        approvedOrderMessage, strDeliveryType);
                            }
                        } else {
                            showNotificationMessage(orderId,
                                    progress, strStatus, strReject, occasionType, businessType, totalMinutes, hour, minute,
                                    strNotificationType, title, body, arabicImageUrl, rescheduleMessage,
                                    approvedOrderMessage, strDeliveryType);
                        }
                    } else {
                        // No known screen is flagged active, so the push becomes a notification.
                        showNotificationMessage(orderId,
                                progress, strStatus, strReject, occasionType, businessType, totalMinutes, hour, minute,
                                strNotificationType, title, body, arabicImageUrl, rescheduleMessage,
                                approvedOrderMessage, strDeliveryType);
                    }

                }
            }
        } catch (Exception e) {
            // Catches every exception from the steps above, for example a NumberFormatException
            // from a non-numeric OrderId or a NullPointerException when Progress, Status or Reject
            // is missing and showNotificationMessage compares it; the push is then dropped with
            // only this log line.
            Log.e(TAG, "Exception Handling Data: " + e.getMessage());
        }
    }

    // Returns true when no process of this app runs in the foreground.
    public final boolean isAppInForeground() {

        // ACTIVITY_SERVICE is a static constant reached through the context instance; the cast
        // gives the ActivityManager used for the process list.
        ActivityManager am = (ActivityManager) getSystemService(getApplicationContext().ACTIVITY_SERVICE);
        // Starts true, and a single matching process anywhere in the list sets it false; later
        // entries never set it back.
        boolean appInBackground = true;
        for (ActivityManager.RunningAppProcessInfo runningTaskInfo : am.getRunningAppProcesses()) {
            // Only IMPORTANCE_FOREGROUND counts, so a process of this package at a lower
            // importance, such as visible, leaves the result true.
            if (runningTaskInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                String[] activeProcesses = runningTaskInfo.pkgList;
                for (String activeProcess : activeProcesses) {
                    // pkgList names every package loaded in that process, so each entry is
                    // compared with this app's package name.
                    if (activeProcess.equals(getPackageName())) {
                        appInBackground = false;
                    }
                }
            }
        }
        return appInBackground;
    }


    //Intercom notification

    public final void showIntercomNotification(String strTitle, String strMessage, String strConversationId) {
        // Tapping opens DashboardActivity with the title, the message and an Intercom marker as
        // extras; the conversation id only decides the notification id and is not put into the
        // intent.
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        // CLEAR_TOP with SINGLE_TOP lets an existing DashboardActivity at the top receive the
        // extras instead of stacking a new copy; addFlags ORs in the same bits, so the flags are
        // unchanged.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("strTitle", strTitle);
        intent.putExtra("strMessage", strMessage);
        intent.putExtra("isFromIntercomNotification", true);

        // NOTIFICATION_SERVICE is read through the context instance; this one manager posts on
        // both API paths below.
        NotificationManager notificationManager = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);

        // Fallback id drawn uniformly from 20 to 80 inclusive: nextInt(61) yields 0 to 60, plus
        // 20. Two fallback notifications can draw the same id, and the later one then replaces the
        // earlier.
        int min = 20;
        int max = 80;
        Random r = new Random();
        int notificationID = r.nextInt(max - min + 1) + min;
        // A present conversation id replaces the random id, so later pushes for the same
        // conversation replace its notification and reuse the same PendingIntent request code. A
        // non-numeric id throws NumberFormatException, which the try in onMessageReceived logs.
        if (!(strConversationId == null || strConversationId.isEmpty())) {
            notificationID = Integer.parseInt(strConversationId);
        }

        // The launcher icon is decoded on every call and used as the large icon on both API paths.
        Bitmap image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(TAG, ">= O : ");
            // Creating a channel whose id already exists adds no second channel, so doing it on
            // every push is allowed; once the channel exists, its importance is not raised again
            // by this call.
            NotificationChannel channel =
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);

            builder.setSmallIcon(R.mipmap.ic_notification_logo_new);
            builder.setLargeIcon(image);
            builder.setColor(ContextCompat.getColor(this, R.color.notification_icon));
            // Auto-cancel removes the notification when the user taps it.
            builder.setAutoCancel(true);
            builder.setContentTitle(strTitle); // title for notification
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(strMessage);
            builder.setStyle(bigText);

            // Only this one intent goes into the stack, so the PendingIntent starts
            // DashboardActivity and no parent activities.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntent(intent);
            PendingIntent pendingIntent = null;
            // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is added
            // there. The request code is the notification id, and FLAG_UPDATE_CURRENT replaces the
            // extras of an existing PendingIntent with the same code.
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntent = stackBuilder.getPendingIntent(notificationID, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
               pendingIntent = stackBuilder.getPendingIntent(notificationID, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(pendingIntent);
            // Posting with an id that is already shown replaces that notification.
            notificationManager.notify(notificationID, builder.build());
        } else {

            // Below Android O there are no channels; the activity PendingIntent is built directly,
            // with no task stack and no mutability flag.
            PendingIntent pIntentlogin = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // A null channel id is accepted here because channels do not exist before O.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);

            builder.setSmallIcon(R.mipmap.ic_notification_logo_new);
            builder.setLargeIcon(image);
            builder.setColor(ContextCompat.getColor(this, R.color.notification_icon));
            builder.setContentTitle(strTitle); // title for notification

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(strMessage);
            builder.setStyle(bigText);

            builder.setContentIntent(pIntentlogin);

            builder.setAutoCancel(true);
            notificationManager.notify(notificationID, builder.build());
        }
    }


    /**
     * Builds and posts one order-related notification. The tap intent and the text come from two
     * cascades that both try the approved-order wrapper first, then the reschedule wrapper, then
     * the replacement-suggestion type; after that the intent cascade treats Coupon alone, while
     * the text cascade treats CancelOrder, Coupon and OrderWeightUpdate together before the
     * per-language texts keyed on progress. The notification id is the order id when that is a
     * usable number, otherwise a random 20 to 80.
     */
    public final void showNotificationMessage(@NonNull String strOrderId, @NonNull String strProgress, @NonNull String strStatus,
                                         @NonNull String strReject, @NonNull String occasionType,
                                         @NonNull String businessType, int totalMinutes, int hours, int minutes, @Nullable String strNotificationType,
                                         @Nullable String title, @Nullable String body,
                                         @Nullable String arabicImageUrl, @Nullable RescheduleMessage rescheduleMessage,
                                         @Nullable ApprovedOrderMessage approvedOrderMessage, @Nullable String strDeliveryType) {
        // Stays null unless a branch below assigns it, and a null large icon means the
        // notification shows none.
        Bitmap image = null;

        boolean isRepSuggestion;
        Log.d(TAG, "showNotificationMessage: strProgress : " + strProgress);
        // Computed once because it steers the intent, the text and the kind of PendingIntent built
        // at the end.
        isRepSuggestion = strNotificationType != null && strNotificationType.equalsIgnoreCase("ProductReplacementSuggestions");

        Intent intent;

        // The approved-order wrapper wins over every other case, and its own orderId field, not
        // the strOrderId argument, goes into the extras.
        if (approvedOrderMessage != null) {
            intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.putExtra("OrderId", approvedOrderMessage.orderId);
            intent.putExtra("isFromNotification", true);
        } else if (rescheduleMessage != null) {
            // The putExtra overload used here requires RescheduleMessage to be Parcelable or
            // Serializable; the whole wrapper travels as one extra.
            intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.putExtra("RESCHEDULED_ORDER_INTENT", rescheduleMessage);
        } else if (isRepSuggestion) {
            // isAppInForeground is true when no process of this package is in the foreground, so
            // that case opens SplashActivity. Otherwise a running ControllerNew gets a
            // package-scoped broadcast, and without it DashboardActivity opens.
            if (isAppInForeground()) {
                intent = new Intent(getApplicationContext(), SplashActivity.class);
            } else {
                if (ControllerNew.isRunning) {
                    // setPackage limits delivery to receivers inside this app; the broadcast
                    // PendingIntent built at the end wraps this intent.
                    intent = new Intent("android.intent.action.ProductReplacementSuggestions");
                    intent.setPackage(getPackageName());
                } else {
                    intent = new Intent(getApplicationContext(), DashboardActivity.class);
                }
            }
            // Set on whichever of the three intents was chosen, so the receiver can tell a
            // replacement-suggestion tap apart.
            intent.putExtra("ProductReplacementSuggestions", true);
        } else if (strNotificationType != null && strNotificationType.equalsIgnoreCase("Coupon")) {
            // Coupon taps open SplashActivity with only the coupon marker; no order id is
            // attached.
            intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.putExtra("isFromCouponNotificationClick", true);


        } else {
            // Same foreground rule as above: with no foreground process SplashActivity opens,
            // otherwise DashboardActivity.
            if (isAppInForeground()) {
                intent = new Intent(getApplicationContext(), SplashActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), DashboardActivity.class);
            }
            // For CancelOrder the OrderProgress extra carries the type itself plus title and body;
            // for any other type, or none, it carries the progress value.
            intent.putExtra("OrderId", strOrderId);
            if (strNotificationType != null) {
                if (strNotificationType.equalsIgnoreCase("CancelOrder")) {
                    intent.putExtra("OrderProgress", strNotificationType);
                    intent.putExtra("strTitle", title);
                    intent.putExtra("strBody", body);
                } else {
                    intent.putExtra("OrderProgress", strProgress);
                }
            } else {
                intent.putExtra("OrderProgress", strProgress);
            }

            intent.putExtra("isFromNotification", true);
        }

        // Applied to whichever intent was chosen above; addFlags ORs in the same bits, leaving the
        // value set by setFlags.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        NotificationManager notificationManager = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);

        int min = 20;
        int max = 80;
        Random r = new Random();
        // Random id in 20 to 80 inclusive, used when the order id is not usable and always for
        // replacement suggestions; two fallback ids can collide, and the later notification then
        // replaces the earlier.
        int notificationID = r.nextInt(max - min + 1) + min;


        // the progress value is the title unless a branch below replaces it
        String strNTitle = strProgress;
        // The body starts empty and every branch below assigns it, while the title keeps the raw
        // progress value only in the per-language default branches.
        String strNBody = String.valueOf("");
        if (approvedOrderMessage != null) {
            strNTitle = getApplicationContext().getString(R.string.app_name);
            // Both wrappers build their text with the application context, and the app name
            // becomes the title.
            strNBody = approvedOrderMessage.buildMessage(getApplicationContext());
        } else if (rescheduleMessage != null) {
            strNTitle = getApplicationContext().getString(R.string.app_name);
            strNBody = rescheduleMessage.asAssemblyMessage(getApplicationContext());

        } else if (isRepSuggestion) {
            // Title and body come straight from the push and may be null, giving a notification
            // without that text.
            strNTitle = title;
            strNBody = body;
        } else if (strNotificationType != null && (strNotificationType.equalsIgnoreCase("CancelOrder")
                || strNotificationType.equalsIgnoreCase("Coupon")
                || strNotificationType.equalsIgnoreCase("OrderWeightUpdate"))) {
            // Only Coupon pushes with a non-empty BusinessIconPath download a large icon;
            // CancelOrder and OrderWeightUpdate get none. The download runs on the calling thread
            // and finishes before the notification is posted.
            if ((arabicImageUrl != null && !arabicImageUrl.isEmpty()) && strNotificationType.equalsIgnoreCase("Coupon")) {
                image = downloadBitmap(arabicImageUrl);
            }
            strNTitle = title;
            strNBody = body;
        } else {

            // getString2's result is compared with no null check, so a stored language is needed
            // here. It is matched case-insensitively against language string resources; French is
            // tested first and each later flag excludes earlier matches, so at most one flag is
            // true, and none true selects English.
            boolean isFrench = AppPreferences.getString2(this,
                    AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_french));

            boolean isArabic = !isFrench && AppPreferences.getString2(this,
                    AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_arebic));

            // Hebrew matches either of two resource values, so both codes reach the Hebrew texts.
            boolean isHebrew = !isFrench && !isArabic && (AppPreferences.getString2(this,
                    AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_hebrew)) ||

                    AppPreferences.getString2(this,
                            AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_hebrew_he)));
            // Every language block tests progress in the same order. RejectOrder is checked on the
            // status field, and only after progress matched none of the earlier values; anything
            // still unmatched keeps the raw progress as title and shows only the order number.
            if (isFrench) {

                // strProgress is compared with no null check; a push without Progress throws here
                // and handleOrderMessage's catch drops it.
                if (strProgress.equalsIgnoreCase("RestaurantAcceptOrder")) {

                    // Delivery orders get the delivered-in wording; any other or missing delivery
                    // type gets the ready-in wording.
                    if (strDeliveryType != null && strDeliveryType.equalsIgnoreCase("Delivery")) {
                        strNBody = "La commande sera livrée dans  ";
                    } else {
                        strNBody = "La commande sera prête dans ";
                    }

                    // For the "Ramadan" occasion the estimate appears as HH:MM from the hour and
                    // minute split in onMessageReceived; otherwise the body shows the raw total
                    // followed by a minutes word.
                    if (occasionType != null && occasionType.equalsIgnoreCase("Ramadan")) {

                        NumberFormat f = NumberFormat.getNumberInstance(Locale.US);
                        String strHour = f.format(hours);

                        // Pads single digits with a leading zero. Example: hours 5 formats as "5",
                        // length 1, and becomes "05"; minutes 30 stays "30", giving 05:30.
                        // Locale.US keeps Western digits whatever the device locale is.
                        if (strHour.length() == 1) {
                            strHour = new StringBuilder("0").append(f.format(hours)).toString();
                        } else {
                            strHour = f.format(hours);
                        }
                        String strMinutes = f.format(minutes);
                        if (strMinutes.length() == 1) {
                            strMinutes = new StringBuilder("0").append(f.format(minutes)).toString();
                        } else {
                            strMinutes = f.format(minutes);
                        }

                        // businessType is compared with case-sensitive equals against "Market";
                        // any other value, including null, gets the restaurant title.
                        if (businessType != null && businessType.equals("Market")) {
                            strNTitle = "The market has started preparing the order";
                        } else {
                            strNTitle = "Le restaurant a commencé à préparer la commande";
                        }
                        // Example: the prefix, then "05:30", a newline, and the order-number line.
                        strNBody = strNBody + (strHour + ":" + strMinutes) + "\n" + ("Numéro de commande: " + strOrderId);

                    } else {

                        if (businessType != null && businessType.equals("Market")) {
                            strNTitle = "The market has started preparing the order";
                        } else {
                            strNTitle = "Le restaurant a commencé à préparer la commande";
                        }
                        // Example: totalMinutes 135 gives the prefix, "135 minutes", then the
                        // order-number line below it.
                        strNBody = (strNBody + totalMinutes + " minutes") + "\n" + ("Numéro de commande: " + strOrderId);

                    }

                    // Drawable icons are decoded per notification and used as the large icon.
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_restaurant_accept_order);
                } else if (strProgress.equalsIgnoreCase("DriverAcceptTheOrder")) {
                    // The two driver-accept progress values produce the same text and icon.
                    strNBody = "Numéro de commande: " + strOrderId + " a été accepté par un conducteur";
                    strNTitle = "Commande attribuée au conducteur";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_accepted_by_driver);
                } else if (strProgress.equalsIgnoreCase("DriverAcceptOrder")) {
                    strNBody = "Numéro de commande: " + strOrderId + " a été accepté par un conducteur";
                    strNTitle = "Commande attribuée au conducteur";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_accepted_by_driver);
                } else if (strProgress.equalsIgnoreCase("StartPrepare")) {
                    strNBody = "Numéro de commande: " + strOrderId;
                    strNTitle = "La commande est en cours de préparation";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_restaurant_accept_order);
                } else if (strProgress.equalsIgnoreCase("PickOrder")) {
                    strNBody = "Numéro de commande: " + strOrderId;
                    strNTitle = "La commande a été ramassée";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_picked_up_by_driver);

                } else if (strProgress.equalsIgnoreCase("Arrived")) {
                    strNBody = "Numéro de commande: " + strOrderId;
                    strNTitle = "L'ordre est arrivé";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_order_is_arrived);
                } else if (strStatus.equalsIgnoreCase("RejectOrder")) {
                    // The title depends on the business type, and the reason depends on whether
                    // the Reject value is "RestaurantBusy".
                    if (businessType != null && businessType.equals("Market")) {
                        strNTitle = "Order is rejected by market";
                    } else {
                        strNTitle = "La commande est rejetée par restaurant";
                    }
                    String strReason;
                    // strReject is compared with no null check, so a RejectOrder push needs a
                    // Reject value; any value other than "RestaurantBusy" gets the second reason
                    // text.
                    if (strReject.equalsIgnoreCase("RestaurantBusy")) {
                        if (businessType != null && businessType.equals("Market")) {
                            strReason = "Reason: Market is busy";
                        } else {
                            strReason = "Raison: Repas n'est plus disponible";
                        }
                    } else {
                        if (businessType != null && businessType.equals("Market")) {
                            strReason = "Reason: Item is out of stock";
                        } else {
                            strReason = "Raison: restaurant hors du repas";
                        }
                    }
                    strNBody = strReason + "\n" + ("Numéro de commande: " + strOrderId);
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_rejected_by_restaurant);
                } else if (strProgress.equalsIgnoreCase("RestaurantDonePrepare")) {
                    // Here the order number goes into the title, and the body says where to
                    // collect the order.
                    strNTitle = "Numéro de commande. " + strOrderId + ": Votre commande est prête";

                    if (businessType != null && businessType.equals("Market")) {
                        strNBody = "Go pick it up from market.";
                    } else {
                        strNBody = "Allez le chercher au restaurant.";
                    }
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_order_is_ready);
                } else if (strProgress.equalsIgnoreCase("DriverIsOnYourDoorStep")) {
                    strNBody = "Numéro de commande: " + strOrderId;
                    strNTitle = "Le conducteur attend dehors";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_order_is_arrived);
                } else {
                    // Default for an unrecognized progress: the title stays the raw progress
                    // value, the body is only the order number, and the large icon is the launcher
                    // icon.
                    strNBody = "Numéro de commande: " + strOrderId;
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.mipmap.ic_launcher);
                }

            } else if (isArabic) {
                // Same order of checks as the French block, with the texts written as escaped
                // Unicode.
                if (strProgress.equalsIgnoreCase("RestaurantAcceptOrder")) {

                    if (strDeliveryType != null && strDeliveryType.equalsIgnoreCase("Delivery")) {
                        strNBody = "\u0633\u064a\u062a\u0645 \u062a\u0633\u0644\u064a\u0645 \u0627\u0644\u0637\u0644\u0628\u06cc\u0629 \u062e\u0644\u0627\u0644 ";
                    } else {
                        strNBody = "\u0633\u062a\u0643\u0648\u0646 \u0627\u0644\u0637\u0644\u0628\u06cc\u0629 \u062c\u0627\u0647\u0632\u0647 \u062e\u0644\u0627\u0644 ";
                    }


                    // Same HH:MM padding and business-type titles as the French block.
                    if (occasionType != null && occasionType.equalsIgnoreCase("Ramadan")) {

                        NumberFormat f = NumberFormat.getNumberInstance(Locale.US);
                        String strHour = f.format(hours);

                        if (strHour.length() == 1) {
                            strHour = new StringBuilder("0").append(f.format(hours)).toString();
                        } else {
                            strHour = f.format(hours);
                        }
                        String strMinutes = f.format(minutes);
                        if (strMinutes.length() == 1) {
                            strMinutes = new StringBuilder("0").append(f.format(minutes)).toString();
                        } else {
                            strMinutes = f.format(minutes);
                        }

                        if (businessType != null && businessType.equals("Market")) {
                            strNTitle = "\u0628\u062f\u0623 \u0627\u0644\u0645\u062a\u062c\u0631 \u0628\u062a\u062c\u0647\u064a\u0632 \u0627\u0644\u0637\u0644\u0628\u064a\u0629";
                        } else {
                            strNTitle = "\u0628\u062f\u0621 \u0627\u0644\u0645\u0637\u0639\u0645 \u0628\u062a\u062c\u0647\u064a\u0632 \u0627\u0644\u0648\u062c\u0628\u0629";
                        }
                        // Same layout as the other languages: prefix, HH:MM, newline, order-number
                        // line.
                        strNBody = strNBody + (strHour + ":" + strMinutes) + "\n"
                                + ("\u0631\u0642\u0645 \u0627\u0644\u0637\u0644\u0628\u064a\u0629: " + strOrderId);

                    } else {

                        if (businessType != null && businessType.equals("Market")) {
                            strNTitle = "\u0628\u062f\u0623 \u0627\u0644\u0645\u062a\u062c\u0631 \u0628\u062a\u062c\u0647\u064a\u0632 \u0627\u0644\u0637\u0644\u0628\u064a\u0629";
                        } else {
                            strNTitle = "\u0628\u062f\u0621 \u0627\u0644\u0645\u0637\u0639\u0645 \u0628\u062a\u062c\u0647\u064a\u0632 \u0627\u0644\u0648\u062c\u0628\u0629";
                        }
                        strNBody = (strNBody + totalMinutes + " \u062f\u0642\u0627\u0626\u0642") + "\n"
                                + ("\u0631\u0642\u0645 \u0627\u0644\u0637\u0644\u0628\u064a\u0629: " + strOrderId);

                    }

                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_restaurant_accept_order);
                } else if (strProgress.equalsIgnoreCase("DriverAcceptTheOrder")) {
                    strNBody = "\u0631\u0642\u0645 \u0627\u0644\u0637\u0644\u0628\u064a\u0629: " + strOrderId
                            + " \u062a\u0645\u062a \u0627\u0644\u0645\u0648\u0627\u0641\u0642\u0629 \u0645\u0646 \u0642\u0628\u0644 \u0627\u0644\u0645\u0631\u0633\u0644 \u0644\u0623\u062e\u0630 \u0627\u0644\u0637\u0644\u0628\u064a\u0629";
                    strNTitle = "\u0644\u0642\u062f \u062a\u0645 \u062a\u0639\u064a\u064a\u0646 \u0645\u0631\u0633\u0644 \u0644\u0644\u0637\u0644\u0628\u064a\u0629";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_accepted_by_driver);
                } else if (strProgress.equalsIgnoreCase("DriverAcceptOrder")) {
                    strNBody = "\u0631\u0642\u0645 \u0627\u0644\u0637\u0644\u0628\u064a\u0629: " + strOrderId
                            + " \u062a\u0645\u062a \u0627\u0644\u0645\u0648\u0627\u0641\u0642\u0629 \u0645\u0646 \u0642\u0628\u0644 \u0627\u0644\u0645\u0631\u0633\u0644 \u0644\u0623\u062e\u0630 \u0627\u0644\u0637\u0644\u0628\u064a\u0629";
                    strNTitle = "\u0644\u0642\u062f \u062a\u0645 \u062a\u0639\u064a\u064a\u0646 \u0645\u0631\u0633\u0644 \u0644\u0644\u0637\u0644\u0628\u064a\u0629";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_accepted_by_driver);
                } else if (strProgress.equalsIgnoreCase("StartPrepare")) {
                    strNBody = "\u0631\u0642\u0645 \u0627\u0644\u0637\u0644\u0628\u064a\u0629: " + strOrderId;
                    strNTitle = "\u0623\u062c\u0644 \u0627\u0644\u0628\u062f\u0621 \u0641\u064a \u0627\u0644\u062a\u062d\u0636\u064a\u0631";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_restaurant_accept_order);
                } else if (strProgress.equalsIgnoreCase("PickOrder")) {
                    strNBody = "\u0631\u0642\u0645 \u0627\u0644\u0637\u0644\u0628\u064a\u0629: " + strOrderId;
                    strNTitle = "\u0623\u062e\u0630 \u0627\u0644\u0645\u0631\u0633\u0644 \u0627\u0644\u0637\u0644\u0628\u06cc\u0629 \u0648\u06be\u0648 \u0641\u064a \u0637\u0631\u064a\u0642\u0647 \u0625\u0644\u06cc\u0643";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_picked_up_by_driver);

                } else if (strProgress.equalsIgnoreCase("Arrived")) {
                    strNBody = "\u0631\u0642\u0645 \u0627\u0644\u0637\u0644\u0628\u064a\u0629: " + strOrderId;
                    strNTitle = "\u062a\u0645\u062a \u0639\u0645\u0644\u06cc\u0629 \u0627\u0644\u062a\u0648\u0635\u06cc\u0644 \u0628\u0646\u062c\u0627\u062d";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_order_is_arrived);
                } else if (strStatus.equalsIgnoreCase("RejectOrder")) {
                    // Mirrors the French reject handling: title by business type, reason by the
                    // Reject value.
                    if (businessType != null && businessType.equals("Market")) {
                        strNTitle = "\u062a\u0645 \u0631\u0641\u0636 \u0627\u0644\u0637\u0644\u0628 \u0645\u0646 \u0642\u0628\u0644 \u0627\u0644\u0645\u062a\u062c\u0631";
                    } else {
                        strNTitle = "\u0627\u0644\u0645\u0637\u0639\u0645 \u0631\u0641\u0636 \u0627\u0644\u0637\u0644\u0628\u064a\u0647";
                    }
                    String strReason;
                    if (strReject.equalsIgnoreCase("RestaurantBusy")) {
                        if (businessType != null && businessType.equals("Market")) {
                            strReason = "\u0627\u0644\u0645\u062a\u062c\u0631 \u0645\u0634\u063a\u0648\u0644";
                        } else {
                            strReason = "\u0627\u0644\u0633\u0628\u0628: \u0627\u0644\u0645\u0637\u0639\u0645 \u0645\u0634\u063a\u0648\u0644";
                        }
                    } else {
                        if (businessType != null && businessType.equals("Market")) {
                            strReason = "\u0627\u0644\u0633\u0628\u0628: \u0627\u0644\u0639\u0646\u0635\u0631 \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631 \u0641\u064a \u0627\u0644\u0645\u062e\u0632\u0648\u0646";
                        } else {
                            strReason = "\u0627\u0644\u0633\u0628\u0628: \u0646\u0641\u0630\u062a \u0627\u0644\u0648\u062c\u0628\u0647 \u0645\u0646 \u0627\u0644\u0645\u0637\u0639\u0645";
                        }
                    }
                    strNBody = strReason + "\n" + ("\u0631\u0642\u0645 \u0627\u0644\u0637\u0644\u0628\u064a\u0629: " + strOrderId);
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_rejected_by_restaurant);
                } else if (strProgress.equalsIgnoreCase("RestaurantDonePrepare")) {
                    strNTitle = "\u0637\u0644\u0628\u06cc\u0629 \u0631\u0642\u0645 " + strOrderId
                            + ":\u062c\u06be\u0632\u062a \u0637\u0644\u0628\u06cc\u062a\u0643";

                    if (businessType != null && businessType.equals("Market")) {
                        strNBody = "\u0627\u0630\u0647\u0628 \u0644\u0627\u0633\u062a\u0644\u0627\u0645\u0647\u0627 \u0645\u0646 \u0627\u0644\u0645\u062a\u062c\u0631";
                    } else {
                        strNBody = "\u0627\u0630\u0647\u0628 \u0644\u0627\u062d\u0636\u0627\u0631 \u0627\u0644\u0648\u062c\u0628\u0647 \u0645\u0646 \u0627\u0644\u0645\u0637\u0639\u0645";
                    }
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_order_is_ready);
                } else if (strProgress.equalsIgnoreCase("DriverIsOnYourDoorStep")) {
                    strNBody = "\u0631\u0642\u0645 \u0627\u0644\u0637\u0644\u0628\u064a\u0629: " + strOrderId;
                    strNTitle = "\u0627\u0644\u0645\u0631\u0633\u0644 \u0628\u0627\u0646\u062a\u0638\u0627\u0631\u0643 \u0628\u0627\u0644\u062e\u0627\u0631\u062c";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_order_is_arrived);
                } else {
                    strNBody = "\u0631\u0642\u0645 \u0627\u0644\u0637\u0644\u0628\u064a\u0629: " + strOrderId;
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.mipmap.ic_launcher);
                }
            } else if (isHebrew) {
                // Same order of checks as the other language blocks, with the texts written as
                // escaped Unicode.
                if (strProgress.equalsIgnoreCase("RestaurantAcceptOrder")) {

                    if (strDeliveryType != null && strDeliveryType.equalsIgnoreCase("Delivery")) {
                        strNBody = "\u05d4\u05d4\u05d6\u05de\u05e0\u05d4 \u05ea\u05e1\u05d5\u05e4\u05e7 \u05ea\u05d5\u05da ";
                    } else {
                        strNBody = "\u05d4\u05d4\u05d6\u05de\u05e0\u05d4 \u05ea\u05d4\u05d9\u05d4 \u05de\u05d5\u05db\u05e0\u05d4 \u05d1\u05e2\u05d5\u05d3 ";
                    }

                    // Same HH:MM padding as the other language blocks.
                    if (occasionType != null && occasionType.equalsIgnoreCase("Ramadan")) {

                        NumberFormat f = NumberFormat.getNumberInstance(Locale.US);
                        String strHour = f.format(hours);

                        if (strHour.length() == 1) {
                            strHour = new StringBuilder("0").append(f.format(hours)).toString();
                        } else {
                            strHour = f.format(hours);
                        }
                        String strMinutes = f.format(minutes);
                        if (strMinutes.length() == 1) {
                            strMinutes = new StringBuilder("0").append(f.format(minutes)).toString();
                        } else {
                            strMinutes = f.format(minutes);
                        }


                        if (businessType != null && businessType.equals("Market")) {
                            strNTitle = "\u05d4\u05d7\u05e0\u05d5\u05ea \u05d4\u05ea\u05d7\u05d9\u05dc \u05dc\u05d4\u05db\u05d9\u05df \u05d0\u05ea \u05d4\u05d4\u05d6\u05de\u05e0\u05d4";
                        } else {
                            strNTitle = "\u05d4\u05de\u05e1\u05e2\u05d3\u05d4 \u05d4\u05ea\u05d7\u05d9\u05dc\u05d4 \u05d1\u05d4\u05db\u05e0\u05ea \u05d4\u05d4\u05d6\u05de\u05e0\u05d4";
                        }
                        strNBody = strNBody + (strHour + ":" + strMinutes) + "\n"
                                + ("\u05de\u05e1\u05e4\u05e8 \u05d4\u05d6\u05de\u05e0\u05d4: " + strOrderId);

                    } else {

                        if (businessType != null && businessType.equals("Market")) {
                            strNTitle = "\u05d4\u05d7\u05e0\u05d5\u05ea \u05d4\u05ea\u05d7\u05d9\u05dc \u05dc\u05d4\u05db\u05d9\u05df \u05d0\u05ea \u05d4\u05d4\u05d6\u05de\u05e0\u05d4";
                        } else {
                            strNTitle = "\u05d4\u05de\u05e1\u05e2\u05d3\u05d4 \u05d4\u05ea\u05d7\u05d9\u05dc\u05d4 \u05dc\u05d4\u05db\u05d9\u05df \u05d0\u05ea \u05d4\u05d4\u05d6\u05de\u05e0\u05d4";
                        }
                        strNBody = (strNBody + totalMinutes + " \u05d3\u05e7\u05d5\u05ea") + "\n"
                                + ("\u05de\u05e1\u05e4\u05e8 \u05d4\u05d6\u05de\u05e0\u05d4: " + strOrderId);

                    }

                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_restaurant_accept_order);
                } else if (strProgress.equalsIgnoreCase("DriverAcceptTheOrder")) {
                    strNBody = "\u05de\u05e1\u05e4\u05e8 \u05d4\u05d6\u05de\u05e0\u05d4: " + strOrderId
                            + " \u05d4\u05e9\u05dc\u05d9\u05d7 \u05e7\u05d1\u05dc \u05d0\u05ea \u05d4\u05d4\u05d6\u05de\u05e0\u05d4";
                    strNTitle = "\u05e0\u05e7\u05d1\u05e2 \u05e9\u05dc\u05d9\u05d7 \u05dc\u05d4\u05d6\u05de\u05e0\u05d4";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_accepted_by_driver);
                } else if (strProgress.equalsIgnoreCase("DriverAcceptOrder")) {
                    strNBody = "\u05de\u05e1\u05e4\u05e8 \u05d4\u05d6\u05de\u05e0\u05d4: " + strOrderId
                            + " \u05d4\u05e9\u05dc\u05d9\u05d7 \u05e7\u05d1\u05dc \u05d0\u05ea \u05d4\u05d4\u05d6\u05de\u05e0\u05d4";
                    strNTitle = "\u05e0\u05e7\u05d1\u05e2 \u05e9\u05dc\u05d9\u05d7 \u05dc\u05d4\u05d6\u05de\u05e0\u05d4";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_accepted_by_driver);
                } else if (strProgress.equalsIgnoreCase("StartPrepare")) {
                    strNBody = "\u05de\u05e1\u05e4\u05e8 \u05d4\u05d6\u05de\u05e0\u05d4: " + strOrderId;
                    strNTitle = "\u05d4\u05d4\u05d6\u05de\u05e0\u05d4 \u05d1\u05ea\u05d4\u05dc\u05d9\u05da \u05d4\u05db\u05e0\u05d4";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_restaurant_accept_order);
                } else if (strProgress.equalsIgnoreCase("PickOrder")) {
                    strNBody = "\u05de\u05e1\u05e4\u05e8 \u05d4\u05d6\u05de\u05e0\u05d4: " + strOrderId;
                    strNTitle = "\u05d4\u05d4\u05d6\u05de\u05e0\u05d4 \u05e0\u05d0\u05e1\u05e4\u05d4 \u05e2\u05dc \u05d9\u05d3\u05d9 \u05d4\u05e9\u05dc\u05d9\u05d7";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_picked_up_by_driver);

                } else if (strProgress.equalsIgnoreCase("Arrived")) {
                    strNBody = "\u05de\u05e1\u05e4\u05e8 \u05d4\u05d6\u05de\u05e0\u05d4: " + strOrderId;
                    strNTitle = "\u05d4\u05d4\u05d6\u05de\u05e0\u05d4 \u05e0\u05de\u05e1\u05e8\u05d4";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_order_is_arrived);
                } else if (strStatus.equalsIgnoreCase("RejectOrder")) {
                    if (businessType != null && businessType.equals("Market")) {
                        strNTitle = "\u05d4\u05d4\u05d6\u05de\u05e0\u05d4 \u05e0\u05d3\u05d7\u05ea\u05d4 \u05e2\u05dc \u05d9\u05d3\u05d9 \u05d1\u05d9\u05ea \u05d4\u05e2\u05e1\u05e7";
                    } else {
                        strNTitle = "\u05d4\u05d4\u05d6\u05de\u05e0\u05d4 \u05e0\u05d3\u05d7\u05ea\u05d4 \u05e2\u05dc \u05d9\u05d3\u05d9 \u05d4\u05de\u05e1\u05e2\u05d3\u05d4";
                    }
                    String strReason;
                    if (strReject.equalsIgnoreCase("RestaurantBusy")) {
                        if (businessType != null && businessType.equals("Market")) {
                            strReason = "\u05d1\u05d9\u05ea \u05d4\u05e2\u05e1\u05e7 \u05e2\u05e1\u05d5\u05e7";
                        } else {
                            strReason = "\u05e1\u05d9\u05d1\u05d4: \u05d4\u05de\u05e1\u05e2\u05d3\u05d4 \u05e2\u05de\u05d5\u05e1\u05d4";
                        }
                    } else {
                        if (businessType != null && businessType.equals("Market")) {
                            strReason = "\u05e1\u05d9\u05d1\u05d4: \u05d4\u05e4\u05e8\u05d9\u05d8 \u05d0\u05d6\u05dc \u05de\u05d4\u05de\u05dc\u05d0\u05d9";
                        } else {
                            strReason = "\u05e1\u05d9\u05d1\u05d4: \u05d4\u05d0\u05e8\u05d5\u05d7\u05d4 \u05e0\u05d2\u05de\u05e8\u05d4 \u05d1\u05de\u05dc\u05d0\u05d9 \u05e9\u05dc \u05d4\u05de\u05e1\u05e2\u05d3\u05d4";
                        }
                    }
                    strNBody = strReason + "\n" + ("\u05de\u05e1\u05e4\u05e8 \u05d4\u05d6\u05de\u05e0\u05d4: " + strOrderId);
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_rejected_by_restaurant);
                } else if (businessType != null && strProgress.equalsIgnoreCase("RestaurantDonePrepare")) {
                    strNTitle = "\u05de\u05e1\u05e4\u05e8 \u05d4\u05d6\u05de\u05e0\u05d4 " + strOrderId
                            + ":\u05d4\u05d6\u05de\u05e0\u05ea\u05da \u05de\u05d5\u05db\u05e0\u05d4";

                    if (businessType.equals("Market")) {
                        strNBody = "\u05dc\u05da \u05dc\u05d0\u05e1\u05d5\u05e3 \u05d0\u05d5\u05ea\u05d4 \u05de\u05d4\u05d7\u05e0\u05d5\u05ea";
                    } else {
                        strNBody = "\u05d2\u05e9 \u05dc\u05d0\u05e1\u05d5\u05e3 \u05d0\u05d5\u05ea\u05d4 \u05de\u05d4\u05de\u05e1\u05e2\u05d3\u05d4";
                    }
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_order_is_ready);
                } else if (strProgress.equalsIgnoreCase("DriverIsOnYourDoorStep")) {
                    strNBody = "\u05de\u05e1\u05e4\u05e8 \u05d4\u05d6\u05de\u05e0\u05d4: " + strOrderId;
                    strNTitle = "\u05d4\u05e9\u05dc\u05d9\u05d7 \u05de\u05de\u05ea\u05d9\u05df \u05d1\u05d7\u05d5\u05e5";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_order_is_arrived);
                } else {
                    // Default mirrors the other languages: raw progress as title, order number as
                    // body, launcher icon.
                    strNBody = "\u05de\u05e1\u05e4\u05e8 \u05d4\u05d6\u05de\u05e0\u05d4: " + strOrderId;
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.mipmap.ic_launcher);
                }
            } else {
                // English covers any stored language that matched none of the three flags.
                if (strProgress.equalsIgnoreCase("RestaurantAcceptOrder")) {

                    if (strDeliveryType != null && strDeliveryType.equalsIgnoreCase("Delivery")) {
                        strNBody = "Order will be delivered in ";
                    } else {
                        strNBody = "Order will be ready in ";
                    }

                    // Same clock-style rule as the other languages for the "Ramadan" occasion.
                    if (occasionType != null && occasionType.equalsIgnoreCase("Ramadan")) {

                        NumberFormat f = NumberFormat.getNumberInstance(Locale.US);
                        String strHour = f.format(hours);

                        if (strHour.length() == 1) {
                            strHour = new StringBuilder("0").append(f.format(hours)).toString();
                        } else {
                            strHour = f.format(hours);
                        }
                        String strMinutes = f.format(minutes);
                        if (strMinutes.length() == 1) {
                            strMinutes = new StringBuilder("0").append(f.format(minutes)).toString();
                        } else {
                            strMinutes = f.format(minutes);
                        }

                        if (businessType != null && businessType.equals("Market")) {
                            strNTitle = "The market has started preparing the order";
                        } else {
                            strNTitle = "The restaurant started preparing the order";
                        }
                        // Example: "Order will be ready in 05:30", then "Order number: " and the
                        // id on a second line.
                        strNBody = strNBody + (strHour + ":" + strMinutes) + "\n" + ("Order number: " + strOrderId);

                    } else {

                        if (businessType != null && businessType.equals("Market")) {
                            strNTitle = "The market has started preparing the order";
                        } else {
                            strNTitle = "The restaurant started preparing the order";
                        }
                        // Example: totalMinutes 135 gives "Order will be delivered in 135 minutes"
                        // for a Delivery order, then the order-number line.
                        strNBody = (strNBody + totalMinutes + " minutes") + "\n" + ("Order number: " + strOrderId);

                    }

                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_restaurant_accept_order);
                } else if (strProgress.equalsIgnoreCase("DriverAcceptTheOrder")) {
                    strNBody = "Order number: " + strOrderId + " has been accepted by a driver";
                    strNTitle = "Order assigned to driver";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_accepted_by_driver);
                } else if (strProgress.equalsIgnoreCase("DriverAcceptOrder")) {
                    strNBody = "Order number: " + strOrderId + " has been accepted by a driver";
                    strNTitle = "Order assigned to driver";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_accepted_by_driver);
                } else if (strProgress.equalsIgnoreCase("StartPrepare")) {
                    strNBody = "Order number: " + strOrderId;
                    strNTitle = "Order start prepare";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_restaurant_accept_order);
                } else if (strProgress.equalsIgnoreCase("PickOrder")) {
                    strNBody = "Order number: " + strOrderId;
                    strNTitle = "Order was picked up";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_picked_up_by_driver);

                } else if (strProgress.equalsIgnoreCase("Arrived")) {
                    strNBody = "Order number: " + strOrderId;
                    strNTitle = "Order arrived";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_order_is_arrived);
                } else if (strStatus.equalsIgnoreCase("RejectOrder")) {
                    // Same reject rules as the other languages: market or restaurant title, and a
                    // busy reason only for "RestaurantBusy".
                    if (businessType != null && businessType.equals("Market")) {
                        strNTitle = "Order is rejected by market";
                    } else {
                        strNTitle = "Order is rejected by restaurant";
                    }
                    String strReason;
                    if (strReject.equalsIgnoreCase("RestaurantBusy")) {
                        if (businessType != null && businessType.equals("Market")) {
                            strReason = "Reason: Market is busy";
                        } else {
                            strReason = "Reason: Restaurant is busy";
                        }
                    } else {
                        if (businessType != null && businessType.equals("Market")) {
                            strReason = "Reason: Item is out of stock";
                        } else {
                            strReason = "Reason: restaurant out of meal";
                        }
                    }
                    strNBody = strReason + "\n" + ("Order number: " + strOrderId);
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.icon_noti_rejected_by_restaurant);
                } else if (strProgress.equalsIgnoreCase("RestaurantDonePrepare")) {
                    // The order number sits in the title, and the body names where to collect it.
                    strNTitle = "Order number. " + strOrderId + ": Your order is ready";

                    if (businessType != null && businessType.equals("Market")) {
                        strNBody = "Go pick it up from market.";
                    } else {
                        strNBody = "Go pick it up from restaurant.";
                    }
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_order_is_ready);
                } else if (strProgress.equalsIgnoreCase("DriverIsOnYourDoorStep")) {
                    strNBody = "Order number: " + strOrderId;
                    strNTitle = "Driver is waiting outside";
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_order_is_arrived);
                } else {
                    // Unrecognized progress keeps the raw value as title with the launcher icon.
                    strNBody = "Order number: " + strOrderId;
                    image = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.mipmap.ic_launcher);
                }

            }
        }

        // From Android O on, the shared channel is registered before each post and the builder is
        // bound to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(TAG, ">= O : ");
            NotificationChannel channel =
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);

            builder.setSmallIcon(R.mipmap.ic_notification_logo_new);
            builder.setLargeIcon(image);
            builder.setColor(ContextCompat.getColor(this, R.color.notification_icon));
            builder.setAutoCancel(true);
            builder.setContentTitle(strNTitle); // title for notification
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(strNBody);
            builder.setStyle(bigText);

            // The stack builder is created for every case but wraps only the activity
            // PendingIntents below.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntent(intent);
            PendingIntent pendingIntent = null;
            // Replacement suggestions always use the random id as notification id, never the order
            // id.
            if (isRepSuggestion) {
                if (ControllerNew.isRunning) {
                    // With ControllerNew running, tapping fires the package-scoped broadcast built
                    // earlier. Request code 0 is shared by every such broadcast, so
                    // FLAG_UPDATE_CURRENT points all of them at the latest extras, and
                    // FLAG_IMMUTABLE stops senders from filling in the intent.
                    pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    // Otherwise the tap starts the chosen activity through the stack, flagged
                    // mutable.
                    pendingIntent = stackBuilder.getPendingIntent(notificationID,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                }
                builder.setContentIntent(pendingIntent);
                notificationManager.notify(notificationID, builder.build());
            } else {
                // A usable order id is non-empty and not the text "null"; it is then parsed and
                // used as both request code and notification id, so each order keeps one
                // notification that later pushes replace. A non-numeric id throws
                // NumberFormatException, which handleOrderMessage catches.
                if (strOrderId != null && !strOrderId.isEmpty() && !strOrderId.equalsIgnoreCase("null")) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        // Same mutability rule as the Intercom path: FLAG_MUTABLE is added from
                        // API 31.
                        pendingIntent = stackBuilder.getPendingIntent(Integer.parseInt(strOrderId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    } else {
                        pendingIntent = stackBuilder.getPendingIntent(Integer.parseInt(strOrderId), PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    builder.setContentIntent(pendingIntent);
                    // parseInt runs again on the same text and gives the same id as the request
                    // code above.
                    notificationManager.notify(Integer.parseInt(strOrderId), builder.build());
                } else {
                    if (Build.VERSION.SDK_INT >= 31) {
                        // Without a usable order id the random id serves as both request code and
                        // notification id.
                        pendingIntent = stackBuilder.getPendingIntent(notificationID, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    } else {
                        pendingIntent = stackBuilder.getPendingIntent(notificationID, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    builder.setContentIntent(pendingIntent);
                    notificationManager.notify(notificationID, builder.build());

                }
            }
        } else {
            // Below O there are no channels; the same branching on replacement suggestion and
            // order id is repeated with channel-less builders.
            PendingIntent pIntentlogin;
            if (isRepSuggestion) {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
                stackBuilder.addNextIntent(intent);
                // Same broadcast-or-activity choice as on the O path, keyed on
                // ControllerNew.isRunning.
                if (ControllerNew.isRunning) {
                    pIntentlogin = PendingIntent.getBroadcast(getApplicationContext(), 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pIntentlogin = stackBuilder.getPendingIntent(notificationID,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                }
                // A null channel id is accepted here because channels do not exist before O.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);

                builder.setSmallIcon(R.mipmap.ic_notification_logo_new);
                builder.setLargeIcon(image);
                builder.setColor(ContextCompat.getColor(this, R.color.notification_icon));

                builder.setContentTitle(strNTitle); // title for notification

                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                bigText.bigText(strNBody);
                builder.setStyle(bigText);

                builder.setContentIntent(pIntentlogin);

                builder.setAutoCancel(true);
                notificationManager.notify(notificationID, builder.build());
            } else {
                if (strOrderId != null && !strOrderId.isEmpty() && !strOrderId.equalsIgnoreCase("null")) {
                    // The order id is both request code and notification id, as on the O path, so
                    // pushes for one order replace its notification.
                    pIntentlogin = PendingIntent.getActivity(this, Integer.parseInt(strOrderId), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);

                    builder.setSmallIcon(R.mipmap.ic_notification_logo_new);
                    builder.setLargeIcon(image);
                    builder.setColor(ContextCompat.getColor(this, R.color.notification_icon));


                    builder.setContentTitle(strNTitle); // title for notification

                    NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                    bigText.bigText(strNBody);
                    builder.setStyle(bigText);

                    builder.setContentIntent(pIntentlogin);

                    builder.setAutoCancel(true);
                    notificationManager.notify(Integer.parseInt(strOrderId), builder.build());
                } else {
                    // Random-id fallback, matching the O path.
                    pIntentlogin = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);

                    builder.setSmallIcon(R.mipmap.ic_notification_logo_new);
                    builder.setLargeIcon(image);
                    builder.setColor(ContextCompat.getColor(this, R.color.notification_icon));


                    builder.setContentTitle(strNTitle); // title for notification

                    NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                    bigText.bigText(strNBody);
                    builder.setStyle(bigText);

                    builder.setContentIntent(pIntentlogin);

                    builder.setAutoCancel(true);
                    notificationManager.notify(notificationID, builder.build());
                }

            }
        }
    }

    /**
     * Fetches an image over HTTP or HTTPS and decodes it; an IOException is printed and turned
     * into a null return, which leaves the notification without a large icon. It runs on the
     * caller's thread and blocks until the download ends.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            // openConnection on an http or https URL returns an HttpURLConnection, hence the cast.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image.
            Bitmap myBitmap = BitmapFactory.decodeStream(input);

            ByteArrayOutputStream bytearroutstream = new ByteArrayOutputStream();
            // Compresses into an in-memory buffer and leaves the decoded bitmap unchanged; PNG is
            // lossless, so the quality value 50 has no effect.
            myBitmap.compress(Bitmap.CompressFormat.PNG, 50, bytearroutstream);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            // Null lets the caller post the notification without a large icon.
            return null;
        }
    }

    @Override
    public void onNewToken(String token) {
        // Each new token is forwarded to Intercom through the shared client; this class does
        // nothing else with it.
        intercomPushClient.sendTokenToIntercom(getApplication(), token);
    }

}
