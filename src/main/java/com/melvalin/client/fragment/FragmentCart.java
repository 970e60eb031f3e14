package com.melvalin.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonObject;

import com.melvalin.client.R;

import d.s.b.c0;

import app.analytics.AnalyticsEvent;
import app.cards.model.CreditCard;
import app.category.model.LocalizedCategory;
import app.model.Address2;
import app.model.ExtraDeliveryPrice;
import app.model.MenuSection;
import g.k.a.b0.menu.ProductDetails;
import app.altaza.timeschedule.ui.ScheduleOptions;
import app.altaza.timeschedule.ui.ScheduledTime;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductItem;
import app.db.CartDatabase;
import app.ui.binding.CheckoutSummaryBinding;
import app.ui.listeners3.CartLocationDialogRunnable;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.LocationSettingsHelper;
import app.util.PlaceFieldsHolder;
import base.fragment.BaseCartFragment;
import order.meal.OrderDeals;
import order.meal.OrderMeal;
import order.product.OrderMarketDeals;
import order.product.OrderProducts;
import app.model.OrderSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import t.d_2;

public class FragmentCart extends BaseCartFragment
        implements LocationSettingsHelper.SettingsCallback {
    /**
     * These are static, so they are shared by all FragmentCart instances rather than held per
     * fragment.
     */
    public static String cartTag, areaId;

    @BindView(R.id.recycle_view_cart) public RecyclerView recycleViewCart;
    @BindView(R.id.img_btn_back) public ImageView imgBtnBack;
    @BindView(R.id.txt_btn_order_now) public TextView txtBtnOrderNow;
    @BindView(R.id.txt_price_total) public TextView txtPriceTotal;
    @BindView(R.id.ll_view_empty_cart) public LinearLayout llViewEmptyCart;
    @BindView(R.id.rl_view_data) public RelativeLayout rlViewData;
    @BindView(R.id.imgBtnClearAll) public ImageView imgBtnClearAll;

    public List<ProductDetails> cartItems2;
    public List<ProductItem> cartItems;
    public ArrayList<MenuSection> cartProducts;
    public ArrayList<ExtraDeliveryPrice> cartOffers;
    public ArrayList<String> itemNames;
    public ArrayList<Address2> addresses;

    public MarketDetailResponse branch;
    public String promoCode = "";
    public boolean hasCartEntries = false;
    public double latitude = 0.0, longitude = 0.0;

    public boolean hasCoupon = false;
    public Dialog addressDialog;

    public int cartCount = 0;
    /**
     * Collections.emptyList() is immutable, so add or remove on it throws. Replace the list
     * instead of mutating it.
     */
    public List<CreditCard> charges = Collections.emptyList();
    public Dialog addressDialog2;
    public d_2<JsonObject> apiCall;
    public PlaceFieldsHolder appHelper;
    public Dialog confirmDialog, loginDialog, addressDialog3;
    public FragmentCart cartFragment;
    public BroadcastReceiver cartReceiver;
    public String deliveryAddress;
    public String deliveryFeeLimit;

    public Unbinder unbinder;
    public CartDatabase cartPresenter;
    public View rootView;
    public GoogleMap googleMap;
    public Double totalAmount = 0.0;
    public String branchId = "";
    public GoogleMap.OnCameraIdleListener cameraIdleListener;
    public LocationSettingsHelper cartPresenter2;
    /**
     * These four order lists start empty rather than null, so they can be iterated before anything
     * is loaded.
     */
    public List<OrderMeal> cartLines = new ArrayList<>();
    public List<OrderDeals> addons = new ArrayList<>();
    public List<OrderProducts> cartSides = new ArrayList<>();
    public List<OrderMarketDeals> cartExtras = new ArrayList<>();
    public c0 activity;
    public CheckoutSummaryBinding binding;

    public String addressType = "Home";
    public double subtotal = 0.0,
            deliveryCharge = 0.0,
            discount = 0.0,
            cartTotal = 0.0,
            deliveryDistance = 0.0;

    public boolean isAddressSelected = false;
    public ArrayList<LocalizedCategory> cartItems3 = new ArrayList<>(), cartAddons = new ArrayList<>();

    public String errorMessage = "";

    public OrderSummary orderSummary = null;

    public boolean hasDiscount = false,
            hasDeliveryFee = false,
            hasLoaded = false,
            hasCoupon2 = false,
            hasPromo = false;

    public final ScheduleOptions scheduleOptions = new ScheduleOptions();
    public final ScheduledTime scheduledTime = new ScheduledTime(false, null, null);

    public FragmentCart() {
        String baseUrl = AppUtils.baseUrl;
    }

    /**
     * Returns the activity field as is. It is null until assigned, because the field has no
     * initializer.
     */
    public static c0 getCartContext(FragmentCart fragmentCart) {
        return fragmentCart.activity;
    }

    public static void resolveAddressLabel(FragmentCart fragment) {
        if (!fragment.isAdded()) return;
        String addressLabel =
                AppUtils.getStoredString(fragment.requireActivity(), AppPreferences.lastOrderTypeAddressKey);
        String baseUrl = AppUtils.baseUrl;
        if (addressLabel.equalsIgnoreCase("Home")) {
            fragment.getString(R.string.home);
            throw null;
        }
        if (addressLabel.equalsIgnoreCase("Work")) {
            fragment.getString(R.string.work);
            throw null;
        }
        throw null;
    }

    @SuppressLint("WrongConstant")
    public final void setupCartList(boolean firstLoad) {
        try {
            if (!isAdded()) return;
            refreshCart(false, firstLoad);
            // A non-empty cart gets a new adapter on each call. The clear-all button stays hidden
            // in both branches.
            if (cartProducts.size() != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.P1(1);
                recycleViewCart.setLayoutManager(layoutManager);
                recycleViewCart.setHasFixedSize(true);
                recycleViewCart.setNestedScrollingEnabled(false);
                CartAdapter cartAdapter =
                        new CartAdapter(getActivity(), cartProducts, rlViewData, llViewEmptyCart);
                recycleViewCart.setAdapter(cartAdapter);
                rlViewData.setVisibility(View.VISIBLE);
                llViewEmptyCart.setVisibility(View.GONE);
                imgBtnClearAll.setVisibility(View.GONE);
            } else {
                rlViewData.setVisibility(View.GONE);
                llViewEmptyCart.setVisibility(View.VISIBLE);
                imgBtnClearAll.setVisibility(View.GONE);
                // An empty cart clears the shared static tag, so every instance sees no active
                // cart.
                cartTag = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the slide-up preview event with the campaign details, and only while the fragment is
     * attached.
     */
    public final void showSlideUpPreview(String deepLink, String from, String latlng) {
        if (isAdded()) {
            AnalyticsEvent.Builder builder = AnalyticsEvent.builder(activity);
            builder.eventName = "EURO_CAMPAIGN_SLIDEUP_PREVIEW";
            builder.campaignDetails =
                    new AnalyticsEvent.CampaignDetails(from, null, deepLink, latlng, null);
            builder.build().postLogEvent();
        }
    }

    /**
     * Which side gets the fixed 100 depends on the device. With freeDelivery = 40, a phone shows
     * "40/100" and a tablet shows "100/40". Locale.US keeps the digits ASCII whatever the device
     * locale is.
     */
    public final void updateProgressText(int freeDelivery) {
        int freeDeliver = AppUtils.isTablet(getContext()) ? 100 : freeDelivery;
        int discount = !AppUtils.isTablet(getContext()) ? 100 : freeDelivery;
        binding.taxText.setText(String.format(Locale.US, "%d/%d", freeDeliver, discount));
    }

    @Override
    public void onRetry() {
        String baseUrl = AppUtils.baseUrl;
    }

    /**
     * Every tab is reset to the gray stroke style, the tag input is hidden and its text cleared.
     * Then only the tab matching addressType, compared case-insensitively, is highlighted. An
     * unmatched addressType leaves all tabs gray, but isAddressSelected is still set true.
     */
    public final void selectAddressTab(
            TextView homeTextView,
            TextView workTextView,
            TextView otherTextView,
            LinearLayout addTagLayout,
            EditText edtAddressTag) {
        // Resources are read through the fragment, so the method must return early when the
        // fragment is not attached.
        if (!isAdded()) return;
        isAddressSelected = true;
        homeTextView.setBackground(getResources().getDrawable(R.drawable.bg_stroke_color_gray_10));
        homeTextView.setTextColor(getResources().getColor(R.color.text_gray_dark));
        workTextView.setBackground(getResources().getDrawable(R.drawable.bg_stroke_color_gray_10));
        workTextView.setTextColor(getResources().getColor(R.color.text_gray_dark));
        otherTextView.setBackground(getResources().getDrawable(R.drawable.bg_stroke_color_gray_10));
        otherTextView.setTextColor(getResources().getColor(R.color.text_gray_dark));
        addTagLayout.setVisibility(View.GONE);
        edtAddressTag.clearFocus();
        edtAddressTag.getText().clear();
        String baseUrl = AppUtils.baseUrl;
        if (addressType.equalsIgnoreCase("Home")) {
            homeTextView.setBackground(
                    getResources().getDrawable(R.drawable.bg_radius_color_primary_7_new));
            homeTextView.setTextColor(getResources().getColor(R.color.white));
        } else if (addressType.equalsIgnoreCase("Work")) {
            workTextView.setBackground(
                    getResources().getDrawable(R.drawable.bg_radius_color_primary_7_new));
            workTextView.setTextColor(getResources().getColor(R.color.white));
        } else if (addressType.equalsIgnoreCase("Other")) {
            otherTextView.setBackground(
                    getResources().getDrawable(R.drawable.bg_radius_color_primary_7_new));
            otherTextView.setTextColor(getResources().getColor(R.color.white));
            addTagLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the UI and the discount, fee and promo flags for one order type, then recomputes the
     * total.
     */
    public final void updateOrderTypeUi(
            String orderType,
            Activity activity,
            LinearLayout takeaway,
            LinearLayout doorstepDelivery,
            LinearLayout seatLayout,
            ImageView selectedTakeawayTV,
            ImageView selectedDoorstepTV,
            ImageView selectedSeatTV,
            LinearLayout addressLayout,
            TextView takeawayTV,
            TextView doorstepTV,
            TextView seatTV,
            LinearLayout deliveryLayout,
            TextView deliveryText,
            LinearLayout orderTypeLayout,
            RecyclerView svCart,
            ImageView takeawayTxtIv,
            TextView takeawayTxt,
            ImageView deliveryTxtIv,
            TextView deliveryTxt,
            ImageView seatTxtIv,
            TextView seatTxt,
            RelativeLayout llCheckout) {
        // All three option icons and labels are first reset to gray. The matching branch below
        // then whitens only the selected one, so no earlier highlight survives.
        takeawayTxtIv.setColorFilter(
                d.k.c.a.getColor(activity, R.color.icon_tint_gray), PorterDuff.Mode.SRC_IN);
        takeawayTxt.setTextColor(activity.getResources().getColor(R.color.icon_tint_gray));
        deliveryTxtIv.setColorFilter(
                d.k.c.a.getColor(activity, R.color.icon_tint_gray), PorterDuff.Mode.SRC_IN);
        deliveryTxt.setTextColor(activity.getResources().getColor(R.color.icon_tint_gray));
        seatTxtIv.setColorFilter(
                d.k.c.a.getColor(activity, R.color.icon_tint_gray), PorterDuff.Mode.SRC_IN);
        seatTxt.setTextColor(activity.getResources().getColor(R.color.icon_tint_gray));

        // Order types are matched case-insensitively. A type that matches no branch leaves the
        // flags and backgrounds as they were, and only the gray reset above applies.
        if (orderType.equalsIgnoreCase("PICKUP")) {
            // Every branch assigns all five flags: hasCoupon2, hasPromo, hasDiscount,
            // hasDeliveryFee and hasLoaded. Keep it that way, so switching order type never
            // inherits flags from the previous selection.
            hasCoupon2 = true;
            hasPromo = true;
            hasDiscount = false;
            hasDeliveryFee = true;
            hasLoaded = false;

            takeaway.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            doorstepDelivery.setBackground(
                    activity.getResources()
                            .getDrawable(R.drawable.bg_radius_color_primary_10_new));
            seatLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            deliveryTxtIv.setColorFilter(
                    d.k.c.a.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
            deliveryTxt.setTextColor(activity.getResources().getColor(R.color.white));
            selectedDoorstepTV.setVisibility(View.GONE);
            selectedSeatTV.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
        } else if (orderType.equalsIgnoreCase("SEAT_AT_REST")) {
            hasCoupon2 = true;
            hasPromo = true;
            hasDiscount = false;
            hasDeliveryFee = false;
            hasLoaded = true;
            takeaway.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            doorstepDelivery.setBackgroundColor(
                    activity.getResources().getColor(android.R.color.transparent));
            seatLayout.setBackground(
                    activity.getResources()
                            .getDrawable(R.drawable.bg_radius_color_primary_10_new));
            seatTxtIv.setColorFilter(
                    d.k.c.a.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
            seatTxt.setTextColor(activity.getResources().getColor(R.color.white));
            selectedTakeawayTV.setVisibility(View.GONE);
            selectedSeatTV.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
        } else if (orderType.equalsIgnoreCase("DELIVERY_SERVICE")) {
            hasCoupon2 = false;
            hasPromo = false;
            hasDiscount = false;
            hasLoaded = false;
            hasDeliveryFee = false;

            doorstepDelivery.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            takeaway.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            seatLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

            // The current location is requested only when the device is online and GPS is enabled.
            // Otherwise the location dialog is posted to the UI thread, and only while the
            // fragment is attached.
            if (AppUtils.isOnline(this.activity) && isGpsEnabled(this.activity)) {
                requestCurrentLocation();
            } else {
                if (isAdded()) {
                    requireActivity().runOnUiThread(new CartLocationDialogRunnable(this));
                }
            }

            validateSearch();
        } else if (orderType.equalsIgnoreCase("DELIVERY_SERVICE_UPDATE")) {
            hasCoupon2 = false;
            hasPromo = false;
            hasDiscount = false;
            hasLoaded = false;
            hasDeliveryFee = false;
            doorstepDelivery.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            takeaway.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            seatLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

            // every check is evaluated, the earlier result is only carried forward
            boolean isLocationEmpty =
                    AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLatAddressKey)
                            == null
                            && AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLngAddressKey)
                            == null;
            // The stored location counts as empty only when latitude and longitude are both null,
            // both blank, both "0" or both "0.0". A single zero-like coordinate does not count.
            // For example, lat "0" with lng "35.2" is not empty.
            isLocationEmpty =
                    (AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLatAddressKey)
                            .equalsIgnoreCase("")
                            && AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLngAddressKey)
                            .equalsIgnoreCase(""))
                            || isLocationEmpty;
            isLocationEmpty =
                    (AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLatAddressKey)
                            .equalsIgnoreCase("0")
                            && AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLngAddressKey)
                            .equalsIgnoreCase("0"))
                            || isLocationEmpty;
            isLocationEmpty =
                    (AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLatAddressKey)
                            .equalsIgnoreCase("0.0")
                            && AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLngAddressKey)
                            .equalsIgnoreCase("0.0"))
                            || isLocationEmpty;

            // Checkout is shown and the cart layout rebuilt only when a stored location exists and
            // deliveryAddress is non-null. Otherwise llCheckout keeps whatever visibility it
            // already had.
            if (!isLocationEmpty && deliveryAddress != null) {
                llCheckout.setVisibility(View.VISIBLE);
                setupCartLayout(
                        activity,
                        takeawayTV,
                        doorstepTV,
                        seatTV,
                        deliveryLayout,
                        deliveryText,
                        doorstepDelivery,
                        takeaway,
                        selectedTakeawayTV,
                        selectedSeatTV,
                        addressLayout,
                        orderTypeLayout,
                        seatLayout,
                        selectedDoorstepTV,
                        svCart,
                        takeawayTxtIv,
                        takeawayTxt,
                        llCheckout);
            }
        } else if (orderType.equalsIgnoreCase("CLEAR_SELECTION")) {
            hasCoupon2 = false;
            hasPromo = false;
            hasDiscount = false;
            hasDeliveryFee = false;
            hasLoaded = false;
            takeaway.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            doorstepDelivery.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            seatLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            selectedTakeawayTV.setVisibility(View.GONE);
            selectedSeatTV.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            llCheckout.setVisibility(View.GONE);
            // Writing "0" to both coordinates makes the DELIVERY_SERVICE_UPDATE branch treat the
            // location as empty. After a clear, that branch will not show checkout until new
            // coordinates are stored.
            AppPreferences.putString2(this.activity, AppPreferences.lastOrderLatAddressKey, "0");
            AppPreferences.putString2(this.activity, AppPreferences.lastOrderLngAddressKey, "0");
            AppPreferences.putString2(this.activity, AppPreferences.lastOrderTypeAddressKey, "");
            AppPreferences.putString2(this.activity, AppPreferences.lastOrderFullAddressKey, "");
            AppPreferences.putString2(this.activity, AppPreferences.lastOrderFullAddressSubKey, "");
            AppPreferences.putString2(this.activity, AppPreferences.lastOrderLocationAccuracyKey, "0");
            // The address id is reset to 0 alongside the text keys, so all last-order address
            // preferences are cleared together.
            AppPreferences.putInt2(this.activity, AppPreferences.lastOrderAddressIdKey, 0);
        }

        // This runs for every order type, including ones that matched no branch, with false as its
        // flag argument.
        updateTotalPrice(
                activity,
                takeawayTV,
                doorstepTV,
                seatTV,
                deliveryLayout,
                deliveryText,
                false,
                svCart);
        throw null;
    }
}
