/*
 * Submits a delivery review for an order when the dialog's submit control is tapped. A rating must
 * already be in ratingHolder[0]; without one the phone vibrates, the rating row shakes and nothing
 * is sent. Otherwise the dialog closes, and with a network the review is sent as query parameters
 * through the ApiService method named logout. That call also carries the stored login token and a
 * language code, and OrdersCallback handles the reply.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

import app.api.ApiClients;
import app.api.ApiService;
import app.ui.helpers.ViewHelper;
import app.util.AppPreferences;
import app.util.AppUtils;

public class SubmitReviewClickListener implements View.OnClickListener {
    public final FragmentDeliveriesOldOrders orders;
    /**
     * Slot 0 holds the chosen star count; 0 means none has been picked yet.
     */
    public final int[] ratingHolder;
    public final Vibrator vibrator;
    public final Animation shakeAnimation;
    public final LinearLayout layout;
    public final EditText commentInput;
    public final Dialog dialog;
    /**
     * Slot 0 records whether the order arrived, and is sent as the text "true" or "false".
     */
    public final boolean[] arrivedFlag;
    public final String orderId;
    public final String driverId;

    public SubmitReviewClickListener(FragmentDeliveriesOldOrders orders, int[] ratingHolder, Vibrator vibrator,
                                     Animation shakeAnimation, LinearLayout layout, EditText commentInput,
                                     Dialog dialog, boolean[] arrivedFlag, String orderId, String driverId) {
        this.orders = orders;
        this.ratingHolder = ratingHolder;
        this.vibrator = vibrator;
        this.shakeAnimation = shakeAnimation;
        this.layout = layout;
        this.commentInput = commentInput;
        this.dialog = dialog;
        this.arrivedFlag = arrivedFlag;
        this.orderId = orderId;
        this.driverId = driverId;
    }

    @Override
    public void onClick(View view) {
        if (!orders.isAdded()) return;

        // No rating chosen yet: vibrate and shake the rating row
        if (ratingHolder[0] == 0) {
            if (vibrator != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    // VibrationEffect needs API 26, and -1 is VibrationEffect.DEFAULT_AMPLITUDE;
                    // older devices use the plain 500 ms vibrate call.
                    vibrator.vibrate(VibrationEffect.createOneShot(500L, -1));
                } else {
                    vibrator.vibrate(500L);
                }
            }
            if (shakeAnimation != null) {
                // layout is only touched when an animation was supplied.
                layout.startAnimation(shakeAnimation);
            }
            return;
        }

        String comment = ViewHelper.getTrimmedText(commentInput);
        // Empty or whitespace-only input is sent as "No comments".
        if (comment.length() == 0) {
            comment = "No comments";
        }
        // The dialog closes before the network check, so with no connection the no-network message
        // appears with the dialog already gone.
        dialog.dismiss();

        if (AppUtils.isNetworkAvailable(orders.getActivity())) {
            String arrivedStr = !arrivedFlag[0] ? "false" : "true";
            int rating = ratingHolder[0];
            AppUtils.showProgress(orders.getActivity(), false, false);
            orders.getActivity();
            ApiService service = ApiClients.getInstance().create(ApiService.class);
            // Starts from the language string resource and switches to the saved language whenever
            // one is stored.
            String language = orders.getString(R.string.language_arebic);
            if (AppPreferences.getString2(orders.getActivity(), AppPreferences.selectedLanguageKey) != null) {
                language = AppPreferences.getString2(orders.getActivity(), AppPreferences.selectedLanguageKey);
            }
            // The API expects "he" for Hebrew and "en-US" for English
            if (language.equalsIgnoreCase("iw")) {
                language = "he";
            } else if (language.equalsIgnoreCase("en")) {
                language = "en-US";
            }
            // Query parameters go in the order DriverId, OrderId, IsOrderArrived, Rating, Comment;
            // OrdersCallback handles the reply.
            service.logout(ViewHelper.appendAndBuild(ViewHelper.newStringBuilder("api/driverreviews", "?DriverId=", driverId, "&OrderId=", orderId)
                            .append("&IsOrderArrived=").append(arrivedStr).append("&Rating=").append(rating), "&Comment=", Uri.encode(comment)),
                    AppPreferences.getString2(orders.getActivity(), AppPreferences.loginUserTokenKey), language).enqueue(new OrdersCallback(orders));
        } else {
            AppUtils.showNoNetwork(orders.getActivity());
        }
    }
}
