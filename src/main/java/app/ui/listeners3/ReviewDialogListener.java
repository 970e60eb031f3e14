/*
 * Click handler for a past order that builds a review dialog in three parts: restaurant, driver
 * and app. It reads the order at its position in the adapter's list, inflates the layout, and
 * fills in the restaurant name and image from the first delivery and the driver name and image.
 * The driver part is hidden when the order had no driver. Each part keeps its rating in a
 * one-element int array shared by its five star listeners. The Next and Back handlers receive
 * those arrays, a shared step counter, the layouts, the comment fields, the dialog and the order's
 * ids.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

import app.model.DeliveriesOldModel;
import app.model.Delivery;
import app.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReviewDialogListener implements View.OnClickListener {
    /**
     * The adapter supplies the orders list, and its fragment supplies the activity used for the
     * dialog, layout inflater, animation and services.
     */
    public final FragmentDeliveriesOldOrders.OrdersAdapter orders;
    /**
     * Row index into the adapter's orders; it is checked against the list only when the click
     * arrives.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        FragmentDeliveriesOldOrders.OrdersAdapter ordersAdapter = this.orders;
        int position = this.position;
        ArrayList<DeliveriesOldModel> orderList = ordersAdapter.orders;
        // A null list, an empty list, or a list with no entry at this position makes the click do
        // nothing.
        if (orderList != null && !orderList.isEmpty() && ordersAdapter.orders.size() > position) {
            // Each order field is read once, up front, and the handlers built below receive these
            // values rather than the list entry.
            String orderId = ordersAdapter.orders.get(position).orderNumber;
            boolean withDriver = ordersAdapter.orders.get(position).withDriver;
            String driverName = ordersAdapter.orders.get(position).orderDriverName;
            ArrayList<Delivery> restaurants = ordersAdapter.orders.get(position).deliveriesOldSub2;
            String driverImage = ordersAdapter.orders.get(position).orderDriverImg;
            String restaurantId = ordersAdapter.orders.get(position).orderRestaurantId;
            String driverId = ordersAdapter.orders.get(position).orderDriverId;
            // Any exception while building the dialog is caught at the end and only printed, so no
            // dialog appears.
            try {
                // Each rating is a one-element array so that several listener objects created here
                // can write and read the same value; all three start at 0.
                int[] driverStars = new int[]{0};
                int[] restaurantStars = new int[]{0};
                int[] appStars = new int[]{0};
                // The step counter starts at 1 and is shared by the Next and Back handlers.
                int[] step = new int[]{1};
                Dialog dialog = new Dialog(ordersAdapter.fragment.getActivity(), R.style.AppCompatAlertDialogStyleBig);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the inflated layout draw its own shape
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                View dialogView = LayoutInflater.from(ordersAdapter.fragment.getActivity()).inflate(R.layout.dlg_add_review_all, null);
                Animation animation = AnimationUtils.loadAnimation(ordersAdapter.fragment.getActivity(), R.anim.shake);
                // The vibrator and the shake animation are not used here; they are only passed to
                // the Next handler.
                Vibrator vibrator = (Vibrator) ordersAdapter.fragment.getActivity().getSystemService("vibrator");
                LinearLayout resStarsLayout = (LinearLayout) dialogView.findViewById(R.id.llViewResStar);
                LinearLayout driverStarsLayout = (LinearLayout) dialogView.findViewById(R.id.llViewDriverStar);
                LinearLayout appStarsLayout = (LinearLayout) dialogView.findViewById(R.id.llViewAppStar);
                ImageView imgPosWithDriver = (ImageView) dialogView.findViewById(R.id.imgShowPagePosWithDriver);
                ImageView imgPosNoDriver = (ImageView) dialogView.findViewById(R.id.imgShowPagePosNoDriver);
                LinearLayout rateDriverLayout = (LinearLayout) dialogView.findViewById(R.id.llViewRateDriver);
                // withDriver chooses which step-indicator image is visible and whether the driver
                // rating section appears at all.
                if (withDriver) {
                    imgPosWithDriver.setImageResource(R.drawable.icon_rate_load1);
                    imgPosWithDriver.setVisibility(View.VISIBLE);
                    imgPosNoDriver.setVisibility(View.GONE);
                    rateDriverLayout.setVisibility(View.VISIBLE);
                } else {
                    imgPosNoDriver.setImageResource(R.drawable.icon_rate_load12);
                    imgPosNoDriver.setVisibility(View.VISIBLE);
                    imgPosWithDriver.setVisibility(View.GONE);
                    rateDriverLayout.setVisibility(View.GONE);
                }
                LinearLayout rateResLayout = (LinearLayout) dialogView.findViewById(R.id.llViewRateRestaurant);
                EditText resComment = (EditText) dialogView.findViewById(R.id.edtReviewCommentRes);
                TextView resName = (TextView) dialogView.findViewById(R.id.txtLabelResName);
                ImageView resImage = (ImageView) dialogView.findViewById(R.id.imgRes);
                ImageView resStar1 = (ImageView) dialogView.findViewById(R.id.img_btn_star_res_1);
                ImageView resStar2 = (ImageView) dialogView.findViewById(R.id.img_btn_star_res_2);
                ImageView resStar3 = (ImageView) dialogView.findViewById(R.id.img_btn_star_res_3);
                ImageView resStar4 = (ImageView) dialogView.findViewById(R.id.img_btn_star_res_4);
                ImageView resStar5 = (ImageView) dialogView.findViewById(R.id.img_btn_star_res_5);
                // The restaurant name and image come from the first delivery; with no deliveries,
                // the bare label and the placeholder drawable are used.
                if (restaurants.size() > 0) {
                    // A null or empty name leaves only the label; otherwise the text is the label,
                    // a space, then the name.
                    if (restaurants.get(0).restaurantName != null && !restaurants.get(0).restaurantName.equalsIgnoreCase("")) {
                        resName.setText(ordersAdapter.fragment.getString(R.string.review_res_label) + " " + restaurants.get(0).restaurantName);
                    } else {
                        resName.setText(ordersAdapter.fragment.getString(R.string.review_res_label));
                    }
                    try {
                        // restaurantImages is parsed as a JSON array; if the array has no entries,
                        // no load is issued and resImage keeps its inflated content.
                        if (restaurants.get(0).restaurantImages != null && !restaurants.get(0).restaurantImages.equalsIgnoreCase("")) {
                            JSONArray images = new JSONArray(restaurants.get(0).restaurantImages);
                            if (images.length() != 0) {
                                String imageUrl = "";
                                boolean foundDefault = false;
                                // Prefer the image marked with priority "1"
                                for (int i = 0; i < images.length(); i++) {
                                    JSONObject image = images.getJSONObject(i);
                                    // The loop never breaks, so when several entries have priority
                                    // "1" the last one with a usable URL wins. A match whose URL
                                    // is empty or "null" still sets foundDefault.
                                    if (image.getString(AppUtils.findKey(image, "priority")).equalsIgnoreCase("1")) {
                                        if (image.getString(AppUtils.findKey(image, "serverImageUrl")) != null
                                                && !image.getString(AppUtils.findKey(image, "serverImageUrl")).isEmpty()
                                                && !image.getString(AppUtils.findKey(image, "serverImageUrl")).equalsIgnoreCase("null")) {
                                            // The stored path is appended to AppUtils.imageBaseUrl
                                            // to form the full URL.
                                            imageUrl = AppUtils.imageBaseUrl + image.getString(AppUtils.findKey(image, "serverImageUrl"));
                                        }
                                        foundDefault = true;
                                    }
                                }
                                // Otherwise fall back to the first image
                                if (!foundDefault && images.length() > 0
                                        && images.getJSONObject(0).getString(AppUtils.findKey(images.getJSONObject(0), "serverImageUrl")) != null
                                        && !images.getJSONObject(0).getString(AppUtils.findKey(images.getJSONObject(0), "serverImageUrl")).isEmpty()
                                        && !images.getJSONObject(0).getString(AppUtils.findKey(images.getJSONObject(0), "serverImageUrl")).equalsIgnoreCase("null")) {
                                    // Reached only when no entry had priority "1". If one did but
                                    // its URL was unusable, imageUrl stays "" and that empty
                                    // string is what gets loaded.
                                    imageUrl = AppUtils.imageBaseUrl + images.getJSONObject(0).getString(AppUtils.findKey(images.getJSONObject(0), "serverImageUrl"));
                                }
                                // Glide loads asynchronously into resImage and shows the square
                                // placeholder while the request is pending.
                                com.bumptech.glide.Glide.with(ordersAdapter.fragment.getActivity()).load(imageUrl).centerCrop()
                                        .placeholder(R.drawable.place_holder_square).centerCrop().into(resImage);
                            }
                        } else {
                            // With no images string, an empty model is loaded using the same
                            // placeholder setup.
                            com.bumptech.glide.Glide.with(ordersAdapter.fragment.getActivity()).load("").centerCrop()
                                    .placeholder(R.drawable.place_holder_square).centerCrop().into(resImage);
                        }
                    } catch (JSONException e) {
                        // A malformed images string is only logged; the name set above stays in
                        // place.
                        e.printStackTrace();
                    }
                } else {
                    // With no deliveries, the placeholder drawable itself is loaded as the image.
                    com.bumptech.glide.Glide.with(ordersAdapter.fragment.getActivity()).load(R.drawable.place_holder_square).centerCrop()
                            .placeholder(R.drawable.place_holder_square).centerCrop().into(resImage);
                    resName.setText(ordersAdapter.fragment.getString(R.string.review_res_label));
                }
                // Each restaurant star gets its own listener class; all five share restaurantStars
                // and the same five star views.
                resStar1.setOnClickListener(new OneStarClickListener(restaurantStars, resStar1, resStar2, resStar3, resStar4, resStar5));
                resStar2.setOnClickListener(new RatingStars2Listener(restaurantStars, resStar1, resStar2, resStar3, resStar4, resStar5));
                resStar3.setOnClickListener(new ThreeStarRatingListener(restaurantStars, resStar1, resStar2, resStar3, resStar4, resStar5));
                resStar4.setOnClickListener(new FourStarClickListener(restaurantStars, resStar1, resStar2, resStar3, resStar4, resStar5));
                resStar5.setOnClickListener(new RatingFiveStarListener(restaurantStars, resStar1, resStar2, resStar3, resStar4, resStar5));
                EditText driverComment = (EditText) dialogView.findViewById(R.id.edtReviewCommentDriver);
                TextView driverNameLabel = (TextView) dialogView.findViewById(R.id.txtLabelDriverName);
                ImageView imgDriver = (ImageView) dialogView.findViewById(R.id.imgDriver);
                // A driver image path that is null, empty or the literal text "null" loads the
                // placeholder drawable instead.
                if (driverImage != null && !driverImage.equalsIgnoreCase("") && !driverImage.equalsIgnoreCase("null")) {
                    String driverImageUrl = AppUtils.imageBaseUrl + driverImage;
                    try {
                        // The same URL is also requested as its own thumbnail. An
                        // IllegalArgumentException from this call is only printed, and no image is
                        // loaded into imgDriver.
                        com.bumptech.glide.Glide.with(ordersAdapter.activity).load(driverImageUrl).centerCrop()
                                .thumbnail(com.bumptech.glide.Glide.with(ordersAdapter.activity).load(driverImageUrl).centerCrop())
                                .placeholder(R.drawable.place_holder_square).centerCrop().into(imgDriver);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    com.bumptech.glide.Glide.with(ordersAdapter.activity).load(R.drawable.place_holder_square).centerCrop()
                            .placeholder(R.drawable.place_holder_square).centerCrop().into(imgDriver);
                }
                ImageView driverStar1 = (ImageView) dialogView.findViewById(R.id.img_btn_star_delivery_1);
                ImageView driverStar2 = (ImageView) dialogView.findViewById(R.id.img_btn_star_delivery_2);
                ImageView driverStar3 = (ImageView) dialogView.findViewById(R.id.img_btn_star_delivery_3);
                ImageView driverStar4 = (ImageView) dialogView.findViewById(R.id.img_btn_star_delivery_4);
                ImageView driverStar5 = (ImageView) dialogView.findViewById(R.id.img_btn_star_delivery_5);
                // The driver name label is filled only when there is a driver; otherwise that
                // section is already hidden.
                if (withDriver) {
                    if (driverName != null && !driverName.equalsIgnoreCase("")) {
                        driverNameLabel.setText(ordersAdapter.fragment.getString(R.string.review_driver_label) + " " + driverName);
                    } else {
                        driverNameLabel.setText(ordersAdapter.fragment.getString(R.string.review_driver_label));
                    }
                } else {
                    // No driver to rate: pre-fill the driver rating
                    driverStars[0] = 1;
                }
                // The driver stars use a separate set of listener classes that share driverStars,
                // which is already 1 when there is no driver.
                driverStar1.setOnClickListener(new OneStarClickListener2(driverStars, driverStar1, driverStar2, driverStar3, driverStar4, driverStar5));
                driverStar2.setOnClickListener(new RatingTwoStarResetListener(driverStars, driverStar1, driverStar2, driverStar3, driverStar4, driverStar5));
                driverStar3.setOnClickListener(new RatingThreeStarSimpleClickListener(driverStars, driverStar1, driverStar2, driverStar3, driverStar4, driverStar5));
                driverStar4.setOnClickListener(new FourStarClickListener3(driverStars, driverStar1, driverStar2, driverStar3, driverStar4, driverStar5));
                driverStar5.setOnClickListener(new FiveStarClickListener(driverStars, driverStar1, driverStar2, driverStar3, driverStar4, driverStar5));
                LinearLayout rateAppLayout = (LinearLayout) dialogView.findViewById(R.id.llViewRateApplication);
                EditText appComment = (EditText) dialogView.findViewById(R.id.edtReviewCommentApp);
                ImageView appStar1 = (ImageView) dialogView.findViewById(R.id.img_btn_star_app_1);
                ImageView appStar2 = (ImageView) dialogView.findViewById(R.id.img_btn_star_app_2);
                ImageView appStar3 = (ImageView) dialogView.findViewById(R.id.img_btn_star_app_3);
                ImageView appStar4 = (ImageView) dialogView.findViewById(R.id.img_btn_star_app_4);
                ImageView appStar5 = (ImageView) dialogView.findViewById(R.id.img_btn_star_app_5);
                // The app stars follow the same pattern with appStars; this section has no
                // visibility switch here.
                appStar1.setOnClickListener(new OneStarRatingListener(appStars, appStar1, appStar2, appStar3, appStar4, appStar5));
                appStar2.setOnClickListener(new RatingStarsClickListener(appStars, appStar1, appStar2, appStar3, appStar4, appStar5));
                appStar3.setOnClickListener(new RatingThreeStarListener(appStars, appStar1, appStar2, appStar3, appStar4, appStar5));
                appStar4.setOnClickListener(new RatingStarsFourAltListener(appStars, appStar1, appStar2, appStar3, appStar4, appStar5));
                appStar5.setOnClickListener(new RatingFiveClickListener(appStars, appStar1, appStar2, appStar3, appStar4, appStar5));
                TextView backButton = (TextView) dialogView.findViewById(R.id.tvBack);
                TextView doneButton = (TextView) dialogView.findViewById(R.id.tvSubmit);
                // The submit button starts with the Next string, while step is 1.
                doneButton.setText(ordersAdapter.fragment.getString(R.string.Next));
                // The Next handler receives every shared array, section layout and comment field,
                // plus the dialog, the order id, the row position and the driver and restaurant
                // ids.
                doneButton.setOnClickListener(new FeedbackClickListener(ordersAdapter, withDriver, step, restaurantStars, vibrator,
                        animation, resStarsLayout, rateResLayout, doneButton, backButton, imgPosWithDriver, driverStars,
                        driverStarsLayout, rateDriverLayout, appStars, appStarsLayout, resComment, driverComment, appComment,
                        imgPosNoDriver, dialog, orderId, position, driverId, restaurantId));
                // Back shares the same step array and views, so a step change made by either
                // button is seen by the other.
                backButton.setOnClickListener(new RatingStepClickListener(ordersAdapter, withDriver, step, rateResLayout,
                        doneButton, backButton, imgPosWithDriver, rateDriverLayout, imgPosNoDriver));
                ((ImageView) dialogView.findViewById(R.id.ivCancel)).setOnClickListener(new DialogDismissListener2(dialog));
                // The content view is set only after every listener is wired.
                dialog.setContentView(dialogView);
                // Showing a dialog on a finishing activity fails at window creation, so in that
                // case the dialog is built but never shown.
                if (!ordersAdapter.fragment.getActivity().isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                // Any failure, such as a view missing from the inflated layout, ends here; it is
                // printed and the click has no further effect.
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the adapter and the index are captured; nothing is read from the list until a click.
     */
    public ReviewDialogListener(FragmentDeliveriesOldOrders.OrdersAdapter orders, int position) {
        this.orders = orders;
        this.position = position;
    }
}
