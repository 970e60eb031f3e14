/*
 * Reacts to the outcome of placing an order. An idle result reopens the location picker, and every
 * other result clears pending requests. On success it builds an OrderSummary from the returned
 * order id, the selected payment method and the summary total. It then logs a purchase to Facebook
 * App Events and Firebase Analytics and clears the cart tables. If the fragment is still attached,
 * it also shows a confirmation, posts a local notification that opens the order and finishes the
 * checkout activity with RESULT_OK. On error it logs the API error and shows an error dialog.
 */
package app.checkout;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvalin.client.R;
import com.melvalin.client.SplashActivity;
import com.melvalin.client.activity.CheckoutActivity;
import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.fragment.FragmentCart;

import com.melvalin.client.checkout.controller.model.PaymentMethod;
import app.checkout.order.OrderSummary;
import app.checkout.wallet.CheckoutViewModel;
import app.data.result.Result2;
import app.data.result.ResultError;
import app.ui.binding.CheckoutComponentsBinding;
import app.util.AppUtils;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Random;

public final class OrderPlacedObserver implements Observer {

    public final CheckoutFragment fragment;

    public OrderPlacedObserver(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object result) {
        Result2 result1 = (Result2) result;
        CheckoutFragment fragment = this.fragment;

        if (result1.isIdle()) {
            fragment.openLocationPicker();
        } else {
            // Pending requests are cleared for every non-idle result, whether it carries data, an
            // error or neither.
            AppUtils.clearPendingRequests();

            if (result1.hasData()) {
                // On success the result's data is the new order id as a String; the cast fails for
                // any other type.
                String orderId = (String) result1.data;
                // Payment method and total are read from the bound UI components when the result
                // arrives, not from the request that placed the order.
                PaymentMethod method = fragment.binding.paymentComponent.getPaymentMethod();
                Double totalOrderPrice = fragment.binding.summaryComponent.summaryHelper.getTotalPrice();

                OrderSummary summary = new OrderSummary(orderId, method, totalOrderPrice);

                Context context = fragment.requireContext();
                Bundle args = new Bundle();
                com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(context);

                // The Facebook purchase parameters carry the order id under the key restaurantId,
                // plus the payment method's key. Firebase below reuses the same values.
                args.putString("restaurantId", OrderSummary.getOrderId(summary));
                args.putString("order_done_payment_type", OrderSummary.getPaymentMethod(summary).key);

                // BigDecimal.valueOf uses the double's shortest decimal form, so 57.9 stays 57.9
                // rather than its binary expansion. The total must not be null, since it is
                // unboxed here.
                BigDecimal purchaseAmount = BigDecimal.valueOf(OrderSummary.getTotalOrderPrice(summary));
                // Both analytics backends report the amount in ILS.
                Currency purchaseCurrency = Currency.getInstance("ILS");
                logger.logPurchase(purchaseAmount, purchaseCurrency, args);

                Activity activity = fragment.requireActivity();
                Bundle itemsParams = new Bundle();
                // ADD_PAYMENT_INFO gets only the payment type. PURCHASE gets the transaction id,
                // value and currency, matching the Facebook purchase.
                itemsParams.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, OrderSummary.getPaymentMethod(summary).key);

                Bundle paymentParams = new Bundle();
                paymentParams.putString(FirebaseAnalytics.Param.TRANSACTION_ID, OrderSummary.getOrderId(summary));
                paymentParams.putDouble(FirebaseAnalytics.Param.VALUE, OrderSummary.getTotalOrderPrice(summary));
                paymentParams.putString(FirebaseAnalytics.Param.CURRENCY, Currency.getInstance("ILS").getCurrencyCode());

                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, itemsParams);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, paymentParams);

                CheckoutViewModel viewModel = fragment.viewModel;
                // The cart is cleared before the attached check, so it is emptied even when the
                // fragment has left the screen by the time the result arrives.
                viewModel.databaseHelper.clearCartTables();

