/*
 * Drives the Next and Submit button of an order rating dialog. Each single-element int array is a
 * mutable cell shared with other listeners: stepCounts[0] is the current page, and the score
 * arrays hold the chosen ratings, with 0 meaning none chosen. A click on a page with no score
 * vibrates and shakes that page and goes no further. Otherwise the click fades the page out and
 * moves on; on the last page it closes the dialog and posts the scores and trimmed comments as
 * JSON to the feedback endpoint, and ReviewSubmitCallback handles the reply.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClients;
import app.api.ApiService;
import app.ui.helpers.ViewHelper;
import app.util.AppPreferences;
import app.util.AppUtils;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FragmentDeliveriesOldOrders.OrdersAdapter owner;
    /**
     * True gives three pages (restaurant, driver, app); false gives two (restaurant, app) and
     * sends an empty driver comment.
     */
    public final boolean multiStep;
    /**
     * Index 0 holds the current page number. Page 1 is the restaurant page in both modes, and each
     * successful Next adds one in place, so the next click sees the new page.
     */
    public final int[] stepCounts;
    public final int[] restaurantScores;
    public final Vibrator vibrator;
    public final android.view.animation.Animation shakeAnimation;
    public final LinearLayout restaurantPage;
    public final LinearLayout restaurantLayout;
    public final TextView titleView;
    public final TextView nextLabel;
    public final ImageView iconView;
    public final int[] driverScores;
    public final LinearLayout driverPage;
    public final LinearLayout appPage;
    public final int[] appScores;
    public final LinearLayout appLayout;
    public final EditText restaurantCommentField;
    public final EditText driverCommentField;
    public final EditText appCommentField;
    public final ImageView ratingIcon;
    public final Dialog dialog;
    public final String orderId;
    public final int position;
    public final String driverId;
    public final String restaurantId;

    public FeedbackClickListener(FragmentDeliveriesOldOrders.OrdersAdapter owner, boolean multiStep, int[] stepCounts, int[] restaurantScores, Vibrator vibrator, android.view.animation.Animation shakeAnimation, LinearLayout restaurantPage, LinearLayout restaurantLayout, TextView titleView, TextView nextLabel, ImageView iconView, int[] driverScores, LinearLayout driverPage, LinearLayout appPage, int[] appScores, LinearLayout appLayout, EditText restaurantCommentField, EditText driverCommentField, EditText appCommentField, ImageView ratingIcon, Dialog dialog, String orderId, int position, String driverId, String restaurantId) {
        this.owner = owner;
        this.multiStep = multiStep;
        this.stepCounts = stepCounts;
        this.restaurantScores = restaurantScores;
        this.vibrator = vibrator;
        this.shakeAnimation = shakeAnimation;
        this.restaurantPage = restaurantPage;
        this.restaurantLayout = restaurantLayout;
        this.titleView = titleView;
        this.nextLabel = nextLabel;
        this.iconView = iconView;
        this.driverScores = driverScores;
        this.driverPage = driverPage;
        this.appPage = appPage;
        this.appScores = appScores;
        this.appLayout = appLayout;
        this.restaurantCommentField = restaurantCommentField;
        this.driverCommentField = driverCommentField;
        this.appCommentField = appCommentField;
        this.ratingIcon = ratingIcon;
        this.dialog = dialog;
        this.orderId = orderId;
        this.position = position;
        this.driverId = driverId;
        this.restaurantId = restaurantId;
    }

    @Override
    public final void onClick(View view) {
        // owner.this$0 is the fragment; getString and getActivity below need it attached, so a
        // click after it detaches does nothing.
        if (owner.this$0.isAdded()) {
            String restaurantComment;
            String driverComment;
            String appComment;
            int submit;
            // Advances the rating steps; a step without a score shakes its page instead
            steps: {
                // Leaving the block with break steps skips the reset at its end, so submit stays 1
                // and the comments keep the values read. Falling through means a page was advanced
                // and nothing is sent.
                if (multiStep) {
                    // Page 1 of three: a restaurant score is needed before moving to page 2.
                    if (stepCounts[0] == 1) {
                        if (restaurantScores[0] == 0) {
                            if (vibrator != null) {
                                owner.vibrate(vibrator);
                            }
                            if (shakeAnimation != null) {
                                restaurantPage.startAnimation(shakeAnimation);
                            }
                            return;
                        }
                        stepCounts[0]++;
                        // Slides the restaurant layout 300 px to the left while fading it over 500
                        // ms; the runnable posted with the same 500 ms delay runs once the fade
                        // has finished.
                        restaurantLayout.animate().alpha(0.0F).translationX(-300.0F).setDuration(500L);
                        new Handler().postDelayed(new HideViewRunnable(restaurantLayout), 500L);
                        titleView.setText(owner.this$0.getString(R.string.Next));
                        nextLabel.setVisibility(View.VISIBLE);
                        iconView.setImageResource(R.drawable.icon_rate_load2);
                    } else {
                        // Any page other than 1 or 2 is treated as the last page: an app score is
                        // needed, then all three trimmed comments are collected and submit is set.
                        if (stepCounts[0] != 2) {
                            if (appScores[0] == 0) {
                                if (vibrator != null) {
                                    owner.vibrate(vibrator);
                                }
                                if (shakeAnimation != null) {
                                    appLayout.startAnimation(shakeAnimation);
                                }
                                return;
                            }
                            restaurantComment = ViewHelper.getTrimmedText(restaurantCommentField);
                            driverComment = ViewHelper.getTrimmedText(driverCommentField);
                            appComment = ViewHelper.getTrimmedText(appCommentField);
                            submit = 1;
                            break steps;
                        }
                        if (driverScores[0] == 0) {
                            if (vibrator != null) {
                                owner.vibrate(vibrator);
                            }
                            if (shakeAnimation != null) {
                                driverPage.startAnimation(shakeAnimation);
                            }
                            return;
                        }
                        stepCounts[0]++;
                        // On leaving page 2, appPage is faded and slid out, and LayoutHideRunnable
                        // sets it to GONE after 500 ms so it no longer takes space; the title then
                        // reads Submit.
                        appPage.animate().alpha(0.0F).translationX(-300.0F).setDuration(500L);
                        new Handler().postDelayed(new LayoutHideRunnable(appPage), 500L);
                        titleView.setText(owner.this$0.getString(R.string.Submit));
                        nextLabel.setVisibility(View.VISIBLE);
                        iconView.setImageResource(R.drawable.icon_rate_load3);
                    }
                } else {
                    // Two-page mode: page 1 needs a restaurant score, and any later page needs an
                    // app score and then submits with an empty driver comment.
                    if (stepCounts[0] != 1) {
                        if (appScores[0] == 0) {
                            if (vibrator != null) {
                                owner.vibrate(vibrator);
                            }
                            if (shakeAnimation != null) {
                                appLayout.startAnimation(shakeAnimation);
                            }
                            return;
                        }
                        restaurantComment = ViewHelper.getTrimmedText(restaurantCommentField);
                        appComment = ViewHelper.getTrimmedText(appCommentField);
                        driverComment = "";
                        submit = 1;
                        break steps;
                    }
                    if (restaurantScores[0] == 0) {
                        if (vibrator != null) {
                            owner.vibrate(vibrator);
                        }
                        if (shakeAnimation != null) {
                            restaurantPage.startAnimation(shakeAnimation);
                        }
                        return;
                    }
                    // Moves to page 2 and shows the Submit title, so the next click made with an
                    // app score sends the review.
                    stepCounts[0]++;
                    restaurantLayout.animate().alpha(0.0F).translationX(-300.0F).setDuration(500L);
                    new Handler().postDelayed(new HideViewRunnable3(restaurantLayout), 500L);
                    titleView.setText(owner.this$0.getString(R.string.Submit));
                    nextLabel.setVisibility(View.VISIBLE);
                    ratingIcon.setImageResource(R.drawable.icon_rate_load22);
                }
                // Reached only after a page has advanced, so nothing is sent on this click.
                submit = 0;
                restaurantComment = "";
                driverComment = "";
                appComment = "";
            }
            if (submit != 0) {
                // The dialog closes before the network check, so with no network it is still gone
                // and only the no-internet message shows.
                dialog.dismiss();
                if (AppUtils.isNetworkAvailable(owner.this$0.getActivity())) {
                    // Scores are read from the shared cells only now, so they reflect the last
                    // star clicks made before submit.
                    int driverScore = driverScores[0];
                    int restaurantScore = restaurantScores[0];
                    int appScore = appScores[0];
                    AppUtils.showProgress(owner.this$0.getActivity(), false, false);
                    owner.this$0.getActivity();
                    ApiService apiService = ApiClients.getClient().create(ApiService.class);
                    JSONObject object = new JSONObject();
                    try {
                        // Driver fields are added only for a driverId that is non-null, non-empty
                        // and not the text null in any letter case; otherwise the body has no
                        // DriverId, DriverScore or DriverComment.
                        if (driverId != null && !driverId.isEmpty() && !driverId.equalsIgnoreCase("null")) {
                            object.put("DriverId", driverId);
                            object.put("DriverScore", driverScore);
                            object.put("DriverComment", driverComment);
                        }
                        object.put("RestaurantId", restaurantId);
                        object.put("OrderId", orderId);
                        object.put("RestaurantScore", restaurantScore);
                        object.put("AppScore", appScore);
                        object.put("RestaurantComment", restaurantComment);
                        object.put("AppComment", appComment);
                    } catch (JSONException e) {
                        // A JSONException is only printed; the request still goes out with
                        // whatever keys were put before it.
                        e.printStackTrace();
                    }
                    // The JSON is sent as a text/plain body, not as application/json.
                    okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), object.toString());
                    String url = ViewHelper.appendAll(new StringBuilder(), AppUtils.baseUrl, "api/users/V1/Feedback");
                    // The language starts from a string resource and is replaced by the stored
                    // selection when there is one.
                    String language = owner.this$0.getString(R.string.language_arebic);
                    if (AppPreferences.getString2(owner.this$0.getActivity(), AppPreferences.selectedLanguageKey) != null) {
                        language = AppPreferences.getString2(owner.this$0.getActivity(), AppPreferences.selectedLanguageKey);
                    }
                    // Codes are mapped for the request: a stored iw is sent as he and en as en-US,
                    // and any other code is sent unchanged.
                    if (language.equalsIgnoreCase("iw")) {
                        language = "he";
                    } else if (language.equalsIgnoreCase("en")) {
                        language = "en-US";
                    }
                    // The stored login token and the language go with the request;
                    // ReviewSubmitCallback gets the owner adapter and the row position so it can
                    // act on the reply.
                    apiService.createReview(url, body, AppPreferences.getString2(owner.this$0.getActivity(), AppPreferences.loginUserTokenKey), language).enqueue(new ReviewSubmitCallback(owner, position));
                } else {
                    AppUtils.showNoInternet(owner.this$0.getActivity());
                }
            }
        }
    }
}
