/*
 * Builds and shows a review dialog for a delivered order when clicked. It lets the user rate the
 * restaurant, the driver (only when the order had one) and the app, each on a five-star row with a
 * comment field. The chosen ratings and the current page number live in single-element int arrays.
 * These arrays are handed to the star listeners and to the Next and Back listeners, so all of them
 * read and write the same values. The restaurant name and thumbnail come from the first delivery
 * item, and the thumbnail is picked from a JSON list of images. Paging, submission and closing are
 * handled by separate listener objects created here.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import java.util.ArrayList;

import app.model.Delivery;
import app.model.DeliveriesCurrentModel;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReviewDialogClickListener implements View.OnClickListener {
    /**
     * Order data that supplies the order number, the driver's name, image and id, the restaurant
     * id and the list of delivery items.
     */
    public final DeliveriesCurrentModel reviewData;
    /**
     * Hosting fragment; its attached state gates all work, and its activity is the context for the
     * dialog, inflater, Glide and system services.
     */
    public final FragmentDeliveriesCurrentOrders fragment;

    @Override
    public final void onClick(View v) {
        FragmentDeliveriesCurrentOrders fragment = this.fragment;
        DeliveriesCurrentModel reviewData = this.reviewData;
        // A fragment that is not added may have no activity, and getActivity() would then return
        // null, so nothing is built in that case.
        if (fragment.isAdded()) {
            String orderId = reviewData.strOrderNumber;
            // Captured at click time and passed unchanged to the submit listener along with the
            // ids below.
            int currentIndex = fragment.currentIndex;
            boolean hasDriver = reviewData.withDriver;
            String driverName = reviewData.strOrderDriverName;
            ArrayList items = reviewData.arrayListDeliveriesOldSub1;
            String driverImage = reviewData.strOrderDriverImg;
            String driverId = reviewData.strOrderDriverId;
            String restaurantId = reviewData.strOrderRestaurantId;
            if (fragment.isAdded()) {
                // Any exception while building the dialog is caught at the end and only printed,
                // so a failure means no dialog appears rather than a crash.
                try {
                    // Single-element arrays hold state shared with the click listeners.
                    int[] driverRatingState = new int[]{0};
                    // Each rating starts at 0 and changes only when one of that row's star
                    // listeners writes into the shared slot.
                    int[] restaurantRating = new int[]{0};
                    int[] appRating = new int[]{0};
                    // Page counter starts at 1; the Next and Back listeners both receive this same
                    // array, so each sees the other's changes.
                    int[] step = new int[]{1};
                    Dialog dialog = new Dialog(fragment.getActivity(), R.style.AppCompatAlertDialogStyleBig);
                    // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                    // setContentView, so the dialog has no title bar.
                    dialog.requestWindowFeature(1);
                    // A color of 0 is fully transparent, so only the inflated layout's own
                    // background shows around the content.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setCancelable(true);
                    View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dlg_add_review_all, null);
                    // The shake animation and vibrator are not used here; they are only passed on
                    // to the submit listener.
                    Animation animShake = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake);
                    Vibrator vibrator = (Vibrator) fragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    LinearLayout llResBlock = (LinearLayout) view.findViewById(R.id.llViewResStar);
                    LinearLayout llDriverBlock = (LinearLayout) view.findViewById(R.id.llViewDriverStar);
                    LinearLayout llAppBlock = (LinearLayout) view.findViewById(R.id.llViewAppStar);
                    ImageView imgPosWithDriver = (ImageView) view.findViewById(R.id.imgShowPagePosWithDriver);
                    ImageView imgPosNoDriver = (ImageView) view.findViewById(R.id.imgShowPagePosNoDriver);
                    LinearLayout llRateDriver = (LinearLayout) view.findViewById(R.id.llViewRateDriver);
                    // Orders with a driver show the progress image and driver rating section for
                    // that case; otherwise the other progress image is shown and the driver
                    // section is hidden.
                    if (hasDriver) {
                        imgPosWithDriver.setImageResource(R.drawable.icon_rate_load1);
                        imgPosWithDriver.setVisibility(View.VISIBLE);
                        imgPosNoDriver.setVisibility(View.GONE);
                        llRateDriver.setVisibility(View.VISIBLE);
                    } else {
                        imgPosNoDriver.setImageResource(R.drawable.icon_rate_load12);
                        imgPosNoDriver.setVisibility(View.VISIBLE);
                        imgPosWithDriver.setVisibility(View.GONE);
                        llRateDriver.setVisibility(View.GONE);
                    }
                    LinearLayout llRateRestaurant = (LinearLayout) view.findViewById(R.id.llViewRateRestaurant);
                    EditText etResComment = (EditText) view.findViewById(R.id.edtReviewCommentRes);
                    TextView txtResName = (TextView) view.findViewById(R.id.txtLabelResName);
                    ImageView imgRestaurantThumb = (ImageView) view.findViewById(R.id.imgRes);
                    ImageView ivResStar1 = (ImageView) view.findViewById(R.id.img_btn_star_res_1);
                    ImageView ivResStar2 = (ImageView) view.findViewById(R.id.img_btn_star_res_2);
                    ImageView ivResStar3 = (ImageView) view.findViewById(R.id.img_btn_star_res_3);
                    ImageView ivResStar4 = (ImageView) view.findViewById(R.id.img_btn_star_res_4);
                    ImageView ivResStar5 = (ImageView) view.findViewById(R.id.img_btn_star_res_5);
                    // Restaurant name and image are read from the first item only; an empty list
                    // falls through to the placeholder image and the bare label.
                    if (items.size() > 0) {
                        // A null or empty name leaves just the label; otherwise the label is
                        // followed by a space and the name.
                        if (((Delivery) items.get(0)).restaurantName == null || ((Delivery) items.get(0)).restaurantName.equalsIgnoreCase("")) {
                            txtResName.setText(fragment.getString(R.string.review_res_label));
                        } else {
                            txtResName.setText(fragment.getString(R.string.review_res_label) + " " + ((Delivery) items.get(0)).restaurantName);
                        }
                        try {
                            // With no image data, Glide is given an empty string, so the square
                            // placeholder stays in the view.
                            if (((Delivery) items.get(0)).restaurantImages == null || ((Delivery) items.get(0)).restaurantImages.equalsIgnoreCase("")) {
                                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(fragment.getActivity()).load("").centerCrop()).placeholder(R.drawable.place_holder_square)).centerCrop()).into(imgRestaurantThumb);
                            } else {
                                // restaurantImages holds a JSON array as text; if it does not
                                // parse, the JSONException is caught below and printed, and no
                                // image is loaded.
                                JSONArray jsonArrayOfResImages = new JSONArray(((Delivery) items.get(0)).restaurantImages);
                                // An empty array skips the Glide call entirely, leaving whatever
                                // the layout shows in the image view.
                                if (jsonArrayOfResImages.length() != 0) {
                                    // Prefer the image marked with priority "1", else fall back to the first one.
                                    String imgRestaurantThumbStr = "";
                                    boolean hasPriority = false;
                                    int k = 0;
                                    // The scan does not stop at the first match, so the last
                                    // priority-"1" entry with a usable URL wins. For example, with
                                    // [p0 a, p1 b, p1 c] the result is c.
                                    while (true) {
                                        if (k >= jsonArrayOfResImages.length()) {
                                            break;
                                        }
                                        JSONObject objResPic = jsonArrayOfResImages.getJSONObject(k);
                                        // If the key returned by resolveKey is absent from an
                                        // entry, getString throws JSONException and the whole
                                        // thumbnail step is abandoned.
                                        if (objResPic.getString(AppUtils.resolveKey(objResPic, "priority")).equalsIgnoreCase("1")) {
                                            hasPriority = true;
                                            // A URL counts as usable only if it is non-empty and
                                            // not the literal text "null"; it is then prefixed
                                            // with imageBaseUrl.
                                            if (objResPic.getString(AppUtils.resolveKey(objResPic, "serverImageUrl")) != null && (!objResPic.getString(AppUtils.resolveKey(objResPic, "serverImageUrl")).isEmpty() && !objResPic.getString(AppUtils.resolveKey(objResPic, "serverImageUrl")).equalsIgnoreCase("null"))) {
                                                imgRestaurantThumbStr = AppUtils.imageBaseUrl + objResPic.getString(AppUtils.resolveKey(objResPic, "serverImageUrl"));
                                            }
                                        }
                                        k++;
                                    }
                                    // Falls back to the first entry only when no entry had
                                    // priority "1". If a priority entry existed but had no usable
                                    // URL, the string stays empty and the placeholder is shown.
                                    if (!hasPriority && jsonArrayOfResImages.length() > 0) {
                                        if (!(jsonArrayOfResImages.getJSONObject(0).getString(AppUtils.resolveKey(jsonArrayOfResImages.getJSONObject(0), "serverImageUrl")) == null || jsonArrayOfResImages.getJSONObject(0).getString(AppUtils.resolveKey(jsonArrayOfResImages.getJSONObject(0), "serverImageUrl")).isEmpty() || jsonArrayOfResImages.getJSONObject(0).getString(AppUtils.resolveKey(jsonArrayOfResImages.getJSONObject(0), "serverImageUrl")).equalsIgnoreCase("null"))) {
                                            imgRestaurantThumbStr = AppUtils.imageBaseUrl + jsonArrayOfResImages.getJSONObject(0).getString(AppUtils.resolveKey(jsonArrayOfResImages.getJSONObject(0), "serverImageUrl"));
                                        }
                                    }
                                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(fragment.getActivity()).load(imgRestaurantThumbStr).centerCrop()).placeholder(R.drawable.place_holder_square)).centerCrop()).into(imgRestaurantThumb);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(fragment.getActivity()).load(R.drawable.place_holder_square).centerCrop()).placeholder(R.drawable.place_holder_square)).centerCrop()).into(imgRestaurantThumb);
                        // With no items, the generic placeholder is loaded and the label has no
                        // restaurant name.
                        txtResName.setText(fragment.getString(R.string.review_res_label));
                    }
                    // All five restaurant star listeners share restaurantRating and receive every
                    // star view, so any one of them can set the value and redraw the whole row.
                    ivResStar1.setOnClickListener(new RatingOneClickListener(restaurantRating, ivResStar1, ivResStar2, ivResStar3, ivResStar4, ivResStar5));
                    ivResStar2.setOnClickListener(new RatingTwoStarClickListener2(restaurantRating, ivResStar1, ivResStar2, ivResStar3, ivResStar4, ivResStar5));
                    ivResStar3.setOnClickListener(new ThreeStarClickListener2(restaurantRating, ivResStar1, ivResStar2, ivResStar3, ivResStar4, ivResStar5));
                    ivResStar4.setOnClickListener(new RatingFourStarClickListener(restaurantRating, ivResStar1, ivResStar2, ivResStar3, ivResStar4, ivResStar5));
                    ivResStar5.setOnClickListener(new FiveStarRatingListener(restaurantRating, ivResStar1, ivResStar2, ivResStar3, ivResStar4, ivResStar5));
                    EditText etDriverComment = (EditText) view.findViewById(R.id.edtReviewCommentDriver);
                    TextView txtDriverName = (TextView) view.findViewById(R.id.txtLabelDriverName);
                    ImageView imgDriverImg = (ImageView) view.findViewById(R.id.imgDriver);
                    // A driver image that is null, empty or the literal "null" gets the
                    // placeholder; otherwise imageBaseUrl plus the path is loaded, with the same
                    // request also used as the thumbnail.
                    if (driverImage == null || !(!driverImage.equalsIgnoreCase("") && !driverImage.equalsIgnoreCase("null"))) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(fragment.getActivity()).load(R.drawable.place_holder_square).centerCrop()).placeholder(R.drawable.place_holder_square)).centerCrop()).into(imgDriverImg);
                    } else {
                        String strDrvImgUrl = AppUtils.imageBaseUrl + driverImage;
                        // An IllegalArgumentException from the Glide load is only printed, so the
                        // rest of the dialog is still built.
                        try {
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(fragment.getActivity()).load(strDrvImgUrl).centerCrop()).thumbnail((RequestBuilder) Glide.with(fragment.getActivity()).load(strDrvImgUrl).centerCrop()).placeholder(R.drawable.place_holder_square)).centerCrop()).into(imgDriverImg);
                        } catch (IllegalArgumentException e2) {
                            e2.printStackTrace();
                        }
                    }
                    ImageView ivDriverStar1 = (ImageView) view.findViewById(R.id.img_btn_star_delivery_1);
                    ImageView ivDriverStar2 = (ImageView) view.findViewById(R.id.img_btn_star_delivery_2);
                    ImageView ivDriverStar3 = (ImageView) view.findViewById(R.id.img_btn_star_delivery_3);
                    ImageView ivDriverStar4 = (ImageView) view.findViewById(R.id.img_btn_star_delivery_4);
                    ImageView ivDriverStar5 = (ImageView) view.findViewById(R.id.img_btn_star_delivery_5);
                    // With no driver, the driver rating is preset to 1 so it no longer holds the
                    // initial 0, and the name label is left untouched because its section is
                    // hidden.
                    if (!hasDriver) {
                        driverRatingState[0] = 1;
                    } else if (driverName == null || driverName.equalsIgnoreCase("")) {
                        txtDriverName.setText(fragment.getString(R.string.review_driver_label));
                    } else {
                        txtDriverName.setText(fragment.getString(R.string.review_driver_label) + " " + driverName);
                    }
                    // Driver star listeners write into driverRatingState, the same array the
                    // submit listener reads.
                    ivDriverStar1.setOnClickListener(new CurrentOrdersRatingOneListener(driverRatingState, ivDriverStar1, ivDriverStar2, ivDriverStar3, ivDriverStar4, ivDriverStar5));
                    ivDriverStar2.setOnClickListener(new RatingTwoStarClickListener(driverRatingState, ivDriverStar1, ivDriverStar2, ivDriverStar3, ivDriverStar4, ivDriverStar5));
                    ivDriverStar3.setOnClickListener(new RatingThreeStarClickListener(driverRatingState, ivDriverStar1, ivDriverStar2, ivDriverStar3, ivDriverStar4, ivDriverStar5));
                    ivDriverStar4.setOnClickListener(new RatingStarsFourListener(driverRatingState, ivDriverStar1, ivDriverStar2, ivDriverStar3, ivDriverStar4, ivDriverStar5));
                    ivDriverStar5.setOnClickListener(new FiveStarRatingListener2(driverRatingState, ivDriverStar1, ivDriverStar2, ivDriverStar3, ivDriverStar4, ivDriverStar5));
                    LinearLayout llAppRating = (LinearLayout) view.findViewById(R.id.llViewRateApplication);
                    EditText etAppComment = (EditText) view.findViewById(R.id.edtReviewCommentApp);
                    ImageView imgBtnStarApp1 = (ImageView) view.findViewById(R.id.img_btn_star_app_1);
                    ImageView imgBtnStarApp2 = (ImageView) view.findViewById(R.id.img_btn_star_app_2);
                    ImageView imgBtnStarApp3 = (ImageView) view.findViewById(R.id.img_btn_star_app_3);
                    ImageView imgBtnStarApp4 = (ImageView) view.findViewById(R.id.img_btn_star_app_4);
                    ImageView imgBtnStarApp5 = (ImageView) view.findViewById(R.id.img_btn_star_app_5);
                    // App star listeners share appRating in the same way as the other two rows.
                    imgBtnStarApp1.setOnClickListener(new RatingStarsOneListener(appRating, imgBtnStarApp1, imgBtnStarApp2, imgBtnStarApp3, imgBtnStarApp4, imgBtnStarApp5));
                    imgBtnStarApp2.setOnClickListener(new TwoStarDeliveryClickListener(appRating, imgBtnStarApp1, imgBtnStarApp2, imgBtnStarApp3, imgBtnStarApp4, imgBtnStarApp5));
                    imgBtnStarApp3.setOnClickListener(new RatingThreeClickListener(appRating, imgBtnStarApp1, imgBtnStarApp2, imgBtnStarApp3, imgBtnStarApp4, imgBtnStarApp5));
                    imgBtnStarApp4.setOnClickListener(new FourStarRatingListener(appRating, imgBtnStarApp1, imgBtnStarApp2, imgBtnStarApp3, imgBtnStarApp4, imgBtnStarApp5));
                    imgBtnStarApp5.setOnClickListener(new StarRatingSetListener(appRating, imgBtnStarApp1, imgBtnStarApp2, imgBtnStarApp3, imgBtnStarApp4, imgBtnStarApp5));
                    TextView tvBack = (TextView) view.findViewById(R.id.tvBack);
                    TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
                    // The forward button starts out labeled Next; its click handling is delegated
                    // to the listener set on the next line.
                    tvSubmit.setText(fragment.getString(R.string.Next));
                    // This listener receives every shared array, section view, comment field,
                    // progress image, the dialog and the ids, so paging forward and anything the
                    // dialog sends are handled there.
                    tvSubmit.setOnClickListener(new OrderFeedbackClickListener(fragment, hasDriver, step, restaurantRating, vibrator, animShake, llResBlock, llRateRestaurant, tvSubmit, tvBack, imgPosWithDriver, driverRatingState, llDriverBlock, llRateDriver, appRating, llAppBlock, etResComment, etDriverComment, etAppComment, imgPosNoDriver, dialog, orderId, currentIndex, driverId, restaurantId));
                    // The Back listener shares the step array with the submit listener and gets
                    // only the views it switches between pages.
                    tvBack.setOnClickListener(new RatingNextClickListener(fragment, hasDriver, step, llRateRestaurant, tvSubmit, imgPosWithDriver, tvBack, llRateDriver, imgPosNoDriver));
                    ((ImageView) view.findViewById(R.id.ivCancel)).setOnClickListener(new DialogDismissListener4(dialog));
                    // The content view is set only after every listener is wired, so the dialog
                    // never shows a partly configured layout.
                    dialog.setContentView(view);
                    // Showing a dialog for an activity that is finishing can throw, so in that
                    // case the built dialog is simply discarded.
                    if (!fragment.getActivity().isFinishing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ReviewDialogClickListener(FragmentDeliveriesCurrentOrders fragment, DeliveriesCurrentModel reviewData) {
        this.fragment = fragment;
        this.reviewData = reviewData;
    }
}
