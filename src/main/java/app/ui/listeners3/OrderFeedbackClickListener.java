/*
 * Drives the button of a step-by-step order feedback dialog and, on the last step, posts the
 * ratings to the feedback API. With isRatingFlow set there are three steps: stepIndex 1 is the
 * restaurant, 2 the driver, and any other value the app. Without it there are two: 1 is the
 * restaurant and any other value the app. Ratings and the step counter live in one-element arrays
 * shared with other listeners, so each click reads the state the previous ones left. A step whose
 * rating is still 0 vibrates and shakes its rating layout instead of moving on.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClients;
import app.api.ApiService;
import app.ui.helpers.ViewHelper;
import app.util.AppPreferences;
import app.util.AppUtils;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderFeedbackClickListener implements View.OnClickListener {
	public final FragmentDeliveriesCurrentOrders fragment;
	/**
	 * Chooses between the three-step flow, which includes the driver, and the two-step flow, which
	 * skips it.
	 */
	public final boolean isRatingFlow;
	/**
	 * Shared step counter, incremented in place on each successful advance. A value of 1 means the
	 * restaurant step.
	 */
	public final int[] stepIndex;
	/**
	 * Slot 0 holds the score picked on the restaurant stars, and 0 means none has been picked yet.
	 */
	public final int[] restaurantRating;
	public final Vibrator vibrator;
	public final Animation shakeAnimation;
	public final LinearLayout restaurantRatingLayout;
	public final LinearLayout restaurantPage;
	public final TextView nextButton;
	public final TextView navigationLabel;
	public final ImageView rateStepImage;
	public final int[] driverRating;
	public final LinearLayout driverRatingLayout;
	public final LinearLayout appPage;
	public final int[] appRating;
	public final LinearLayout appRatingLayout;
	public final EditText restaurantCommentInput;
	public final EditText driverCommentInput;
	public final EditText appCommentInput;
	public final ImageView rateStepIcon;
	public final Dialog progressDialog;
	public final String orderId;
	public final int requestCode;
	public final String driverId;
	public final String restaurantId;

	@Override
	public final void onClick(View view) {
		FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders = fragment;
		boolean z = isRatingFlow;
		int[] iArr = stepIndex;
		int[] restaurantRating2 = restaurantRating;
		Vibrator vibrator2 = vibrator;
		Animation animation = shakeAnimation;
		LinearLayout linearLayout = restaurantRatingLayout;
		LinearLayout linearLayout2 = restaurantPage;
		TextView textView = nextButton;
		TextView textView2 = navigationLabel;
		ImageView imageView = rateStepImage;
		int[] driverRating = OrderFeedbackClickListener.this.driverRating;
		LinearLayout linearLayout3 = driverRatingLayout;
		LinearLayout linearLayout4 = appPage;
		int[] iArr2 = appRating;
		LinearLayout linearLayout5 = appRatingLayout;
		EditText editText = restaurantCommentInput;
		EditText editText2 = driverCommentInput;
		EditText editText3 = appCommentInput;
		ImageView imageView2 = rateStepIcon;
		Dialog dialog = progressDialog;
		String str = orderId;
		OrderFeedbackClickListener orderFeedbackClickListener = OrderFeedbackClickListener.this;
		int i = orderFeedbackClickListener.requestCode;
		String str2 = orderFeedbackClickListener.driverId;
		String str3 = restaurantId;
		// Clicks that arrive after the fragment is detached do nothing.
		if (fragmentDeliveriesCurrentOrders.isAdded()) {
			String str4 = "";
			String str5 = "";
			String str6 = "";
			// The comment strings stay empty and z2 stays false unless this click reaches the
			// final step and should submit.
			boolean z2 = false;
			if (z) {
				// Rating flow, step 1: a restaurant rating must be chosen before the dialog moves
				// on.
				if (iArr[0] == 1) {
					if (restaurantRating2[0] == 0) {
						// It vibrates only when a Vibrator was given and shakes only when an
						// animation was given. Either way the click returns without advancing.
						if (vibrator2 != null) {
							fragmentDeliveriesCurrentOrders.vibrate(vibrator2);
						}
						if (animation != null) {
							linearLayout.startAnimation(animation);
							return;
						}
						return;
					}
					// stepIndex changes only after validation passes, so a rejected click leaves
					// the dialog on the same step.
					iArr[0] = iArr[0] + 1;
					// The page slides 300 px left while fading out over 500 ms. The posted
					// runnable then sets it to GONE once the animation has ended.
					linearLayout2.animate().alpha(0.0f).translationX(-300.0f).setDuration(500);
					new Handler().postDelayed(new HideViewRunnable4(linearLayout2), 500);
					textView.setText(fragmentDeliveriesCurrentOrders.getString(R.string.Next));
					textView2.setVisibility(View.VISIBLE);
					imageView.setImageResource(R.drawable.icon_rate_load2);
				} else if (iArr[0] != 2) {
					if (iArr2[0] == 0) {
						if (vibrator2 != null) {
							fragmentDeliveriesCurrentOrders.vibrate(vibrator2);
						}
						if (animation != null) {
							linearLayout5.startAnimation(animation);
							return;
						}
						return;
					}
					// Final step of the rating flow: all three comments are read trimmed, and
					// submission is switched on.
					str4 = ViewHelper.getTrimmedText(editText);
					str5 = ViewHelper.getTrimmedText(editText2);
					str6 = ViewHelper.getTrimmedText(editText3);
					z2 = true;
				} else if (driverRating[0] == 0) {
					if (vibrator2 != null) {
						fragmentDeliveriesCurrentOrders.vibrate(vibrator2);
					}
					if (animation != null) {
						linearLayout3.startAnimation(animation);
						return;
					}
					return;
				} else {
					// Advancing from the driver step fades out appPage, and the button turns to
					// Submit because the next click is the last.
					iArr[0] = iArr[0] + 1;
					linearLayout4.animate().alpha(0.0f).translationX(-300.0f).setDuration(500);
					new Handler().postDelayed(new HideViewRunnable2(linearLayout4), 500);
					textView.setText(fragmentDeliveriesCurrentOrders.getString(R.string.Submit));
					textView2.setVisibility(View.VISIBLE);
					imageView.setImageResource(R.drawable.icon_rate_load3);
				}
			} else if (iArr[0] != 1) {
				if (iArr2[0] == 0) {
					if (vibrator2 != null) {
						fragmentDeliveriesCurrentOrders.vibrate(vibrator2);
					}
					if (animation != null) {
						linearLayout5.startAnimation(animation);
						return;
					}
					return;
				}
				str4 = ViewHelper.getTrimmedText(editText);
				// The driver comment is sent empty in this flow, although the driver fields are
				// still added below when driverId is present.
				str5 = "";
				str6 = ViewHelper.getTrimmedText(editText3);
				z2 = true;
			} else if (restaurantRating2[0] == 0) {
				if (vibrator2 != null) {
					fragmentDeliveriesCurrentOrders.vibrate(vibrator2);
				}
				if (animation != null) {
					linearLayout.startAnimation(animation);
					return;
				}
				return;
			} else {
				iArr[0] = iArr[0] + 1;
				linearLayout2.animate().alpha(0.0f).translationX(-300.0f).setDuration(500);
				new Handler().postDelayed(new HideLayoutRunnable(linearLayout2), 500);
				textView.setText(fragmentDeliveriesCurrentOrders.getString(R.string.Submit));
				textView2.setVisibility(View.VISIBLE);
				imageView2.setImageResource(R.drawable.icon_rate_load22);
			}
			// Last step reached: submit the collected scores and comments
			if (z2) {
				// The feedback dialog is closed before the network check, so it is gone even when
				// the no-internet dialog follows.
				dialog.dismiss();
				if (AppUtils.isNetworkAvailable(fragmentDeliveriesCurrentOrders.getActivity())) {
					// Scores are read only after every step has passed validation. The driver
					// score is whatever slot 0 of the driver array holds.
					int driverScore = driverRating[0];
					int restaurantScore = restaurantRating2[0];
					int appScore = iArr2[0];
					// The fragment is checked again before the progress dialog is shown and the
					// request is built.
					if (fragmentDeliveriesCurrentOrders.isAdded()) {
						AppUtils.showProgressDialog(fragmentDeliveriesCurrentOrders.getActivity(), false, false);
						fragmentDeliveriesCurrentOrders.getActivity();
						ApiService apiService = ApiClients.getClient().create(ApiService.class);
						JSONObject jsonObject = new JSONObject();
						try {
							// Driver fields are added only for a non-empty driverId that is not
							// the literal string "null" (ignoring case). Otherwise the body
							// carries no DriverId.
							if (str2 != null && !str2.isEmpty() && !str2.equalsIgnoreCase("null")) {
								jsonObject.put("DriverId", str2);
								jsonObject.put("DriverScore", driverScore);
								jsonObject.put("DriverComment", str5);
							}
							// RestaurantId is sent as a number parsed from the string, while
							// OrderId is sent as a string.
							jsonObject.put("RestaurantId", Integer.valueOf(str3));
							jsonObject.put("OrderId", "" + str);
							jsonObject.put("RestaurantScore", restaurantScore);
							jsonObject.put("AppScore", appScore);
							jsonObject.put("RestaurantComment", str4);
							jsonObject.put("AppComment", str6);
						} catch (JSONException e) {
							// A JSONException is only printed. The request still goes out with
							// whatever keys were put before the failure.
							e.printStackTrace();
						}
						// The JSON text is sent as a text/plain request body.
						RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());
						String url = AppUtils.baseUrl + "api/users/V1/Feedback";
						// The language defaults to the language_arebic string resource and is
						// replaced by the saved language preference when one exists.
						String language = fragmentDeliveriesCurrentOrders.getString(R.string.language_arebic);
						if (AppPreferences.getString2(fragmentDeliveriesCurrentOrders.getActivity(), AppPreferences.selectedLanguageKey) != null) {
							language = AppPreferences.getString2(fragmentDeliveriesCurrentOrders.getActivity(), AppPreferences.selectedLanguageKey);
						}
						// Language codes are mapped for the server: "iw" becomes "he", "en"
						// becomes "en-US", and any other value passes through unchanged.
						if (language.equalsIgnoreCase("iw")) {
							language = "he";
						} else if (language.equalsIgnoreCase("en")) {
							language = "en-US";
						}
						// requestCode is handed on to ReviewSubmitCallback2 unchanged.
						apiService.createReview(url, requestBody, AppPreferences.getString2(fragmentDeliveriesCurrentOrders.getActivity(), AppPreferences.loginUserTokenKey), language).enqueue(new ReviewSubmitCallback2(fragmentDeliveriesCurrentOrders, i));
					}
				} else {
					AppUtils.showNoInternetDialog(fragmentDeliveriesCurrentOrders.getActivity());
				}
			}
		}
	}

	/**
	 * Arguments are positional in field order. Swapping two same-typed int[] or LinearLayout
	 * arguments would silently change which rating or layout a step checks.
	 */
	public OrderFeedbackClickListener(FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders, boolean z, int[] iArr, int[] iArr2, Vibrator vibrator2, Animation animation, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, ImageView imageView, int[] iArr3, LinearLayout linearLayout3, LinearLayout linearLayout4, int[] iArr4, LinearLayout linearLayout5, EditText editText, EditText editText2, EditText editText3, ImageView imageView2, Dialog dialog, String str, int i, String str2, String str3) {
		this.fragment = fragmentDeliveriesCurrentOrders;
		this.isRatingFlow = z;
		this.stepIndex = iArr;
		this.restaurantRating = iArr2;
		this.vibrator = vibrator2;
		this.shakeAnimation = animation;
		this.restaurantRatingLayout = linearLayout;
		this.restaurantPage = linearLayout2;
		this.nextButton = textView;
		this.navigationLabel = textView2;
		this.rateStepImage = imageView;
		this.driverRating = iArr3;
		this.driverRatingLayout = linearLayout3;
		this.appPage = linearLayout4;
		this.appRating = iArr4;
		this.appRatingLayout = linearLayout5;
		this.restaurantCommentInput = editText;
		this.driverCommentInput = editText2;
		this.appCommentInput = editText3;
		this.rateStepIcon = imageView2;
		this.progressDialog = dialog;
		this.orderId = str;
		this.requestCode = i;
		this.driverId = str2;
		this.restaurantId = str3;
	}
}