                // Everything below needs a live activity and its resources; requireActivity throws
                // IllegalStateException on a detached fragment.
                if (fragment.isAdded()) {
                    // Clears the static cart tag held by FragmentCart.
                    FragmentCart.cartTag = null;
                    AppUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.order_placed_successfully));

                    Activity activity2 = fragment.requireActivity();
                    String OrderId = orderId;
                    boolean isMarket = fragment.checkoutRequirements.getIsMarketOrder();

                    // isRunning becomes true when any foreground process lists this app's package.
                    // It picks the notification's target: SplashActivity when false,
                    // DashboardActivity when true.
                    boolean isRunning = false;

                    ActivityManager activityManager = (ActivityManager) activity2.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();

                    // The loop scans every process without stopping early; one matching package is
                    // enough to set the flag.
                    for (int i = 0; i < procInfos.size(); i++) {
                        if (procInfos.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            for (String s : procInfos.get(i).pkgList) {
                                if (s.equals(activity2.getPackageName())) {
                                    isRunning = true;
                                }
                            }
                        }
                    }

                    // Both targets get the same extras: the order id, OrderProgress set to
                    // SentDelivery, and isFromNotification set to true. Only the activity class
                    // differs.
                    Intent resultIntent = null;
                    if (!isRunning) {
                        resultIntent = new Intent(activity2, SplashActivity.class);
                        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target
                        // activity to the top and delivers the intent to it, rather than stacking
                        // a new copy.
                        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        resultIntent.putExtra("OrderId", OrderId);
                        resultIntent.putExtra("OrderProgress", "SentDelivery");
                        resultIntent.putExtra("isFromNotification", true);
                    } else {
                        resultIntent = new Intent(activity2, DashboardActivity.class);
                        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        resultIntent.putExtra("OrderId", OrderId);
                        resultIntent.putExtra("OrderProgress", "SentDelivery");
                        resultIntent.putExtra("isFromNotification", true);
                    }

                    NotificationManager mNotifyMgr =
                            (NotificationManager) activity2.getSystemService(Context.NOTIFICATION_SERVICE);

                    // n is the fallback notification id and request code, used when the order id
                    // is unusable. nextInt(61) yields 0 to 60, so n ranges from 20 to 80.
                    Random rand = new Random();
                    int n = rand.nextInt(61) + 20;

                    String message;
                    String content;

                    // The title depends on whether this is a market order. The body is the
                    // order-number label, a space and the order id.
                    if (isMarket) {
                        message = activity2.getString(R.string.Sent_to_the_market);
                    } else {
                        message = activity2.getString(R.string.Sent_to_the_delivery);
                    }
                    content = activity2.getString(R.string.Order_Pnumber);

                    // The large icon is decoded once and shared by all four notification branches.
                    Bitmap icon = BitmapFactory.decodeResource(activity2.getResources(),
                            R.drawable.icon_noti_user_order_placed);

                    // From Android O on, a notification must name a channel, so channel channel-01
                    // is registered before building. Registering an existing id again leaves that
                    // channel in place.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        //Build message for Notification
                        NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name",
                                NotificationManager.IMPORTANCE_HIGH);

                        mNotifyMgr.createNotificationChannel(notificationChannel);
                        androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(activity2, "channel-01");
                        mBuilder.setSmallIcon(R.mipmap.ic_notification_logo_new); // notification icon
                        mBuilder.setLargeIcon(icon); // notification large icon
                        mBuilder.setColor(ContextCompat.getColor(activity2, R.color.notification_icon)); // small icon color
                        mBuilder.setAutoCancel(true); // auto cancel
                        mBuilder.setContentTitle(message); // title for notification
                        mBuilder.setContentText(content + " " + OrderId); // message for notification

                        // The TaskStackBuilder holds only the target intent, so its pending intent
                        // starts that activity with a back stack made from this single intent.
                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(activity2);

                        stackBuilder.addNextIntent(resultIntent);
                        // An order id counts as usable when it is non-null, non-empty and not the
                        // text null in any case. It is then parsed as an int and serves as both
                        // request code and notification id. Each order gets its own notification,
                        // and a repeat of the same id replaces the earlier one.
                        if (OrderId != null && !OrderId.isEmpty() && !OrderId.equalsIgnoreCase("null")) {
                            PendingIntent resultPendingIntent;

                            // Android S and later require an explicit mutability flag on pending
                            // intents, so FLAG_MUTABLE is added there. Older versions get only
                            // FLAG_UPDATE_CURRENT, which refreshes the extras of an existing
                            // pending intent with the same request code.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                resultPendingIntent =
                                        stackBuilder.getPendingIntent(
                                                Integer.parseInt(OrderId),
                                                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                        );
                            } else {
                                resultPendingIntent =
                                        stackBuilder.getPendingIntent(
                                                Integer.parseInt(OrderId),
                                                PendingIntent.FLAG_UPDATE_CURRENT
                                        );
                            }

                            mBuilder.setContentIntent(resultPendingIntent);
                            mNotifyMgr.notify(Integer.parseInt(OrderId), mBuilder.build());
                        } else {
                            PendingIntent resultPendingIntent;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                // Without a usable order id, the random n is the request code and
                                // notification id, so two such orders can collide only when n
                                // repeats.
                                resultPendingIntent = stackBuilder.getPendingIntent(n, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            } else {
                                resultPendingIntent = stackBuilder.getPendingIntent(n, PendingIntent.FLAG_UPDATE_CURRENT);
                            }
                            mBuilder.setContentIntent(resultPendingIntent);
                            mNotifyMgr.notify(n, mBuilder.build());
                        }
                    } else {
                        // Before Android O, the builder gets a null channel and the pending intent
                        // starts the activity directly, without a TaskStackBuilder. The same id
                        // rule chooses between the order id and n.
                        if (OrderId != null && !OrderId.isEmpty() && !OrderId.equalsIgnoreCase("null")) {
                            PendingIntent pendingIntent = PendingIntent.getActivity(activity2, Integer.parseInt(OrderId), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(activity2, (String) null);
                            mBuilder.setSmallIcon(R.mipmap.ic_notification_logo_new); // notification icon
                            mBuilder.setLargeIcon(icon); // notification large icon
                            mBuilder.setColor(ContextCompat.getColor(activity2, R.color.notification_icon)); // small icon color
                            mBuilder.setContentTitle(message);
                            mBuilder.setContentText(content + " " + OrderId);
                            mBuilder.setContentIntent(pendingIntent);
                            mBuilder.setAutoCancel(true);
                            mNotifyMgr.notify(Integer.parseInt(OrderId), mBuilder.build());
                        } else {
                            PendingIntent pendingIntent = PendingIntent.getActivity(activity2, n, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(activity2, (String) null);
                            mBuilder.setSmallIcon(R.mipmap.ic_notification_logo_new); // notification icon
                            mBuilder.setLargeIcon(icon); // notification large icon
                            mBuilder.setColor(ContextCompat.getColor(activity2, R.color.notification_icon)); // small icon color
                            mBuilder.setContentTitle(message);
                            mBuilder.setContentText(content + " " + OrderId);
                            mBuilder.setContentIntent(pendingIntent);
                            mBuilder.setAutoCancel(true);
                            mNotifyMgr.notify(n, mBuilder.build());
                        }

                    }

                    // activityInstance is a static reference. When it is set, the checkout
                    // activity finishes with RESULT_OK and order_placed set to true, so its caller
                    // can react to the placed order.
                    if (CheckoutActivity.activityInstance != null) {
                        Intent i = new Intent();
                        i.putExtra("order_placed", true);
                        CheckoutActivity.activityInstance.setResult(Activity.RESULT_OK, i);
                        CheckoutActivity.activityInstance.finish();
                    }
                }
            } else if (result1.hasError()) {
                ResultError error = result1.error;

                // Errors with resource ids resolve their title and message from strings. Otherwise
                // the raw title is shown with the customer-service message. Both branches log the
                // code against the newOrder endpoint path.
                if (error.hasResources()) {
                    AppUtils.logApiError(fragment.getActivity(), error.code, fragment.getString(error.titleResource), "api/Orders/v5/newOrder");
                    AppUtils.showErrorDialog(fragment.requireActivity(), fragment.getString(error.titleResource), fragment.getString(error.messageResource), error.code);
                } else {
                    AppUtils.logApiError(fragment.getActivity(), error.code, error.title, "api/Orders/v5/newOrder");
                    AppUtils.showErrorDialog(fragment.requireActivity(), error.title, fragment.getString(R.string.for_customer_service_call), error.code);
                }
            }
        }
    }
}
