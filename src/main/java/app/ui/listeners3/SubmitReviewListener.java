/*
 * Click handler for a driver review dialog. If no rating has been chosen, it vibrates and animates
 * the layout as a prompt. Otherwise it closes the dialog and, when a network is available, sends
 * the driver and order ids, the arrival flag, the rating and the comment as query parameters. A
 * progress indicator is shown and the response goes to OrderReviewCallback. Nothing happens while
 * the fragment is detached.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import app.api.ApiClients;
import app.api.ApiService;
import app.ui.helpers.ViewHelper;
import app.util.AppPreferences;
import app.util.AppUtils;

public final class SubmitReviewListener implements View.OnClickListener {
    public final FragmentDeliveriesCurrentOrders orders;
    /**
     * Slot 0 holds the chosen rating, where 0 means none has been picked yet.
     */
    public final int[] ratings;
    public final Vibrator vibrator;
    public final Animation animation;
    public final LinearLayout layout;
    public final EditText commentInput;
    public final Dialog dialog;
    /**
     * Slot 0 becomes the IsOrderArrived parameter, sent as "true" or "false".
     */
    public final boolean[] arrivedFlags;
    public final String orderId;
    public final String driverId;

    @Override
    public final void onClick(View it) {
        FragmentDeliveriesCurrentOrders df = this.orders;
        int[] ratingsArr = this.ratings;
        Vibrator vib = this.vibrator;
        Animation anim = this.animation;
        LinearLayout layout = this.layout;
        EditText commentEt = this.commentInput;
        Dialog dialog = this.dialog;
        boolean[] arrivedArr = this.arrivedFlags;
        String orderIdStr = this.orderId;
        String driverIdStr = this.driverId;

        // Holds the negation of isAdded, so the branch below runs only while the fragment is
        // attached.
        boolean isFragmentAdded = !df.isAdded();

        if (!isFragmentAdded) {
            // The vibrator and the animation are each optional and used only when present.
            if (ratingsArr[0] == 0) {
                if (vib != null) df.vibrate(vib);
                if (anim != null) layout.startAnimation(anim);
            } else {
                String comment = ViewHelper.getTrimmedText(commentEt);
                // A blank comment is replaced with the fixed text "No comments", so the Comment
                // parameter is never empty.
                if (comment.length() == 0) {
                    comment = "No comments";
                }
                // The dialog closes before the network check, so it is gone even when the
                // no-internet dialog appears.
                dialog.dismiss();

                if (AppUtils.isNetworkAvailable(df.getActivity())) {
                    String isArrived = arrivedArr[0] ? "true" : "false";
                    int rating = ratingsArr[0];

                    // Attachment is checked again because getString and getActivity below rely on
                    // it.
                    if (df.isAdded()) {
                        AppUtils.showProgress(df.getActivity(), false, false);
                        df.getActivity();
                        ApiService api = ApiClients.getDefaultClient().create(ApiService.class);
                        // The language starts from a string resource and is replaced by the saved
                        // language preference when one exists.
                        String lang = df.getString(R.string.language_arebic);
                        if (AppPreferences.getString2(df.getActivity(), AppPreferences.selectedLanguageKey) != null) {
                            lang = AppPreferences.getString2(df.getActivity(), AppPreferences.selectedLanguageKey);
                        }
                        // "iw" is sent as "he" and "en" as "en-US"; any other code is passed
                        // unchanged.
                        if (lang.equalsIgnoreCase("iw")) lang = "he";
                        else if (lang.equalsIgnoreCase("en")) lang = "en-US";

                        StringBuilder url = ViewHelper.newBuilderFiveStrings("api/driverreviews", "?DriverId=", driverIdStr, "&OrderId=", orderIdStr);
                        url.append("&IsOrderArrived=");
                        url.append(isArrived);
                        url.append("&Rating=");
                        url.append(rating);
                        // The comment goes through Uri.encode, so "a&b" becomes "a%26b" and cannot
                        // split the query. The URL, the saved login token and the language are
                        // passed to ApiService.logout, and the asynchronous result goes to
                        // OrderReviewCallback.
                        api.logout(ViewHelper.appendTwoStrings(url, "&Comment=", Uri.encode(comment)), AppPreferences.getString2(df.getActivity(), AppPreferences.loginUserTokenKey), lang).enqueue(new OrderReviewCallback(df));
                    }
                } else {
                    AppUtils.showNoInternetDialog(df.getActivity());
                }
            }
        }
    }

    public SubmitReviewListener(FragmentDeliveriesCurrentOrders orders, int[] ratings, Vibrator vibrator, Animation animation, LinearLayout layout, EditText commentInput, Dialog dialog, boolean[] arrivedFlags, String orderId, String driverId) {
        this.orders = orders;
        this.ratings = ratings;
        this.vibrator = vibrator;
        this.animation = animation;
        this.layout = layout;
        this.commentInput = commentInput;
        this.dialog = dialog;
        this.arrivedFlags = arrivedFlags;
        this.orderId = orderId;
        this.driverId = driverId;
    }
}
