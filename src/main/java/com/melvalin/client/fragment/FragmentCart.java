package com.melvalin.client.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.melvalin.client.R;
import com.melvalin.client.activity.CartActivity;
import com.melvalin.client.activity.CheckoutActivity;
import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.ui.views.SwipeLayout;
import com.melvalin.client.utils.HaatKeyboard;
import com.melvalin.client.utils.LocationProvider;

import app.analytics.AnalyticsEvent;
import app.api.ApiClients;
import app.api.ApiService;
import app.base.BaseCartFragment;
import app.business.model.AppWorkingHoursStatus;
import app.business.model.BusinessAppSettings;
import app.business.model.BusinessArea;
import app.business.model.BusinessStatus;
import app.business.model.BusinessWorkingHours;
import app.business.model.CheckoutAppSettings;
import app.business.model.LocationDTO;
import app.businessmessage.BusinessInformationMessage;
import app.cards.model.CreditCard;
import app.cart.CartUtils;
import app.cart.MarketCheckoutDetails;
import app.cart.click.MarketCartAdapter;
import app.cart.list.AddressAdapter;
import app.cart.list.CartItemAdapter;
import app.cart.list.PromoItemAdapter;
import app.cart.payload.BusinessRequirements;
import app.cart.payload.CheckoutRequirements;
import app.cart.ui.ActionConfirmListener;
import app.cart.ui.ActionDismissListener;
import app.cart.ui.CartConfirmListener;
import app.cart.ui.CloseDialogListener;
import app.cart.ui.ExitDialogListener;
import app.cart.ui.HideDialogListener;
import app.category.model.LocalizedCategory;
import app.db.CartDatabase;
import app.dialog.warning.WarningDialog;
import app.market.marker.CategoryMarker;
import app.model.Address2;
import app.model.CartFood;
import app.model.ExtraDeliveryPrice;
import app.model.FoodGroup;
import app.model.MealItem;
import app.model.MenuCategory;
import app.model.MenuSection;
import app.model.Option;
import app.model.OrderSummary;
import app.model.Price;
import app.model.ProductEntry;
import app.model.ScreenState;
import app.model.Section;
import app.model.SectionItem;
import app.order.checkout.fees.DeliveryFee;
import app.order.checkout.fees.UserExtraFee;
import app.product.model.FeatureItemsItem;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductColor;
import app.product.model.ProductDeal;
import app.product.model.ProductFeatures;
import app.product.model.ProductImages;
import app.product.model.ProductItem;
import app.product.model.ProductSize;
import app.shared.core.feature.cart.selection.state.SelectionState;
import app.shared.core.util.JsonHelper;
import app.ui.AddonGroupAdapter;
import app.ui.AddonsAdapter;
import app.ui.MealAdapter;
import app.ui.binding.CheckoutSummaryBinding;
import app.ui.binding.DeleteProductItemBinding;
import app.ui.helpers.ViewHelper;
import app.ui.listeners3.AppSettingsCallback2;
import app.ui.listeners3.AppSettingsCallback;
import app.ui.listeners3.BooleanAscendingComparator;
import app.ui.listeners3.BooleanFlagAscendingComparator;
import app.ui.listeners3.BooleanFlagComparator2;
import app.ui.listeners3.BooleanFlagComparator;
import app.ui.listeners3.BooleanFlagDescendingComparator;
import app.ui.listeners3.BooleanFlagReverseComparator;
import app.ui.listeners3.BooleanKeyAscendingComparator;
import app.ui.listeners3.BooleanKeyDescendingComparator;
import app.ui.listeners3.CameraIdleGeocoder;
import app.ui.listeners3.CartAddressSearchListener;
import app.ui.listeners3.CartBackgroundTouchListener2;
import app.ui.listeners3.CartBackgroundTouchListener;
import app.ui.listeners3.CartCloseClickListener;
import app.ui.listeners3.CartDialogCallback2;
import app.ui.listeners3.CartDialogCallback;
import app.ui.listeners3.CartDialogDismissListener;
import app.ui.listeners3.CartDismissClickListener;
import app.ui.listeners3.CartDismissListener2;
import app.ui.listeners3.CartEmptyInputListener;
import app.ui.listeners3.CartExpandClickListener;
import app.ui.listeners3.CartHomeClickListener;
import app.ui.listeners3.CartItemActionListener;
import app.ui.listeners3.CartItemCallback;
import app.ui.listeners3.CartItemClickListener2;
import app.ui.listeners3.CartItemClickListener;
import app.ui.listeners3.CartItemComparator2;
import app.ui.listeners3.CartItemComparator;
import app.ui.listeners3.CartItemDecrementListener;
import app.ui.listeners3.CartItemRemoveTask;
import app.ui.listeners3.CartItemStarClickListener;
import app.ui.listeners3.CartLocationCallback;
import app.ui.listeners3.CartLocationDialogRunnable;
import app.ui.listeners3.CartLocationListener;
import app.ui.listeners3.CartMapCloseListener;
import app.ui.listeners3.CartMapReadyCallback;
import app.ui.listeners3.CartOtherPaymentListener;
import app.ui.listeners3.CartQtyUpdateListener;
import app.ui.listeners3.CartQuantityClickListener;
import app.ui.listeners3.CartQuantityIncrementListener;
import app.ui.listeners3.CartQuantityUpdateListener;
import app.ui.listeners3.CartRefreshCallback;
import app.ui.listeners3.CartRefreshClickListener;
import app.ui.listeners3.CartRestaurantClickListener;
import app.ui.listeners3.CartReviewCallback;
import app.ui.listeners3.CartRowClickListener;
import app.ui.listeners3.CartSearchClickListener;
import app.ui.listeners3.CartStateListener;
import app.ui.listeners3.CartStepClickListener;
import app.ui.listeners3.CartSubmitClickListener;
import app.ui.listeners3.CartVisibilityListener;
import app.ui.listeners3.CartWorkTypeListener;
import app.ui.listeners3.ClearFilterClickListener;
import app.ui.listeners3.CountDescComparator;
import app.ui.listeners3.CustomerServiceCallResultRunnable;
import app.ui.listeners3.CustomerServiceCallTask;
import app.ui.listeners3.DeleteItemClickListener;
import app.ui.listeners3.DescendingCountComparator;
import app.ui.listeners3.DialogDismissListener5;
import app.ui.listeners3.DismissDialogClickListener;
import app.ui.listeners3.FlagComparator2;
import app.ui.listeners3.FlagComparator;
import app.ui.listeners3.FlagComparatorDesc;
import app.ui.listeners3.FlagDescComparator2;
import app.ui.listeners3.FlagDescComparator;
import app.ui.listeners3.FlagOrderComparator;
import app.ui.listeners3.FlaggedItemComparator;
import app.ui.listeners3.IndexAscComparator;
import app.ui.listeners3.ItemBooleanComparator;
import app.ui.listeners3.ItemFlagComparator;
import app.ui.listeners3.ItemKeyComparator;
import app.ui.listeners3.ItemPriorityComparator2;
import app.ui.listeners3.ItemPriorityComparator;
import app.ui.listeners3.LoadMoreClickListener;
import app.ui.listeners3.NoThanksClickListener;
import app.ui.listeners3.OrderPositionComparator;
import app.ui.listeners3.PaymentStateListener;
import app.ui.listeners3.PinnedFirstComparator2;
import app.ui.listeners3.PinnedFirstComparator;
import app.ui.listeners3.PinnedItemComparator;
import app.ui.listeners3.PinnedItemFirstComparator;
import app.ui.listeners3.ReverseKeyComparator;
import app.ui.listeners3.ScoreAscComparator;
import app.ui.listeners3.ScrollToItemRunnable;
import app.ui.listeners3.SelectedAscComparator;
import app.ui.listeners3.SelectedDescComparator;
import app.ui.listeners3.SelectedFirstComparator;
import app.ui.listeners3.ShopItemFlagComparator;
import app.ui.listeners3.ShopItemFlagOrderComparator;
import app.ui.listeners3.ShopItemPComparator;
import app.ui.listeners3.ShowDialogRunnable;
import app.ui.listeners3.SortByFlagAltComparator;
import app.ui.listeners3.SortByFlagComparator;
import app.ui.listeners3.SortByPriorityAltComparator;
import app.ui.listeners3.SortByPriorityComparator;
import app.ui.text.ExpandableText;
import g.k.a.b0.menu.ProductDetails;
import g.k.a.startup.RemoteConfigManager;
import app.altaza.timeschedule.ui.ScheduleOptions;
import app.altaza.timeschedule.ui.ScheduledTime;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.EventLogger;
import app.util.LocationSettingsHelper;
import app.util.PlaceFieldsHolder;
import order.meal.OrderDeals;
import order.meal.OrderMeals;
import order.product.OrderMarketDeals;
import order.product.OrderProducts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cart screen fragment. It totals the stored cart, shows the list or the empty-cart view, keeps a
 * free-text note in the static cartTag, and reacts to cart-refresh and GPS-permission broadcasts.
 */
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
    public Call<JsonObject> apiCall;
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
    public List<OrderMeals> cartLines = new ArrayList<>();
    public List<OrderDeals> addons = new ArrayList<>();
    public List<OrderProducts> cartSides = new ArrayList<>();
    public List<OrderMarketDeals> cartExtras = new ArrayList<>();
    public FragmentActivity activity;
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

    /**
     * Log tag of the cart screen.
     */
    public static final String TAG = "FragmentCart";
    public ArrayList<String> strings;
    public FragmentCart instance;
    public BroadcastReceiver receiver;
    public double amount;
    public double extraAmount;
    public boolean enabled;
    /**
     * This holds the parsed DeliveryFee and stays null until a response carries one. The
     * cart-layout path depends on it.
     */
    public DeliveryFee deliveryFee;
    public boolean loaded;
    public double orderTotal;
    public boolean hasAnySpecific;
    public double dialogLatitude;
    public double pickedLatitude;
    public boolean cartFlag;
    public boolean orderFlag;
    public final SelectionState cartSelections = new SelectionState();
    public boolean isDeliverySelected;
    public boolean isPickupSelected;
    public boolean isScheduleSelected;
    public boolean isLocationRequired;
    public boolean isAddressRequired;
    public double totalCharge;
    public double taxAmount;
    public ArrayList<String> stringValues;
    /**
     * Kept as a double, so sums of prices can carry binary rounding error.
     */
    public double totalPrice;

    public FragmentCart() {
        String baseUrl = AppUtils.baseUrl;
    }

    /**
     * Returns the activity field as is. It is null until assigned, because the field has no
     * initializer.
     */
    public static FragmentActivity getCartContext(FragmentCart fragmentCart) {
        return fragmentCart.activity;
    }

    public static void resolveAddressLabel(FragmentCart fragment) {
        if (!fragment.isAdded()) return;
        String addressLabel =
                AppUtils.getStoredString(fragment.requireActivity(), AppPreferences.lastOrderTypeAddressKey);
        String baseUrl = AppUtils.baseUrl;
        if (addressLabel.equalsIgnoreCase("Home")) {
            fragment.getString(R.string.home);
        }
        if (addressLabel.equalsIgnoreCase("Work")) {
            fragment.getString(R.string.work);
        }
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
                layoutManager.setOrientation(1);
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
            AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(activity);
            builder.eventName = "EURO_CAMPAIGN_SLIDEUP_PREVIEW";
            builder.colaCampaignDetails =
                    new AnalyticsEvent.ColaCampaignDetails(from, null, deepLink, latlng, null);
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
        binding.totalPaymentDiscountSub.setText(String.format(Locale.US, "%d/%d", freeDeliver, discount));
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
                ContextCompat.getColor(activity, R.color.icon_tint_gray), PorterDuff.Mode.SRC_IN);
        takeawayTxt.setTextColor(activity.getResources().getColor(R.color.icon_tint_gray));
        deliveryTxtIv.setColorFilter(
                ContextCompat.getColor(activity, R.color.icon_tint_gray), PorterDuff.Mode.SRC_IN);
        deliveryTxt.setTextColor(activity.getResources().getColor(R.color.icon_tint_gray));
        seatTxtIv.setColorFilter(
                ContextCompat.getColor(activity, R.color.icon_tint_gray), PorterDuff.Mode.SRC_IN);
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
                    ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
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
                    ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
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
                selectDeliveryOption(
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
    }

    /**
     * Clears the previous fee state and builds one request from the cart restaurants, food total,
     * area and coordinates. Only the response decides which screen follows.
     */
    public final void loadDeliveryFee(Activity act, TextView address_type_txt, TextView address_sub_txt, TextView address_detailed_txt, LinearLayout address_btn, TextView address_latlng_txt, boolean isCurrentAddressNew,
                                 LinearLayout changeLocationBtn, LinearLayout discountBtn, ImageView discountIcon, ImageView deliveryIcon, LinearLayout restaurantBtn,
                                 LinearLayout continueBtn, LinearLayout cancelBtn, ImageView timeIcon, RecyclerView priceRecycler,
                                 ImageView zewedIcon, TextView payBetween, ImageView close, TextView noAddresses, ImageView homeIcon, TextView deliveryText, RelativeLayout addressesLayout) {

        // Resetting these matters because the callback shows the cart layout only when deliveryFee
        // is non-null. A fee left over from an earlier load would skip the address picker.
        deliveryAddress = null;
        deliveryFeeLimit = null;
        this.deliveryFee = null;
        this.addresses = new ArrayList<>();
        cartOffers = new ArrayList<ExtraDeliveryPrice>();
        errorMessage = getString(R.string.there_is_issue_with_internet);
        // One-element arrays keep the reference final while the string inside is reassigned.
        final String[] apiFeeUrl = {""};

        // Query parts: restaurants in the cart and the area of the first one
        final String[] pChained = {""};
        String area = "";
        // With a null or empty cart list, no area comes from the database and pChained stays
        // empty, so the query holds an empty segment between two '&'.
        if (AppUtils.cartRestaurantIds != null && AppUtils.cartRestaurantIds.size() != 0) {

            String rId = AppUtils.cartRestaurantIds.get(0);

            Cursor cartResult = new CartDatabase(getActivity()).getRestaurantById(rId);
            if (cartResult != null) {
                // Only the first cart restaurant is looked up. If the cursor has several rows, the
                // last row's area wins.
                while (cartResult.moveToNext()) {
                    cartResult.getString(cartResult.getColumnIndexOrThrow("cartRestaurant_col_name"));
                    String restaurantAreaID = "areaId=" + cartResult.getString(cartResult.getColumnIndexOrThrow("cartRestaurant_area_id"));
                    area = restaurantAreaID;
                }
                cartResult.close();
            }

            // Joins every cart restaurant as a repeated parameter. For example, ids "5" and "9"
            // give "restaurantId=5&restaurantId=9".
            for (int x = 0; x < AppUtils.cartRestaurantIds.size(); x++) {

                if (pChained[0].isEmpty()) {
                    pChained[0] = "restaurantId=" + AppUtils.cartRestaurantIds.get(x);
                } else {
                    pChained[0] += "&restaurantId=" + AppUtils.cartRestaurantIds.get(x);
                }
            }
        }

        String foodPrice = "foodPrice=" + calculateTotal();
        // The static areaId is a fallback, used only when the cart database gave no area.
        if (area.isEmpty()) {
            if (areaId != null && !areaId.isEmpty()) {

                area = "areaId=" + areaId;

            }
        }

        String pIsUpsell = "&isUpsell="+hasFlaggedItem();
        // Latitude and longitude are sent as they are and are 0.0 until set. For example:
        // "...recent?latitude=0.0&longitude=0.0&restaurantId=5&foodPrice=...&areaId=3&isUpsell=false".
        apiFeeUrl[0] = "api/user/addresses/recent" + "?latitude=" + latitude + "&longitude=" + longitude + "&" + pChained[0] + "&" + foodPrice + "&" + area+pIsUpsell;

        Call<JsonObject> call = ApiClients.getDefaultClient().create(ApiService.class).getNotices(AppUtils.baseUrl + apiFeeUrl[0], AppUtils.getAuthorization(requireActivity()), AppUtils.getLanguage(requireActivity()));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // The dialog is hidden before the isAdded check, so it closes even when the
                // fragment has detached.
                AppUtils.hideProgressDialog();
                if (!isAdded()) {
                    return;
                }

                // This value comes only from the response and defaults to false. It is what
                // showAddressDialog receives.
                boolean isCurrentAddressNew = false;

                boolean flagDeliveryAlreadyExist = false;

                if (response.isSuccessful() && response.body() != null && response.code() == 200) {
                    try {
                        JSONObject feeRes = new JSONObject(response.body().toString());

                        // Nothing is parsed without an "addresses" value. deliveryFee then stays
                        // null and the flow falls through to the picker or location request.
                        if (AppUtils.hasValue(feeRes, AppUtils.resolveKey(feeRes, "addresses"))) {

                            if (AppUtils.hasValue(feeRes, AppUtils.resolveKey(feeRes, "isCurrentLocationNew"))) {

                                isCurrentAddressNew = feeRes.getBoolean((AppUtils.resolveKey(feeRes, "isCurrentLocationNew")));
                            }

                            if (AppUtils.hasValue(feeRes, AppUtils.resolveKey(feeRes, "isCurrentLocationOutOfRadius"))) {

                                feeRes.getBoolean((AppUtils.resolveKey(feeRes, "isCurrentLocationOutOfRadius")));
                            }

                            // The fee object is optional. adapter and deliveryFee are set only
                            // when it is present and not null.
                            if (feeRes.has(AppUtils.resolveKey(feeRes, "deliveryFee")) && !feeRes.isNull(AppUtils.resolveKey(feeRes, "deliveryFee"))) {
                                JSONObject deliveryFeeJson = feeRes.getJSONObject(AppUtils.resolveKey(feeRes, "deliveryFee"));

                                deliveryFee = new Gson().fromJson(deliveryFeeJson.toString(), DeliveryFee.class);
                                deliveryAddress = String.valueOf(deliveryFee.getUserFee());
                                deliveryFeeLimit = String.valueOf(deliveryFee.getOriginalUserFee());

                                // Each extra fee gets a translated reason and is added to
                                // cartOffers, which was emptied at the start of this method.
                                for (UserExtraFee ae : deliveryFee.getUserExtraFees()) {
                                    ExtraDeliveryPrice exp = new ExtraDeliveryPrice();
                                    exp.price = ae.getValue();
                                    exp.name = AppUtils.translate(getActivity(), ae.getReason());
                                    cartOffers.add(exp);
                                }

                            }


                            // A non-array value throws JSONException and is caught below. Any fee
                            // already parsed is kept.
                            JSONArray addressesJsonArray = feeRes.getJSONArray(AppUtils.resolveKey(feeRes, "addresses"));
                            if (addressesJsonArray.length() > 0) {


                                for (int i = 0; i < addressesJsonArray.length(); i++) {

                                    JSONObject singleAddressJsonObject = addressesJsonArray.getJSONObject(i);

                                    Address2 a = new Address2();


                                    // Fields missing from the JSON keep Address2's defaults.
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "id"))) {
                                        a.id=singleAddressJsonObject.getInt(AppUtils.resolveKey(singleAddressJsonObject, "id"));
                                    }

                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "longitude"))) {
                                        a.longitude=singleAddressJsonObject.getDouble(AppUtils.resolveKey(singleAddressJsonObject, "longitude"));
                                    }
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "latitude"))) {
                                        a.latitude=singleAddressJsonObject.getDouble(AppUtils.resolveKey(singleAddressJsonObject, "latitude"));
                                    }
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "locationName"))) {
                                        a.locationName=singleAddressJsonObject.getString(AppUtils.resolveKey(singleAddressJsonObject, "locationName"));
                                    }
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "city"))) {
                                        a.city=singleAddressJsonObject.getString(AppUtils.resolveKey(singleAddressJsonObject, "city"));
                                    }
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "street"))) {
                                        a.street=singleAddressJsonObject.getString(AppUtils.resolveKey(singleAddressJsonObject, "street"));
                                    }
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "homeNumber"))) {
                                        a.homeNumber=singleAddressJsonObject.getString(AppUtils.resolveKey(singleAddressJsonObject, "homeNumber"));
                                    }
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "note"))) {
                                        a.note=singleAddressJsonObject.getString(AppUtils.resolveKey(singleAddressJsonObject, "note"));
                                    }

                                    // Only the first address is used, and only when a fee was
                                    // parsed. The flag set here is what later chooses the cart
                                    // layout.
                                    if (deliveryFee != null && i == 0) {

                                        // The first address is stored as the last order address
                                        flagDeliveryAlreadyExist = true;

                                        // Empty parts are skipped, so no stray commas appear. For
                                        // example, homeNumber "12", street "Main" and city "Town"
                                        // give "12,Main,Town". An empty street gives "12,Town".
                                        String fullAddress = "";
                                        String fullAddressSub = "";
                                        if (a.homeNumber != null && !a.homeNumber.isEmpty()) {
                                            fullAddress = a.homeNumber;
                                        }
                                        if (a.street != null && !a.street.isEmpty()) {
                                            if (fullAddress.isEmpty()) {
                                                fullAddress = a.street;
                                            } else {
                                                fullAddress += "," + a.street;
                                            }
                                        }
                                        if (a.city != null && !a.city.isEmpty()) {
                                            if (fullAddress.isEmpty()) {
                                                fullAddress = a.city;
                                            } else {
                                                fullAddress += "," + a.city;
                                            }
                                        }

                                        if (a.note != null && !a.note.isEmpty()) {
                                            fullAddressSub = a.note;
                                        }

                                        AppPreferences.putString2(activity, AppPreferences.lastOrderLatAddressKey, String.valueOf(a.latitude));
                                        AppPreferences.putString2(activity, AppPreferences.lastOrderLngAddressKey, String.valueOf(a.longitude));
                                        AppPreferences.putString2(activity, AppPreferences.lastOrderTypeAddressKey, a.locationName);
                                        AppPreferences.putString2(activity, AppPreferences.lastOrderFullAddressKey, fullAddress);
                                        AppPreferences.putString2(activity, AppPreferences.lastOrderFullAddressSubKey, fullAddressSub);
                                        // The stored accuracy is always "0" for an address taken
                                        // from the server.
                                        AppPreferences.putString2(activity, AppPreferences.lastOrderLocationAccuracyKey, "0");
                                        AppPreferences.putInt2(activity, AppPreferences.lastOrderAddressIdKey, a.id);

                                        resolveAddressLabel(FragmentCart.this);


                                    }
                                    addresses.add(a);

                                }
                            }

                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                } else if (response.errorBody() != null) {
                    try {
                        String jObjError = response.errorBody().string();
                        JSONObject errorResponse = new JSONObject(jObjError);

                        if (errorResponse.has(AppUtils.resolveKey(errorResponse, "message")) && !errorResponse.isNull(AppUtils.resolveKey(errorResponse, "message"))) {
                            errorMessage = errorResponse.getString(AppUtils.resolveKey(errorResponse, "message"));
                        }

                        // Cancelled calls are not logged.
                        if (!call.isCanceled()) {
                            AppUtils.logApiError(getActivity(), response.code(), jObjError, "api/orders/delivery-fee");
                        }
                    } catch (JSONException | IOException je2) {
                        je2.printStackTrace();
                    }
                }

                // The cart layout needs both a fee and a first address that was stored as the last
                // order address.
                if (deliveryAddress != null && flagDeliveryAlreadyExist) {
                    addressesLayout.setVisibility(View.VISIBLE);
                    selectDeliveryOption(act, address_type_txt, address_sub_txt, address_detailed_txt, address_btn, address_latlng_txt, changeLocationBtn, discountBtn, discountIcon, deliveryIcon, restaurantBtn, continueBtn, cancelBtn, timeIcon, priceRecycler, zewedIcon, payBetween, addressesLayout);


                } else {


                    // Addresses exist, but no fee could be matched to one, so the user picks an
                    // address.
                    if (addresses != null && addresses.size() > 0) {

                        showAddressDialog(isCurrentAddressNew, false);
                    } else {

                        // With no saved addresses, the flow falls back to the device location.
                        requestCurrentLocation2();

                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtils.hideProgressDialog();
                call.toString();
                if (!isAdded()) {
                    return;
                }

                // A cancelled call ends here without logging or a location fallback.
                if (!call.isCanceled()) {
                    AppUtils.logApiError(getActivity(), 0, t.getMessage(), "api/orders/delivery-fee");

                    requestCurrentLocation2();
                }
            }
        });
    }

    /**
     * Lists all saved addresses for the picker, which is opened with its second argument true. The
     * first argument is always false on this path.
     */
    public final void loadAddresses() {


        this.addresses = new ArrayList<>();

        AppUtils.showProgressDialog(activity, false, false);

        Call<List<LocationDTO>> call = ApiClients.getDefaultClient().create(ApiService.class).listItems(AppUtils.baseUrl + "api/user/addresses", AppUtils.getAuthorization(requireActivity()), AppUtils.getLanguage(requireActivity()));
        call.enqueue(new Callback<List<LocationDTO>>() {

            @Override
            public void onResponse(Call<List<LocationDTO>> call, Response<List<LocationDTO>> response) {
                AppUtils.hideProgressDialog();

                if (!isAdded()) {
                    return;
                }
                boolean isCurrentLocationNew = false;
                if (response.isSuccessful() && response.body() != null && response.code() == 200) {
                    int count = response.body().size();
                    if (count > 0) {

                        for (int i = 0; i < response.body().size(); i++) {

                            LocationDTO singleAddressJsonObject = response.body().get(i);
                            Address2 a = new Address2();
                            a.id=singleAddressJsonObject.getId();
                            a.longitude=singleAddressJsonObject.getLongitude();
                            a.latitude=singleAddressJsonObject.getLatitude();
                            a.locationName = singleAddressJsonObject.getLocation().label;
                            a.city=singleAddressJsonObject.getCity();
                            a.street=singleAddressJsonObject.getStreet();
                            a.homeNumber=singleAddressJsonObject.getHomeNumber();
                            a.note=singleAddressJsonObject.getNote();
                            addresses.add(a);
                        }
                    }
                }

                // A failed or non-200 response leaves the list empty, which leads to the location
                // request.
                if (addresses != null && addresses.size() > 0) {
                    showAddressDialog(isCurrentLocationNew, true);
                } else {
                    requestCurrentLocation2();
                }

            }

            @Override
            public void onFailure(Call<List<LocationDTO>> call, Throwable t) {
                AppUtils.hideProgressDialog();
                call.toString();
                if (!isAdded()) {
                    return;
                }

                if (!call.isCanceled()) {
                    requestCurrentLocation2();
                }

            }
        });
    }

    /**
     * Loads business and app settings for the first cart restaurant and the selected area. It then
     * shows, in this order of precedence, the location alert, a status dialog or working-hours
     * suggestions, or else opens CheckoutActivity. Only the first restaurant id is used, and an
     * empty list sends an empty restaurantid.
     */
    public final void proceedToCheckout() {
        AppUtils.showProgress(activity, false, false);
        // areaId is only overwritten when an area is selected. Otherwise the value left by an
        // earlier call is used in the URL and in CheckoutRequirements.
        if (AppUtils.selectedAreaIds != null && AppUtils.selectedAreaIds.size() > 0) {
            areaId = AppUtils.selectedAreaIds.get(0);
        }
        String selectedRestaurantId = "";
        if (AppUtils.restaurantIds != null && !AppUtils.restaurantIds.isEmpty()) {
            selectedRestaurantId = AppUtils.restaurantIds.get(0);
        }

        // This lookup runs only when hasCartEntries is false. The cursor is always closed once it
        // has been read.
        if (!hasCartEntries) {
            Cursor res = cartPresenter.getRestaurantById(selectedRestaurantId);
            if (res != null) {
                while (res.moveToNext()) {
                    res.getString(2);
                }
                res.close();
            }
        }

        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);

        String url = AppUtils.baseUrl +
                "api/restaurantsdata/RestaurantAndAppSettings?restaurantid=" + selectedRestaurantId
                + "&areaId=" + areaId;
        Call<CheckoutAppSettings> call =
                apiService.getCompanyInfo(url, AppUtils.getAuthHeader(requireContext()), AppUtils.getDeviceHeader(requireContext()));
        call.enqueue(new Callback<CheckoutAppSettings>() {
            @Override
            public void onResponse(Call<CheckoutAppSettings> call, Response<CheckoutAppSettings> response) {
                // Callbacks can arrive after the fragment is detached. requireContext() and
                // requireActivity() below would then throw, so the callback returns first.
                if (!isAdded()) return;
                if (response.code() == 200 && response.body() != null) {
                    txtBtnOrderNow.setEnabled(true);
                    AppUtils.hideProgress();
                    CheckoutAppSettings settingsResponse = response.body();

                    if (settingsResponse.getAppSettings() != null) {
                        FragmentActivity context = requireActivity();
                        Boolean isLimit = false;

                        BusinessAppSettings businessAppSettings = settingsResponse.getAppSettings();
                        if (businessAppSettings != null) {
                            String city = "";
                            String mapUrl = "";
                            double businessLocation = 0;

                            if (businessAppSettings.getAppUpdateSettings() != null && businessAppSettings.getAppUpdateSettings().getForceUpdateSettings() != null) {
                                if (businessAppSettings.getAppUpdateSettings().getForceUpdateSettings().getMessageTitle() != null)
                                    city = AppUtils.translate(context, businessAppSettings.getAppUpdateSettings().getForceUpdateSettings().getMessageTitle());

                                if (businessAppSettings.getAppUpdateSettings().getForceUpdateSettings().getMessageBody() != null)
                                    mapUrl = AppUtils.translate(context, businessAppSettings.getAppUpdateSettings().getForceUpdateSettings().getMessageBody());

                                if (businessAppSettings.getAppUpdateSettings().getForceUpdateSettings().getAndroidVersion() != null)
                                    businessLocation = businessAppSettings.getAppUpdateSettings().getForceUpdateSettings().getAndroidVersion();
                            }

                            // Only a forced-update Android version strictly above 15.0 shows the
                            // alert with its title and message. isLimit then ends the flow before
                            // any status dialog or checkout.
                            if (Double.parseDouble("15.0") < businessLocation) {
                                isLimit = true;
                                AppUtils.showAlertDialog(context, true, city, mapUrl, false);
                            }
                        }
                        if (isLimit) return;
                    }

                    String companyName = AppUtils.translate(requireContext(), settingsResponse.getBusinessName());

                    String checkRadius = null;

                    if (settingsResponse.getAppSettings() != null)
                        checkRadius = settingsResponse.getAppSettings().getRestaurantRadius();

                    // A missing, blank or literal "null" radius counts as absent and is not
                    // written, so a previously stored radius stays in place.
                    if (checkRadius == null || checkRadius.trim().isEmpty()
                            || checkRadius.equalsIgnoreCase("null"))
                        checkRadius = "";

                    if (!checkRadius.equalsIgnoreCase(""))
                        AppPreferences.putString2(requireContext(), AppPreferences.checkRadiusKey, checkRadius);

                    // This chain sets the precedence. An information message wins over everything.
                    // Closed is reported only when future orders are not enabled, and a null flag
                    // counts as not enabled. Busy is reported whatever the future-order flag says.
                    // Checkout opens only when none of these apply.
                    BusinessInformationMessage businessInformationMessage = settingsResponse.getMapLocation(requireContext());
                    if (businessInformationMessage != null) {
                        String title = businessInformationMessage.getTitle();
                        String message = businessInformationMessage.getSubTitle();
                        AppUtils.showErrorDialog(activity, title, message);
                    } else if (!Boolean.TRUE.equals(settingsResponse.getCanReceiveScheduleOrder()) && settingsResponse.getRestaurantStatus() == BusinessStatus.CLOSED) {
                        String businessClosed = companyName + " " + activity.getString(R.string.is_close);
                        // hasCartEntries picks the "market" wording over the "restaurants"
                        // wording. The busy branch makes the same choice.
                        String br  = hasCartEntries ? activity.getString(R.string.You_can_choose_another_market_in_the_app) : activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                        AppUtils.showErrorDialog(activity, businessClosed, br);
                    } else if (settingsResponse.getRestaurantStatus() == BusinessStatus.BUSY) {
                        String busyBusiness = companyName + " " + activity.getString(R.string.is_busy);
                        String bs = hasCartEntries ? activity.getString(R.string.You_can_choose_another_market_in_the_app) : activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                        AppUtils.showErrorDialog(activity, busyBusiness, bs);
                    } else {
                        boolean hasSuggestions = false;
                        if (settingsResponse.getAppSettings().getAppWorkingHoursStatus() == AppWorkingHoursStatus.AUTOMATIC) {
                            // Suggestions are shown unless the pickup hours check below clears them
                            hasSuggestions = true;

                            List<BusinessWorkingHours> workingHours = settingsResponse.getAppSettings().getAppWorkingHours();
                            List<BusinessWorkingHours> pickupHours = settingsResponse.getAppSettings().getPickupHours();

                            if (workingHours != null) {
                                for (BusinessWorkingHours hour : workingHours) {
                                    String fh = AppUtils.formatPrice(String.valueOf(hour.getFromHour()));
                                    String th = AppUtils.formatPrice(String.valueOf(hour.getToHour()));

                                    String arName = null;
                                    String heName = null;
                                    String enName = null;
                                    String frName = null;
                                    String name = "";

                                    // With no area, name is "" while the localized names stay
                                    // null. arName repeats getName().
                                    BusinessArea businessArea = hour.getArea();
                                    if (businessArea != null) {
                                        name = businessArea.getName();
                                        arName = businessArea.getName();
                                        enName = businessArea.getNameEn();
                                        frName = businessArea.getNameFr();
                                        heName = businessArea.getNameHe();
                                    }
                                    String order = String.valueOf(hour.getDayOfWeek());

                                    LocalizedCategory dw = new LocalizedCategory(order, fh, th, name, arName, heName, enName, frName, null);
                                    cartItems3.add(dw);
                                }
                            }

                            if (pickupHours != null) {
                                for (BusinessWorkingHours hour : pickupHours) {
                                    String fh = AppUtils.formatPrice(String.valueOf(hour.getFromHour()));
                                    String th = AppUtils.formatPrice(String.valueOf(hour.getToHour()));

                                    String arName = null;
                                    String heName = null;
                                    String enName = null;
                                    String frName = null;

                                    String name = "";
                                    BusinessArea businessArea = hour.getArea();
                                    if (businessArea != null) {
                                        name = businessArea.getName();
                                        arName = businessArea.getName();
                                        enName = businessArea.getNameEn();
                                        frName = businessArea.getNameFr();
                                        heName = businessArea.getNameHe();
                                    }
                                    String order = String.valueOf(hour.getDayOfWeek());

                                    LocalizedCategory dw = new LocalizedCategory(order, fh, th, name, arName, heName, enName, frName, null);
                                    cartAddons.add(dw);
                                }
                            }

                            // A true result also clears cartItems3, and the flow goes to checkout
                            // instead of the suggestions dialog.
                            if (AppUtils.clearIfNotEmpty(cartAddons, 0)) {
                                AppUtils.clearIfNotEmpty(cartItems3, 0);
                                hasSuggestions = false;
                            }
                        }

                        if (hasSuggestions) {
                            AppUtils.showCartSuggestions(requireActivity(), cartItems3, false, cartAddons, false);
                        } else {

                            // This reads the field explicitly because the local variable shadows
                            // it.
                            String branchId = FragmentCart.this.branchId;
                            String companyAddress = AppUtils.translate(requireContext(), settingsResponse.getBusinessAddress());
                            Double blt = settingsResponse.getLatitude();
                            Double blg = settingsResponse.getLongitude();

                            BusinessRequirements CheckoutBusinessInfoRequest = new BusinessRequirements(branchId, companyName, companyAddress, blt, blg);

                            CheckoutRequirements checkoutRequestPart = new CheckoutRequirements(FragmentCart.areaId,
                                    CheckoutBusinessInfoRequest,
                                    settingsResponse,
                                    cartLines,
                                    addons,
                                    cartSides, cartExtras,
                                    getSearchQuery(),
                                    totalAmount,
                                    cartProducts,
                                    hasCoupon, cartCount, hasCartEntries);

                            // CheckoutRequirements must be Serializable or Parcelable to go
                            // through putExtra. The result comes back to this fragment under
                            // request code 2210.
                            Intent checkout = new Intent(requireContext(), CheckoutActivity.class);
                            checkout.putExtra("checkout_requirements", checkoutRequestPart);
                            startActivityForResult(checkout, 2210);
                            AppUtils.setCheckoutTransition(requireActivity());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckoutAppSettings> call, Throwable t) {
            }
        });
    }

    /**
     * Requests the delivery fee for the given coordinates and cart. On success it keeps the fee
     * and extra fees, records the address as the last order address and dismisses requestDialog.
     * Detached or offline calls return before any request.
     */
    public final void fetchDeliveryFee(String city, String street, String houseNumber, String
            selectedLocationAddressSub, String addressType,
                                  double lat, double lon, Dialog requestDialog, SupportMapFragment userLocationMap, boolean fromNewOrder,
                                  int addressId) {
        if (!isAdded()) return;
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            AppUtils.showNoInternet(requireActivity());
            return;
        }
        AppUtils.showProgress(requireActivity(), false, false);
        String url = AppUtils.baseUrl;
        // These resets must come before the request. Otherwise a fee from an earlier lookup could
        // pass the deliveryAddress check below, and extra fees from earlier calls would keep
        // piling up in cartOffers.
        deliveryAddress = null;
        deliveryFeeLimit = null;
        deliveryFee = null;
        cartOffers = new ArrayList<>();
        // This is the default text when the server gives no "message". An error body that has a
        // "message" key replaces it.
        errorMessage = getString(R.string.there_is_issue_with_internet);
        String restaurant = "";
        if (AppUtils.restaurantIds != null && !AppUtils.restaurantIds.isEmpty()) {
            String cartRestaurantId = AppUtils.restaurantIds.get(0);
            CartDatabase cartPresenter = new CartDatabase(requireActivity());
            Cursor res =
                    cartPresenter.getRestaurantById(cartRestaurantId);
            if (res != null) {
                while (res.moveToNext()) {
                    res.getString(2);
                }
                res.close();
            }

            // Every cart restaurant id becomes a repeated query parameter, e.g. ids ["5", "7"]
            // give "restaurantId=5&restaurantId=7". With no ids the segment stays empty.
            for (int i = 0; i < AppUtils.restaurantIds.size(); i++) {
                if (restaurant.isEmpty())
                    restaurant = new StringBuilder().append("restaurantId=").append(AppUtils.restaurantIds.get(i)).toString();
                else
                    restaurant = restaurant + "&restaurantId=" + AppUtils.restaurantIds.get(i);
            }
        }
        String foodPrice = "foodPrice=" + calculateTotal();
        // The area falls back to 0 when the static areaId is null or empty.
        String areaIdText = "restaurantAreaId=0";
        if (areaId != null && !areaId.isEmpty()) {
            areaIdText = "restaurantAreaId=" + areaId;
        }
        String isUpSell = "&isUpsell=" + hasFlaggedItem();

        url = url
                + "api/orders/delivery-fee" +
                "?userLatitude=" + lat +
                "&userLongitude=" + lon +
                "&" + restaurant +
                "&" + foodPrice
                + "&" + areaIdText
                + isUpSell;

        getActivity();
        ApiService apiInterface = ApiClients.getDefaultClient().create(ApiService.class);
        Call<JsonObject> call =
                apiInterface.getNotices(url, AppUtils.getAuthHeader(requireActivity()), AppUtils.getDeviceHeader(requireActivity()));
        call.enqueue(new CartOwner() {
            @Override
            public void onResponse(Call<JsonObject> call,
                                   Response<JsonObject> response) {
                // Progress is hidden before the isAdded check, so the indicator is dismissed even
                // if the fragment was detached while the request ran.
                AppUtils.hideProgress();
                if (!isAdded()) return;
                JsonObject jsonObject;
                if (response.isSuccessful() && (jsonObject = response.body()) != null && response.code() == 200) {

                    String feeResponseString = jsonObject.toString();
                    deliveryFee = new Gson().fromJson(feeResponseString,
                            DeliveryFee.class);
                    deliveryAddress = String.valueOf(deliveryFee.getUserFee());
                    deliveryFeeLimit = String.valueOf(deliveryFee.getOriginalUserFee());
                    List<UserExtraFee> userExtraFees = deliveryFee.getUserExtraFees();
                    // Each extra fee becomes an ExtraDeliveryPrice whose reason is localized for
                    // display.
                    for (UserExtraFee userExtraFee : userExtraFees) {
                        ExtraDeliveryPrice extraDeliveryPrice = new ExtraDeliveryPrice();
                        extraDeliveryPrice.price = userExtraFee.getValue();
                        extraDeliveryPrice.name = AppUtils.getLocalizedName(getActivity(), userExtraFee.getReason());
                        cartOffers.add(extraDeliveryPrice);
                    }
                } else if (response.errorBody() != null) {
                    try {
                        String responseString = response.errorBody().string();
                        JSONObject responseJSON = new JSONObject(responseString);
                        if (AppUtils.hasKey(responseJSON,
                                AppUtils.safeKey(responseJSON, "message"))) {
                            errorMessage = responseJSON.getString(AppUtils.safeKey(responseJSON,
                                    "message"));
                        }
                        if (!call.isCanceled()) {
                            AppUtils.logApiError(getActivity(),
                                    response.code(), responseString,
                                    "api/orders/delivery-fee");
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
                // deliveryAddress is reset to null before the request and only a parsed success
                // sets it again, so null here covers both an error body and a missing response.
                // The follow-up runnable is then posted 200 ms later instead of being run inline.
                if (deliveryAddress == null) {
                    new Handler().postDelayed(new CustomerServiceCallResultRunnable(this, response), 200);
                } else {
                    String lastAddress = "";

                    // Builds "house,street,city", skipping null or empty parts without stray
                    // commas. For example, house "12", no street and city "Town" give "12,Town".
                    if (houseNumber != null && !houseNumber.isEmpty())
                        lastAddress = houseNumber;
                    if (street != null && !street.isEmpty()) {
                        if (lastAddress.isEmpty())
                            lastAddress = street;
                        else
                            lastAddress = new StringBuilder().append(lastAddress).append(",").append(street).toString();
                    }
                    if (city != null && !city.isEmpty()) {
                        if (lastAddress.isEmpty())
                            lastAddress = city;
                        else
                            lastAddress = new StringBuilder().append(lastAddress).append(",").append(city).toString();
                    }

                    // The address is stored only after a fee came back. Latitude and longitude are
                    // kept as strings and accuracy as "0". The id passed in may later be
                    // overwritten by saveAddress.
                    AppPreferences.putString2(activity,
                            AppPreferences.lastOrderLatAddressKey,
                            String.valueOf(lat));
                    AppPreferences.putString2(activity,
                            AppPreferences.lastOrderLngAddressKey,
                            String.valueOf(lon));
                    AppPreferences.putString2(activity,
                            AppPreferences.lastOrderTypeAddressKey,
                            addressType);
                    AppPreferences.putString2(activity,
                            AppPreferences.lastOrderFullAddressKey,
                            lastAddress);
                    AppPreferences.putString2(activity,
                            AppPreferences.lastOrderFullAddressSubKey,
                            selectedLocationAddressSub);

                    AppPreferences.putString2(activity,
                            AppPreferences.lastOrderLocationAccuracyKey,
                            String.valueOf(0));
                    AppPreferences.putInt2(activity,
                            AppPreferences.lastOrderAddressIdKey, addressId);
                    // This runs only after all last-order preferences above are written.
                    FragmentCart.resolveAddressLabel(FragmentCart.this);
                    // Only when fromNewOrder is false is the address sent to the server and the
                    // map fragment transaction applied. The dialog is dismissed in both cases.
                    if (!fromNewOrder) {
                        saveAddress(city, street, houseNumber, selectedLocationAddressSub,
                                addressType, lat, lon);
                        // The try block keeps a failing fragment transaction from skipping
                        // requestDialog.dismiss().
                        try {
                            FragmentManager fm = (getActivity()).getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.remove(userLocationMap);
                            ft.commit();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    requestDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtils.hideProgress();
                if (!isAdded()) return;
                call.toString();
                // Cancelled calls are not logged. Status 0 is passed because onFailure has no
                // response to take a code from.
                if (!call.isCanceled()) {
                    AppUtils.logApiError(getActivity(), 0, t.getMessage(),
                            "api/orders/delivery-fee");
                }
                new Handler().postDelayed(new CustomerServiceCallTask(this), 200);
            }
        });
    }

    /**
     * Posts to api/user/addresses and on success stores the returned address id. When detached it
     * returns at once. When offline it shows the no-internet notice and sends nothing.
     */
    public final void saveAddress(String city, String street, String houseNumber, String addressSub, String address, double lat, double lon) {
        if (!isAdded()) return;
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            AppUtils.showNoInternet(requireActivity());
            return;
        }
        AppUtils.showProgress(requireActivity(), false, false);
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("Longitude", lon);
            jsonParams.put("Latitude", lat);
            jsonParams.put("LocationName", address);
            jsonParams.put("City", city);
            jsonParams.put("Street", street);
            jsonParams.put("HomeNumber", houseNumber);
            jsonParams.put("Note", addressSub);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody.create(MediaType.parse("text/plain"), jsonParams.toString());
        String url = AppUtils.baseUrl
                + "api/user/addresses";
        getActivity();
        ApiService apiInterface = ApiClients.getDefaultClient().create(ApiService.class);
        Call<LocationDTO> call =
                apiInterface.addLocation(url, new LocationDTO(null, null, null, null, null, null, null, null, null, null, null),
                        AppUtils.getAuthHeader(requireActivity()), AppUtils.getDeviceHeader(requireActivity()));
        call.enqueue(new Callback<LocationDTO>() {
            @Override
            public void onResponse(Call<LocationDTO> call,
                                   Response<LocationDTO> response) {
                if (!isAdded()) return;
                AppUtils.hideProgress();
                JSONObject jsonObject;
                // On success the returned "id" is written to lastOrderAddressIdKey, replacing the
                // id that fetchDeliveryFee stored earlier.
                if (response.isSuccessful() && response.body() != null) {
                    String addressString = response.body().toString();
                    try {
                        jsonObject = new JSONObject(addressString);
                        if (AppUtils.hasKey(jsonObject, AppUtils.safeKey(jsonObject, "id"))) {
                            int addressId = jsonObject.getInt(AppUtils.safeKey(jsonObject, "id"));
                            AppPreferences.putInt2(activity,
                                    AppPreferences.lastOrderAddressIdKey, addressId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LocationDTO> call, Throwable t) {
                if (!isAdded()) return;
                AppUtils.hideProgress();
            }
        });
    }

    /**
     * The delivery-fee callback of fetchDeliveryFee; the runnables it posts reach the fragment
     * through cart.
     */
    public abstract class CartOwner implements Callback<JsonObject> {
        public final FragmentCart cart = FragmentCart.this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_cart, container, false);
        // Every layout view is required; the first missing one is reported by its resource name
        int missingViewId = R.id.editTextCustomerNote;
        EditText editTextCustomerNote = root.findViewById(R.id.editTextCustomerNote);
        if (editTextCustomerNote != null) {
            missingViewId = R.id.img_btn_back;
            ImageView imgBtnBack = root.findViewById(R.id.img_btn_back);
            if (imgBtnBack != null) {
                missingViewId = R.id.imgBtnClearAll;
                ImageView imgBtnClearAll = root.findViewById(R.id.imgBtnClearAll);
                if (imgBtnClearAll != null) {
                    missingViewId = R.id.llViewDataSuggestProduct;
                    LinearLayout llViewDataSuggestProduct = root.findViewById(R.id.llViewDataSuggestProduct);
                    if (llViewDataSuggestProduct != null) {
                        missingViewId = R.id.ll_view_empty_cart;
                        LinearLayout llViewEmptyCart = root.findViewById(R.id.ll_view_empty_cart);
                        if (llViewEmptyCart != null) {
                            missingViewId = R.id.llViewShimmerSuggestProduct;
                            LinearLayout llViewShimmerSuggestProduct = root.findViewById(R.id.llViewShimmerSuggestProduct);
                            if (llViewShimmerSuggestProduct != null) {
                                missingViewId = R.id.recycle_view_cart;
                                RecyclerView recycleViewCart = root.findViewById(R.id.recycle_view_cart);
                                if (recycleViewCart != null) {
                                    missingViewId = R.id.rl_view_data;
                                    RelativeLayout rlViewData = root.findViewById(R.id.rl_view_data);
                                    if (rlViewData != null) {
                                        missingViewId = R.id.suggestedProductRecyclerView;
                                        RecyclerView suggestedProductRecyclerView = root.findViewById(R.id.suggestedProductRecyclerView);
                                        if (suggestedProductRecyclerView != null) {
                                            missingViewId = R.id.tv_name_tool_bar;
                                            TextView tvNameToolBar = root.findViewById(R.id.tv_name_tool_bar);
                                            if (tvNameToolBar != null) {
                                                missingViewId = R.id.txtBtnEditNote;
                                                TextView txtBtnEditNote = root.findViewById(R.id.txtBtnEditNote);
                                                if (txtBtnEditNote != null) {
                                                    missingViewId = R.id.txt_btn_order_now;
                                                    TextView orderNowButton = root.findViewById(R.id.txt_btn_order_now);
                                                    if (orderNowButton != null) {
                                                        missingViewId = R.id.txtBtnStartShopping;
                                                        TextView txtBtnStartShopping = root.findViewById(R.id.txtBtnStartShopping);
                                                        if (txtBtnStartShopping != null) {
                                                            missingViewId = R.id.txtNoteCharactersCounter;
                                                            TextView txtNoteCharactersCounter = root.findViewById(R.id.txtNoteCharactersCounter);
                                                            if (txtNoteCharactersCounter != null) {
                                                                missingViewId = R.id.txt_price_total;
                                                                TextView txtPriceTotal = root.findViewById(R.id.txt_price_total);
                                                                if (txtPriceTotal != null) {
                                                                    missingViewId = R.id.txtViewCustomerNote;
                                                                    TextView txtViewCustomerNote = root.findViewById(R.id.txtViewCustomerNote);
                                                                    if (txtViewCustomerNote != null) {
                                                                        missingViewId = R.id.viewSuggestTopSpace;
                                                                        View viewSuggestTopSpace = root.findViewById(R.id.viewSuggestTopSpace);
                                                                        if (viewSuggestTopSpace != null) {
                                                                            // The cast requires the root of fragment_cart to be
                                                                            // a FrameLayout; any other root type throws
                                                                            // ClassCastException here.
                                                                            FrameLayout frameRoot = (FrameLayout) root;
                                                                            this.binding = new CheckoutSummaryBinding(frameRoot,
                                                                                    editTextCustomerNote, imgBtnBack, imgBtnClearAll,
                                                                                    llViewDataSuggestProduct, llViewEmptyCart,
                                                                                    llViewShimmerSuggestProduct, recycleViewCart, rlViewData,
                                                                                    suggestedProductRecyclerView, tvNameToolBar,
                                                                                    txtBtnEditNote, orderNowButton, txtBtnStartShopping,
                                                                                    txtNoteCharactersCounter, txtPriceTotal,
                                                                                    txtViewCustomerNote, viewSuggestTopSpace);
                                                                            this.rootView = frameRoot;
                                                                            // Runs after rootView is set. ButterKnife looks up
                                                                            // R.id.txt_btn_order_now in the same tree, so
                                                                            // txtBtnOrderNow and the binding's order-now view
                                                                            // come from the same id.
                                                                            this.unbinder = ButterKnife.bind(this, this.rootView);
                                                                            // The status bar call is made only while attached
                                                                            // and only on API 23 and later.
                                                                            if (isAdded() && Build.VERSION.SDK_INT >= 23) {
                                                                                AppUtils.applyStatusBarStyle(getActivity(), false);
                                                                            }
                                                                            this.cartFragment = this;
                                                                            Bundle bundle = getArguments();
                                                                            if (bundle != null) {
                                                                                // Either list is parsed only when both arguments are
                                                                                // present. The tag is matched ignoring case:
                                                                                // "MARKET" fills cartItems, "RESTAURANT" fills
                                                                                // cartItems2, and any other tag leaves both lists as
                                                                                // they were.
                                                                                String dataProducts = AppUtils.getSerializableCompat(bundle, "dataUpCellProducts", String.class);
                                                                                String navigationTypeTag = AppUtils.getSerializableCompat(bundle, "navigationTypeTag", String.class);
                                                                                if (!(navigationTypeTag == null || dataProducts == null)) {
                                                                                    if (navigationTypeTag.equalsIgnoreCase("MARKET")) {
                                                                                        this.cartItems = (List<ProductItem>) JsonHelper.fromJson(dataProducts, new TypeToken<List<ProductItem>>() {}.getType());
                                                                                    } else if (navigationTypeTag.equalsIgnoreCase("RESTAURANT")) {
                                                                                        this.cartItems2 = (List<ProductDetails>) JsonHelper.fromJson(dataProducts, new TypeToken<List<ProductDetails>>() {}.getType());
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Runs after the binding and the argument lists are
                                                                            // set, so the screen setup sees the parsed products.
                                                                            initCartScreen();
                                                                            // Tied to the view lifecycle, so the keyboard
                                                                            // observer is removed when the view is destroyed,
                                                                            // even though the fragment may live on.
                                                                            getViewLifecycleOwner().getLifecycle().addObserver(new HaatKeyboard.KeyboardVisibilityObserver(this.binding.rootView, new CartVisibilityListener(this)));
                                                                            return this.rootView;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. missingViewId then holds the id being
        // looked up at that moment, so the message names the first missing view. For example, if
        // the back button is found but the clear-all button is not, the message ends with the
        // resource name of imgBtnClearAll.
        String resourceName = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Does nothing while detached or offline. The progress shown here is dismissed by this
     * listener only on a location error.
     */
    public final void requestCurrentLocation() {
        if (isAdded() && AppUtils.isNetworkAvailable(requireActivity())) {
            AppUtils.showProgress(requireActivity(), false, false);
            LocationProvider.Builder builder = new LocationProvider.Builder();
            builder.activity = getActivity();
            builder.listener = new LocationProvider.LocationListener() {
                @Override
                public void onLocationStart() {
                }

                @Override
                public void onLocationProgress(float from, float to) {
                }

                @Override
                public void onLocationStop() {

                }

                @Override
                public void onLocationError() {
                    AppUtils.dismissProgress();
                }

                @Override
                public void onLocationChanged(float latitude, float longitude) {
                    // The location callback can arrive after the fragment is detached. This check
                    // keeps requireActivity below from throwing IllegalStateException.
                    if (FragmentCart.this.isAdded()) {
                        AppUtils.toLatLng(latitude, longitude);
                        // The coordinates pass through float, so they keep only about 7
                        // significant digits. At a latitude near 40 the float step is about 3.8e-6
                        // degrees, roughly 0.4 m.
                        FragmentCart.this.latitude = (float) AppUtils.toLatLng(latitude, longitude).latitude;
                        FragmentCart.this.longitude = (float) AppUtils.toLatLng(latitude, longitude).longitude;
                        // Only the activity is passed; every other argument is null or false.
                        FragmentCart.this.loadDeliveryFee(FragmentCart.this.requireActivity(), null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                    }
                }
            };
            builder.build().start();
        }
    }

    public final void validateSearch() {
        SelectionState cartSelections = this.cartSelections;
        if (cartSelections.primaryEntries.isEmpty() && cartSelections.secondaryEntries.isEmpty()) {}
    }

    @SuppressLint("SetTextI18n")
    public final void updateTotalPrice(final Activity a, TextView b, TextView tvDiscount, TextView tvTax, LinearLayout llVat, TextView tvDeliveryFee, boolean expanded, RecyclerView recview) {

        deliveryDistance = this.calculateTotal();
        b.setText(AppUtils.formatPrice(a, AppUtils.currency, (deliveryDistance + "")));
        tvTax.setText("-");
    }


    public final void onOrderNowClicked(final boolean btnOrderNowClick) {

        if (!isAdded()) {
            return;
        }

        // Disabled first so repeated taps cannot start a second order. Each branch that stops
        // re-enables it; the branch that calls proceedToCheckout leaves it disabled.
        txtBtnOrderNow.setEnabled(false);

        // Login is checked before anything else. A guest is sent to login and no vendor or network
        // check runs.
        if (AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey)) {

            // Checkout continues only when the cart holds items from exactly one vendor. A null
            // set, an empty set or more than one vendor shows an alert instead. hasCartEntries
            // picks which message is shown.
            if (AppUtils.cartVendorIds != null && AppUtils.cartVendorIds.size() == 1) {

                if (AppUtils.isNetworkAvailable(activity)) {

                    // This local shadows the activity field. Calls inside this branch use the
                    // currently attached activity, while the alerts in the other branches use the
                    // field.
                    FragmentActivity activity = requireActivity();

                    // The event is posted only when item names exist, and always before checkout
                    // starts. Names are joined with commas and no spaces, so ["Milk","Bread"]
                    // becomes "Milk,Bread".
                    if (itemNames != null && !itemNames.isEmpty()) {
                        StringBuilder productsName = new StringBuilder();
                        for (String item : itemNames) {
                            if (productsName.length() > 0) {
                                productsName.append(",");
                            }
                            productsName.append(item);
                        }


                        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(activity);

                        builder.eventName = "CLICK_ORDER_NOW_BUTTON";
                        builder.colaCampaignDetails = new AnalyticsEvent.ColaCampaignDetails(null, null, null, null, productsName.toString());

                        AnalyticsEvent event = builder.build();
                        event.postLogEvent();
                    }

                    if (btnOrderNowClick) {
                        proceedToCheckout();
                    } else {
                        proceedToCheckout();
                    }
                } else {
                    txtBtnOrderNow.setEnabled(true);
                    AppUtils.showNetworkError(this.activity);
                }
            } else {

                if (hasCartEntries) {
                    AppUtils.showAlert(this.activity, getString(R.string.app_name), getString(R.string.only_one_market_add));
                } else {
                    AppUtils.showAlert(this.activity, getString(R.string.app_name), getString(R.string.only_one_res_add));
                }
                txtBtnOrderNow.setEnabled(true);
            }
        } else {
            AppUtils.openLogin(this.activity, true, false, null, false);
            txtBtnOrderNow.setEnabled(true);
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showAddAddressDialog(float currentLat, float currentLong, boolean isCurrentLocationEnabled) {

        try {
            // Any previous dialog is closed first, so at most one address dialog is showing.
            if (this.addressDialog != null && this.addressDialog.isShowing()) {
                this.addressDialog.dismiss();
            }
            this.dialogLatitude = currentLat;
            this.cartTotal = currentLong;
            // Each new dialog starts with no address chosen and "Home" as the address type.
            isAddressSelected = false;

            addressDialog = new Dialog(getActivity(), R.style.DialogSlideAnim40Top);
            addressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            addressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            addressDialog.getWindow().setGravity(Gravity.BOTTOM);
            addressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Back and outside touches do not close the dialog; only the close button listener
            // does.
            addressDialog.setCancelable(false);
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_add_new_address, null);

            LinearLayout llBtnSearch = dialogView.findViewById(R.id.llBtnSearch);
            TextView txtAddressSearch = dialogView.findViewById(R.id.txtAddressSearch);
            ImageView imgBtnCurrentLocation = dialogView.findViewById(R.id.imgBtnCurrentLocation);

            if (isCurrentLocationEnabled) {
                imgBtnCurrentLocation.setVisibility(View.VISIBLE);
            } else {
                imgBtnCurrentLocation.setVisibility(View.GONE);
            }

            LinearLayout llViewOtherLocationType = dialogView.findViewById(R.id.llViewOtherLocationType);

            EditText edtAddLocationType = dialogView.findViewById(R.id.edtAddLocationType);
            EditText edtAddCityName = dialogView.findViewById(R.id.edtAddCityName);
            EditText edtAddStreet = dialogView.findViewById(R.id.edtStreetNumber);
            EditText edtAddAppartNum = dialogView.findViewById(R.id.edtFloor);
            EditText edtAddAddNote = dialogView.findViewById(R.id.edtAddNote);
            TextView txtBtnSaveLocation = dialogView.findViewById(R.id.txtBtnSaveLocation);
            TextView txtBtnClose = dialogView.findViewById(R.id.txtBtnClose);

            LinearLayout llViewAddressType = dialogView.findViewById(R.id.llViewAddressType);
            TextView txtBtnAddressHome = dialogView.findViewById(R.id.txtBtnHome);
            TextView txtBtnAddressOffice = dialogView.findViewById(R.id.txtBtnOffice);
            TextView txtBtnAddressOther = dialogView.findViewById(R.id.txtBtnOther);

            // The map fragment is looked up in the activity's fragment manager, not in this
            // fragment's children. A null result throws on the next line and is caught below.
            SupportMapFragment mapFragment = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(new CartMapReadyCallback(this, currentLat, currentLong, isCurrentLocationEnabled));

            // Kept in a field instead of being set on the map here.
            cameraIdleListener = new CameraIdleGeocoder(this, txtAddressSearch, edtAddCityName, edtAddStreet);
            llBtnSearch.setOnClickListener(new CartAddressSearchListener(this));

            imgBtnCurrentLocation.setOnClickListener(new CartRefreshClickListener(this));

            String addressLabel = AppUtils.addressLabel;
            addressType = "Home";
            txtBtnAddressHome.setOnClickListener(new CartHomeClickListener(this, txtBtnAddressHome, txtBtnAddressOffice, txtBtnAddressOther, llViewOtherLocationType, edtAddLocationType));

            txtBtnAddressOffice.setOnClickListener(new CartWorkTypeListener(this, txtBtnAddressHome, txtBtnAddressOffice, txtBtnAddressOther, llViewOtherLocationType, edtAddLocationType));

            txtBtnAddressOther.setOnClickListener(new CartOtherPaymentListener(this, txtBtnAddressHome, txtBtnAddressOffice, txtBtnAddressOther, llViewOtherLocationType, edtAddLocationType));

            txtBtnClose.setOnClickListener(new CartMapCloseListener(this, mapFragment));


            txtBtnSaveLocation.setOnClickListener(new CartSubmitClickListener(this, txtBtnSaveLocation, edtAddAppartNum, edtAddLocationType, edtAddCityName, edtAddStreet, edtAddAddNote, llViewAddressType, mapFragment));

            addressDialog.setContentView(dialogView);

            // Showing a dialog on a finishing activity can fail with a window token error, so it
            // is skipped then.
            if (!getActivity().isFinishing()) {
                addressDialog.show();
            }
        } catch (Exception e) {
            AppUtils.dismissProgress();
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Request code 1 is the place search result. In it, -1 is Activity.RESULT_OK and 2 is
            // the Autocomplete error result. Any other request code goes to cartPresenter2.
            if (requestCode == 1) {
                if (resultCode == -1) {
                    // The picked place's LatLng text holds the coordinates between parentheses
                    String address = String.valueOf(Autocomplete.getPlaceFromIntent(data).getLatLng());
                    // LatLng text has the form "lat/lng: (31.77,35.21)"; the part between the
                    // parentheses is "31.77,35.21", and splitting on the comma gives latitude then
                    // longitude. A place with no LatLng yields the text "null", and substring then
                    // throws StringIndexOutOfBoundsException, which the catch below does not
                    // cover.
                    String result = address.substring(address.indexOf("(") + 1, address.lastIndexOf(")"));
                    String[] lagLong = result.split(",");
                    Double convertToInteger = Double.parseDouble(lagLong[0]);
                    Double convertToInteger2 = Double.parseDouble(lagLong[1]);
                    moveCamera(convertToInteger, convertToInteger2);
                } else if (resultCode == 2) {
                    Autocomplete.getStatusFromIntent(data);
                }
            } else {
                this.cartPresenter2.handleActivityResult(requestCode, resultCode);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver may already have been unregistered in onPause. The try keeps teardown going
        // if unregistering fails.
        super.onDestroy();
        try {
            if (this.cartReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.cartReceiver);
            }
        } catch (Exception ect) {
            ect.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are released because this fragment can outlive its view.
        this.unbinder.unbind();
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The field is not cleared after unregistering, so onDestroy repeats the call on the
            // same receiver.
            if (this.cartReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.cartReceiver);
            }
        } catch (Exception ect) {
            ect.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            // The flag is cleared before the call, so the pending order runs once per set.
            if (AppUtils.pendingOrderNow) {
                AppUtils.pendingOrderNow = false;
                onOrderNowClicked(true);
            }
            if (AppUtils.pendingCartRefresh) {
                AppUtils.pendingOrderNow = false;
                setupCartList(false);
            }

            // Registered on every resume and unregistered in onStop, so only one receiver is live
            // while the screen is visible.
            IntentFilter intentFilter = new IntentFilter("android.intent.action.RefreshCartCount");
            cartReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (isAdded()) {
                        // GPS-permission results reuse this action. They either fetch the current
                        // location or fall back to saved addresses, and do nothing without a
                        // network. Any other broadcast reloads the cart list.
                        if (intent.getBooleanExtra("isFromAllowGpsPermission", false)) {
                            if (AppUtils.isNetworkAvailable(requireActivity())) {
                                if (intent.getBooleanExtra("AllowGpsPermission", false)) {
                                    requestCurrentLocation();
                                } else {
                                    loadAddresses();
                                }
                            }
                        } else setupCartList(intent.getBooleanExtra("isUpdateQty", false));
                    }
                }
            };
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver((cartReceiver), intentFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception from unregistering is only logged, so onStop always completes.
        try {
            if (cartReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.txt_btn_order_now, R.id.img_btn_back, R.id.txtBtnStartShopping, R.id.imgBtnClearAll})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_btn_order_now:
                if (isAdded()) {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        // Coupon, promo, discount, load and fee state are cleared so each checkout
                        // attempt starts from scratch. The same reset is repeated in
                        // initCartScreen.
                        AppUtils.checkoutStarted = false;
                        hasCoupon2 = false;
                        hasPromo = false;
                        hasDiscount = false;
                        hasLoaded = false;
                        hasDeliveryFee = false;
                        onOrderNowClicked(false);
                    } else AppUtils.showNoInternetDialog(activity);
                }
                break;
            case R.id.img_btn_back:
                CartActivity navigator = CartActivity.instance;
                if (navigator != null) navigator.navigateBack();
                break;
            case R.id.txtBtnStartShopping:
                if (isAdded()) {
                    Intent intent = new Intent(activity, DashboardActivity.class);
                    intent.putExtra("isChangeLanguage", true);
                    startActivity(intent);
                    // Clears the task stack so the dashboard becomes the only screen left.
                    activity.finishAffinity();
                    AppUtils.applyTransition(activity);
                }
                break;
            case R.id.imgBtnClearAll:
                if (!isAdded()) return;
                WarningDialog.WarningDialogBuilder builder = WarningDialog.builder(requireActivity());
                builder.icon = R.drawable.ic_brush;
                builder.message = getString(R.string.are_you_sure_you_want_to_clear_the_cart);
                builder.negativeButtonTitle = getString(R.string.cancel);
                builder.positiveButtonTitle = getString(R.string.clear);
                builder.build().show(new CartStateListener(this));
                break;
            default:
                break;
        }
    }

    public final String getSearchQuery() {
        // Never returns null.
        return !TextUtils.isEmpty(cartTag) ? cartTag : "";
    }

    /**
     * Sets the shared restaurant coordinates. The last restaurant row wins, and any market entries
     * then override it with the last market's coordinates. With no rows and no entries the
     * previous values are left as they are.
     */
    public final void loadLocationCoords() {
        final CartDatabase cartPresenter = new CartDatabase(activity);
        final Cursor cursor = cartPresenter.getAllRestaurants();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AppUtils.restaurantLatitude = cursor.getString(5);
                AppUtils.restaurantLongitude = cursor.getString(6);
            }
            cursor.close();
        }

        final List<ProductEntry> productEntries = CartUtils.readCartItems(cartPresenter);
        if (productEntries == null || productEntries.isEmpty()) return;
        for (ProductEntry cartItem : productEntries) {
            // Only a market's header entry carries the market and its coordinates.
            if (!cartItem.isEItem()) continue;
            final MarketDetailResponse detail = cartItem.eItem;
            AppUtils.restaurantLatitude = String.valueOf(detail.getLatitude());
            AppUtils.restaurantLongitude = String.valueOf(detail.getLongitude());
        }
    }

    /**
     * Calculates the grand total of the cart: foods, deals and their add-ons, plus the stored product entries.
     */
    public final double calculateTotal() {
        return calculateTotal(null);
    }

    /** The same total for one restaurant's lines alone (no products) when restaurantId is set. */
    public final double calculateTotal(String restaurantId) {
        Cursor cursor = cartPresenter.getAllRestaurants();
        double totalPrice = 0.0d;
        double price = 0.0d;

        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (restaurantId != null && !restaurantId.equals(cursor.getString(1))) continue;
                Cursor cursor2 = cartPresenter.getFoodsByRestaurantId(cursor.getString(1));
                if (cursor2 != null) {
                    while (cursor2.moveToNext()) {
                        // An empty add-on column skips straight to the base price.
                        if (!cursor2.getString(8).equalsIgnoreCase("")) {
                            try {
                                JSONArray jsonArray = new JSONArray(cursor2.getString(8));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject addonObject = jsonArray.getJSONObject(i);

                                    // Food add-ons are scaled by the food's own quantity, not by a
                                    // per-add-on quantity.
                                    double fAddonPrice = Double.valueOf(addonObject.getString(AppUtils.resolveKey(addonObject, "addons_price")));
                                    totalPrice = fAddonPrice * Double.valueOf(cursor2.getString(7)) + totalPrice;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // The alternate price in column 24 replaces column 6 only when column 25
                        // parses to a value above zero. An empty column 25 counts as zero.
                        int offset = 0;
                        if (cursor2.getString(25) != null && !cursor2.getString(25).isEmpty()) {
                            offset = Integer.parseInt(cursor2.getString(25));
                        }
                        String foodPrice = cursor2.getString(6);
                        if (offset > 0 && cursor2.getString(24) != null && !cursor2.getString(24).isEmpty()) {
                            foodPrice = cursor2.getString(24);
                        }

                        double fPrice = Double.valueOf(foodPrice);
                        totalPrice = Double.valueOf(cursor2.getString(7)) * fPrice + totalPrice;
                    }
                }


                Cursor cursor3 = cartPresenter.getDealsByRestaurantId(cursor.getString(1));
                // price holds one deal row's meal and add-on sum. It is reset before and after
                // each row so nothing carries over between deals.
                price = 0.0d;
                if (cursor3 != null) {
                    while (cursor3.moveToNext()) {
                        price = 0.0d;
                        if (!cursor3.getString(8).equalsIgnoreCase("")) {
                            try {
                                JSONArray array = new JSONArray(cursor3.getString(8));
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    JSONArray jsonArray2 = object.getJSONArray(AppUtils.resolveKey(object, "meal_addons"));
                                    double dealAddonPrice = 0.0d;
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject obj = jsonArray2.getJSONObject(j);
                                        // Type-2 add-ons ignore addons_qty and add their price
                                        // once per meal.
                                        if (obj.has(AppUtils.resolveKey(obj, "addons_MealContentType")) && obj.getInt(AppUtils.resolveKey(obj, "addons_MealContentType")) == 2) {
                                            double aPrice = Double.valueOf(obj.getString(AppUtils.resolveKey(obj, "addons_price")));

                                            dealAddonPrice += aPrice;
                                        } else {
                                            double adPrice = Double.valueOf(obj.getString(AppUtils.resolveKey(obj, "addons_price")));
                                            double quantity = Double.valueOf(obj.getString(AppUtils.resolveKey(obj, "addons_qty")));
                                            double p = adPrice * quantity;

                                            dealAddonPrice = p + dealAddonPrice;
                                        }
                                    }
                                    double dealPrice = Double.valueOf(object.getString(AppUtils.resolveKey(object, "meal_price")));
                                    double mealQty = Double.valueOf(object.getString(AppUtils.resolveKey(object, "meal_qty")));
                                    double dPrice = dealPrice * mealQty;
                                    price = dPrice + price + dealAddonPrice;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        int offset = 0;
                        if (cursor3.getString(25) != null && !cursor3.getString(25).isEmpty()) {
                            offset = Integer.parseInt(cursor3.getString(25));
                        }
                        String dealPrice = cursor3.getString(6);
                        if (offset > 0 && cursor3.getString(24) != null && !cursor3.getString(24).isEmpty()) {
                            dealPrice = cursor3.getString(24);
                        }
                        // The row quantity multiplies the unit price and the meal and add-on sum
                        // together.
                        double dPrice = Double.valueOf(cursor3.getString(7)) * (Double.valueOf(dealPrice) + price);

                        totalPrice = dPrice + totalPrice;
                        price = 0;
                    }
                }
            }
            cursor.close();
        }

        // Product entries are totalled by calculateCheckoutDetails and added on top of the food
        // and deal rows.
        final List<ProductEntry> productEntries = CartUtils.readCartItems(cartPresenter);
        if (restaurantId == null && productEntries != null && !productEntries.isEmpty()) {
            totalPrice += AppUtils.calculateCheckoutDetails(productEntries).finalPrice;
        }

        return totalPrice;
    }

    @SuppressLint("WrongConstant")
    public final void initCartScreen() {

        promoCode = "";
        hasCartEntries = false;
        hasCoupon = false;
        AppUtils.checkoutStarted = false;
        // The currency is reset to a fixed code every time the screen is set up.
        AppUtils.currency = "NIS";
        activity = getActivity();
        // Places may only be initialized once per process, so later screens reuse the first
        // initialization.
        if (!Places.isInitialized()) {
            Places.initialize(requireActivity(), RemoteConfigManager.getGoogleMapsKey(), Locale.US);
        }
        appHelper = new PlaceFieldsHolder();
        cartPresenter2 = new LocationSettingsHelper(cartFragment);
        cartPresenter = new CartDatabase(activity);
        cartItems = new ArrayList<>();
        cartAddons = new ArrayList<>();
        cartOffers = new ArrayList<>();
        addresses = new ArrayList<>();
        AppUtils.cartSessionInfo = "";

        // Location updates start only when fine-location permission is already granted. The
        // permission is not requested here.
        if (isAdded() && (getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

            final CartLocationListener cartLocationListener = new CartLocationListener(this);
            LocationProvider.LocationRequestBuilder requestBuilder = new LocationProvider.LocationRequestBuilder();
            requestBuilder.locationListener = cartLocationListener;
            requestBuilder.activity = getActivity();
            requestBuilder.build().start();
        }
        // Any exception during list setup is only logged. The order-now check, event logging and
        // text setup below still run.
        try {
            refreshCart(true, false);

            // Reset before loadLocationCoords. With an empty cart the coordinates stay "0.0".
            AppUtils.restaurantLatitude = "0.0";
            AppUtils.restaurantLongitude = "0.0";


            if (cartProducts.size() != 0) {

                loadLocationCoords();
                // The divider is shown only when cart entries exist.
                binding.view1.setVisibility(View.GONE);
                if (hasCartEntries) binding.view1.setVisibility(View.VISIBLE);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recycleViewCart.setLayoutManager(linearLayoutManager);
                recycleViewCart.setHasFixedSize(true);
                recycleViewCart.setNestedScrollingEnabled(false);
                CartAdapter cartAdapter = new CartAdapter(getActivity(), cartProducts, rlViewData, llViewEmptyCart);
                recycleViewCart.setAdapter(cartAdapter);

                rlViewData.setVisibility(View.VISIBLE);
                llViewEmptyCart.setVisibility(View.GONE);
                imgBtnClearAll.setVisibility(View.GONE);
            } else {
                rlViewData.setVisibility(View.GONE);
                llViewEmptyCart.setVisibility(View.VISIBLE);
                imgBtnClearAll.setVisibility(View.GONE);
                // An empty cart also drops any stored text.
                cartTag = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // One-shot request to go straight to checkout. It is cleared even when there is no
        // network, so it is not retried.
        if (AppUtils.orderNowOnOpen) {
            AppUtils.orderNowOnOpen = false;
            if (AppUtils.isNetworkAvailable(activity)) {
                AppUtils.checkoutStarted = false;
                hasCoupon2 = false;
                hasPromo = false;
                hasDiscount = false;
                hasLoaded = false;
                hasDeliveryFee = false;
                onOrderNowClicked(false);
            }
        }

        EventLogger.logEvent(requireActivity(), "VIEW_CART_SCREEN", null, null, null, null, null, Boolean.FALSE);

        binding.totalPaymentTaxSub.setOnClickListener(new CartEmptyInputListener(this));
        binding.totalPaymentAmount.setOnClickListener(new CartSearchClickListener(this));

        // Whitespace-only text counts as empty.
        int vis = (TextUtils.isEmpty(getSearchQuery().trim())) ? View.GONE : View.VISIBLE;
        binding.totalPaymentAmount.setVisibility(vis);
        binding.totalPaymentTaxSub.setText(getSearchQuery());
        binding.editTextSearch.setText(getSearchQuery());
        updateProgressText(getSearchQuery().length());
        binding.editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (binding != null) {
                    // The trimmed text is what gets stored and counted.
                    String string = charSequence.toString().trim();
                    // Empty or whitespace-only input clears both views and resets cartTag to null
                    // rather than "".
                    if (TextUtils.isEmpty(string)) {
                        binding.totalPaymentTaxSub.setText("");
                        binding.editTextSearch.getText().clear();
                        cartTag = null;
                    } else {
                        binding.totalPaymentTaxSub.setText(string);
                        cartTag = string;
                    }
                    updateProgressText(string.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns true when any food of a restaurant cart section is an up-sell item.
     */
    public final boolean hasFlaggedItem() {
        // The expanded product section is skipped. A null or empty list returns false.
        ArrayList<MenuSection> sections = cartProducts;
        if (sections != null && sections.size() > 0) {
            for (MenuSection section : cartProducts) {
                if (!section.expanded) {
                    Iterator<MenuCategory> iterator = section.categories.iterator();
                    while (iterator.hasNext()) {
                        for (CartFood option : iterator.next().items) {
                            if (option.colaUpsell) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public final boolean isGpsEnabled(Activity activity) {
        final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service reports GPS as off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Rebuilds the cart from the database: restaurant rows with their deals and foods, then
     * product entries. It then updates the total and optionally shows the cross-sale dialog. The
     * suggestions request is skipped when refreshCoupon is true.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshCart(boolean enableCrossSaleDialog, boolean refreshCoupon) {
        // Stops here when the fragment is detached, because requireActivity below would throw.
        if (!isAdded()) return;
        hasCoupon = false;
        ArrayList<Integer> addonsList;
        ArrayList<Integer> pricesList;
        // These static lists are rebuilt from scratch on every refresh. The store ids and area ids
        // are read under the other names too (the order-now checks, checkout, the delivery fee).
        AppUtils.cartIds = AppUtils.cartVendorIds = AppUtils.restaurantIds = AppUtils.cartRestaurantIds = AppUtils.selectedRestaurantIds = new ArrayList<>();
        AppUtils.cartKeys = AppUtils.selectedAreaIds = new ArrayList<>();
        double grandTotal = 0;
        cartProducts = new ArrayList<>();
        itemNames = new ArrayList<>();
        ArrayList<MenuCategory> categories = new ArrayList<>();
        Cursor res = cartPresenter.getAllRestaurants();
        boolean isFirst = false;
        if (res != null) {
            while (res.moveToNext()) {
                MenuCategory menuCategory = new MenuCategory();
                ArrayList<CartFood> foodList = new ArrayList<>();
                String business_id = res.getString(1);
                // Overwritten on every restaurant row and again by any E item below, so the
                // cross-sell request uses the last branch seen.
                branchId = business_id;
                Cursor res2 = cartPresenter.getDealsByRestaurantId(res.getString(1));
                if (res2 != null) {
                    while (res2.moveToNext()) {
                        double rowTotal = 0;
                        double itemPrice = 0;
                        CartFood cartFood = new CartFood();
                        cartFood.dealMeal = true;
                        cartFood.cocaColaBrand = Boolean.parseBoolean(res2.getString(28));
                        cartFood.resId = res2.getString(1);
                        cartFood.foodId = res2.getString(2);
                        cartFood.name = AppUtils.buildLocalizedName(getActivity(), res2.getString(3), res2.getString(18), res2.getString(19), res2.getString(20), res2.getString(26));
                        itemNames.add(cartFood.name);
                        cartFood.imageUrl = res2.getString(4);
                        cartFood.description = AppUtils.buildLocalizedName(getActivity(), res2.getString(5), res2.getString(21), res2.getString(22), res2.getString(23), res2.getString(27));
                        cartFood.price = res2.getString(6);
                        cartFood.priceAfterDiscount = res2.getString(24);
                        if (res2.getString(25) != null && !res2.getString(25).isEmpty()) {
                            cartFood.discountPercentage = Integer.parseInt(res2.getString(25));
                        }
                        cartFood.quantity = res2.getString(7);
                        cartFood.addonsItems = res2.getString(8);
                        cartFood.addonsItemIds = res2.getString(9);
                        cartFood.catIdType = res2.getString(10);
                        // The priority falls back to 0 for a null column, the literal "null" or an
                        // empty string.
                        if (res2.getString(13) != null && !res2.getString(13).equalsIgnoreCase("null") && !res2.getString(13).equalsIgnoreCase("")) {
                            cartFood.mealTypePriority = Integer.parseInt(res2.getString(13));
                        } else {
                            cartFood.mealTypePriority = 0;
                        }
                        addonsList = new ArrayList<>();
                        pricesList = new ArrayList<>();
                        if (!res2.getString(8).equalsIgnoreCase("")) {
                            try {
                                JSONArray myList = new JSONArray(res2.getString(8));
                                double sum2 = 0;
                                for (int i = 0; i < myList.length(); i++) {
                                    JSONObject myListObj = myList.getJSONObject(i);
                                    addonsList.add(Integer.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "meal_id"))));
                                    JSONArray addonsObjs = myListObj.getJSONArray(AppUtils.resolveJsonKey(myListObj, "meal_addons"));
                                    for (int j = 0; j < addonsObjs.length(); j++) {
                                        JSONObject addonsObj = addonsObjs.getJSONObject(j);
                                        pricesList.add(Integer.valueOf(addonsObj.getString(AppUtils.resolveJsonKey(addonsObj, "addons_id"))));

                                        // Add-ons with content type 2 count their price once and
                                        // ignore addons_qty. All other add-ons count price * qty.
                                        if (addonsObj.has(AppUtils.resolveJsonKey(addonsObj, "addons_MealContentType")) && addonsObj.getInt(AppUtils.resolveJsonKey(addonsObj, "addons_MealContentType")) == 2) {
                                            sum2 += Double.valueOf(addonsObj.getString(AppUtils.resolveJsonKey(addonsObj, "addons_price")));
                                        } else {
                                            sum2 = Double.valueOf(addonsObj.getString(AppUtils.resolveJsonKey(addonsObj, "addons_price"))) * Double.valueOf(addonsObj.getString(AppUtils.resolveJsonKey(addonsObj, "addons_qty"))) + sum2;
                                        }
                                    }
                                    // Each meal adds meal_price * meal_qty plus its own add-on
                                    // sum, so rowTotal grows across meals and sum2 is reset after
                                    // each one. Example: meal 5 x 2 with a type-2 add-on of 1 and
                                    // another add-on 0.5 x 4 gives 10 + 1 + 2 = 13. mealTotalPrice
                                    // ends up holding the total over all meals.
                                    rowTotal = Double.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "meal_price"))) * Double.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "meal_qty"))) + rowTotal + sum2;
                                    sum2 = 0;
                                    cartFood.mealTotalPrice = String.valueOf(rowTotal);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Discounted price applies only when a positive discount and a discounted price are stored
                        String val = res2.getString(6);
                        if ((res2.getString(25) != null && !res2.getString(25).isEmpty() ? Integer.parseInt(res2.getString(25)) : 0) > 0 && res2.getString(24) != null && !res2.getString(24).isEmpty()) {
                            val = res2.getString(24);
                        }
                        // A deal's unit price is its own (possibly discounted) price plus the
                        // nested meals total. Example: price 20, rowTotal 13, quantity 2 adds 2 *
                        // 33 = 66 to grandTotal.
                        itemPrice = Double.valueOf(val) + rowTotal;
                        grandTotal += Double.valueOf(res2.getString(7)) * itemPrice;
                        cartFood.optionIds = addonsList;
                        cartFood.extraIds = pricesList;
                        foodList.add(cartFood);
                    }
                }
                Cursor res3 = cartPresenter.getFoodsByRestaurantId(res.getString(1));
                if (res3 != null) {
                    while (res3.moveToNext()) {
                        double itemPrice;
                        CartFood cartFood = new CartFood();
                        cartFood.cocaColaBrand = Boolean.parseBoolean(res3.getString(28));
                        // getColumnIndexOrThrow fails if the column is missing. A blank value
                        // leaves colaUpsell at its default.
                        String isColaUpsell = res3.getString(res3.getColumnIndexOrThrow("cartFood_col_is_cola_upsell"));
                        if (isColaUpsell != null && !isColaUpsell.isEmpty()) {
                            cartFood.colaUpsell = Boolean.parseBoolean(isColaUpsell);
                        }
                        cartFood.resId = res3.getString(1);
                        cartFood.foodId = res3.getString(2);
                        cartFood.name = AppUtils.buildLocalizedName(getActivity(), res3.getString(3), res3.getString(18), res3.getString(19), res3.getString(20), res3.getString(26));
                        itemNames.add(cartFood.name);
                        cartFood.imageUrl = res3.getString(4);
                        cartFood.description = AppUtils.buildLocalizedName(getActivity(), res3.getString(5), res3.getString(21), res3.getString(22), res3.getString(23), res3.getString(27));
                        cartFood.price = res3.getString(6);
                        cartFood.priceAfterDiscount = res3.getString(24);
                        if (res3.getString(25) != null && !res3.getString(25).isEmpty()) {
                            // Food rows may hold the percentage as "10.0". Stripping ".0" lets it
                            // parse as 10.
                            cartFood.discountPercentage = Integer.parseInt(res3.getString(25).replace(".0", ""));
                        }
                        cartFood.quantity = res3.getString(7);
                        cartFood.addonsItems = res3.getString(8);
                        cartFood.addonsItemIds = res3.getString(9);
                        cartFood.catIdType = res3.getString(10);
                        if (res3.getString(13) != null && !res3.getString(13).equalsIgnoreCase("null") && !res3.getString(13).equalsIgnoreCase("")) {
                            cartFood.mealTypePriority = Integer.parseInt(res3.getString(13));
                        } else {
                            cartFood.mealTypePriority = 0;
                        }
                        addonsList = new ArrayList<>();
                        // For foods, the add-on JSON is a flat list, and its ids become extraIds;
                        // optionIds is left unset.
                        if (!res3.getString(8).equalsIgnoreCase("")) {
                            try {
                                JSONArray myList = new JSONArray(res3.getString(8));
                                double sum = 0;
                                for (int j = 0; j < myList.length(); j++) {
                                    JSONObject myListObj = myList.getJSONObject(j);
                                    addonsList.add(Integer.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "addons_id"))));
                                    String val = Double.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "addons_price"))) + "*" + res3.getString(7);
                                    // Food add-ons go straight into grandTotal, multiplied by the
                                    // row quantity. Their per-unit sum only feeds mealTotalPrice.
                                    // Example: base 8, add-ons 1 and 2, quantity 3 gives 3 * 3 + 3
                                    // * 8 = 33.
                                    grandTotal += Double.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "addons_price"))) * Double.valueOf(res3.getString(7));
                                    sum += Double.valueOf(myListObj.getString(AppUtils.resolveJsonKey(myListObj, "addons_price")));
                                    cartFood.mealTotalPrice = String.valueOf(sum);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        String val = res3.getString(6);
                        if ((res3.getString(25) != null && !res3.getString(25).isEmpty() ? Integer.parseInt(res3.getString(25).replace(".0", "")) : 0) > 0 && res3.getString(24) != null && !res3.getString(24).isEmpty()) {
                            val = res3.getString(24);
                        }
                        itemPrice = Double.valueOf(val);
                        grandTotal += Double.valueOf(res3.getString(7)) * itemPrice;
                        cartFood.extraIds = addonsList;
                        foodList.add(cartFood);
                    }
                }
                menuCategory.id = (res.getString(1));
                // cartIds and cartKeys each get exactly one entry per restaurant row and per E
                // item. Indexes in the two lists therefore refer to the same cart entry.
                AppUtils.cartIds.add(res.getString(1));
                // The currency comes from the first restaurant row. A product entry sets it only
                // when there were no restaurant rows.
                if (!isFirst) {
                    AppUtils.currencyCode = (res.getString(13));
                    isFirst = true;
                }
                menuCategory.description = (res.getString(13));
                promoCode = AppUtils.buildLocalizedName(getActivity(), res.getString(2), res.getString(8), res.getString(9), res.getString(10), res.getString(12));
                menuCategory.name = AppUtils.buildLocalizedName(getActivity(), res.getString(2), res.getString(8), res.getString(9), res.getString(10), res.getString(12));
                menuCategory.imageUrl = (res.getString(3));
                areaId = res.getString(7);
                AppUtils.cartKeys.add(res.getString(7));

                if (foodList.size() != 0) {
                    // Each restaurant's foods are sorted in place before being attached to it.
                    Collections.sort(foodList, CartItemComparator2.INSTANCE);
                }

                menuCategory.items = (foodList);
                boolean isCOScart = Boolean.parseBoolean(res.getString(11));

                categories.add(menuCategory);
            }
            res.close();
        }

        // All restaurant rows go into one collapsed section. Product entries get a second,
        // expanded section.
        if (categories.size() > 0) {
            cartProducts.add(new MenuSection(false, categories, null));
        }

        List<ProductEntry> cartProductItems = CartUtils.readCartItems(cartPresenter);
        MarketCheckoutDetails checkoutCart = AppUtils.calculateCheckoutDetails(cartProductItems);
        // A weighable product makes the total approximate, shown by the "~" prefix below.
        hasCoupon = checkoutCart.weighableProductPresent;
        cartCount = checkoutCart.weighablePriceVariation;

        hasCartEntries = false;
        if (!cartProductItems.isEmpty()) {
            hasCartEntries = true;
            for (ProductEntry prodItem : cartProductItems) {
                // E items only add an id and key and set the branch. The continue also keeps them
                // from setting the currency or adding a name.
                if (prodItem.isEItem()) {
                    AppUtils.cartIds.add(String.valueOf(prodItem.key));
                    areaId = prodItem.id;
                    AppUtils.cartKeys.add(areaId);
                    branch = prodItem.eItem;
                    branchId = String.valueOf(branch.getId());
                    continue;
                } else if (prodItem.isIItem()) {
                    if (prodItem.iItem != null && prodItem.iItem.getProductsInDeal() != null) {
                        for (ProductItem productDetails : prodItem.iItem.getProductsInDeal()) {
                            itemNames.add(AppUtils.getLocalizedText(requireActivity(), productDetails.getName()));
                        }
                    }

                } else {
                    itemNames.add(AppUtils.getLocalizedText(requireActivity(), prodItem.oItem.getName()));
                }
                if (!isFirst) {
                    AppUtils.currencyCode = prodItem.name;
                    isFirst = true;
                }
            }
            cartProducts.add(new MenuSection(true, null, cartProductItems));
        }

        // Restaurant rows and product entries are priced separately and added here. With no rows
        // at all this is 0.0, which is still shown before the early return.
        totalAmount = grandTotal + checkoutCart.finalPrice;
        txtPriceTotal.setText((hasCoupon ? "~" : "") + AppUtils.formatPrice(getActivity(), AppUtils.currencyCode, String.format(Locale.ENGLISH, "%s", totalAmount)));

        // Nothing in the cart, so neither the dialog nor the suggestions request is needed.
        if (cartProducts == null || cartProducts.isEmpty()) {
            return;
        }

        if (enableCrossSaleDialog && isAdded()) {
            Dialog dialog = new Dialog(requireActivity(), R.style.DialogSlideAnimFull);
            if (dialog.getWindow() != null) {
                // Window features must be requested before setContentView, which runs further
                // down.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            boolean shouldShowCampaign = false;
            boolean alreadyExistsInCart = false;

            View view = LayoutInflater.from(requireActivity()).inflate(R.layout.bottom_sheet_cola_campign, null, false);

            // Each required view is looked up in turn, and id keeps the last id tried. A missing
            // view falls through to the throw below, naming that id. Success leaves the block
            // through break missingId.
            missingId:
            {
                int id = R.id.cardsRecyclerView;
                RecyclerView cardsRecyclerView = (RecyclerView) view.findViewById(id);
                if (cardsRecyclerView != null) {
                    id = R.id.imgBtnCancel;
                    ImageView imgBtnCancel = (ImageView) view.findViewById(id);
                    if (imgBtnCancel != null) {
                        id = R.id.txtBtnSkip;
                        TextView txtBtnSkip = (TextView) view.findViewById(id);
                        if (txtBtnSkip != null) {
                            id = R.id.txtNoCards;
                            TextView txtNoCards = (TextView) view.findViewById(id);
                            if (txtNoCards != null) {
                                id = R.id.viewBg;
                                View viewBg = view.findViewById(id);
                                if (viewBg != null) {

                                    // The layout root must be a LinearLayout or this cast throws.
                                    dialog.setContentView((LinearLayout) view);
                                    dialog.setCancelable(true);

                                    // Product suggestions in cartItems are used when the cart has
                                    // product entries. Meal suggestions in cartItems2 are used
                                    // otherwise. If any single suggestion is already in the cart,
                                    // the whole dialog is skipped.
                                    if (hasCartEntries && cartItems != null) {
                                        if (!cartItems.isEmpty()) {
                                            boolean isCampaignProductAlreadyInCart = false;
                                            loop:
                                            for (ProductItem campaignProduct : cartItems) {
                                                int productId = campaignProduct.getProductId();
                                                List<ProductEntry> restProducts = cartProducts.get(0).products;
                                                boolean isCampaignProduct = false;
                                                loop2:
                                                for (ProductEntry restProduct : restProducts) {
                                                    if (restProduct.isEItem()) {
                                                        continue;
                                                    } else if (restProduct.isIItem()) {
                                                        if (restProduct.iItem != null && restProduct.iItem.getProductsInDeal() != null) {
                                                            for (ProductItem iItemProduct : restProduct.iItem.getProductsInDeal()) {
                                                                if (iItemProduct.getProductId() == productId) {
                                                                    isCampaignProduct = true;
                                                                    break loop2;
                                                                }
                                                            }
                                                        }
                                                    } else if (restProduct.oItem.getProductId() == productId) {
                                                        isCampaignProduct = true;
                                                        break loop2;
                                                    }
                                                }
                                                if (isCampaignProduct) {
                                                    isCampaignProductAlreadyInCart = true;
                                                    break loop;
                                                }
                                            }
                                            alreadyExistsInCart = isCampaignProductAlreadyInCart;

                                            if (!alreadyExistsInCart) {
                                                shouldShowCampaign = true;

                                                CartItemAdapter cartSuggestionsAdapter = new CartItemAdapter(requireActivity(), cartItems, false);
                                                cardsRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
                                                cardsRecyclerView.setAdapter(cartSuggestionsAdapter);
                                                // The adapter callback is static, so it is bound to
                                                // the most recently built dialog.
                                                CartItemAdapter.callback = new CartDialogCallback(this, dialog);
                                            }
                                        }
                                    } else if (cartItems2 != null && !cartItems2.isEmpty()) {
                                        boolean isCampaignProductAlreadyInCart3 = false;
                                        loop3:
                                        for (ProductDetails productDetails : cartItems2) {
                                            int mealId = productDetails.getId();
                                            boolean isCampaignProduct = false;
                                            List<MenuCategory> restProducts2 = cartProducts.get(0).categories;
                                            outerloop:
                                            for (MenuCategory productCategory : restProducts2) {
                                                for (CartFood cartFood : productCategory.items) {
                                                    // A meal counts as present if it is a cart food
                                                    // itself or one of the meals inside a deal
                                                    // (optionIds).
                                                    if (cartFood.foodId.equalsIgnoreCase(String.valueOf(mealId))) {
                                                        isCampaignProduct = true;
                                                        break outerloop;
                                                    }
                                                    List<Integer> optionIds = cartFood.optionIds != null ? cartFood.optionIds : Collections.emptyList();
                                                    for (Integer optionId : optionIds) {
                                                        if (optionId.intValue() == mealId) {
                                                            isCampaignProduct = true;
                                                            break outerloop;
                                                        }
                                                    }
                                                }
                                            }

                                            if (isCampaignProduct) {
                                                isCampaignProductAlreadyInCart3 = true;
                                                break loop3;
                                            }
                                        }
                                        alreadyExistsInCart = isCampaignProductAlreadyInCart3;

                                        if (!alreadyExistsInCart) {
                                            shouldShowCampaign = true;

                                            PromoItemAdapter cartSuggestionsAdapter2 = new PromoItemAdapter(requireActivity(), cartItems2, false);
                                            cardsRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
                                            cardsRecyclerView.setAdapter(cartSuggestionsAdapter2);
                                            PromoItemAdapter.callback = new CartDialogCallback2(this, dialog);
                                        }
                                    }

                                    viewBg.setOnClickListener(new CartBackgroundTouchListener2(this, dialog));
                                    imgBtnCancel.setOnClickListener(new CartCloseClickListener(this, dialog));
                                    txtBtnSkip.setOnClickListener(new NoThanksClickListener(this, dialog));
                                    dialog.setOnCancelListener(new CartBackgroundTouchListener(this));
                                    if (!alreadyExistsInCart && shouldShowCampaign) {
                                        // Shown after 400 ms on the calling thread's looper. The
                                        // listeners above are attached even when the dialog is
                                        // never shown.
                                        new Handler().postDelayed(new ShowDialogRunnable(this, dialog), 400L);
                                    }
                                    break missingId;
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        // The suggestions request is made only when refreshCoupon is false.
        if (!refreshCoupon && isAdded()) {
            // An earlier request is cancelled so that it cannot deliver its result after this
            // newer one.
            if (apiCall != null && apiCall.isExecuted()) {
                apiCall.cancel();
            }
            List<Integer> campaignMeals = new ArrayList<>();
            List<Integer> campaignExtras = new ArrayList<>();
            List<Integer> campaignProducts = new ArrayList<>();
            if (cartProducts != null && !cartProducts.isEmpty()) {
                for (MenuSection section : cartProducts) {
                    // Expanded sections hold product entries, whose ids go to products; E items
                    // carry none. Other sections hold restaurant foods.
                    if (section.expanded) {
                        for (ProductEntry prod : section.products) {
                            if (!prod.isEItem()) {
                                if (prod.isIItem()) {
                                    if (prod.iItem != null && prod.iItem.getProductsInDeal() != null) {
                                        for (ProductItem prodItem : prod.iItem.getProductsInDeal()) {
                                            campaignProducts.add(Integer.valueOf(prodItem.getProductId()));
                                        }
                                    }
                                } else {
                                    campaignProducts.add(Integer.valueOf(prod.oItem.getProductId()));
                                }
                            }
                        }

                    } else {
                        //Old meals
                        for (MenuCategory category : section.categories) {
                            for (CartFood cartFood : category.items) {
                                // Deals send no own id, only their nested meal ids from optionIds.
                                // Add-on ids go to mealContents. foodId must be numeric or
                                // Integer.valueOf throws.
                                if (cartFood.dealMeal == false) {
                                    campaignMeals.add(Integer.valueOf(cartFood.foodId));
                                }
                                List<Integer> optionIds = cartFood.optionIds != null ? cartFood.optionIds : Collections.emptyList();
                                campaignMeals.addAll(optionIds);
                                List<Integer> extraIds = cartFood.extraIds != null ? cartFood.extraIds : Collections.emptyList();
                                campaignExtras.addAll(extraIds);
                            }
                        }
                    }
                }
            }

            String mealsQuery = AppUtils.joinIds(campaignMeals, "?meals=");
            String mealContentsQuery = AppUtils.joinIds(campaignExtras, "&mealContents=");
            String productsQuery = AppUtils.joinIds(campaignProducts, "&products=");

            binding.paymentCalculation.setVisibility(View.GONE);
            binding.layoutCategorySpinner.setVisibility(View.VISIBLE);

            ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
            String apiPath = String.format(Locale.US, "api/checkout/%s/cross-sell-suggestions", branchId);

            // Only the meals part is given the "?" prefix and the others "&" prefixes, so this
            // order keeps "?" first.
            String url = AppUtils.baseUrl + apiPath + mealsQuery + mealContentsQuery + productsQuery;
            // When logged in, this call is replaced before it is enqueued, so only the voucher
            // call is sent.
            apiCall = apiService.getFaq(url, AppUtils.getAuthToken(requireActivity()));
            if (AppUtils.isLoggedIn(requireActivity())) {
                apiCall = apiService.getVoucher(url, AppUtils.getSessionToken(requireActivity()), AppUtils.getAuthToken(requireActivity()));
            }
            apiCall.enqueue(new CartReviewCallback(this));
        }
    }

    public final void selectDeliveryOption(Activity activity, TextView subtotalText, TextView deliveryText,
            TextView grandTotalText, LinearLayout totalRow, TextView cartTotalText, LinearLayout firstOptionLayout,
            LinearLayout selectedOptionLayout, ImageView firstRadioIcon, ImageView selectedRadioIcon,
            LinearLayout optionDetailsLayout, LinearLayout locationLayout, LinearLayout thirdOptionLayout,
            ImageView thirdRadioIcon, RecyclerView itemsRecycler, ImageView selectedOptionIcon,
            TextView selectedOptionText, RelativeLayout locationContainer) {
        // A detached fragment has no activity, so the preference reads and resources below would
        // fail.
        if (!isAdded()) {
            return;
        }
        // Location views are shown only when a usable saved position exists
        if (AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLatAddressKey) != null
                && AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLngAddressKey) != null
                && !AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLatAddressKey).equalsIgnoreCase("")
                && !AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLngAddressKey).equalsIgnoreCase("")
                && !AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLatAddressKey).equalsIgnoreCase("0")
                && !AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLngAddressKey).equalsIgnoreCase("0")
                && !AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLatAddressKey).equalsIgnoreCase("0.0")
                && !AppPreferences.getString2(getActivity(), AppPreferences.lastOrderLngAddressKey).equalsIgnoreCase("0.0")
                && !AppUtils.locationViewsHidden) {
            locationLayout.setVisibility(View.VISIBLE);
            locationContainer.setVisibility(View.VISIBLE);
        }
        // Delivery requires both a location and an address, and it excludes pickup and scheduling.
        // Exactly one of the three selection flags is true after this block.
        isLocationRequired = true;
        isAddressRequired = true;
        isDeliverySelected = true;
        isScheduleSelected = false;
        isPickupSelected = false;
        // The first and third options are reset to transparent, so only the delivery option keeps
        // the highlight.
        firstOptionLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        selectedOptionLayout.setBackground(activity.getResources()
                .getDrawable(R.drawable.bg_radius_color_primary_10_new));
        thirdOptionLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        selectedOptionIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
        selectedOptionText.setTextColor(activity.getResources().getColor(R.color.white));
        // Only the selected option keeps a visible radio icon, filled.
        firstRadioIcon.setVisibility(View.GONE);
        thirdRadioIcon.setVisibility(View.GONE);
        selectedRadioIcon.setImageResource(R.drawable.icon_round_fill);
        optionDetailsLayout.setVisibility(View.VISIBLE);
        // Runs after the selection flags and views are set.
        updateTotalPrice(activity, subtotalText, deliveryText, grandTotalText, totalRow, cartTotalText, false, itemsRecycler);
    }

    /**
     * Does nothing while detached or before the map exists. Zoom 15 is a street-level view.
     */
    public final void moveCamera(double lat, double lng) {
        if (isAdded() && this.googleMap != null) {
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15.0f));
        }
    }

    public final void requestCurrentLocation2() {
        if (isAdded()) {
            // Without permission or with GPS off, the add-address dialog opens at the cart's
            // store coordinates. A null or empty value becomes 0.0. Non-numeric text makes
            // Float.parseFloat throw NumberFormatException. The values are narrowed to float.
            if (!AppUtils.hasLocationPermission(this.activity) || !isGpsEnabled(this.activity)) {
                String latStr = AppUtils.restaurantLatitude;
                float f = (latStr == null || latStr.isEmpty()) ? 0.0f : Float.parseFloat(AppUtils.restaurantLatitude);
                String lngStr = AppUtils.restaurantLongitude;
                showAddAddressDialog(f, (lngStr == null || lngStr.isEmpty()) ? 0.0f : Float.parseFloat(AppUtils.restaurantLongitude), false);
                return;
            }
            // The position arrives asynchronously through CartLocationCallback.
            CartLocationCallback callback = new CartLocationCallback(this);
            LocationProvider.LocationRequestBuilder builder = new LocationProvider.LocationRequestBuilder();
            builder.activity = requireActivity();
            builder.listener = callback;
            builder.build().start();
        }
    }

    /**
     * Shows the saved-address bottom dialog. hasNewAddress shows the yellow validation strip.
     * isShow preselects the address of the last order and reorders the list first.
     */
    public final void showAddressDialog(boolean hasNewAddress, boolean isShow){
        try {

            // Only one address dialog is kept. Any open one is closed before the field is
            // replaced.
            if(addressDialog!=null&&addressDialog.isShowing()){
                addressDialog.dismiss();
            }

            addressDialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
            addressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            addressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            addressDialog.getWindow().setGravity(Gravity.BOTTOM);
            // Full-size window with a transparent background, anchored to the bottom, using the
            // slide animation style.
            addressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
            addressDialog.setCancelable(true);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_address_list,null);
            if(isShow) {
                // Returns -1 when no last-order address is stored, so normally no entry is
                // selected.
                int lastAddressId = requireActivity().getSharedPreferences("DINE_BOX_USER", Context.MODE_PRIVATE).getInt(AppPreferences.lastOrderAddressIdKey, -1);

                // Every entry is cleared first. Only entries whose id equals the stored id end up
                // selected.
                for (Address2 item : addresses) {
                    item.selected = false;
                    if (item.id == lastAddressId) {
                        item.selected = true;
                    }
                }
                // Sorted in place after the flags change. The adapter below receives this same
                // list.
                Collections.sort(addresses, CartItemComparator.INSTANCE);
            }


            LinearLayout llAddressViewValidation = view.findViewById(R.id.llViewYellowValidation);
            if(hasNewAddress)
                llAddressViewValidation.setVisibility(View.VISIBLE);
            else
                llAddressViewValidation.setVisibility(View.GONE);

            TextView addNewLocation = view.findViewById(R.id.txtBtnAddNewLocation);
            TextView txtBtnClose = view.findViewById(R.id.txtBtnClose);
            RecyclerView recycler = view.findViewById(R.id.recycleViewAddresses);
            AddressAdapter adapter = new AddressAdapter(activity, addresses);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
            recycler.setLayoutManager(layoutManager);
            recycler.setHasFixedSize(true);
            recycler.setAdapter(adapter);
            adapter.callback = new CartItemActionListener(this, adapter);
            txtBtnClose.setOnClickListener(new CartDismissListener2(this));
            addNewLocation.setOnClickListener(new CartDismissClickListener(this));
            addressDialog.setContentView(view);
            // Showing a dialog on a finishing activity throws WindowManager.BadTokenException.
            if(!getActivity().isFinishing())
                addressDialog.show();
        }catch (Exception e){
            AppUtils.dismissProgress();
            e.printStackTrace();
        }

    }

    @Override
    public void onSettingsResult(boolean granted) {

    }

    /**
     * One row per MenuSection, each with a nested list. Expanded sections list their products
     * through MarketCartAdapter. Other sections list their categories through CartGroupAdapter.
     */
    public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CategoryMarker {
        public FragmentActivity context;

        public ArrayList<MenuSection> items;

        public RelativeLayout emptyLayout;
        public LinearLayout container;
        public CartAdapter(FragmentActivity context, ArrayList<MenuSection> items, RelativeLayout s,LinearLayout c) {
            this.items = items;
            this.context = context;
            this.emptyLayout = s;
            this.container=c;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_item, null);
            return new CartItemListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
           CartItemListViewHolder cartViewHolder = ((CartItemListViewHolder) holder);
            // The nested adapter is rebuilt on every bind, so a recycled row never keeps another
            // section's items.
            if(items.get(position).expanded){
                MarketCartAdapter cartAdapter = new MarketCartAdapter(context, items.get(position).products, this,false);
               cartViewHolder.recyclerView.setAdapter(cartAdapter);
            }else {
                CartGroupAdapter cartAdapter = new CartGroupAdapter(context, items.get(position).categories,emptyLayout,container);
                cartViewHolder.recyclerView.setAdapter(cartAdapter);
            }
        }

        @Override
        public int getItemCount() {
            // A null section list shows as an empty cart rather than failing.
            if (items != null)
                return items.size();
            return 0;
        }

        public class CartItemListViewHolder extends RecyclerView.ViewHolder {

            public RecyclerView recyclerView;

            public CartItemListViewHolder(View view) {
                super(view);
                recyclerView = view.findViewById(R.id.recycleViewCart);
                // Each holder sets its layout manager once. Binds only swap the adapter.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
            }


        }

        /**
         * With isRemove set, a generic delete warning is shown. Otherwise deal entries use the
         * deal dialog, and plain products use a dialog listing their selected size, colour and
         * features.
         */
        public void showItemActions(final ProductEntry entry, int position, boolean isRemove) {

            if (isRemove) {

                WarningDialog.WarningDialogBuilder builder = WarningDialog.builder(requireActivity());
                builder.icon = R.drawable.icon_delete;
                builder.message = context.getString(R.string.delete_item_warn_message);
                builder.negativeButtonTitle = getString(R.string.cancel);
                builder.positiveButtonTitle = getString(R.string.delete);

                WarningDialog dialog = builder.build();

                //if the user action is OK allow him/her to delete the item
                dialog.show(new PaymentStateListener(this, entry, position));


            } else {
                if (entry.isIItem()) {
                    final Activity context = requireActivity();

                    ProductDeal item = entry.iItem;
                    final CartItemCallback callback = new CartItemCallback(this, entry, position);
                    Dialog dialogReview = new Dialog(context, R.style.AppCompatAlertDialogStyleBig);
                    LayoutInflater inflater = context.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.dialog_delete_deal_item, null, false);
                    // Holds the id of the view being looked up, so the exception below names the
                    // first missing view. The lookup order is productImageView, txtBtnCancel,
                    // txtBtnDelete, then txtDeleteWarn.
                    int i = R.id.productImageView;
                    ImageFilterView imageFilterView = (ImageFilterView) dialogView.findViewById(R.id.productImageView);
                    if (imageFilterView != null) {
                        i = R.id.txtBtnCancel;
                        TextView txtBtnCancel = (TextView) dialogView.findViewById(R.id.txtBtnCancel);
                        if (txtBtnCancel != null) {
                            i = R.id.txtBtnDelete;
                            TextView textView = (TextView) dialogView.findViewById(R.id.txtBtnDelete);
                            if (textView != null) {
                                i = R.id.txtDeleteWarn;
                                TextView txtDeleteWarn = (TextView) dialogView.findViewById(R.id.txtDeleteWarn);
                                if (txtDeleteWarn != null) {

                                    // The layout root must be a FrameLayout, or this cast throws
                                    // ClassCastException.
                                    FrameLayout modelRoot = (FrameLayout) dialogView;
                                    dialogReview.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    if (dialogReview.getWindow() != null) {
                                        dialogReview.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    }
                                    dialogReview.setContentView(modelRoot);
                                    // Not cancelable, so only the delete or cancel buttons close
                                    // it.
                                    dialogReview.setCancelable(false);
                                    textView.setOnClickListener(new CartConfirmListener(dialogReview, callback, item));
                                    txtBtnCancel.setOnClickListener(new CloseDialogListener(dialogReview));

                                    dialogReview.show();
                                    return;
                                }
                            }
                        }
                    }
                    // Reached only when one of the four required views is absent from
                    // dialog_delete_deal_item.
                    String s = "Missing required view with ID: ";
                    throw new NullPointerException(s.concat(dialogView.getResources().getResourceName(i)));
                } else {

                    final Activity context = requireActivity();
                    ProductItem item = entry.oItem;
                    double price = 0;

                    final CartRefreshCallback callback = new CartRefreshCallback(this, entry, position);

                    Dialog dialogReview = new Dialog(context, R.style.AppCompatAlertDialogStyleBig);
                    DeleteProductItemBinding binding = DeleteProductItemBinding.inflate(context.getLayoutInflater());
                    dialogReview.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (dialogReview.getWindow() != null) {
                        dialogReview.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    dialogReview.setContentView(binding.rootView);

                    dialogReview.setCancelable(false);

                    List<ProductImages> images = item.getProductImages();
                    // The first image supplies both the URL and the placeholder. With no images,
                    // the XML thumbnail stays.
                    if (images != null && images.size() > 0) {
                        String defaultImage = images.get(0).getSmallImageUrl();
                        String placeHolder = images.get(0).getSmallImageUrl();

                        Boolean isBlurHash = false;

                        AppUtils.loadImage(context, defaultImage, placeHolder, binding.productThumbnail, ResourcesCompat.getDrawable(context.getResources(), R.drawable.place_holder_square, null), isBlurHash, true, images.get(0).getBlurhash());
                    }


                    //product description

                    Context description_context = binding.descriptionLayout.getContext();

                    List<ProductSize> productSizes = item.getProductSizes();
                    StringBuilder size_builder = new StringBuilder();
                    boolean descriptionAdded = false;

                    if (productSizes != null && !productSizes.isEmpty()) {

                        // Every selected size is appended with no separator. Two selected sizes
                        // print as one run of text.
                        for (ProductSize size : productSizes) {
                            if (size.isSelected()) {
                                price += size.getExtraPrice();
                                size_builder.append(description_context.getString(R.string.size_type)).append(AppUtils.getLocalizedText(description_context, size.getName()));
                                // A surcharge appears only when it is above zero, e.g. "(+2.00)"
                                // after the size name.
                                if (size.getExtraPrice() > 0) {
                                    size_builder.append(" (").append(AppUtils.formatPrice(description_context, AppUtils.currencyCode, String.valueOf(size.getExtraPrice()))).append(")");
                                }
                            }
                        }
                        // The size line is hidden when no size is selected.
                        if (!size_builder.toString().isEmpty()) {
                            descriptionAdded = true;
                        }
                        binding.sizeTypeText.setText(size_builder.toString());
                        binding.sizeTypeText.setVisibility(descriptionAdded ? View.VISIBLE : View.GONE);
                    }


                    List<ProductColor> productColors = item.getProductColors();
                    String description = null;
                    String extra = null;
                    if (productColors != null && !productColors.isEmpty()) {
                        // When several colours are selected, the last one's hex decides the
                        // swatch.
                        for (ProductColor color : productColors) {
                            if (color.isSelected()) {
                                price += color.getExtraPrice();
                                description = color.getHexColor();
                                if (color.getExtraPrice() > 0) {
                                    extra = new StringBuilder().append("(").append(AppUtils.formatPrice(description_context, AppUtils.currencyCode, String.valueOf(color.getExtraPrice()))).append(")").toString();
                                }
                            }
                        }

                        binding.colorLayout.setVisibility(description != null ? View.VISIBLE : View.GONE);

                        if (description != null) {
                            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and
                            // throws IllegalArgumentException for anything else.
                            binding.productImage.setColorFilter(Color.parseColor(description));
                        }

                        binding.colorPriceText.setVisibility(extra != null ? View.VISIBLE : View.GONE);
                        binding.colorPriceText.setText(extra);
                    }

                    List<ProductFeatures> productFeatures = item.getProductFeatures();

                    if (productFeatures != null && !productFeatures.isEmpty()) {
                        StringBuilder features_builder = new StringBuilder();
                        for (ProductFeatures feature : productFeatures) {

                            List<FeatureItemsItem> features = feature.getFeatureItems();

                            // Each selected item adds one line, e.g. "Sauce: Garlic (1.50)\n", so
                            // the text ends with a newline.
                            for (FeatureItemsItem featureItem : features) {
                                if (featureItem.isSelected()) {
                                    features_builder.append(AppUtils.getLocalizedText(description_context, feature.getName())).append(": ").append(AppUtils.getLocalizedText(description_context, featureItem.getName()));
                                    if (featureItem.getExtraPrice() > 0) {
                                        features_builder.append(" (").append(AppUtils.formatPrice(description_context, AppUtils.currencyCode, String.valueOf(featureItem.getExtraPrice()))).append(")");
                                    }
                                    features_builder.append("\n");
                                }
                            }
                        }

                        // The feature text shows only if at least one item is selected.
                        boolean featuresAdded = !features_builder.toString().isEmpty();
                        binding.featureTypeText.setText(features_builder.toString());
                        binding.featureTypeText.setVisibility(featuresAdded ? View.VISIBLE : View.GONE);
                    }

                    binding.descriptionLayout.setVisibility(View.VISIBLE);
                    binding.productTitleText.setText(AppUtils.getLocalizedText(context, item.getName()));

                    binding.deleteButton.setOnClickListener(new ActionConfirmListener(dialogReview, callback));
                    binding.cancelButton.setOnClickListener(new ExitDialogListener(dialogReview));

                    dialogReview.show();
                }
            }

        }

        /**
         * Removes or adjusts an entry in the local cart store. With isWipe set, every item under
         * the entry's cart key is deleted. A plain product without a deal is deleted by cart key,
         * product id and its option JSON. Everything else goes through
         * CartUtils.updateCartQuantities.
         */
        public final void updateCartItem(Activity activity, ProductEntry entry, boolean isWipe) {
            try {

                if (isWipe){
                    cartPresenter.deleteMarketItemsByCartId(String.valueOf(entry.key));
                }
                else if (!entry.isIItem() && !entry.oItem.hasDeal() ) {

                    // The delete matches rows on these JSON strings as well as the ids. A product
                    // with different sizes, colours or features therefore stays in the cart.
                    String sizes = AppUtils.sizesToJson(entry.oItem.getProductSizes());
                    String colors = AppUtils.colorsToJson(entry.oItem.getProductColors());
                    String features = AppUtils.featuresToJson(entry.oItem.getProductFeatures());

                    cartPresenter.deleteMarketItem(String.valueOf(entry.key), String.valueOf(entry.oItem.getProductId()), sizes, colors, features);
                }
                else {
                    CartUtils.updateCartQuantities(entry, cartPresenter);
                }

                // The cart view is refreshed before the count broadcast goes out.
                // LocalBroadcastManager delivers only to receivers inside this process.
                refreshCart(false, false);
                Intent intentCart = new Intent("android.intent.action.RefreshCartCount");

                LocalBroadcastManager.getInstance(activity).sendBroadcast(intentCart);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The fragment this adapter belongs to; the nested adapters and the listeners reach it here.
         */
        public final FragmentCart fragment = FragmentCart.this;
        /**
         * Category groups of a collapsed section. headerLayout and footerLayout are the
         * empty-state and container views passed down from CartAdapter.
         */
        public class CartGroupAdapter extends RecyclerView.Adapter {
            public ArrayList<MenuCategory> deals;
            public Activity activity;

            public RelativeLayout headerLayout;
            public LinearLayout footerLayout;
            public CartGroupAdapter(Activity activity, ArrayList<MenuCategory> deals, RelativeLayout s, LinearLayout ll) {
                this.deals = deals;
                this.activity = activity;
                this.headerLayout = s;
                this.footerLayout = ll;
            }

            // Asks for confirmation before removing the item at itemPosition from the cart
            public static void showDeleteDialog(FragmentCart.CartAdapter.CartGroupAdapter adapter, Activity activity,
                    int groupPosition, int itemPosition, ArrayList list) {
                // Nothing is shown unless itemPosition indexes an existing element. The element
                // must be a CartFood or the cast throws.
                if (list.size() > itemPosition && !list.isEmpty()) {
                    CartFood food = (CartFood) list.get(itemPosition);
                    // The dialog and inflater use the host fragment's activity. requireActivity
                    // throws IllegalStateException when the fragment is detached. The activity
                    // argument only goes to the remove task.
                    Activity hostActivity = adapter.hostAdapter().fragment.requireActivity();
                    // Built before the dialog, but it runs only when the delete button is pressed.
                    CartItemRemoveTask removeTask = new CartItemRemoveTask(adapter, food, list, itemPosition,
                            groupPosition, activity);
                    Dialog dialog = new Dialog(hostActivity, R.style.AppCompatAlertDialogStyleBig);
                    DeleteProductItemBinding binding = DeleteProductItemBinding.inflate(hostActivity.getLayoutInflater());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (dialog.getWindow() != null) {
                        // A fully transparent window background lets the layout's own shape show
                        // instead of the default dialog frame.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialog.setContentView(binding.rootView);
                    // Back press and outside touches do not close the dialog. Only the delete or
                    // cancel button does.
                    dialog.setCancelable(false);
                    binding.descriptionLayout.setVisibility(View.GONE);
                    String rawImageUrl = food.imageUrl;
                    ImageView productImage = binding.productImage;
                    Context context = productImage.getContext();
                    Integer placeholder = R.drawable.place_holder_square;
                    if (rawImageUrl != null) {
                        // The image field has the form "thumb>full", for example "a_s.jpg>a.jpg"
                        // gives thumbnailUrl base + "a_s.jpg" and imageUrl base + "a.jpg". split
                        // drops trailing empty parts, so "a_s.jpg>" has one part and falls to the
                        // placeholder, as does a part that is empty or the literal "null".
                        String[] parts = rawImageUrl.split(">");
                        if (parts.length > 1 && parts[0] != null && !parts[0].isEmpty() && !parts[0].equalsIgnoreCase("null")
                                && parts[1] != null && !parts[1].isEmpty() && !parts[1].equalsIgnoreCase("null")) {
                            String thumbnailUrl = AppUtils.imageBaseUrl + parts[0];
                            String imageUrl = AppUtils.imageBaseUrl + parts[1];
                            // Image loading errors are only logged, so the dialog still opens
                            // without the image.
                            try {
                                if (AppUtils.isValidContext(context)) {
                                    (((Glide.with(context).load(imageUrl).centerCrop())
                                            .thumbnail(Glide.with(context).load(thumbnailUrl).centerCrop())
                                            .placeholder(R.drawable.place_holder_square)).centerCrop()).into(productImage);
                                }
                            } catch (IllegalArgumentException ex) {
                                ex.printStackTrace();
                            }
                        } else if (AppUtils.isValidContext(context)) {
                            (((Glide.with(context).load(placeholder).centerCrop())
                                    .placeholder(R.drawable.place_holder_square)).centerCrop()).into(productImage);
                        }
                    } else if (AppUtils.isValidContext(context)) {
                        (((Glide.with(context).load(placeholder).centerCrop())
                                .placeholder(R.drawable.place_holder_square)).centerCrop()).into(productImage);
                    }
                    binding.productTitleText.setText(food.name);
                    binding.descriptionText.setText(Html.fromHtml(food.description), TextView.BufferType.SPANNABLE);
                    // Delete dismisses the dialog and runs the remove task. Cancel only hides the
                    // dialog.
                    binding.deleteButton.setOnClickListener(new ActionDismissListener(dialog, removeTask));
                    binding.cancelButton.setOnClickListener(new HideDialogListener(dialog));
                    dialog.show();
                }
            }

            @Override
            public int getItemCount() {
                // A null deals list counts as empty.
                return deals != null ? deals.size() : 0;
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder2, @SuppressLint("RecyclerView") int position) {

                CartRestaurantViewHolder viewHolder = (CartRestaurantViewHolder) viewHolder2;

                // The spacer is hidden above the first card only, so gaps appear between cards and
                // not at the top.
                if (position != 0) {
                    viewHolder.spaceView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.spaceView.setVisibility(View.GONE);
                }
                // The discount layout is always hidden in this adapter.
                viewHolder.discountLayout.setVisibility(View.GONE);
                if (deals.get(position).imageUrl != null) {
                    if (!deals.get(position).imageUrl.equalsIgnoreCase("") && !deals.get(position).imageUrl.equalsIgnoreCase("null")) {
                        try {
                            String itemUrls = deals.get(position).imageUrl;
                            String itemBaseUrls = AppUtils.baseUrl;
                            // The image field holds a JSON array of image objects. Malformed JSON
                            // is caught further down, so only the image is skipped and the name,
                            // count and item list still bind.
                            JSONArray jsonImageUrlArray = new JSONArray(deals.get(position).imageUrl);
                            if (jsonImageUrlArray.length() != 0) {
                                boolean legacyLocalUrl = false;
                                String imageUrl = "";
                                String smallImageUrl = "";
                                // Prefer the image marked with priority 1
                                for (int imagePosition = 0; imagePosition < jsonImageUrlArray.length(); imagePosition++) {
                                    JSONObject restaurantImageObject = jsonImageUrlArray.getJSONObject(imagePosition);
                                    // Android's getString coerces a number to a string, so
                                    // priority 1 given as a number or as "1" both match, while 1.0
                                    // would not. A missing key makes getString throw
                                    // JSONException, which skips the whole image block.
                                    if (restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "priority")).equalsIgnoreCase("1")) {
                                        legacyLocalUrl = true;
                                        if (restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "smallImageUrl")) != null && !restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "smallImageUrl")).isEmpty() && !restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "smallImageUrl")).equalsIgnoreCase("null")) {
                                            if (restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "serverImageUrl")) != null && !restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "serverImageUrl")).isEmpty() && !restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "serverImageUrl")).equalsIgnoreCase("null")) {
                                                imageUrl = AppUtils.imageBaseUrl + restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "serverImageUrl"));
                                                smallImageUrl = AppUtils.imageBaseUrl + restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "smallImageUrl"));
                                            }
                                        }
                                    }
                                }
                                // Fall back to the first image
                                if (!legacyLocalUrl) {
                                    if (jsonImageUrlArray.length() > 0) {
                                        if (jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "smallImageUrl")) != null && !jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "smallImageUrl")).isEmpty() && !jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "smallImageUrl")).equalsIgnoreCase("null")) {
                                            if (jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "serverImageUrl")) != null && !jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "serverImageUrl")).isEmpty() && !jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "serverImageUrl")).equalsIgnoreCase("null")) {
                                                imageUrl = AppUtils.imageBaseUrl + jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "serverImageUrl"));
                                                smallImageUrl = AppUtils.imageBaseUrl + jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "smallImageUrl"));
                                            }
                                        }
                                    }
                                }
                                try {
                                    // The image is requested only while the network is available.
                                    if (AppUtils.isNetworkAvailable(activity)) {
                                        (((Glide.with(activity).load(imageUrl).centerCrop())
                                                .thumbnail(Glide.with(activity).load(smallImageUrl).centerCrop())
                                                .placeholder(R.drawable.place_holder_square)).centerCrop()).into(viewHolder.restaurantImage);
                                    }
                                } catch (IllegalArgumentException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }
                viewHolder.restaurantNameText.setText(deals.get(position).name);
                // Singular label for zero or one item, plural above one. Three items read "3 "
                // plus the items string.
                String itemLabel = activity.getString(R.string.item_label);
                if (deals.get(position).items.size() > 1) {
                    itemLabel = activity.getString(R.string.items);
                }
                viewHolder.restaurantItemsText.setText(deals.get(position).items.size() + " " + itemLabel);
                // Cards are numbered from 1. Position 0 reads the my_cart string followed by " 1".
                viewHolder.restaurantAddressText.setText(activity.getResources().getString(R.string.my_cart) + " " + (position + 1));

                // Both listeners capture the position at bind time, so after deals changes the
                // rows must be rebound or clicks act on the wrong group.
                viewHolder.deleteImage.setOnClickListener(new DeleteItemClickListener(this, viewHolder, position));
                viewHolder.restaurantImage.setOnClickListener(new CartRestaurantClickListener(this, position));

                // A new layout manager and item adapter are made on every bind, and the adapter is
                // given this group's position.
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
                viewHolder.itemsRecyclerView.setLayoutManager(layoutManager);
                CartItemAdapter adapter = new CartItemAdapter(activity, deals.get(position).items, position);
                viewHolder.itemsRecyclerView.setAdapter(adapter);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View view = ViewHelper.inflateLayout(parent, R.layout.row_cart_item_restaurant, null);
                return new CartRestaurantViewHolder(view);
            }

            /**
             * Lets the static showDeleteDialog reach the enclosing CartAdapter and, through it,
             * the fragment.
             */
            private FragmentCart.CartAdapter hostAdapter() {
                return FragmentCart.CartAdapter.this;
            }

            /**
             * The adapter this group adapter belongs to; the listeners reach it here.
             */
            public final FragmentCart.CartAdapter cartAdapter = FragmentCart.CartAdapter.this;

            /**
             * Lists the items of one group. groupPosition is that group's index in deals.
             */
            public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.CartItemViewHolder> {
                public Dialog dialog;
                public Dialog cartDialog;
                public MealAdapter itemAdapter;
                /**
                 * Zero-based index of the page being shown, and the index into the list handed to
                 * bindComboPage or bindMealPage.
                 */
                public int mealPosition = 0;
                /**
                 * Index of the last page, not a count: pageCount is groupPosition2 + 1 and the
                 * last page is reached when mealPosition equals it. With groupPosition2 = 2 and
                 * mealPosition = 1 the text reads "2/3" and both next and previous are shown.
                 */
                public int groupPosition2 = 0;
                public ArrayList<CartFood> items;
                public Activity activity;
                public int groupPosition;

                public CartItemAdapter(Activity context, ArrayList<CartFood> parts, int groupPosition) {
                    this.items = parts;
                    this.activity = context;
                    this.groupPosition = groupPosition;
                }

                /**
                 * Binds one deal part as a page of a paged chooser. The page text is blank when
                 * there is only one page.
                 */
                public final void bindComboPage(RecyclerView recyclerView, TextView pageText, TextView titleText,
                        ArrayList<FoodGroup> list, LinearLayout nextLayout, LinearLayout previousLayout,
                        LinearLayout doneLayout, boolean selectable) {
                    int size = list.size();
                    int mealPosition = this.mealPosition;
                    // An out-of-range page index leaves every view untouched.
                    if (size > mealPosition) {
                        int pageCount = groupPosition2 + 1;
                        FoodGroup part = list.get(mealPosition);
                        recyclerView.setAdapter(new AddonsAdapter(activity, part.items, false, selectable,
                                part.maxSelect, part.minSelect, part.title));
                        String title = part.title;
                        // Titles that are null, empty or the literal "null" are cleared, so a
                        // reused view shows no earlier title.
                        if (title != null && !title.isEmpty() && !part.title.equalsIgnoreCase("null")) {
                            titleText.setText(part.title);
                        } else {
                            titleText.setText("");
                        }
                        // Show the navigation buttons that fit the current page
                        if (groupPosition2 == 0 && list.size() == 1) {
                            nextLayout.setVisibility(View.GONE);
                            previousLayout.setVisibility(View.GONE);
                            doneLayout.setVisibility(View.VISIBLE);
                        } else if (this.mealPosition == 0 && list.size() > 1) {
                            nextLayout.setVisibility(View.VISIBLE);
                            previousLayout.setVisibility(View.GONE);
                            doneLayout.setVisibility(View.GONE);
                        } else if (groupPosition2 == this.mealPosition) {
                            nextLayout.setVisibility(View.GONE);
                            previousLayout.setVisibility(View.VISIBLE);
                            doneLayout.setVisibility(View.VISIBLE);
                        } else {
                            nextLayout.setVisibility(View.VISIBLE);
                            previousLayout.setVisibility(View.VISIBLE);
                            doneLayout.setVisibility(View.GONE);
                        }
                        int currentPage = this.mealPosition + 1;
                        if (pageCount > 1) {
                            pageText.setText(currentPage + "/" + pageCount);
                        } else {
                            pageText.setText("");
                        }
                    }
                }

                /**
                 * Same paging as bindComboPage, for meal items. A page whose only product is
                 * enabled gets that product selected before the list is built.
                 */
                public final void bindMealPage(RecyclerView recyclerView, TextView pageText, TextView titleText,
                        ArrayList<OrderSummary> list, LinearLayout nextLayout, LinearLayout previousLayout,
                        LinearLayout doneLayout, LinearLayout selectedLayout, RelativeLayout selectedItemLayout,
                        ImageView selectedImage, TextView selectedNameText, TextView selectedPriceText,
                        LinearLayout optionsLayout, RecyclerView optionsRecyclerView, LinearLayout extrasLayout,
                        TextView changeText, TextView optionsText, LinearLayout footerItemLayout) {
                    int size = list.size();
                    int mealPosition = this.mealPosition;
                    // An out-of-range page index leaves every view untouched.
                    if (size > mealPosition) {
                        int pageCount = groupPosition2 + 1;
                        OrderSummary meal = list.get(mealPosition);
                        ArrayList<MealItem> products = meal.entries;
                        // A single product is selected right away
                        if (products != null && products.size() == 1) {
                            MealItem product = meal.entries.get(0);
                            if (!product.notAvailable) {
                                product.selected = true;
                                ArrayList<ScreenState> optionGroups = product.addons;
                                if (optionGroups != null && optionGroups.size() > 0) {
                                    product.editingAddons = true;
                                    if (product.addonGroups.size() > 1) {
                                        product.addonGroups.size();
                                    }
                                    // Default is the product list with the summary hidden. Once
                                    // options are already chosen, the summary replaces the list.
                                    // The options text shows for more than one option, or for a
                                    // single option whose text is not empty or "null".
                                    recyclerView.setVisibility(View.VISIBLE);
                                    selectedLayout.setVisibility(View.GONE);
                                    optionsText.setVisibility(View.GONE);
                                    changeText.setVisibility(View.GONE);
                                    if (product.addonGroups.size() > 0) {
                                        if (product.addonGroups.size() > 1) {
                                            optionsText.setVisibility(View.VISIBLE);
                                        } else if (product.addonGroups.get(0).title != null
                                                && !product.addonGroups.get(0).title.isEmpty()
                                                && !product.addonGroups.get(0).title.equalsIgnoreCase("null")) {
                                            optionsText.setVisibility(View.VISIBLE);
                                        }
                                        recyclerView.setVisibility(View.GONE);
                                        selectedLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        optionsText.setVisibility(View.GONE);
                                    }
                                    // The summary is filled only when it ended up visible above.
                                    if (selectedLayout.getVisibility() == View.VISIBLE) {
                                        String price = product.price;
                                        // A non-empty price must parse as a number, since
                                        // NumberFormatException is not caught here. Zero, negative
                                        // or empty prices leave the price blank.
                                        if (price != null && !price.isEmpty() && Double.parseDouble(product.price) > 0.0) {
                                            selectedPriceText.setText(AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.currency,
                                                    ViewHelper.stringBuilder("").append(Double.parseDouble(product.price)).toString()));
                                        } else {
                                            selectedPriceText.setText("");
                                        }
                                        selectedNameText.setText(product.name);
                                        String productImageUrl = product.image;
                                        if (productImageUrl != null) {
                                            // Same "thumb>full" image format as in the delete
                                            // dialog.
                                            String[] parts = productImageUrl.split(">");
                                            if (parts.length > 1 && parts[0] != null && !parts[0].isEmpty()
                                                    && !parts[0].equalsIgnoreCase("null") && parts[1] != null
                                                    && !parts[1].isEmpty() && !parts[1].equalsIgnoreCase("null")) {
                                                String thumbnailUrl = AppUtils.imageBaseUrl + parts[0];
                                                String imageUrl = AppUtils.imageBaseUrl + parts[1];
                                                try {
                                                    if (AppUtils.isNetworkAvailable(CartGroupAdapter.this.activity)) {
                                                        (((Glide.with(CartGroupAdapter.this.activity)
                                                                .load(imageUrl).centerCrop())
                                                                .thumbnail(Glide.with(CartGroupAdapter.this.activity)
                                                                .load(thumbnailUrl).centerCrop())
                                                                .placeholder(R.drawable.place_holder_square)).centerCrop())
                                                                .into(selectedImage);
                                                    }
                                                } catch (IllegalArgumentException ex) {
                                                    ex.printStackTrace();
                                                }
                                            } else if (AppUtils.isNetworkAvailable(CartGroupAdapter.this.activity)) {
                                                (ViewHelper.placeholderRequest(R.drawable.place_holder_square,
                                                        Glide.with(CartGroupAdapter.this.activity),
                                                        R.drawable.place_holder_square)).into(selectedImage);
                                            }
                                        } else if (AppUtils.isNetworkAvailable(CartGroupAdapter.this.activity)) {
                                            (ViewHelper.placeholderRequest(R.drawable.place_holder_square,
                                                    Glide.with(CartGroupAdapter.this.activity),
                                                    R.drawable.place_holder_square)).into(selectedImage);
                                        }
                                    }
                                    optionsRecyclerView.setLayoutManager(new GridLayoutManager(CartGroupAdapter.this.activity, 1));
                                    optionsRecyclerView.setAdapter(new AddonGroupAdapter(CartGroupAdapter.this.activity,
                                            product.addonGroups, false, product.isPartialMealContentPricing));
                                    selectedItemLayout.setOnClickListener(new ClearFilterClickListener(this, product,
                                            recyclerView, selectedLayout));
                                }
                            }
                        }
                        // Runs whether or not a product was auto-selected. The visibility set
                        // above decides whether this list is seen. The adapter is also kept in
                        // itemAdapter so other code reaches the current page's adapter.
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
                        recyclerView.setAdapter(itemAdapter = new MealAdapter(activity, meal.entries, selectedLayout,
                                selectedItemLayout, selectedImage, selectedNameText, selectedPriceText, optionsLayout,
                                optionsRecyclerView, extrasLayout, changeText, optionsText, recyclerView,
                                footerItemLayout, meal.rating, meal.sortOrder));
                        String title = meal.title;
                        // Titles that are null, empty or the literal "null" are cleared, so a
                        // reused view shows no earlier title.
                        if (title != null && !title.isEmpty() && !meal.title.equalsIgnoreCase("null")) {
                            titleText.setText(meal.title);
                        } else {
                            titleText.setText("");
                        }
                        // Show the navigation buttons that fit the current page
                        if (groupPosition2 == 0 && list.size() == 1) {
                            nextLayout.setVisibility(View.GONE);
                            previousLayout.setVisibility(View.GONE);
                            doneLayout.setVisibility(View.VISIBLE);
                        } else if (this.mealPosition == 0 && list.size() > 1) {
                            nextLayout.setVisibility(View.VISIBLE);
                            previousLayout.setVisibility(View.GONE);
                            doneLayout.setVisibility(View.GONE);
                        } else if (groupPosition2 == this.mealPosition) {
                            nextLayout.setVisibility(View.GONE);
                            previousLayout.setVisibility(View.VISIBLE);
                            doneLayout.setVisibility(View.VISIBLE);
                        } else {
                            nextLayout.setVisibility(View.VISIBLE);
                            previousLayout.setVisibility(View.VISIBLE);
                            doneLayout.setVisibility(View.GONE);
                        }
                        int currentPage = this.mealPosition + 1;
                        if (pageCount > 1) {
                            pageText.setText(currentPage + "/" + pageCount);
                        } else {
                            pageText.setText("");
                        }
                    }
                }

                /**
                 * The group adapter this item adapter belongs to; the listeners reach it here.
                 */
                public final CartGroupAdapter groupAdapter = CartGroupAdapter.this;

                /**
                 * Opens the edit dialog of a cart row: a deal gets the deal dialog, a food the food
                 * dialog.
                 */
                public final void showItemDialog(CartFood item, int position, LinearLayout container, String itemCode) {
                    if (item.dealMeal) {
                        showDealDialog(item, position, container, itemCode);
                    } else {
                        showFoodDialog(item, position, container, itemCode);
                    }
                }

                /**
                 * The update button's listener of the food dialog (showFoodDialog). The settings
                 * callback and the confirm dialog's buttons reach the dialog state through it.
                 */
                public abstract class CartSettingsRequest implements View.OnClickListener {
                    public final TextView quantityInput;
                    public final CartDatabase cartApi;
                    public final CartFood entry;
                    public final int itemPosition;
                    public final CartItemAdapter itemAdapter = CartItemAdapter.this;
                    public Dialog confirmDialog;

                    public CartSettingsRequest(TextView quantityInput, CartDatabase cartApi, CartFood entry, int itemPosition) {
                        this.quantityInput = quantityInput;
                        this.cartApi = cartApi;
                        this.entry = entry;
                        this.itemPosition = itemPosition;
                    }

                    public abstract void saveCartItem();
                }

                /**
                 * The update button's listener of the deal dialog (showDealDialog). The settings
                 * callback and the confirm dialog's buttons reach the dialog state through it.
                 */
                public abstract class CartDialogHolder implements View.OnClickListener {
                    public final TextView quantityInput;
                    public final CartDatabase presenter;
                    public final CartFood cartItem;
                    public final int itemPosition;
                    public final CartItemAdapter itemAdapter = CartItemAdapter.this;
                    // This is kept on the listener so that a second tap dismisses the
                    // previous confirmation before a new one is built.
                    public Dialog confirmDialog;

                    public CartDialogHolder(TextView quantityInput, CartDatabase presenter, CartFood cartItem, int itemPosition) {
                        this.quantityInput = quantityInput;
                        this.presenter = presenter;
                        this.cartItem = cartItem;
                        this.itemPosition = itemPosition;
                    }

                    public abstract void updateCart();
                }

                // Opens the dialog that edits the quantity and addons of a cart item.
                public final void showFoodDialog(final CartFood item, final int position, final LinearLayout linearLayout, String field) {
                    try {
                        // Any dialog left open from an earlier tap is closed first, so only one
                        // edit dialog shows at a time.
                        if (this.dialog != null && this.dialog.isShowing()) {
                            this.dialog.dismiss();
                        }
                        if (this.cartDialog != null && this.cartDialog.isShowing()) {
                            this.cartDialog.dismiss();
                        }
                        this.dialog = new Dialog(this.activity, R.style.AppCompatAlertDialogStyleBig);
                        // 1 is Window.FEATURE_NO_TITLE, which must be requested before
                        // setContentView. ColorDrawable(0) gives the window a transparent
                        // background.
                        this.dialog.requestWindowFeature(1);
                        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        this.dialog.setCancelable(true);
                        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.dlg_item_add_cart, null);
                        RelativeLayout relativeLayout = inflate.findViewById(R.id.rlViewResFifa);
                        relativeLayout.setVisibility(View.GONE);
                        if (item.isCocaColaBrand()) {
                            relativeLayout.setVisibility(View.VISIBLE);
                        }
                        ((TextView) inflate.findViewById(R.id.txt_food_name)).setText(item.getName());
                        TextView IText = inflate.findViewById(R.id.txt_food_desc);
                        // The literal text "null" from the stored data counts as no description.
                        if (item.getDescription() == null || item.getDescription().equalsIgnoreCase("null")) {
                            IText.setText("");
                            IText.setVisibility(View.GONE);
                        } else {
                            IText.setText(item.getDescription());
                            IText.setVisibility(View.VISIBLE);
                            if (item.getDescription().length() > 20) {
                                ExpandableText expandable = new ExpandableText();
                                expandable.textView = IText;
                                expandable.maxLines = 2;
                                expandable.lessLabel = activity.getString(R.string.read_less);
                                expandable.moreLabel = activity.getString(R.string.read_more);
                                expandable.labelColor = "#FFFFFF";
                                expandable.apply();
                            }
                        }
                        ImageView imageView = inflate.findViewById(R.id.img_food);
                        RelativeLayout binding = inflate.findViewById(R.id.rlViewMealDiscount);
                        TextView button = inflate.findViewById(R.id.txtViewSale);
                        LinearLayout relativeLayout2 = inflate.findViewById(R.id.llViewDiscount);
                        TextView button3 = inflate.findViewById(R.id.txtSaleValue);
                        TextView button4 = inflate.findViewById(R.id.txtUpTo);

                        // The discount badge shows only with a positive percentage and a non-empty
                        // price after discount.
                        if (!(item.getDiscountPercentage() <= 0 || item.getPriceAfterDiscount() == null || item.getPriceAfterDiscount().isEmpty())) {
                            AppUtils.setDiscountViews(this.activity, 0, item.getDiscountPercentage(), button, relativeLayout2, button3, button4, false, false);
                            binding.setVisibility(View.VISIBLE);
                        } else {
                            binding.setVisibility(View.GONE);
                        }
                        if (item.getImageUrl() != null) {
                            // The image field holds two paths separated by ">", and each is
                            // prefixed with imageBaseUrl. Both parts must be present and not the
                            // text "null", otherwise the placeholder is shown.
                            String[] split = item.getImageUrl().split(">");
                            if (split.length <= 1 || split[0] == null || split[0].isEmpty() || split[0].equalsIgnoreCase("null") || split[1] == null || split[1].isEmpty() || split[1].equalsIgnoreCase("null")) {
                                // isContextValid guards every image request against a context that
                                // can no longer be used.
                                if (AppUtils.isContextValid(this.activity)) {
                                    (((Glide.with(this.activity)
                                            .load(R.drawable.place_holder_square).centerCrop())
                                            .placeholder(R.drawable.place_holder_square)).centerCrop()).into(imageView);
                                }
                            } else {
                                String str = AppUtils.imageBaseUrl + split[0];
                                String str2 = AppUtils.imageBaseUrl + split[1];
                                try {
                                    if (AppUtils.isContextValid(this.activity)) {
                                        (((Glide.with(this.activity).load(str2).centerCrop())
                                                .thumbnail(Glide.with(this.activity).load(str).centerCrop())
                                                .placeholder(R.drawable.place_holder_square)).centerCrop()).into(imageView);
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (AppUtils.isContextValid(this.activity)) {
                            (((Glide.with(this.activity)
                                    .load(R.drawable.place_holder_square).centerCrop())
                                    .placeholder(R.drawable.place_holder_square)).centerCrop()).into(imageView);
                        }
                        // These are final because the update listener reads and rebuilds this list
                        // and reuses cartDB to store the result.
                        final ArrayList addonItems = new ArrayList<>();
                        final CartDatabase cartDB = new CartDatabase(this.activity);
                        // Column 0 of this cursor holds the row count for the food.
                        Cursor groupDeals = cartDB.countFoodById(item.getFoodId());
                        int groupCount = 0;
                        if (groupDeals != null) {
                            // Only the last row's count is kept.
                            while (groupDeals.moveToNext()) {
                                groupCount = groupDeals.getInt(0);
                            }
                            groupDeals.close();
                        }
                        String groupTitle0 = "";
                        int maxGroupZero = 0;
                        int minGroupZero = 0;
                        String groupTitle1 = "";
                        int maxGroupOne = 0;
                        int minGroupOne = 0;
                        String groupTitle2 = "";
                        int maxGroupTwo = 0;
                        int minGroupTwo = 0;
                        String groupTitle3 = "";
                        int maxGroupThree = 0;
                        int minGroupThree = 0;
                        String groupTitle4 = "";
                        int maxGroupFour = 0;
                        int minGroupFour = 0;
                        String groupTitle5 = "";
                        int maxGroupFive = 0;
                        int minGroupFive = 0;
                        String groupTitle6 = "";
                        int maxGroupSix = 0;
                        int minGroupSix = 0;
                        String groupTitle7 = "";
                        int maxGroupSeven = 0;
                        int minGroupSeven = 0;
                        String groupTitle8 = "";
                        int maxGroupEight = 0;
                        int minGroupEight = 0;
                        // Starts true and stays true unless an addon states otherwise.
                        boolean hasPartialPricing = true;
                        // A zero count, or no cursor, skips addon parsing, and the dialog opens
                        // without addon pages.
                        if (groupCount > 0) {
                            Cursor foodById = cartDB.getFoodById(item.getFoodId());
                            int isPizza = 0;
                            String addonsItems = "";
                            if (foodById != null) {
                                // All rows are read. The addons text comes from the last row, and
                                // the pizza flag is set if any row's column 12 is "1". A null
                                // column 12 throws, and the dialog is not shown.
                                while (foodById.moveToNext()) {
                                    // Column 11 holds the addon catalog JSON and column 12 the
                                    // pizza flag.
                                    addonsItems = foodById.getString(11);
                                    if (foodById.getString(12).equalsIgnoreCase("1")) {
                                        isPizza = 1;
                                    }
                                }
                                foodById.close();
                            }
                            // Empty addons text means no addons. Anything else must parse as a
                            // JSON array.
                            if (!addonsItems.equalsIgnoreCase("")) {
                                JSONArray jSONArray = new JSONArray(addonsItems);
                                int i2 = 0;
                                while (i2 < jSONArray.length()) {
                                    JSONObject jSONObject = jSONArray.getJSONObject(i2);
                                    ScreenState resScreenItems = new ScreenState();
                                    // Keys read without a has() check are required. A missing one
                                    // makes getString, getInt or getBoolean throw JSONException,
                                    // the outer catch takes it, and the dialog never opens.
                                    resScreenItems.setToken(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_id")));
                                    resScreenItems.setUserName(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_name")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_name_HE"))) {
                                        resScreenItems.setPhone(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_name_HE")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_name_AR"))) {
                                        resScreenItems.setEmail(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_name_AR")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_name_EN"))) {
                                        resScreenItems.setAddress(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_name_EN")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_name_FR"))) {
                                        resScreenItems.setCity(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_name_FR")));
                                    }
                                    resScreenItems.setCountry(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_img")));
                                    resScreenItems.setZipCode(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_price")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_price_default"))) {
                                        // Without addons_price_default, the default price falls
                                        // back to addons_price.
                                        resScreenItems.setAvatarUrl(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_price_default")));
                                    } else {
                                        resScreenItems.setAvatarUrl(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_price")));
                                    }
                                    resScreenItems.setChecked(jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addons_HideExtra")));
                                    resScreenItems.setCurrentPage(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_ValuePriority")));
                                    resScreenItems.setPageSize(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_ValueGroup")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_Hide"))) {
                                        resScreenItems.setExpanded(jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addons_Hide")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_NotAvailable"))) {
                                        resScreenItems.setDirty(jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addons_NotAvailable")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_NonModifiable"))) {
                                        resScreenItems.setReady(jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addons_NonModifiable")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_isCocaColaBrand"))) {
                                        resScreenItems.setLocked(jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addons_isCocaColaBrand")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_MealContentType"))) {
                                        resScreenItems.setSelectedIndex(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MealContentType")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_AmountableDefaultAmount"))) {
                                        resScreenItems.setSortOrder(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_AmountableDefaultAmount")));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_AmountableMaxAmount"))) {
                                        resScreenItems.setPageCount(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_AmountableMaxAmount")));
                                    }
                                    ArrayList<Price> prices = new ArrayList<>();
                                    // Content type 2 is the amountable kind, whose price depends
                                    // on the quantity picked.
                                    if (resScreenItems.getSelectedIndex() == 2) {
                                        if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_AmountablePrices"))) {
                                            // The raw level array is kept as text in message, so
                                            // saveCartItem writes it back unchanged as
                                            // addons_AmountablePrices.
                                            resScreenItems.setMessage(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_AmountablePrices")));
                                            JSONArray jSONArray2 = new JSONArray(jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_AmountablePrices")));
                                            for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                                                Price price = new Price();
                                                // Each level must carry integer Id and Level fields,
                                                // or parsing throws and the dialog is not shown.
                                                // Only Price is kept.
                                                jSONArray2.getJSONObject(i3).getInt(AppUtils.getJsonKey(jSONArray2.getJSONObject(i3), "Id"));
                                                jSONArray2.getJSONObject(i3).getInt(AppUtils.getJsonKey(jSONArray2.getJSONObject(i3), "Level"));
                                                price.setAmount(jSONArray2.getJSONObject(i3).getDouble(AppUtils.getJsonKey(jSONArray2.getJSONObject(i3), "Price")));
                                                prices.add(price);
                                            }
                                        }
                                        if (prices.size() > 0) {
                                            // For amountable addons the shown price is replaced by
                                            // the first level's price. It is recomputed for the
                                            // saved quantity only if the addon was chosen.
                                            resScreenItems.setZipCode(String.valueOf(prices.get(0).getAmount()));
                                            // The default amount becomes the starting quantity.
                                            // When it is absent or not above 0, the quantity falls
                                            // back to 1.
                                            resScreenItems.setZoomLevel(jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_AmountableDefaultAmount")) && jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_AmountableDefaultAmount")) > 0 ? jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_AmountableDefaultAmount")) : 1);
                                        }
                                    }
                                    resScreenItems.setPrices(prices);
                                    resScreenItems.setColumnCount(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup0")));
                                    // Limits and titles are overwritten for every addon parsed, so
                                    // every group ends up with the limits and titles carried by
                                    // the last addon in the array.
                                    maxGroupZero = resScreenItems.getColumnCount();
                                    resScreenItems.setScrollPosition(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup0")));
                                    minGroupZero = resScreenItems.getScrollPosition();
                                    resScreenItems.setTitle(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup0_HE"));
                                    }
                                    groupTitle0 = resScreenItems.getTitle();
                                    resScreenItems.setRowCount(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup1")));
                                    maxGroupOne = resScreenItems.getRowCount();
                                    resScreenItems.setScrollOffset(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup1")));
                                    minGroupOne = resScreenItems.getScrollOffset();
                                    resScreenItems.setSubtitle(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup1_HE"));
                                    }
                                    groupTitle1 = resScreenItems.getSubtitle();
                                    resScreenItems.setMarginLeft(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup2")));
                                    maxGroupTwo = resScreenItems.getMarginLeft();
                                    resScreenItems.setViewWidth(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup2")));
                                    minGroupTwo = resScreenItems.getViewWidth();
                                    resScreenItems.setFooterText(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup2_HE"));
                                    }
                                    groupTitle2 = resScreenItems.getFooterText();
                                    resScreenItems.setMarginTop(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup3")));
                                    maxGroupThree = resScreenItems.getMarginTop();
                                    resScreenItems.setViewHeight(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup3")));
                                    minGroupThree = resScreenItems.getViewHeight();
                                    resScreenItems.setHeaderText(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup3_HE"));
                                    }
                                    groupTitle3 = resScreenItems.getHeaderText();
                                    resScreenItems.setMarginRight(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup4")));
                                    maxGroupFour = resScreenItems.getMarginRight();
                                    resScreenItems.setRowSpan(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup4")));
                                    minGroupFour = resScreenItems.getRowSpan();
                                    resScreenItems.setButtonLabel(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup4_HE"));
                                    }
                                    groupTitle4 = resScreenItems.getButtonLabel();
                                    resScreenItems.setMarginBottom(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup5")));
                                    maxGroupFive = resScreenItems.getMarginBottom();
                                    resScreenItems.setItemCount(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup5")));
                                    minGroupFive = resScreenItems.getItemCount();
                                    resScreenItems.setHintText(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup5_HE"));
                                    }
                                    groupTitle5 = resScreenItems.getHintText();
                                    resScreenItems.setPaddingLeft(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup6")));
                                    maxGroupSix = resScreenItems.getPaddingLeft();
                                    resScreenItems.setMaxItems(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup6")));
                                    minGroupSix = resScreenItems.getMaxItems();
                                    resScreenItems.setErrorText(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup6_HE"));
                                    }
                                    groupTitle6 = resScreenItems.getErrorText();
                                    resScreenItems.setPaddingTop(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup7")));
                                    maxGroupSeven = resScreenItems.getPaddingTop();
                                    resScreenItems.setOffsetX(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup7")));
                                    minGroupSeven = resScreenItems.getOffsetX();
                                    resScreenItems.setEmptyText(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup7_HE"));
                                    }
                                    groupTitle7 = resScreenItems.getEmptyText();
                                    resScreenItems.setPaddingRight(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MaxGroup8")));
                                    maxGroupEight = resScreenItems.getPaddingRight();
                                    resScreenItems.setOffsetY(jSONObject.getInt(AppUtils.getJsonKey(jSONObject, "addons_MinGroup8")));
                                    minGroupEight = resScreenItems.getOffsetY();
                                    resScreenItems.setActionText(AppUtils.getLocalizedString(FragmentCart.getCartContext(FragmentCart.this), jSONObject, AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8")));
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8_AR"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8_AR"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8_EN"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8_EN"));
                                    }
                                    if (jSONObject.has(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8_HE"))) {
                                        jSONObject.getString(AppUtils.getJsonKey(jSONObject, "addons_TitleGroup8_HE"));
                                    }
                                    groupTitle8 = resScreenItems.getActionText();
                                    // Every addon starts unchosen. Only those found in the item's
                                    // saved addons are enabled further down.
                                    resScreenItems.setEnabled(false);
                                    // Pizza addons can cover the whole pizza, a half or a quarter; others a normal or extra portion.
                                    ArrayList<Option> options = new ArrayList<>();
                                    // These labels are stored as addons_sub_id and matched when
                                    // the dialog reopens. 3 is the whole pizza and the default, 1
                                    // and 2 are the halves, and 4 to 7 are the quarters. Changing
                                    // a label breaks matching for items already in the cart.
                                    if (isPizza != 0) {
                                        resScreenItems.setVisible(true);
                                        Option option = new Option();
                                        option.setSelected(true);
                                        option.setLabel("3");
                                        option.setValue("Full Pizza");
                                        option.setHint("pizza_3");
                                        options.add(option);
                                        Option option2 = new Option();
                                        option2.setSelected(false);
                                        option2.setLabel("1");
                                        option2.setValue("Left Cut Pizza");
                                        option2.setHint("pizza_1");
                                        options.add(option2);
                                        Option option3 = new Option();
                                        option3.setSelected(false);
                                        option3.setLabel("2");
                                        option3.setValue("Right Cut Pizza");
                                        option3.setHint("pizza_2");
                                        options.add(option3);
                                        // The quarter options are added unless
                                        // addonsIsDisablePizzaQuarter is present and true.
                                        if (!jSONObject.has(AppUtils.getJsonKey(jSONObject, "addonsIsDisablePizzaQuarter")) || !jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addonsIsDisablePizzaQuarter"))) {
                                            Option option4 = new Option();
                                            option4.setSelected(false);
                                            option4.setLabel("4");
                                            option4.setValue("Up Right Quarter Pizza");
                                            option4.setHint("pizza_4");
                                            options.add(option4);
                                            Option option5 = new Option();
                                            option5.setSelected(false);
                                            option5.setLabel("5");
                                            option5.setValue("Up Left Quarter Pizza");
                                            option5.setHint("pizza_5");
                                            options.add(option5);
                                            Option option6 = new Option();
                                            option6.setSelected(false);
                                            option6.setLabel("6");
                                            option6.setValue("Down Right Quarter Pizza");
                                            option6.setHint("pizza_6");
                                            options.add(option6);
                                            Option option7 = new Option();
                                            option7.setSelected(false);
                                            option7.setLabel("7");
                                            option7.setValue("Down Left Quarter Pizza");
                                            option7.setHint("pizza_7");
                                            options.add(option7);
                                        }
                                    } else {
                                        resScreenItems.setVisible(false);
                                        // For other addons, label 1 is Normal and label 2 is
                                        // Extra, so the same label means a different choice than
                                        // it does for pizzas. The hints reuse the pizza names.
                                        Option option8 = new Option();
                                        option8.setSelected(true);
                                        option8.setLabel("1");
                                        option8.setValue("Normal");
                                        option8.setHint("pizza_3");
                                        options.add(option8);
                                        Option option9 = new Option();
                                        option9.setSelected(false);
                                        option9.setLabel("2");
                                        option9.setValue("Extra");
                                        option9.setHint("pizza_1");
                                        options.add(option9);
                                    }
                                    resScreenItems.setContacts(options);
                                    // A missing or null addonsIsPartialMealContentPricing counts
                                    // as on. hasPartialPricing keeps the last explicit value seen
                                    // and is handed to the paging listeners.
                                    if (!jSONObject.has(AppUtils.getJsonKey(jSONObject, "addonsIsPartialMealContentPricing")) || jSONObject.isNull(AppUtils.getJsonKey(jSONObject, "addonsIsPartialMealContentPricing"))) {
                                        resScreenItems.setActive(true);
                                    } else {
                                        resScreenItems.setActive(jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addonsIsPartialMealContentPricing")));
                                        hasPartialPricing = jSONObject.getBoolean(AppUtils.getJsonKey(jSONObject, "addonsIsPartialMealContentPricing"));
                                    }
                                    // Addons flagged addons_Hide are left out here. Because
                                    // saveCartItem rebuilds its list from groups, saving also
                                    // drops them from the stored addons.
                                    if (!resScreenItems.isExpanded()) {
                                        addonItems.add(resScreenItems);
                                    }
                                    i2++;
                                }
                            }
                        }
                        ArrayList group0Items = new ArrayList<>();
                        ArrayList group1Items = new ArrayList<>();
                        ArrayList group2Items = new ArrayList<>();
                        ArrayList group3Items = new ArrayList<>();
                        ArrayList group4Items = new ArrayList<>();
                        ArrayList group5Items = new ArrayList<>();
                        ArrayList group6Items = new ArrayList<>();
                        ArrayList group7Items = new ArrayList<>();
                        ArrayList group8Items = new ArrayList<>();
                        final ArrayList<FoodGroup> groups = new ArrayList<>();
                        if (addonItems.size() != 0) {
                            // An item saved with no addons chosen holds the "Dry meal" marker
                            // instead of JSON, as does an empty string. Both skip matching, so
                            // every addon stays unchosen.
                            if (!(item.getAddonsItems().equalsIgnoreCase("") || item.getAddonsItems().equalsIgnoreCase("Dry meal"))) {
                                JSONArray jSONArray3 = new JSONArray(item.getAddonsItems());
                                for (int i4 = 0; i4 < jSONArray3.length(); i4++) {
                                    JSONObject jSONObject2 = jSONArray3.getJSONObject(i4);
                                    for (int i5 = 0; i5 < addonItems.size(); i5++) {
                                        // Matching is by addons_id, ignoring case. A match marks
                                        // the addon as chosen and restores its quantity and
                                        // selected option.
                                        if (((ScreenState) addonItems.get(i5)).getToken().equalsIgnoreCase(jSONObject2.getString(AppUtils.getJsonKey(jSONObject2, "addons_id")))) {
                                            ((ScreenState) addonItems.get(i5)).setEnabled(true);
                                            int i7 = 1;
                                            if (jSONObject2.has(AppUtils.getJsonKey(jSONObject2, "addons_qty"))) {
                                                ((ScreenState) addonItems.get(i5)).setZoomLevel(jSONObject2.getInt(AppUtils.getJsonKey(jSONObject2, "addons_qty")));
                                                i7 = jSONObject2.getInt(AppUtils.getJsonKey(jSONObject2, "addons_qty"));
                                            }
                                            for (int i8 = 0; i8 < ((ScreenState) addonItems.get(i5)).getContacts().size(); i8++) {
                                                // Only the option whose label equals the saved
                                                // addons_sub_id stays selected. If none matches, all
                                                // options are cleared, and this addon writes nothing
                                                // on save even though it is enabled.
                                                if (((ScreenState) addonItems.get(i5)).getContacts().get(i8).getLabel().equalsIgnoreCase(jSONObject2.getString(AppUtils.getJsonKey(jSONObject2, "addons_sub_id")))) {
                                                    ((ScreenState) addonItems.get(i5)).getContacts().get(i8).setSelected(true);
                                                } else {
                                                    ((ScreenState) addonItems.get(i5)).getContacts().get(i8).setSelected(false);
                                                }
                                            }
                                            // Amountable addons are priced per level; quantities past the last level repeat its price.
                                            if (((ScreenState) addonItems.get(i5)).getSelectedIndex() == 2) {
                                                // At quantity 1, or when the saved entry has no
                                                // addons_qty, the price stays at the first level, or
                                                // 0 when the addon has no levels.
                                                double d = 0.0d;
                                                double amount = ((ScreenState) addonItems.get(i5)).getPrices().size() > 0 ? ((ScreenState) addonItems.get(i5)).getPrices().get(0).getAmount() : 0.0d;
                                                if (i7 > 1) {
                                                    // When the quantity fits within the levels, only the
                                                    // first quantity levels are summed. Levels 5, 4 and
                                                    // 3 at quantity 2 give 9. A sum of exactly zero
                                                    // keeps the first level's price instead.
                                                    if (((ScreenState) addonItems.get(i5)).getPrices().size() >= i7) {
                                                        double d2 = 0.0d;
                                                        for (int i9 = 0; i9 < i7; i9++) {
                                                            d2 += ((ScreenState) addonItems.get(i5)).getPrices().get(i9).getAmount();
                                                        }
                                                        if (d2 != 0.0d) {
                                                            amount = d2;
                                                        }
                                                    } else {
                                                        for (int i9 = 0; i9 < ((ScreenState) addonItems.get(i5)).getPrices().size(); i9++) {
                                                            d += ((ScreenState) addonItems.get(i5)).getPrices().get(i9).getAmount();
                                                        }
                                                        // Worked example with level prices 5, 4 and 3 at
                                                        // quantity 5: the three levels add up to 12, and the
                                                        // two units past the last level add 3 × 2 = 6, so
                                                        // the stored price is 18.
                                                        amount = d + (((ScreenState) addonItems.get(i5)).getPrices().get(((ScreenState) addonItems.get(i5)).getPrices().size() - 1).getAmount() * ((double) (i7 - ((ScreenState) addonItems.get(i5)).getPrices().size())));
                                                    }
                                                }
                                                // This check runs only inside the amountable branch,
                                                // so other addon types keep the addons_price they
                                                // were loaded with.
                                                if (((ScreenState) addonItems.get(i5)).isVisible()) {
                                                    int i10 = 1;
                                                    for (int i11 = 0; i11 < ((ScreenState) addonItems.get(i5)).getContacts().size(); i11++) {
                                                        if (((ScreenState) addonItems.get(i5)).getContacts().get(i11).isSelected()) {
                                                            i10 = i11 + 1;
                                                        }
                                                    }
                                                    // Half price applies only to pizza addons that have
                                                    // partial pricing on and a selected option other
                                                    // than the first one, the whole pizza. With the 18
                                                    // from the example above, a half or quarter choice
                                                    // stores 9. i10 is one more than the index of the
                                                    // last selected option.
                                                    if (((ScreenState) addonItems.get(i5)).isActive() && i10 != 1) {
                                                        amount *= 0.5d;
                                                    }
                                                }
                                                ((ScreenState) addonItems.get(i5)).setZipCode(String.valueOf(amount));
                                            }
                                        }
                                    }
                                }
                            }
                            // Addons are grouped by addons_ValueGroup. Values 1 to 8 each get
                            // their own group; 0 and anything outside 1–8 go to group 0.
                            for (int i12 = 0; i12 < addonItems.size(); i12++) {
                                if (((ScreenState) addonItems.get(i12)).getPageSize() == 1) {
                                    group1Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 2) {
                                    group2Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 3) {
                                    group3Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 4) {
                                    group4Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 5) {
                                    group5Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 6) {
                                    group6Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 7) {
                                    group7Items.add((ScreenState) addonItems.get(i12));
                                } else if (((ScreenState) addonItems.get(i12)).getPageSize() == 8) {
                                    group8Items.add((ScreenState) addonItems.get(i12));
                                } else {
                                    group0Items.add((ScreenState) addonItems.get(i12));
                                }
                            }
                            // Collections.sort is stable, so the second comparator sets the order
                            // and the first only breaks its ties. Swapping the two lines changes
                            // the order shown on the page.
                            if (group0Items.size() != 0) {
                                Collections.sort(group0Items, PinnedItemComparator.INSTANCE);
                                Collections.sort(group0Items, SortByFlagAltComparator.INSTANCE);
                                // Empty groups are skipped, so a FoodGroup's position in groups
                                // need not match its group number. Paging walks positions, not
                                // numbers.
                                groups.add(new FoodGroup(0, maxGroupZero, minGroupZero, groupTitle0, group0Items));
                            }
                            if (group1Items.size() != 0) {
                                Collections.sort(group1Items, BooleanFlagDescendingComparator.instance);
                                Collections.sort(group1Items, SelectedFirstComparator.INSTANCE);
                                groups.add(new FoodGroup(1, maxGroupOne, minGroupOne, groupTitle1, group1Items));
                            }
                            if (group2Items.size() != 0) {
                                Collections.sort(group2Items, BooleanFlagComparator2.INSTANCE);
                                Collections.sort(group2Items, FlagOrderComparator.INSTANCE);
                                groups.add(new FoodGroup(2, maxGroupTwo, minGroupTwo, groupTitle2, group2Items));
                            }
                            if (group3Items.size() != 0) {
                                Collections.sort(group3Items, ShopItemPComparator.INSTANCE);
                                Collections.sort(group3Items, BooleanFlagComparator.INSTANCE);
                                groups.add(new FoodGroup(3, maxGroupThree, minGroupThree, groupTitle3, group3Items));
                            }
                            if (group4Items.size() != 0) {
                                Collections.sort(group4Items, BooleanFlagAscendingComparator.instance);
                                Collections.sort(group4Items, BooleanFlagReverseComparator.INSTANCE);
                                groups.add(new FoodGroup(4, maxGroupFour, minGroupFour, groupTitle4, group4Items));
                            }
                            if (group5Items.size() != 0) {
                                Collections.sort(group5Items, PinnedFirstComparator.INSTANCE);
                                Collections.sort(group5Items, FlagDescComparator.instance);
                                groups.add(new FoodGroup(5, maxGroupFive, minGroupFive, groupTitle5, group5Items));
                            }
                            if (group6Items.size() != 0) {
                                Collections.sort(group6Items, PinnedItemFirstComparator.INSTANCE);
                                Collections.sort(group6Items, FlagComparatorDesc.INSTANCE);
                                groups.add(new FoodGroup(6, maxGroupSix, minGroupSix, groupTitle6, group6Items));
                            }
                            if (group7Items.size() != 0) {
                                Collections.sort(group7Items, SortByPriorityAltComparator.INSTANCE);
                                Collections.sort(group7Items, BooleanKeyAscendingComparator.instance);
                                groups.add(new FoodGroup(7, maxGroupSeven, minGroupSeven, groupTitle7, group7Items));
                            }
                            if (group8Items.size() != 0) {
                                Collections.sort(group8Items, FlagComparator.INSTANCE);
                                Collections.sort(group8Items, BooleanKeyDescendingComparator.instance);
                                groups.add(new FoodGroup(8, maxGroupEight, minGroupEight, groupTitle8, group8Items));
                            }
                        }
                        ImageView imageView2 = inflate.findViewById(R.id.img_btn_min);
                        final TextView qtyView = inflate.findViewById(R.id.txt_count);
                        qtyView.setText(item.getQuantityOrOne());
                        ImageView imageView3 = inflate.findViewById(R.id.img_btn_add);
                        TextView textView3 = inflate.findViewById(R.id.txtGroupNo);
                        TextView textView4 = inflate.findViewById(R.id.txtGroupTitle);
                        TextView textView5 = inflate.findViewById(R.id.txt_btn_add_cart);
                        ImageView imageView6 = inflate.findViewById(R.id.imgAddCart);
                        // The label says update because this dialog edits an item already in the
                        // cart.
                        textView5.setText(FragmentCart.this.getResources().getString(R.string.update_cart_item));
                        LinearLayout llViewAddToCart = inflate.findViewById(R.id.llBtnAddToCart1);
                        LinearLayout buttonView2 = inflate.findViewById(R.id.llBtnNext1);
                        LinearLayout bViewPrevious = inflate.findViewById(R.id.llBtnBack1);
                        LinearLayout addToCartView1 = inflate.findViewById(R.id.llBtnAddToCart);
                        LinearLayout nextView2 = inflate.findViewById(R.id.llBtnNext);
                        LinearLayout backView1 = inflate.findViewById(R.id.llBtnBack);
                        // Next, Back and the add button start hidden; the paging state below
                        // decides which ones show.
                        nextView2.setVisibility(View.GONE);
                        backView1.setVisibility(View.GONE);
                        addToCartView1.setVisibility(View.GONE);
                        ImageView buttonView3 = inflate.findViewById(R.id.img_btn_cancel);
                        LinearLayout llViewAddons = inflate.findViewById(R.id.llViewAddons);
                        LinearLayout llViewAddonsExtraView = inflate.findViewById(R.id.llViewAddonsExtraView);
                        RecyclerView recyclerView = inflate.findViewById(R.id.recycle_view_addons);
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
                        if (groups.size() != 0) {
                            llViewAddons.setVisibility(View.VISIBLE);
                            llViewAddonsExtraView.setVisibility(View.GONE);
                            textView5.setTextColor(this.activity.getResources().getColor(R.color.white));
                            imageView6.setImageResource(R.drawable.icon_cart_white);
                            llViewAddToCart.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_radius_color_primary_40));
                            // The page number and title show when there are several pages, or when
                            // the single page has a title that is neither empty nor the text
                            // "null".
                            if (groups.size() > 1) {
                                textView3.setVisibility(View.VISIBLE);
                                textView4.setVisibility(View.VISIBLE);
                            } else if (!(groups.get(0).getTitle() == null || groups.get(0).getTitle().isEmpty() || groups.get(0).getTitle().equalsIgnoreCase("null"))) {
                                textView3.setVisibility(View.VISIBLE);
                                textView4.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llViewAddons.setVisibility(View.GONE);
                            llViewAddonsExtraView.setVisibility(View.VISIBLE);
                            textView5.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
                            imageView6.setImageResource(R.drawable.icon_cart_red);
                            llViewAddToCart.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_radius_white_40));
                        }
                        this.mealPosition = 0;
                        this.groupPosition2 = 0;
                        // mealPosition is the page shown and groupPosition is the index of the
                        // last page. With more than one page, Next is shown in place of the add
                        // button.
                        if (groups.size() > 1) {
                            this.groupPosition2 = groups.size() - 1;
                        }
                        if (this.groupPosition2 > 0) {
                            nextView2.setVisibility(View.VISIBLE);
                            backView1.setVisibility(View.GONE);
                            addToCartView1.setVisibility(View.GONE);
                        } else {
                            nextView2.setVisibility(View.GONE);
                            backView1.setVisibility(View.GONE);
                            addToCartView1.setVisibility(View.VISIBLE);
                        }
                        bindComboPage(recyclerView, textView3, textView4, groups, nextView2, backView1, addToCartView1, hasPartialPricing);
                        LoadMoreClickListener navigationButton2 = new LoadMoreClickListener(this, groups, recyclerView, textView3, textView4, nextView2, backView1, addToCartView1, hasPartialPricing);
                        buttonView2.setOnClickListener(navigationButton2);
                        bViewPrevious.setOnClickListener(new CartItemDecrementListener(this, recyclerView, textView3, textView4, groups, nextView2, backView1, addToCartView1, hasPartialPricing));
                        // Closing discards all changes, since nothing is written until the update
                        // button is tapped.
                        buttonView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CartItemAdapter.this.dialog.dismiss();
                            }
                        });
                        llViewAddToCart.setOnClickListener(new CartSettingsRequest(qtyView, cartDB, item, position) {

                            @Override
                            public void onClick(View view) {
                                // The fragment may have been detached while the dialog was open;
                                // in that case the tap does nothing.
                                if (!FragmentCart.this.isAdded()) {
                                    return;
                                }
                                if (!AppUtils.isNetworkAvailable(CartItemAdapter.this.activity)) {
                                    AppUtils.showNoInternetDialog(CartItemAdapter.this.activity);
                                } else if (FragmentCart.this.isAdded()) {
                                    // Before saving, the selection limits of the page being shown
                                    // must pass. If the check fails, the method returns and
                                    // nothing is saved.
                                    if (groups.size() != 0) {
                                        CartItemAdapter adapter = CartItemAdapter.this;
                                        int lastGroup = adapter.groupPosition2;
                                        int currentGroup = adapter.mealPosition;
                                        if (lastGroup >= currentGroup) {
                                            FoodGroup group = groups.get(currentGroup);
                                            if (!AppUtils.isGroupSelectionValid(CartItemAdapter.this.activity, group.maxSelect, group.minSelect, group.items, false)) {
                                                return;
                                            }
                                        }
                                    }
                                    // With this setting on, app settings are fetched first and
                                    // AppSettingsCallback handles the reply. Otherwise the item is
                                    // saved at once.
                                    if (AppPreferences.getBoolean2(CartItemAdapter.this.activity, AppPreferences.isAppEnableCloseBusyKey)) {
                                        if (!AppUtils.isNetworkAvailable(CartItemAdapter.this.activity)) {
                                            AppUtils.showNoInternetDialog(CartItemAdapter.this.activity);
                                        } else {
                                            // cartTag is treated as an area name and looked up in
                                            // AppUtils.areaNames, ignoring case. The matching
                                            // index is then read from areaIds, so the two lists
                                            // must stay aligned. With no match the area id stays
                                            // "0", and if several names match, the last one wins.
                                            String str = cartTag;
                                            AppUtils.showProgress(CartItemAdapter.this.activity, false, false);
                                            String str2 = "0";
                                            ArrayList<String> areaIds = AppUtils.areaIds;
                                            if (areaIds != null && areaIds.size() > 0) {
                                                ArrayList<String> areaNames = AppUtils.areaNames;
                                                if (areaNames != null && areaNames.size() > 0) {
                                                    for (int i2 = 0; i2 < AppUtils.areaNames.size(); i2++) {
                                                        if (AppUtils.areaNames.get(i2).equalsIgnoreCase(str)) {
                                                            str2 = AppUtils.areaIds.get(i2);
                                                            // The matched id is also kept in the static areaId.
                                                            FragmentCart.areaId = AppUtils.areaIds.get(i2);
                                                        }
                                                    }
                                                }
                                            }
                                            ApiService apiService = ApiClients.getInstance().create(ApiService.class);
                                            String settingsPath = "api/restaurantsdata/AppSettings" + "?AreaId=" + str2;
                                            String settingsUrl = AppUtils.baseUrl + settingsPath;
                                            String language = FragmentCart.this.getString(R.string.language_arebic);
                                            if (AppPreferences.getString2(CartItemAdapter.this.activity, AppPreferences.selectedLanguageKey) != null) {
                                                language = AppPreferences.getString2(CartItemAdapter.this.activity, AppPreferences.selectedLanguageKey);
                                            }
                                            // A stored "iw", Java's legacy code for Hebrew, is
                                            // sent as "he", and "en" is sent as "en-US". Other
                                            // codes pass through unchanged. When no language is
                                            // stored, the language_arebic string is the default.
                                            if (language.equalsIgnoreCase("iw")) {
                                                language = "he";
                                            } else if (language.equalsIgnoreCase("en")) {
                                                language = "en-US";
                                            }
                                            Call<JsonObject> settingsCall = apiService.getTerms(settingsUrl, language);
                                            (AppPreferences.getBoolean2(CartItemAdapter.this.activity, AppPreferences.isLoginKey).booleanValue()
                                                    ? apiService.getAccountInfo(settingsUrl, AppPreferences.getString2(CartItemAdapter.this.activity, AppPreferences.loginUserTokenKey), language)
                                                    : settingsCall)
                                                    .enqueue(new AppSettingsCallback(this));
                                        }
                                    } else {
                                        saveCartItem();
                                    }
                                }
                            }

                            public final void saveCartItem() {
                                // The list is rebuilt from the groups, so the save follows page
                                // and sort order and leaves out hidden addons.
                                addonItems.clear();
                                for (int i3 = 0; i3 < groups.size(); i3++) {
                                    FoodGroup group = groups.get(i3);
                                    addonItems.addAll(group.items);
                                }
                                String addonsItemIds = item.addonsItemIds;
                                JSONArray jSONArray = new JSONArray();
                                String str3 = "";
                                for (int i4 = 0; i4 < addonItems.size(); i4++) {
                                    // Only chosen addons are written, one JSON object for each
                                    // selected option.
                                    if (((ScreenState) addonItems.get(i4)).enabled) {
                                        for (int i5 = 0; i5 < ((ScreenState) addonItems.get(i4)).contacts.size(); i5++) {
                                            if (((ScreenState) addonItems.get(i4)).contacts.get(i5).selected) {
                                                JSONObject jSONObject = new JSONObject();
                                                try {
                                                    // These keys match the ones read when the dialog
                                                    // opens, so a saved item can be edited again.
                                                    // Renaming a key on only one side breaks reopening.
                                                    jSONObject.put("addons_name", ((ScreenState) addonItems.get(i4)).userName);
                                                    jSONObject.put("addons_ValuePriority", ((ScreenState) addonItems.get(i4)).currentPage);
                                                    jSONObject.put("addons_ValueGroup", ((ScreenState) addonItems.get(i4)).pageSize);
                                                    jSONObject.put("addons_name_AR", ((ScreenState) addonItems.get(i4)).email);
                                                    jSONObject.put("addons_name_HE", ((ScreenState) addonItems.get(i4)).phone);
                                                    jSONObject.put("addons_name_EN", ((ScreenState) addonItems.get(i4)).address);
                                                    jSONObject.put("addons_name_FR", ((ScreenState) addonItems.get(i4)).city);
                                                    jSONObject.put("addons_img", ((ScreenState) addonItems.get(i4)).country);
                                                    jSONObject.put("addons_id", ((ScreenState) addonItems.get(i4)).token);
                                                    // zipCode holds the price worked out for the chosen
                                                    // quantity and option, not the catalog price.
                                                    jSONObject.put("addons_price", ((ScreenState) addonItems.get(i4)).zipCode);
                                                    jSONObject.put("addons_price_default", ((ScreenState) addonItems.get(i4)).avatarUrl);
                                                    jSONObject.put("addons_MealContentType", ((ScreenState) addonItems.get(i4)).selectedIndex);
                                                    jSONObject.put("addons_AmountableDefaultAmount", ((ScreenState) addonItems.get(i4)).sortOrder);
                                                    jSONObject.put("addons_AmountableMaxAmount", ((ScreenState) addonItems.get(i4)).pageCount);
                                                    jSONObject.put("addons_AmountablePrices", ((ScreenState) addonItems.get(i4)).message);
                                                    jSONObject.put("addons_qty", ((ScreenState) addonItems.get(i4)).zoomLevel);
                                                    jSONObject.put("addons_isCocaColaBrand", ((ScreenState) addonItems.get(i4)).locked);
                                                    jSONObject.put("addons_HideExtra", ((ScreenState) addonItems.get(i4)).checked);
                                                    jSONObject.put("addons_sub_name", ((ScreenState) addonItems.get(i4)).contacts.get(i5).value);
                                                    jSONObject.put("addons_sub_id", ((ScreenState) addonItems.get(i4)).contacts.get(i5).label);
                                                } catch (JSONException e2) {
                                                    e2.printStackTrace();
                                                }
                                                // str3 lists the chosen addons as id:label pairs
                                                // joined by commas. For example, "12:3,15:1" is
                                                // addon 12 on the whole pizza plus addon 15 with
                                                // label 1.
                                                if (str3.length() == 0) {
                                                    str3 = ((ScreenState) addonItems.get(i4)).token + ":" + ((ScreenState) addonItems.get(i4)).contacts.get(i5).label;
                                                } else {
                                                    StringBuilder stringBuilder2 = new StringBuilder();
                                                    stringBuilder2.append(str3);
                                                    stringBuilder2.append(",");
                                                    stringBuilder2.append(((ScreenState) addonItems.get(i4)).token);
                                                    stringBuilder2.append(":");
                                                    stringBuilder2.append(((ScreenState) addonItems.get(i4)).contacts.get(i5).label);
                                                    str3 = stringBuilder2.toString();
                                                }
                                                jSONArray.put(jSONObject);
                                            }
                                        }
                                    }
                                }
                                // When addons exist but none is chosen, the user must confirm
                                // adding the item without them, and continuing passes the "Dry
                                // meal" marker instead of JSON. An item with no addons at all is
                                // saved directly with the empty array "[]".
                                if (addonItems.size() != 0 && jSONArray.length() == 0) {
                                    try {
                                        if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
                                            this.confirmDialog.dismiss();
                                        }
                                        this.confirmDialog = new Dialog(CartItemAdapter.this.activity, R.style.AppCompatAlertDialogStyleBig);
                                        this.confirmDialog.requestWindowFeature(1);
                                        this.confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        // Not cancelable, so the user can only leave through
                                        // continue or back.
                                        this.confirmDialog.setCancelable(false);
                                        View inflate2 = LayoutInflater.from(CartItemAdapter.this.activity).inflate(R.layout.custom_dialog_add_addons, null);
                                        TextView textView = inflate2.findViewById(R.id.txt_yes);
                                        textView.setText(CartItemAdapter.this.activity.getResources().getString(R.string.continue1));
                                        TextView textView2 = inflate2.findViewById(R.id.txt_no);
                                        textView2.setText(CartItemAdapter.this.activity.getResources().getString(R.string.Back));
                                        ((TextView) inflate2.findViewById(R.id.tv_msg)).setText(CartItemAdapter.this.activity.getResources().getString(R.string.adding_to_the_cart_empty_meals));
                                        textView.setOnClickListener(new CartQtyUpdateListener(this, "Dry meal", addonsItemIds, str3));
                                        textView2.setOnClickListener(new DialogDismissListener5(this));
                                        this.confirmDialog.setContentView(inflate2);
                                        // Showing a dialog on a finishing activity raises
                                        // WindowManager.BadTokenException, so it is skipped.
                                        if (!CartItemAdapter.this.activity.isFinishing()) {
                                            this.confirmDialog.show();
                                        }
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                    }
                                } else {
                                    String json = String.valueOf(jSONArray);
                                    // The plus and minus buttons keep the shown count between 1
                                    // and 99.
                                    int quantity = Integer.valueOf(qtyView.getText().toString());
                                    cartDB.updateFoodQtyAndAddons(item.foodId, String.valueOf(quantity), json, addonsItemIds, str3);
                                    CartItemAdapter.this.updateItem(position, json, quantity, str3);
                                    Activity activity3 = CartItemAdapter.this.activity;
                                    AppUtils.showToast(activity3, activity3.getResources().getString(R.string.update_cart_item));
                                    FragmentCart.this.refreshCart(false, true);
                                    // Local broadcast for listeners of RefreshCartCount;
                                    // isUpdateQty marks it as a quantity change.
                                    Intent intent = new Intent("android.intent.action.RefreshCartCount");
                                    intent.putExtra("isUpdateQty", true);
                                    LocalBroadcastManager.getInstance(CartItemAdapter.this.activity).sendBroadcast(intent);
                                    CartItemAdapter.this.dialog.dismiss();
                                }
                            }
                        });
                        imageView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View p1) {
                                int count = Integer.valueOf(qtyView.getText().toString());
                                // The quantity stops at 99.
                                if (count < 99) {
                                    count++;
                                    qtyView.setText(String.valueOf(count));
                                }
                            }
                        });
                        imageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View p1) {
                                int count = Integer.valueOf(qtyView.getText().toString());
                                // The quantity never goes below 1, so this dialog cannot remove an
                                // item.
                                if (count > 1) {
                                    count--;
                                    qtyView.setText(String.valueOf(count));
                                }
                            }
                        });
                        dialog.setContentView(inflate);
                        // Skipped for a finishing activity, for the same reason as the confirm
                        // dialog.
                        if (!this.activity.isFinishing()) {
                            dialog.show();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // This runs even when building the dialog failed. The row that opened the
                    // dialog is enabled again 400 ms later, but only while the fragment is still
                    // attached.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (FragmentCart.this.isAdded()) {
                                linearLayout.setEnabled(true);
                            }
                        }
                    }, 400L);
                }


                /**
                 * Opens the edit dialog for one cart item. It reads the item's stored deal groups
                 * from the cart database, restores the saved meal, addon and option choices,
                 * reprices amountable addons, and wires the step, quantity and update buttons.
                 * position is the row updated after saving. container is re-enabled 400 ms later.
                 * itemCode is matched against area names when settings are checked. Any exception
                 * while building leaves the dialog unshown.
                 */
                public final void showDealDialog(CartFood cart_Item_Object, int position, LinearLayout container, String itemCode) {
                    try {

                        // A dialog still open from an earlier tap is dismissed first, so at most
                        // one item dialog and one cart dialog are up at a time.
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        if (cartDialog != null) {
                            if (cartDialog.isShowing()) {
                                cartDialog.dismiss();
                            }
                        }

                        cartDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
                        // The no-title feature must be requested before any content is set.
                        // setContentView is called only at the end, after all views are wired.
                        cartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        cartDialog.setCancelable(true);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dlg_item_add_cart_for_deal, null);

                        RelativeLayout rlViewResFifa = dialogView.findViewById(R.id.rlViewResFifa);

                        rlViewResFifa.setVisibility(View.GONE);

                        TextView tv_food_name = dialogView.findViewById(R.id.txt_food_name);
                        tv_food_name.setText(cart_Item_Object.getName());
                        TextView txt_food_desc = dialogView.findViewById(R.id.txt_food_desc);

                        // A description stored as the text "null" counts as missing and hides the
                        // field.
                        if (cart_Item_Object.getDescription() != null && !cart_Item_Object.getDescription().equalsIgnoreCase("null")) {
                            txt_food_desc.setText(cart_Item_Object.getDescription());
                            txt_food_desc.setVisibility(View.VISIBLE);
                            // Only descriptions longer than 20 characters get the read-more and
                            // read-less setup. Shorter ones show in full.
                            if (cart_Item_Object.getDescription().length() > 20) {
                                ExpandableText et_resturants_desc = new ExpandableText();
                                et_resturants_desc.textView = txt_food_desc;
                                et_resturants_desc.maxLines = 2;
                                et_resturants_desc.lessLabel = activity.getString(R.string.read_less);
                                et_resturants_desc.moreLabel = activity.getString(R.string.read_more);
                                et_resturants_desc.labelColor = "#FFFFFF";
                                et_resturants_desc.apply();
                            }
                        } else {
                            txt_food_desc.setText("");
                            txt_food_desc.setVisibility(View.GONE);
                        }

                        ImageView img_food = dialogView.findViewById(R.id.img_food);
                        RelativeLayout rlViewMealDiscount = dialogView.findViewById(R.id.rlViewMealDiscount);
                        TextView txtSale = dialogView.findViewById(R.id.txtViewSale);
                        LinearLayout llViewDiscount = dialogView.findViewById(R.id.llViewDiscount);
                        TextView txtSaleValue = dialogView.findViewById(R.id.txtSaleValue);
                        TextView txtUpTo = dialogView.findViewById(R.id.txtUpTo);

                        // The discount block shows only when the discount is above 0 and the
                        // price after discount is non-empty. A discount without it stays hidden.
                        if (cart_Item_Object.getDiscountPercentage() > 0 && cart_Item_Object.getPriceAfterDiscount() != null && !cart_Item_Object.getPriceAfterDiscount().isEmpty()) {
                            AppUtils.showDiscount(activity, 0, cart_Item_Object.getDiscountPercentage(),
                                    txtSale, llViewDiscount, txtSaleValue, txtUpTo, false, false);
                            rlViewMealDiscount.setVisibility(View.VISIBLE);
                        } else {
                            rlViewMealDiscount.setVisibility(View.GONE);
                        }

                        if (cart_Item_Object.getImageUrl() != null) {
                            // The image field holds two names separated by ">", for example
                            // "a.jpg>b.jpg". Index 0 and index 1 are each appended to
                            // AppUtils.imageBaseUrl. Unless both parts are present, non-empty and
                            // not "null", the placeholder is loaded instead, so a value with no
                            // ">" always shows the placeholder.
                            String[] CartItemImage = cart_Item_Object.getImageUrl().split(">");
                            if (CartItemImage.length > 1 && CartItemImage[0] != null && !CartItemImage[0].isEmpty() && !CartItemImage[0].equalsIgnoreCase("null") &&
                                    CartItemImage[1] != null && !CartItemImage[1].isEmpty() && !CartItemImage[1].equalsIgnoreCase("null")) {

                                String IMAGE_ITEM_TEMP = AppUtils.imageBaseUrl + CartItemImage[0];
                                String IMAGE_ITEM = AppUtils.imageBaseUrl + CartItemImage[1];

                                try {
                                    (((Glide.with(activity).load(IMAGE_ITEM).centerCrop())
                                            .thumbnail(Glide.with(activity).load(IMAGE_ITEM_TEMP).centerCrop())
                                            .placeholder(R.drawable.place_holder_square)).centerCrop()).into(img_food);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                (((Glide.with(activity)
                                        .load(R.drawable.place_holder_square).centerCrop())
                                        .placeholder(R.drawable.place_holder_square)).centerCrop()).into(img_food);
                            }
                        } else {
                            (((Glide.with(activity)
                                    .load(R.drawable.place_holder_square).centerCrop())
                                    .placeholder(R.drawable.place_holder_square)).centerCrop()).into(img_food);
                        }

                        ArrayList<OrderSummary> summaries = new ArrayList<>();

                        // A new CartDatabase is opened for each dialog. The update button uses the
                        // same instance to write the row back.
                        CartDatabase cartDatabase = new CartDatabase(activity);

                        // Both cursors keep only the value from their last row. A null cursor or
                        // one with no rows leaves the count at 0 and the addon data empty. Each
                        // cursor is closed right after it is read.
                        Cursor cursorCount = cartDatabase.countDealById(cart_Item_Object.getFoodId());
                        int cursorCountData = 0;
                        if (cursorCount != null) {
                            while (cursorCount.moveToNext()) {
                                cursorCountData = cursorCount.getInt(0);
                            }
                            cursorCount.close();
                        }

                        if (cursorCountData > 0) {

                            // Column 11 of the cart row holds the deal-group JSON. An empty value
                            // means the item has no deal groups, and the dialog then shows the
                            // plain quantity layout.
                            Cursor cursor = cartDatabase.getDealById(cart_Item_Object.getFoodId());

                            String addonsData = "";
                            if (cursor != null) {
                                while (cursor.moveToNext()) {
                                    addonsData = cursor.getString(11);
                                }
                                cursor.close();
                            }

                            if (!addonsData.equalsIgnoreCase("")) {
                                // Malformed JSON here throws out of the whole try, so the dialog
                                // is never shown. The delayed re-enable at the end still runs.
                                JSONArray jsonArrayAll = new JSONArray(addonsData);
                                for (int ii = 0; ii < jsonArrayAll.length(); ii++) {
                                    JSONObject object = jsonArrayAll.getJSONObject(ii);

                                    OrderSummary summary = new OrderSummary();
                                    // Group ids, limits and priority are required. Only the
                                    // per-language titles below are optional, and each is skipped
                                    // when it is missing or JSON null.
                                    summary.setMinCount(object.getInt(AppUtils.getKey(object, "group_DealGroupId")));
                                    summary.setMaxCount(object.getInt(AppUtils.getKey(object, "group_GroupId")));
                                    summary.setRating(object.getInt(AppUtils.getKey(object, "group_Max")));
                                    summary.setSortOrder(object.getInt(AppUtils.getKey(object, "group_Min")));
                                    summary.setTotal(object.getInt(AppUtils.getKey(object, "group_Priority")));
                                    summary.setTitle(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), object, AppUtils.getKey(object, "group_name_Title")));
                                    if (object.has(AppUtils.getKey(object, "group_name_Title_ar")) && !object.isNull(AppUtils.getKey(object, "group_name_Title_ar"))) {
                                        summary.setSubtitle(object.getString(AppUtils.getKey(object, "group_name_Title_ar")));
                                    }
                                    if (object.has(AppUtils.getKey(object, "group_name_Title_he")) && !object.isNull(AppUtils.getKey(object, "group_name_Title_he"))) {
                                        summary.setNote(object.getString(AppUtils.getKey(object, "group_name_Title_he")));
                                    }
                                    if (object.has(AppUtils.getKey(object, "group_name_Title_en")) && !object.isNull(AppUtils.getKey(object, "group_name_Title_en"))) {
                                        summary.setCode(object.getString(AppUtils.getKey(object, "group_name_Title_en")));
                                    }

                                    ArrayList<MealItem> mealItems = new ArrayList<>();

                                    JSONArray jsonArrayMealsAll = object.getJSONArray(AppUtils.getKey(object, "group_meal_all"));
                                    for (int jj = 0; jj < jsonArrayMealsAll.length(); jj++) {
                                        JSONObject objectMeal = jsonArrayMealsAll.getJSONObject(jj);
                                        MealItem mealItem = new MealItem();
                                        mealItem.setId(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_id")));
                                        mealItem.setName(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), objectMeal, AppUtils.getKey(objectMeal, "meal_name")));

                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_name_AR")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_name_AR"))) {
                                            mealItem.setNameAr(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_name_AR")));
                                        }
                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_name_HE")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_name_HE"))) {
                                            mealItem.setNameHe(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_name_HE")));

                                        }
                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_name_EN")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_name_EN"))) {
                                            mealItem.setNameEn(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_name_EN")));
                                        }
                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_name_FR")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_name_FR"))) {
                                            mealItem.setNameFr(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_name_FR")));
                                        }

                                        mealItem.setPrice(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_price")));
                                        mealItem.setQuantity(objectMeal.getInt(AppUtils.getKey(objectMeal, "meal_qty")));
                                        mealItem.setValueDealGroup(objectMeal.getInt(AppUtils.getKey(objectMeal, "meal_ValueDealGroup")));
                                        mealItem.setValueGroup(objectMeal.getInt(AppUtils.getKey(objectMeal, "meal_ValueGroup")));

                                        // A flag counts as true only when the key exists, is not
                                        // JSON null, is not the text "null", and holds true.
                                        // Otherwise it becomes false. getString on a JSON boolean
                                        // gives "true" or "false", so the text check never rejects
                                        // a real value.
                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_isNotAvailable")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_isNotAvailable")) &&
                                                !objectMeal.getString(AppUtils.getKey(objectMeal, "meal_isNotAvailable")).equalsIgnoreCase("null")) {
                                            mealItem.setNotAvailable(objectMeal.getBoolean(AppUtils.getKey(objectMeal, "meal_isNotAvailable")));
                                        } else {
                                            mealItem.setNotAvailable(false);
                                        }

                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_isNonModifiable")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_isNonModifiable")) &&
                                                !objectMeal.getString(AppUtils.getKey(objectMeal, "meal_isNonModifiable")).equalsIgnoreCase("null")) {
                                            mealItem.setNonModifiable(objectMeal.getBoolean(AppUtils.getKey(objectMeal, "meal_isNonModifiable")));
                                        } else {
                                            mealItem.setNonModifiable(false);
                                        }

                                        if (objectMeal.has(AppUtils.getKey(objectMeal, "meal_isCocaColaBrand")) &&
                                                !objectMeal.isNull(AppUtils.getKey(objectMeal, "meal_isCocaColaBrand")) &&
                                                !objectMeal.getString(AppUtils.getKey(objectMeal, "meal_isCocaColaBrand")).equalsIgnoreCase("null")) {
                                            mealItem.setCocaColaBrand(objectMeal.getBoolean(AppUtils.getKey(objectMeal, "meal_isCocaColaBrand")));
                                        } else {
                                            mealItem.setCocaColaBrand(false);
                                        }


                                        // Addon text and id fields start empty for every meal
                                        // parsed here.
                                        mealItem.setAddonsText("");
                                        mealItem.setAddonsText("");
                                        mealItem.setAddonsIds("");
                                        mealItem.setSubAddonsIds("");
                                        mealItem.setSubAddonsText("");

                                        mealItem.setImage(objectMeal.getString(AppUtils.getKey(objectMeal, "meal_img")));
                                        mealItem.setExpanded(false);

                                        boolean hasMealAdded = false;
                                        String mealID = "";


                                        // An empty string or the marker "Dry meal" means the item
                                        // was saved without meal choices, so there is no JSON to
                                        // parse. The same marker is passed by the confirmation
                                        // dialog in updateCart. A meal matches a saved entry only
                                        // if meal id (case-insensitive), group id and deal group
                                        // id all agree. The saved quantity then replaces the menu
                                        // quantity, and when several entries match, the last one
                                        // wins.
                                        if (!cart_Item_Object.getAddonsItems().equalsIgnoreCase("") && !cart_Item_Object.getAddonsItems().equalsIgnoreCase("Dry meal")) {
                                            JSONArray jsonArraySelectedMeal = new JSONArray(cart_Item_Object.getAddonsItems());
                                            for (int ll = 0; ll < jsonArraySelectedMeal.length(); ll++) {
                                                JSONObject objectSelectedMeals = jsonArraySelectedMeal.getJSONObject(ll);

                                                if (mealItem.getId().equalsIgnoreCase(objectSelectedMeals.getString(AppUtils.getKey(objectSelectedMeals, "meal_id")))
                                                        && mealItem.getValueGroup() == objectSelectedMeals.getInt(AppUtils.getKey(objectSelectedMeals, "meal_group_GroupId"))
                                                        && summary.getMinCount() == objectSelectedMeals.getInt(AppUtils.getKey(objectSelectedMeals, "meal_group_DealGroupId"))) {

                                                    mealID = mealItem.getId();
                                                    hasMealAdded = true;
                                                    mealItem.setSelected(true);
                                                    if (objectSelectedMeals.has(AppUtils.getKey(objectSelectedMeals, "meal_qty"))) {
                                                        mealItem.setQuantity(objectSelectedMeals.getInt(AppUtils.getKey(objectSelectedMeals, "meal_qty")));
                                                    }
                                                }
                                            }
                                        }


                                        ArrayList<ScreenState> optionsOfaddons = new ArrayList<>();


                                        ArrayList<ScreenState> addons_group_1 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_2 = new ArrayList<>();

                                        ArrayList<ScreenState> addons_group_3 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_4 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_5 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_6 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_7 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_8 = new ArrayList<>();
                                        ArrayList<ScreenState> addons_group_9 = new ArrayList<>();


                                        ArrayList<FoodGroup> groups = new ArrayList<>();

                                        // org.json returns a JSON null from getString as the text
                                        // "null", so this one check catches both a JSON null and
                                        // the literal string. A missing key throws instead and
                                        // ends the whole dialog build.
                                        if (objectMeal.getString(AppUtils.getKey(objectMeal, "meal_addons_all")) != null &&
                                                !objectMeal.getString(AppUtils.getKey(objectMeal, "meal_addons_all")).equals("null")) {


                                            JSONArray addonsJsonArray = objectMeal.getJSONArray(AppUtils.getKey(objectMeal, "meal_addons_all"));


                                            // These limits and titles are overwritten by every
                                            // addon in the loop below. Each group therefore ends
                                            // up with the min, max and title of the last addon
                                            // parsed. Hidden addons count too, since the values
                                            // are assigned before the hidden check.
                                            String addons_tittle_group_0 = "";
                                            int addons_min_group_0 = 0;
                                            int addons_max_group_0 = 0;

                                            String addons_tittle_group_1 = "";
                                            int addons_min_group_1 = 0;
                                            int addons_max_group_1 = 0;

                                            String addons_tittle_group_2 = "";
                                            int addons_min_group_2 = 0;
                                            int addons_max_group_2 = 0;

                                            String addons_tittle_group_3 = "";
                                            int addons_min_group_3 = 0;
                                            int addons_max_group_3 = 0;


                                            String addons_tittle_group_4 = "";
                                            int addons_min_group_4 = 0;
                                            int addons_max_group_4 = 0;

                                            String addons_tittle_group_5 = "";
                                            int addons_min_group_5 = 0;
                                            int addons_max_group_5 = 0;

                                            String addons_tittle_group_6 = "";
                                            int addons_min_group_6 = 0;
                                            int addons_max_group_6 = 0;

                                            String addons_tittle_group_7 = "";
                                            int addons_min_group_7 = 0;
                                            int addons_max_group_7 = 0;

                                            String addons_tittle_group_8 = "";
                                            int addons_min_group_8 = 0;
                                            int addons_max_group_8 = 0;


                                            for (int kk = 0; kk < addonsJsonArray.length(); kk++) {

                                                JSONObject jsonObjectAddons = addonsJsonArray.getJSONObject(kk);
                                                ScreenState addons = new ScreenState();
                                                addons.setToken(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_id")));
                                                addons.setUserName(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_name")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_name_HE"))) {
                                                    addons.setPhone(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_name_HE")));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_name_AR"))) {
                                                    addons.setEmail(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_name_AR")));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_name_EN"))) {
                                                    addons.setAddress(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_name_EN")));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_name_FR"))) {
                                                    addons.setCity(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_name_FR")));
                                                }

                                                addons.setCountry(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_img")));
                                                addons.setZipCode(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_price")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_price_default"))) {
                                                    addons.setAvatarUrl(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_price_default")));
                                                } else {
                                                    addons.setAvatarUrl(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_price")));
                                                }


                                                // These keys, the MaxGroup and MinGroup keys 0 to 8,
                                                // and addons_IsPizaa are read without a has() check.
                                                // If any of them is missing, the JSONException
                                                // reaches the outer catch and no dialog is shown.
                                                addons.setChecked(jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addons_HideExtra")));
                                                addons.setCurrentPage(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_ValuePriority")));
                                                addons.setPageSize(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_ValueGroup")));

                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_Hide"))) {
                                                    addons.setExpanded(jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addons_Hide")));
                                                }


                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_NotAvailable"))) {
                                                    addons.setDirty(jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addons_NotAvailable")));
                                                }

                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_NonModifiable"))) {
                                                    addons.setReady(jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addons_NonModifiable")));
                                                }

                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_isCocaColaBrand"))) {
                                                    addons.setLocked(jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addons_isCocaColaBrand")));
                                                }

                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_MealContentType"))) {
                                                    addons.setSelectedIndex(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MealContentType")));
                                                }

                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_AmountableDefaultAmount"))) {
                                                    addons.setSortOrder(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_AmountableDefaultAmount")));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_AmountableMaxAmount"))) {
                                                    addons.setPageCount(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_AmountableMaxAmount")));
                                                }

                                                ArrayList<Price> prices = new ArrayList<>();
                                                // Content type 2 marks an amountable addon priced
                                                // from its level list. The addon's price becomes the
                                                // first level. Its quantity becomes the default
                                                // amount when that is above 0, and 1 otherwise. With
                                                // no levels, the listed price and quantity stay.
                                                if (addons.getSelectedIndex() == 2) {
                                                    if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_AmountablePrices"))) {
                                                        addons.setMessage(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_AmountablePrices")));
                                                        JSONArray jsonArray = new JSONArray(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_AmountablePrices")));
                                                        for (int ll = 0; ll < jsonArray.length(); ll++) {
                                                            Price price = new Price();
                                                            jsonArray.getJSONObject(ll).getInt(AppUtils.getKey(jsonArray.getJSONObject(ll), "Id"));
                                                            jsonArray.getJSONObject(ll).getInt(AppUtils.getKey(jsonArray.getJSONObject(ll), "Level"));

                                                            price.setAmount(jsonArray.getJSONObject(ll).getDouble(AppUtils.getKey(jsonArray.getJSONObject(ll), "Price")));

                                                            prices.add(price);
                                                        }
                                                    }

                                                    if (prices.size() > 0) {
                                                        addons.setZipCode(String.valueOf(prices.get(0).getAmount()));
                                                        addons.setZoomLevel(jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_AmountableDefaultAmount")) && jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_AmountableDefaultAmount")) > 0 ? jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_AmountableDefaultAmount")) : 1);
                                                    }
                                                }
                                                addons.setPrices(prices);


                                                addons.setColumnCount(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup0")));
                                                addons_max_group_0 = addons.getColumnCount();
                                                addons.setScrollPosition(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup0")));
                                                addons_min_group_0 = addons.getScrollPosition();
                                                addons.setTitle(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup0_HE"));
                                                }
                                                addons_tittle_group_0 = addons.getTitle();


                                                addons.setRowCount(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup1")));
                                                addons_max_group_1 = addons.getRowCount();
                                                addons.setScrollOffset(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup1")));
                                                addons_min_group_1 = addons.getScrollOffset();
                                                addons.setSubtitle(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup1_HE"));
                                                }
                                                addons_tittle_group_1 = addons.getSubtitle();


                                                addons.setMarginLeft(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup2")));
                                                addons_max_group_2 = addons.getMarginLeft();
                                                addons.setViewWidth(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup2")));
                                                addons_min_group_2 = addons.getViewWidth();
                                                addons.setFooterText(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup2_HE"));
                                                }
                                                addons_tittle_group_2 = addons.getFooterText();


                                                addons.setMarginTop(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup3")));
                                                addons_max_group_3 = addons.getMarginTop();
                                                addons.setViewHeight(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup3")));
                                                addons_min_group_3 = addons.getViewHeight();
                                                addons.setHeaderText(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup3_HE"));
                                                }
                                                addons_tittle_group_3 = addons.getHeaderText();


                                                addons.setMarginRight(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup4")));
                                                addons_max_group_4 = addons.getMarginRight();
                                                addons.setRowSpan(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup4")));
                                                addons_min_group_4 = addons.getRowSpan();
                                                addons.setButtonLabel(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup4_HE"));
                                                }
                                                addons_tittle_group_4 = addons.getButtonLabel();


                                                addons.setMarginBottom(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup5")));
                                                addons_max_group_5 = addons.getMarginBottom();
                                                addons.setItemCount(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup5")));
                                                addons_min_group_5 = addons.getItemCount();
                                                addons.setHintText(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup5_HE"));
                                                }
                                                addons_tittle_group_5 = addons.getHintText();


                                                addons.setPaddingLeft(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup6")));
                                                addons_max_group_6 = addons.getPaddingLeft();
                                                addons.setMaxItems(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup6")));
                                                addons_min_group_6 = addons.getMaxItems();
                                                addons.setErrorText(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup6_HE"));
                                                }
                                                addons_tittle_group_6 = addons.getErrorText();


                                                addons.setPaddingTop(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup7")));
                                                addons_max_group_7 = addons.getPaddingTop();
                                                addons.setOffsetX(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup7")));
                                                addons_min_group_7 = addons.getOffsetX();
                                                addons.setEmptyText(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup7_HE"));
                                                }
                                                addons_tittle_group_7 = addons.getEmptyText();


                                                addons.setPaddingRight(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MaxGroup8")));
                                                addons_max_group_8 = addons.getPaddingRight();
                                                addons.setOffsetY(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_MinGroup8")));
                                                addons_min_group_8 = addons.getOffsetY();
                                                addons.setActionText(AppUtils.getLocalizedString(getCartContext(FragmentCart.this), jsonObjectAddons, AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8")));
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8_AR"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8_AR"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8_EN"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8_EN"));
                                                }
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8_HE"))) {
                                                    jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_TitleGroup8_HE"));
                                                }
                                                addons_tittle_group_8 = addons.getActionText();


                                                // Every addon starts unselected. Selections come
                                                // only from the saved meal data restored below.
                                                addons.setEnabled(false);

                                                ArrayList<Option> options = new ArrayList<>();

                                                // The option ids set here are saved as addons_sub_id
                                                // and in the selected id string, then matched back
                                                // on the next edit, so they must not change. Full
                                                // pizza (id 3) starts selected, the halves are 1 and
                                                // 2, and the quarters 4 to 7 are added unless
                                                // addonsIsDisablePizzaQuarter is true.
                                                if (jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addons_IsPizaa"))) {

                                                    addons.setVisible(true);
                                                    Option option = new Option();
                                                    option.setSelected(true);
                                                    option.setLabel("3");
                                                    option.setValue("Full Pizza");
                                                    option.setHint("pizza_3");
                                                    options.add(option);

                                                    Option option1 = new Option();
                                                    option1.setSelected(false);
                                                    option1.setLabel("1");
                                                    option1.setValue("Left Cut Pizza");
                                                    option1.setHint("pizza_1");
                                                    options.add(option1);


                                                    Option option2 = new Option();
                                                    option2.setSelected(false);
                                                    option2.setLabel("2");
                                                    option2.setValue("Right Cut Pizza");
                                                    option2.setHint("pizza_2");
                                                    options.add(option2);

                                                    if (!jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addonsIsDisablePizzaQuarter")) ||
                                                            !jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addonsIsDisablePizzaQuarter"))) {
                                                        Option option3 = new Option();
                                                        option3.setSelected(false);
                                                        option3.setLabel("4");
                                                        option3.setValue("Up Right Quarter Pizza");
                                                        option3.setHint("pizza_4");
                                                        options.add(option3);

                                                        Option option4 = new Option();
                                                        option4.setSelected(false);
                                                        option4.setLabel("5");
                                                        option4.setValue("Up Left Quarter Pizza");
                                                        option4.setHint("pizza_5");
                                                        options.add(option4);


                                                        Option option5 = new Option();
                                                        option5.setSelected(false);
                                                        option5.setLabel("6");
                                                        option5.setValue("Down Right Quarter Pizza");
                                                        option5.setHint("pizza_6");
                                                        options.add(option5);


                                                        Option option6 = new Option();
                                                        option6.setSelected(false);
                                                        option6.setLabel("7");
                                                        option6.setValue("Down Left Quarter Pizza");
                                                        option6.setHint("pizza_7");
                                                        options.add(option6);
                                                    }
                                                } else {
                                                    // Other addons get Normal (id 1, selected) and Extra
                                                    // (id 2). These ids overlap the pizza ids, so an
                                                    // option id only has meaning together with its
                                                    // addon.
                                                    addons.setVisible(false);
                                                    Option option = new Option();
                                                    option.setSelected(true);
                                                    option.setLabel("1");
                                                    option.setValue("Normal");
                                                    option.setHint("pizza_3");

                                                    options.add(option);

                                                    Option option1 = new Option();
                                                    option1.setSelected(false);
                                                    option1.setLabel("2");
                                                    option1.setValue("Extra");
                                                    option1.setHint("pizza_1");
                                                    options.add(option1);

                                                }
                                                addons.setContacts(options);


                                                // When the flag is missing or JSON null, partial
                                                // pricing defaults to on, so pizza halves and
                                                // quarters are charged at half price.
                                                if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addonsIsPartialMealContentPricing")) &&
                                                        !jsonObjectAddons.isNull(AppUtils.getKey(jsonObjectAddons, "addonsIsPartialMealContentPricing"))) {

                                                    addons.setActive(jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addonsIsPartialMealContentPricing")));
                                                    jsonObjectAddons.getBoolean(AppUtils.getKey(jsonObjectAddons, "addonsIsPartialMealContentPricing"));


                                                } else {
                                                    addons.setActive(true);
                                                }

                                                // Hidden addons are left out of the list entirely.
                                                // They cannot be restored from the saved selection
                                                // and are never written back by updateCart.
                                                if (!addons.isExpanded()) {
                                                    optionsOfaddons.add(addons);
                                                }
                                            }

                                            if (optionsOfaddons.size() != 0) {

                                                // Addon choices are restored only for a meal that
                                                // matched above. Here the saved entry is matched by
                                                // meal id and deal group id alone, without the group
                                                // id check used above. Each matching saved entry
                                                // must carry meal_addons, and every saved addon that
                                                // matches an addon id must carry addons_sub_id. If
                                                // either is missing, parsing stops and the dialog is
                                                // not shown.
                                                if (hasMealAdded && !cart_Item_Object.getAddonsItems().equalsIgnoreCase("") && !cart_Item_Object.getAddonsItems().equalsIgnoreCase("Dry meal")) {


                                                    JSONArray jsonArray = new JSONArray(cart_Item_Object.getAddonsItems());
                                                    for (int ll = 0; ll < jsonArray.length(); ll++) {

                                                        JSONObject jsonObjectDrink = jsonArray.getJSONObject(ll);
                                                        if ((jsonObjectDrink.getString(AppUtils.getKey(jsonObjectDrink, "meal_id"))).equalsIgnoreCase(mealID) && summary.getMinCount() == jsonObjectDrink.getInt(AppUtils.getKey(jsonObjectDrink, "meal_group_DealGroupId"))) {
                                                            mealItem.setSelected(true);

                                                            if (jsonObjectDrink.has(AppUtils.getKey(jsonObjectDrink, "meal_qty"))) {
                                                                mealItem.setQuantity(jsonObjectDrink.getInt(AppUtils.getKey(jsonObjectDrink, "meal_qty")));
                                                            }


                                                            JSONArray addonsJsonArray1 = jsonObjectDrink.getJSONArray(AppUtils.getKey(jsonObjectDrink, "meal_addons"));
                                                            for (int zz = 0; zz < addonsJsonArray1.length(); zz++) {

                                                                JSONObject jsonObjectAddons = addonsJsonArray1.getJSONObject(zz);

                                                                for (int zzz = 0; zzz < optionsOfaddons.size(); zzz++) {
                                                                    if (optionsOfaddons.get(zzz).getToken().equalsIgnoreCase(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_id")))) {
                                                                        optionsOfaddons.get(zzz).setEnabled(true);

                                                                        // The quantity defaults to 1 when the saved addon
                                                                        // has no addons_qty. That value drives the
                                                                        // price-level sum below, while the addon's own
                                                                        // quantity keeps the parsed value.
                                                                        int addonQty = 1;
                                                                        if (jsonObjectAddons.has(AppUtils.getKey(jsonObjectAddons, "addons_qty"))) {
                                                                            optionsOfaddons.get(zzz).setZoomLevel(jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_qty")));
                                                                            addonQty = jsonObjectAddons.getInt(AppUtils.getKey(jsonObjectAddons, "addons_qty"));
                                                                        }

                                                                        // Exactly one option can end up selected: the one
                                                                        // whose id equals the saved addons_sub_id. All the
                                                                        // others, including the default, are cleared. A
                                                                        // saved id that matches no option leaves nothing
                                                                        // selected.
                                                                        for (int zzzz = 0; zzzz < optionsOfaddons.get(zzz).getContacts().size(); zzzz++) {
                                                                            if (optionsOfaddons.get(zzz).getContacts().get(zzzz).getLabel()
                                                                                    .equalsIgnoreCase(jsonObjectAddons.getString(AppUtils.getKey(jsonObjectAddons, "addons_sub_id")))) {
                                                                                optionsOfaddons.get(zzz).getContacts().get(zzzz).setSelected(true);
                                                                            } else {
                                                                                optionsOfaddons.get(zzz).getContacts().get(zzzz).setSelected(false);
                                                                            }


                                                                        }


                                                                        // Only amountable addons (content type 2) are
                                                                        // repriced here. The price for a quantity is the sum
                                                                        // of that many price levels, starting from the
                                                                        // first. With levels 5, 4, 3: quantity 1 costs 5,
                                                                        // quantity 2 costs 9 and quantity 3 costs 12. A sum
                                                                        // of exactly 0 keeps the first-level price.
                                                                        if (optionsOfaddons.get(zzz).getSelectedIndex() == 2) {

                                                                            double optionPrice = 0;
                                                                            if (optionsOfaddons.get(zzz).getPrices().size() > 0) {
                                                                                optionPrice = optionsOfaddons.get(zzz).getPrices().get(0).getAmount();
                                                                            }


                                                                            if (addonQty > 1) {
                                                                                if (optionsOfaddons.get(zzz).getPrices().size() >= addonQty) {
                                                                                    double tempPrice = 0;
                                                                                    for (int zzzz = 0; zzzz < addonQty; zzzz++) {
                                                                                        tempPrice = tempPrice + optionsOfaddons.get(zzz).getPrices().get(zzzz).getAmount();
                                                                                    }
                                                                                    if (tempPrice != 0) {
                                                                                        optionPrice = tempPrice;
                                                                                    }
                                                                                } else {


                                                                                    // When the quantity is larger than the number of
                                                                                    // levels, every listed level is summed first. With
                                                                                    // levels 5, 4, 3 and quantity 5, that is 12 plus 3
                                                                                    // times 2, which gives 18.
                                                                                    double tempPrice = 0;
                                                                                    for (int zzzz = 0; zzzz < optionsOfaddons.get(zzz).getPrices().size(); zzzz++) {
                                                                                        tempPrice = tempPrice + optionsOfaddons.get(zzz).getPrices().get(zzzz).getAmount();
                                                                                    }


                                                                                    // quantities beyond the listed levels are charged at the last level's price
                                                                                    int reqQuantity = addonQty - optionsOfaddons.get(zzz).getPrices().size();
                                                                                    double lastPrice = optionsOfaddons.get(zzz).getPrices().get(optionsOfaddons.get(zzz).getPrices().size() - 1).getAmount();
                                                                                    optionPrice = tempPrice + (lastPrice * reqQuantity);

                                                                                }
                                                                            }


                                                                            // The half-price rule depends on where the selected
                                                                            // option sits in the list, not on its id. Position 1
                                                                            // is the first option built above, which is the full
                                                                            // pizza with id 3. Any other selected option, a half
                                                                            // or a quarter, multiplies the price by 0.5. So 8.0
                                                                            // becomes 4.0 for a quarter as well as for a half.
                                                                            // If no option is selected, the position stays 1 and
                                                                            // the full price is kept. This sits inside the
                                                                            // content-type-2 block, so pizza addons of other
                                                                            // content types keep their listed price. Reordering
                                                                            // the option lists changes which choice is charged
                                                                            // in full.
                                                                            if (optionsOfaddons.get(zzz).isVisible()) {
                                                                                int selectedPosition = 1;
                                                                                for (int zzzz = 0; zzzz < optionsOfaddons.get(zzz).getContacts().size(); zzzz++) {
                                                                                    if (optionsOfaddons.get(zzz).getContacts().get(zzzz).isSelected()) {
                                                                                        selectedPosition = zzzz + 1;
                                                                                    }
                                                                                }

                                                                                if (optionsOfaddons.get(zzz).isActive()) {
                                                                                    if (selectedPosition != 1) {
                                                                                        optionPrice = 0.5 * optionPrice;
                                                                                    }
                                                                                }
                                                                            }

                                                                            // The price is stored as the text of a double, for
                                                                            // example "4.0". This is the value updateCart later
                                                                            // writes out as addons_price.
                                                                            optionsOfaddons.get(zzz).setZipCode(String.valueOf(optionPrice));
                                                                        }
                                                                    }
                                                                }
                                                            }


                                                        }
                                                    }
                                                }

                                                // Addons are bucketed by ValueGroup. Values 1 to 8
                                                // each get their own list, and every other value,
                                                // including 0, falls into the catch-all list. Groups
                                                // with no addons are left out of the group list. A
                                                // meal's addonGroupPosition therefore counts
                                                // positions in this compacted list, not ValueGroup
                                                // numbers. For example, a meal with addons only in
                                                // groups 2 and 5 has positions 0 and 1.
                                                for (int multiAddonsSize = 0; multiAddonsSize < optionsOfaddons.size(); multiAddonsSize++) {

                                                    if (optionsOfaddons.get(multiAddonsSize).getPageSize() == 1) {
                                                        addons_group_1.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getPageSize() == 2) {
                                                        addons_group_2.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getPageSize() == 3) {
                                                        addons_group_3.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getPageSize() == 4) {
                                                        addons_group_4.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getPageSize() == 5) {
                                                        addons_group_5.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getPageSize() == 6) {
                                                        addons_group_6.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getPageSize() == 7) {
                                                        addons_group_7.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else if (optionsOfaddons.get(multiAddonsSize).getPageSize() == 8) {
                                                        addons_group_8.add(optionsOfaddons.get(multiAddonsSize));
                                                    } else {
                                                        addons_group_9.add(optionsOfaddons.get(multiAddonsSize));
                                                    }
                                                }


                                                // Collections.sort is stable, so in each pair the
                                                // second comparator sets the order and the first one
                                                // only breaks its ties. Swapping the two sort lines
                                                // changes the displayed order of the group.
                                                if (addons_group_9.size() != 0) {
                                                    Collections.sort(addons_group_9, PinnedItemComparator.INSTANCE);
                                                    Collections.sort(addons_group_9, ShopItemFlagComparator.INSTANCE);
                                                    // Addons whose ValueGroup is outside 1 to 8 form
                                                    // group 0 and take the group-0 limits and title.
                                                    // This group is added before the others, so when
                                                    // present it is always the first addon step.
                                                    groups.add(new FoodGroup(0, addons_max_group_0, addons_min_group_0, addons_tittle_group_0, addons_group_9));
                                                }

                                                if (addons_group_1.size() != 0) {
                                                    Collections.sort(addons_group_1, SelectedDescComparator.instance);
                                                    Collections.sort(addons_group_1, ItemKeyComparator.INSTANCE);
                                                    groups.add(new FoodGroup(1, addons_max_group_1, addons_min_group_1, addons_tittle_group_1, addons_group_1));
                                                }

                                                if (addons_group_2.size() != 0) {
                                                    Collections.sort(addons_group_2, ItemPriorityComparator.INSTANCE);
                                                    Collections.sort(addons_group_2, FlagComparator2.INSTANCE);
                                                    groups.add(new FoodGroup(2, addons_max_group_2, addons_min_group_2, addons_tittle_group_2, addons_group_2));
                                                }

                                                if (addons_group_3.size() != 0) {
                                                    Collections.sort(addons_group_3, SelectedAscComparator.instance);
                                                    Collections.sort(addons_group_3, ReverseKeyComparator.INSTANCE);
                                                    groups.add(new FoodGroup(3, addons_max_group_3, addons_min_group_3, addons_tittle_group_3, addons_group_3));
                                                }

                                                if (addons_group_4.size() != 0) {
                                                    Collections.sort(addons_group_4, BooleanAscendingComparator.instance);
                                                    Collections.sort(addons_group_4, ShopItemFlagOrderComparator.INSTANCE);
                                                    groups.add(new FoodGroup(4, addons_max_group_4, addons_min_group_4, addons_tittle_group_4, addons_group_4));
                                                }

                                                if (addons_group_5.size() != 0) {
                                                    Collections.sort(addons_group_5, PinnedFirstComparator2.INSTANCE);
                                                    Collections.sort(addons_group_5, SortByFlagComparator.INSTANCE);
                                                    groups.add(new FoodGroup(5, addons_max_group_5, addons_min_group_5, addons_tittle_group_5, addons_group_5));
                                                }

                                                if (addons_group_6.size() != 0) {
                                                    Collections.sort(addons_group_6, SelectedFirstComparator.INSTANCE);
                                                    Collections.sort(addons_group_6, FlagDescComparator2.INSTANCE);
                                                    groups.add(new FoodGroup(6, addons_max_group_6, addons_min_group_6, addons_tittle_group_6, addons_group_6));
                                                }

                                                if (addons_group_7.size() != 0) {
                                                    Collections.sort(addons_group_7, ItemFlagComparator.INSTANCE);
                                                    Collections.sort(addons_group_7, ItemBooleanComparator.INSTANCE);
                                                    groups.add(new FoodGroup(7, addons_max_group_7, addons_min_group_7, addons_tittle_group_7, addons_group_7));
                                                }

                                                if (addons_group_8.size() != 0) {
                                                    Collections.sort(addons_group_8, SortByPriorityComparator.INSTANCE);
                                                    Collections.sort(addons_group_8, FlaggedItemComparator.INSTANCE);
                                                    groups.add(new FoodGroup(8, addons_max_group_8, addons_min_group_8, addons_tittle_group_8, addons_group_8));
                                                }
                                            }
                                        }


                                        mealItem.setAddons(optionsOfaddons);
                                        mealItem.setAddonGroups(groups);

                                        // Unavailable meals are dropped after parsing, so they
                                        // never appear in the dialog and can never be saved as
                                        // selected.
                                        if (!mealItem.isNotAvailable()) {
                                            mealItems.add(mealItem);
                                        }

                                    }

                                    summary.setEntries(mealItems);
                                    summaries.add(summary);
                                }
                            }

                        }


                        ImageView img_btn_min = dialogView.findViewById(R.id.img_btn_min);
                        TextView txt_count = dialogView.findViewById(R.id.txt_count);
                        txt_count.setText(cart_Item_Object.getQuantityOrOne());

                        ImageView img_btn_add = dialogView.findViewById(R.id.img_btn_add);

                        TextView txtGroupNo = dialogView.findViewById(R.id.txtGroupNo);
                        TextView txtGroupTitle = dialogView.findViewById(R.id.txtGroupTitle);

                        TextView txtCartItemBtn = dialogView.findViewById(R.id.txt_btn_add_cart);
                        ImageView imgAddCartBtn = dialogView.findViewById(R.id.imgAddCart);
                        txtCartItemBtn.setText(FragmentCart.this.getResources().getString(R.string.update_cart_item));

                        LinearLayout llBtnAddToCart1 = dialogView.findViewById(R.id.llBtnAddToCart1);
                        LinearLayout llBtnNext1 = dialogView.findViewById(R.id.llBtnNext1);
                        LinearLayout llBtnBack1 = dialogView.findViewById(R.id.llBtnBack1);


                        LinearLayout llBtnAddToCart = dialogView.findViewById(R.id.llBtnAddToCart);
                        LinearLayout llBtnNext = dialogView.findViewById(R.id.llBtnNext);
                        LinearLayout llBtnBack = dialogView.findViewById(R.id.llBtnBack);


                        // All step buttons start hidden. The block below then shows either Next or
                        // the add-to-cart button.
                        llBtnNext.setVisibility(View.GONE);
                        llBtnBack.setVisibility(View.GONE);
                        llBtnAddToCart.setVisibility(View.GONE);


                        ImageView imgToolBarCancel = dialogView.findViewById(R.id.img_btn_cancel);


                        LinearLayout llViewAddons = dialogView.findViewById(R.id.llViewAddons);
                        LinearLayout llViewAddonsExtraView = dialogView.findViewById(R.id.llViewAddonsExtraView);

                        RecyclerView dlgAddons = dialogView.findViewById(R.id.recycle_view_addons);

                        LinearLayout llViewMainDealAllBtn = dialogView.findViewById(R.id.llViewMainDealAllBtn);
                        LinearLayout llViewDealMealAddons = dialogView.findViewById(R.id.llViewDealMealAddons);
                        RelativeLayout rlBtnDealMealUnSelectAddons = dialogView.findViewById(R.id.rlBtnDealMealUnSelectAddons);

                        ImageView imgDealMealImage = dialogView.findViewById(R.id.imgDealMeal);
                        TextView txtDealMealName = dialogView.findViewById(R.id.txtDealMealName);
                        TextView txtDealMealPrice = dialogView.findViewById(R.id.txtDealMealPrice);


                        LinearLayout llBtnBackDealMealAddon = dialogView.findViewById(R.id.llBtnBackDealMealAddon);
                        TextView txtGroupTitleAddons = dialogView.findViewById(R.id.txtGroupTitleAddons);
                        TextView txtGroupNoAddons = dialogView.findViewById(R.id.txtGroupNoAddons);

                        LinearLayout llViewBgDealMealAddons = dialogView.findViewById(R.id.llViewBgDealMealAddons);
                        RecyclerView recycleViewDealMealAddons = dialogView.findViewById(R.id.recycleViewDealMealAddons);
                        LinearLayout llBtnNextDealMealAddon = dialogView.findViewById(R.id.llBtnNextDealMealAddon);


                        // With deal groups, the addon list is shown and the update button gets
                        // white text on the primary background. Without them, the plain layout is
                        // shown with the colors inverted.
                        if (summaries.size() != 0) {
                            llViewAddons.setVisibility(View.VISIBLE);
                            llViewAddonsExtraView.setVisibility(View.GONE);
                            txtCartItemBtn.setTextColor(CartGroupAdapter.this.activity.getResources().getColor(R.color.white));
                            imgAddCartBtn.setImageResource(R.drawable.icon_cart_white);
                            llBtnAddToCart1.setBackground(CartGroupAdapter.this.activity.getResources().getDrawable(R.drawable.bg_radius_color_primary_40));



                            // The group number and title are shown for several groups, or for a
                            // single group whose title is real text. Otherwise they keep the
                            // layout's visibility.
                            if (summaries.size() > 1) {
                                txtGroupNo.setVisibility(View.VISIBLE);
                                txtGroupTitle.setVisibility(View.VISIBLE);

                            } else {
                                if (summaries.get(0).getTitle() != null && !summaries.get(0).getTitle().isEmpty() &&
                                        !summaries.get(0).getTitle().equalsIgnoreCase("null")) {
                                    txtGroupNo.setVisibility(View.VISIBLE);
                                    txtGroupTitle.setVisibility(View.VISIBLE);

                                }
                            }

                        } else {
                            llViewAddons.setVisibility(View.GONE);
                            llViewAddonsExtraView.setVisibility(View.VISIBLE);
                            txtCartItemBtn.setTextColor(CartGroupAdapter.this.activity.getResources().getColor(R.color.colorPrimary));
                            imgAddCartBtn.setImageResource(R.drawable.icon_cart_red);
                            llBtnAddToCart1.setBackground(CartGroupAdapter.this.activity.getResources().getDrawable(R.drawable.bg_radius_white_40));

                        }


                        // mealPosition is the current deal-group step and groupPosition2 is the
                        // last step index: 0 for one group or none, and 2 for three groups. The
                        // Next button is shown only when there is more than one step.
                        mealPosition = 0;
                        groupPosition2 = 0;
                        if (summaries.size() > 1) {
                            groupPosition2 = summaries.size() - 1;
                        }


                        if (groupPosition2 > 0) {

                            llBtnNext.setVisibility(View.VISIBLE);
                            llBtnBack.setVisibility(View.GONE);
                            llBtnAddToCart.setVisibility(View.GONE);

                        } else {
                            llBtnNext.setVisibility(View.GONE);
                            llBtnBack.setVisibility(View.GONE);
                            llBtnAddToCart.setVisibility(View.VISIBLE);
                        }


                        // Each meal starts outside addon-editing mode at its first addon group, so
                        // validateGroup begins from group 0 every time the dialog opens.
                        if (summaries.size() != 0) {
                            for (int ii = 0; ii < summaries.size(); ii++) {
                                OrderSummary summary = summaries.get(ii);

                                for (int jj = 0; jj < summary.getEntries().size(); jj++) {
                                    MealItem objectMeal = summary.getEntries().get(jj);
                                    objectMeal.setEditingAddons(false);
                                    objectMeal.setAddonGroupPosition(0);
                                }
                            }
                        }

                        // These are effectively final copies, captured by the step listeners and
                        // the anonymous click handler below.
                        ArrayList<OrderSummary> finalSummary1 = summaries;
                        TextView txtGroupTitle1 = txtGroupTitle;
                        TextView txtGroupNo1 = txtGroupNo;
                        TextView txt_count1 = txt_count;

                        bindMealPage(dlgAddons, txtGroupNo, txtGroupTitle, finalSummary1, llBtnNext, llBtnBack, llBtnAddToCart,
                                llViewDealMealAddons, rlBtnDealMealUnSelectAddons, imgDealMealImage, txtDealMealName,
                                txtDealMealPrice, llBtnBackDealMealAddon, recycleViewDealMealAddons, llBtnNextDealMealAddon, txtGroupTitleAddons,
                                txtGroupNoAddons, llViewBgDealMealAddons);
                        llBtnNext1.setOnClickListener(new CartStepClickListener(this, finalSummary1, recycleViewDealMealAddons, txtGroupTitleAddons, llBtnNextDealMealAddon
                                , llBtnBackDealMealAddon, txtGroupNoAddons, llViewBgDealMealAddons, dlgAddons
                                , llViewDealMealAddons, txtGroupNo1, txtGroupTitle1, llBtnNext, llBtnBack, llBtnAddToCart
                                , rlBtnDealMealUnSelectAddons, imgDealMealImage, txtDealMealName, txtDealMealPrice));

                        llBtnBack1.setOnClickListener(new CartExpandClickListener(this, finalSummary1, dlgAddons
                                , llViewDealMealAddons, txtGroupNoAddons, txtGroupTitleAddons, txtGroupNo1, txtGroupTitle1, llBtnNext, llBtnBack, llBtnAddToCart
                                , rlBtnDealMealUnSelectAddons, imgDealMealImage, txtDealMealName, txtDealMealPrice
                                , llBtnBackDealMealAddon, recycleViewDealMealAddons
                                , llBtnNextDealMealAddon, llViewBgDealMealAddons));

                        imgToolBarCancel.setOnClickListener(new CartDialogDismissListener(this));

                        llBtnAddToCart1.setOnClickListener(new CartDialogHolder(txt_count1, cartDatabase, cart_Item_Object, position) {

                            // Writes the selected meals and addons of every deal group back to the cart
                            public final void updateCart() {
                                // The selected meals of every group are written with the same keys
                                // the parser above reads back through AppUtils.getKey: meal_id,
                                // meal_group_GroupId, meal_group_DealGroupId, meal_qty,
                                // meal_addons, addons_id, addons_qty and addons_sub_id. Renaming
                                // any of them here stops the selection from being restored on the
                                // next edit.
                                String product_id = cart_Item_Object.addonsItemIds;
                                JSONArray affirmSelectedMealArray = new JSONArray();

                                // Selected ids are comma-joined meal:addon:option triples. For
                                // example, meal 12 with addon 5 on option 3, plus meal 14 with
                                // nothing chosen, gives "12:5:3,14:-1:-1".
                                String selected_ids = "";
                                for (int ii = 0; ii < finalSummary1.size(); ii++) {
                                    OrderSummary summary = finalSummary1.get(ii);
                                    // A JSONException stops only the current group's remaining
                                    // meals. Meals already added to the array stay there, and the
                                    // next group is still processed.
                                    try {
                                        for (int jj = 0; jj < summary.entries.size(); jj++) {
                                            MealItem objectMeal = summary.entries.get(jj);
                                            if (objectMeal.selected) {
                                                JSONObject jsonObject = new JSONObject();
                                                JSONArray addonsArray = new JSONArray();
                                                jsonObject.put("meal_name", objectMeal.name);
                                                jsonObject.put("meal_ValuePriority", objectMeal.valuePriority);
                                                jsonObject.put("meal_group_DealGroupId", objectMeal.valueDealGroup);
                                                jsonObject.put("meal_group_GroupId", objectMeal.valueGroup);
                                                jsonObject.put("meal_name_AR", objectMeal.nameAr);
                                                jsonObject.put("meal_name_HE", objectMeal.nameHe);
                                                jsonObject.put("meal_name_EN", objectMeal.nameEn);
                                                jsonObject.put("meal_img", objectMeal.image);
                                                jsonObject.put("meal_id", objectMeal.id);
                                                jsonObject.put("meal_price", objectMeal.price);
                                                // The default price is written as the meal's current
                                                // price, not as a separate default value.
                                                jsonObject.put("meal_price_default", objectMeal.price);
                                                jsonObject.put("meal_MealContentType", objectMeal.mealContentType);
                                                jsonObject.put("meal_qty", objectMeal.quantity);
                                                jsonObject.put("meal_isCocaColaBrand", objectMeal.cocaColaBrand);

                                                boolean isSelectedtruemeal = false;
                                                for (int a = 0; a < objectMeal.addons.size(); a++) {
                                                    ScreenState objectAddon = objectMeal.addons.get(a);
                                                    // A selected addon with none of its options selected
                                                    // is recorded as meal:addon:-1. A meal with no
                                                    // selected addon is recorded as meal:-1:-1.
                                                    if (objectAddon.enabled) {
                                                        boolean isSelectedOption = false;
                                                        JSONObject jsonObjectAddons = new JSONObject();
                                                        jsonObjectAddons.put("addons_name", objectAddon.userName);
                                                        jsonObjectAddons.put("addons_ValuePriority", objectAddon.currentPage);
                                                        jsonObjectAddons.put("addons_ValueGroup", objectAddon.pageSize);

                                                        jsonObjectAddons.put("addons_name_AR", objectAddon.email);
                                                        jsonObjectAddons.put("addons_name_HE", objectAddon.phone);
                                                        jsonObjectAddons.put("addons_name_EN", objectAddon.address);
                                                        jsonObjectAddons.put("addons_name_FR", objectAddon.city);
                                                        jsonObjectAddons.put("addons_img", objectAddon.country);

                                                        jsonObjectAddons.put("addons_id", objectAddon.token);
                                                        jsonObjectAddons.put("addons_price", objectAddon.zipCode);
                                                        jsonObjectAddons.put("addons_price_default", objectAddon.avatarUrl);

                                                        jsonObjectAddons.put("addons_MealContentType", objectAddon.selectedIndex);
                                                        jsonObjectAddons.put("addons_AmountableDefaultAmount", objectAddon.sortOrder);
                                                        jsonObjectAddons.put("addons_AmountableMaxAmount", objectAddon.pageCount);
                                                        jsonObjectAddons.put("addons_AmountablePrices", objectAddon.message);
                                                        jsonObjectAddons.put("addons_qty", objectAddon.zoomLevel);

                                                        jsonObjectAddons.put("addons_isCocaColaBrand", objectAddon.locked);
                                                        jsonObjectAddons.put("addons_HideExtra", objectAddon.checked);

                                                        for (int aa = 0; aa < objectAddon.contacts.size(); aa++) {
                                                            Option option = objectAddon.contacts.get(aa);
                                                            if (option.selected) {

                                                                jsonObjectAddons.put("addons_sub_name", option.value);
                                                                jsonObjectAddons.put("addons_sub_id", option.label);
                                                                if (selected_ids.length() == 0) {
                                                                    selected_ids = objectMeal.id + ":" + objectAddon.token + ":" + option.label;
                                                                } else {
                                                                    selected_ids = selected_ids + "," + objectMeal.id + ":" + objectAddon.token + ":" + option.label;
                                                                }
                                                                isSelectedOption = true;
                                                            }
                                                        }
                                                        if (!isSelectedOption) {
                                                            selected_ids = (selected_ids.length() == 0 ? "" : selected_ids + ",") + objectMeal.id + ":" + objectAddon.token + ":-1";
                                                        }
                                                        isSelectedtruemeal = true;
                                                        addonsArray.put(jsonObjectAddons);
                                                    }
                                                }

                                                if (!isSelectedtruemeal) {
                                                    if (selected_ids.length() == 0) {
                                                        selected_ids = objectMeal.id + ":-1:-1";
                                                    } else {
                                                        selected_ids = selected_ids + "," + objectMeal.id + ":-1:-1";
                                                    }
                                                }
                                                jsonObject.put("meal_addons", addonsArray);
                                                affirmSelectedMealArray.put(jsonObject);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }


                                // The cart row is written when the item has no deal groups, in
                                // which case the meal data is "[]", or when at least one meal is
                                // selected. If there are groups but nothing is selected, the
                                // confirmation dialog opens instead.
                                if (finalSummary1.size() == 0 || affirmSelectedMealArray.length() != 0) {
                                    String meal_data = String.valueOf(affirmSelectedMealArray);
                                    // The count text here is always a whole number from 1 to 99,
                                    // kept in that range by the plus and minus buttons.
                                    int totalQuantity = Integer.valueOf(txt_count1.getText().toString());

                                    // The database row is updated before the adapter row, the cart
                                    // refresh and the count broadcast, so all of them come after
                                    // the stored change. The dialog is dismissed last.
                                    cartDatabase.updateDealQtyAndAddons(cart_Item_Object.foodId, String.valueOf(totalQuantity), meal_data, product_id, selected_ids);
                                    updateItem(position, meal_data, totalQuantity, selected_ids);
                                    AppUtils.showToast(activity, activity.getResources().getString(R.string.update_cart_item));

                                    FragmentCart.this.refreshCart(false, true);
                                    // Receivers of this action get the extra isUpdateQty set to
                                    // true.
                                    Intent intent = new Intent("android.intent.action.RefreshCartCount");
                                    intent.putExtra("isUpdateQty", true);
                                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                                    cartDialog.dismiss();

                                } else {
                                    try {
                                        if (confirmDialog != null) {
                                            if (confirmDialog.isShowing()) {
                                                confirmDialog.dismiss();
                                            }
                                        }
                                        confirmDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
                                        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        // The dialog is not cancelable, so the user has to choose
                                        // Continue, which saves with the "Dry meal" marker, or
                                        // Back.
                                        confirmDialog.setCancelable(false);
                                        View dlgCommon = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_add_addons, null);
                                        TextView tv_yes = dlgCommon.findViewById(R.id.txt_yes);
                                        tv_yes.setText(activity.getResources().getString(R.string.continue1));
                                        TextView tv_no = dlgCommon.findViewById(R.id.txt_no);
                                        tv_no.setText(activity.getResources().getString(R.string.Back));
                                        TextView tv_msg = dlgCommon.findViewById(R.id.tv_msg);
                                        tv_msg.setText(activity.getResources().getString(R.string.adding_to_the_cart_empty_meals));

                                        // "Dry meal" is the same marker the parser above treats as
                                        // having no saved meals.
                                        tv_yes.setOnClickListener(new CartQuantityUpdateListener(this, "Dry meal", product_id, selected_ids));
                                        tv_no.setOnClickListener(new DismissDialogClickListener(this));


                                        confirmDialog.setContentView(dlgCommon);

                                        // The confirmation is not shown for an activity that is
                                        // finishing.
                                        if (!activity.isFinishing()) {
                                            confirmDialog.show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onClick(View v) {
                                // Clicks arriving after the fragment is detached are ignored.
                                if (!isAdded()) return;

                                // The current step is checked before saving: first the addon
                                // groups of meals still being edited, then the deal group's max
                                // and min selection. mealPosition indexes finalSummary1 directly,
                                // so it must stay between 0 and groupPosition2. Either failure
                                // returns and leaves the dialog open.
                                if (finalSummary1.size() != 0 && groupPosition2 >= mealPosition) {
                                    OrderSummary summary = finalSummary1.get(mealPosition);
                                    if (!validateGroup(summary, recycleViewDealMealAddons, llViewBgDealMealAddons)) {
                                        return;
                                    }
                                    // This switches back from the meal addon page to the group
                                    // list before the deal-group check.
                                    dlgAddons.setVisibility(View.VISIBLE);
                                    llViewDealMealAddons.setVisibility(View.GONE);
                                    txtGroupNoAddons.setVisibility(View.GONE);
                                    txtGroupTitleAddons.setVisibility(View.GONE);
                                    if (!AppUtils.isDealGroupValid(activity, summary.rating, summary.sortOrder, summary.entries, false)) {
                                        return;
                                    }
                                }
                                if (!AppUtils.isNetworkAvailable(activity)) {
                                    AppUtils.showNoInternet(activity);
                                    return;
                                }

                                if (isAdded()) {
                                    // With the settings check on, the area settings are requested
                                    // first and the response goes to AppSettingsCallback2.
                                    // Otherwise the cart is written at once.
                                    if (AppPreferences.getBoolean2(activity, AppPreferences.isAppEnableCloseBusyKey)) {
                                        if (!AppUtils.isNetworkAvailable(activity)) {
                                            AppUtils.showNoInternet(activity);
                                            return;
                                        }

                                        AppUtils.showProgress(activity, false, false);
                                        // The area id defaults to "0". itemCode is compared
                                        // case-insensitively with each area name, the last match
                                        // wins, and it is also stored in the static areaId.
                                        String area_id = "0";
                                        if (AppUtils.areaIds != null && AppUtils.areaIds.size() > 0) {
                                            if (AppUtils.areaNames != null && AppUtils.areaNames.size() > 0) {
                                                for (int iii = 0; iii < AppUtils.areaNames.size(); iii++) {
                                                    if (AppUtils.areaNames.get(iii).equalsIgnoreCase(itemCode)) {
                                                        area_id = AppUtils.areaIds.get(iii);
                                                        areaId = AppUtils.areaIds.get(iii);
                                                    }
                                                }
                                            }
                                        }


                                        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
                                        String accountInfo = "api/restaurantsdata/AppSettings" + "?AreaId=" + area_id;
                                        String fetchUrl = AppUtils.baseUrl + accountInfo;
                                        // A stored language overrides the resource default. "iw",
                                        // the older Java code for Hebrew, is sent as "he", and
                                        // "en" is sent as "en-US". Other values pass through
                                        // unchanged.
                                        String locale = FragmentCart.this.getString(R.string.language_arebic);
                                        if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey) != null) {
                                            locale = AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey);
                                        }

                                        if (locale.equalsIgnoreCase("iw")) {
                                            locale = "he";
                                        } else if (locale.equalsIgnoreCase("en")) {
                                            locale = "en-US";
                                        }

                                        // Both requests use the same URL. Logged-in users send
                                        // their token through getAccountInfo instead of getTerms.
                                        Call<JsonObject> call = apiService.getTerms(fetchUrl, locale);
                                        if (AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey)) {
                                            call = apiService.getAccountInfo(fetchUrl, AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey), locale);
                                        }

                                        call.enqueue(new AppSettingsCallback2(this));
                                    } else {
                                        updateCart();
                                    }
                                }
                            }


                        });

                        img_btn_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int qty = Integer.valueOf((txt_count1.getText().toString()));
                                // The quantity stays between 1 and 99, and taps past either end
                                // are ignored.
                                if (qty < 99) {
                                    qty = qty + 1;
                                    txt_count1.setText(String.valueOf(qty));
                                }
                            }
                        });

                        img_btn_min.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int qty = Integer.valueOf((txt_count1.getText().toString()));
                                if (qty > 1) {
                                    qty = qty - 1;
                                    txt_count1.setText(String.valueOf(qty));
                                }

                            }
                        });

                        cartDialog.setContentView(dialogView);
                        // The dialog is not shown for an activity that is finishing, since showing
                        // a window for it can fail.
                        if (!activity.isFinishing()) {
                            cartDialog.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // This is placed after the try, so it runs even when building the dialog
                    // failed. The container is re-enabled 400 ms later, but only while the
                    // fragment is still added.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                container.setEnabled(true);
                            }
                        }
                    }, 400);
                }

                // Advances each meal that is being edited through its addon groups; false while any meal still needs input
                public final boolean validateGroup(OrderSummary summary, RecyclerView dlgAddons, LinearLayout llBtnNext) {
                    // Returns true only when no meal is in addon-editing mode, or when every such
                    // meal finished its last group during this call. The local groupPosition2
                    // below shadows the adapter field of the same name, so changing it here never
                    // moves the deal-group step.
                    boolean isValid = true;
                    for (int ii = 0; ii < summary.entries.size(); ii++) {
                        MealItem mealItem = summary.entries.get(ii);
                        if (mealItem.editingAddons) {
                            int groupPosition2 = mealItem.addonGroupPosition;
                            int valueGroup = 0;

                            // valueGroup starts as the last group index, which is 0 when there is
                            // one group or none. Together with the size check, this keeps the
                            // position within 0 to size minus 1 before a group is read.
                            if (mealItem.addonGroups.size() > 1) {
                                valueGroup = mealItem.addonGroups.size() - 1;
                            }

                            if (mealItem.addonGroups.size() > groupPosition2 && valueGroup >= groupPosition2) {
                                FoodGroup foodGroup = (mealItem.addonGroups.get(groupPosition2));


                                // An invalid current group keeps the meal on that group. The list
                                // is moved to that position, and the runnable is posted 100 ms
                                // later with the position and the layout passed as the third
                                // argument.
                                if (!AppUtils.isAddonGroupValid(activity, foodGroup.maxSelect, foodGroup.minSelect, foodGroup.items, false)) {
                                    dlgAddons.smoothScrollToPosition(groupPosition2);
                                    new Handler().postDelayed(new ScrollToItemRunnable(this, dlgAddons, groupPosition2, llBtnNext), 100);
                                } else {
                                    // After a valid group, any following groups that are already
                                    // filled are skipped. Take four groups at position 0: group 0
                                    // is valid, group 1 is filled and group 2 is not, so the meal
                                    // moves to position 2. If groups 1 to 3 are all filled, the
                                    // position reaches 4 and the meal is finished.
                                    groupPosition2 = groupPosition2 + 1;
                                    if (mealItem.addonGroups.size() > groupPosition2) {
                                        valueGroup = groupPosition2;

                                        for (int ff = valueGroup; ff < mealItem.addonGroups.size(); ff++) {
                                            FoodGroup objectFoodGroup = (mealItem.addonGroups.get(ff));
                                            if (AppUtils.isAddonGroupFilled(activity, objectFoodGroup.maxSelect, objectFoodGroup.minSelect, objectFoodGroup.items, false)) {
                                                valueGroup = valueGroup + 1;
                                            } else {
                                                break;
                                            }
                                        }
                                        groupPosition2 = valueGroup;
                                    }
                                    // A finished meal leaves editing mode and is marked selected.
                                    // The continue skips the false below, so finishing a meal does
                                    // not fail the check.
                                    if (mealItem.addonGroups.size() <= groupPosition2) {
                                        mealItem.editingAddons = false;
                                        mealItem.selected = true;
                                        if (itemAdapter != null) {
                                            itemAdapter.notifyItemChanged(ii);
                                        }
                                        continue;
                                    } else {
                                        mealItem.addonGroupPosition = groupPosition2;
                                    }
                                }

                            } else {
                                // A position outside the group list, including a meal with no
                                // groups, also ends editing and selects the meal, but this call
                                // still returns false.
                                mealItem.editingAddons = false;
                                mealItem.selected = true;
                                if (itemAdapter != null) {
                                    itemAdapter.notifyItemChanged(ii);
                                }
                            }
                            isValid = false;
                        }

                    }

                    return isValid;

                }


                @Override
                public int getItemCount() {
                    // The count is 0 while items is null.
                    return items != null ? items.size() : 0;
                }

                @Override
                public void onBindViewHolder(CartItemViewHolder holder, final int position) {

                    // The swipe direction follows the layout direction. This is evaluated on
                    // every bind, so a recycled row follows the current one.
                    if (AppUtils.isRtl(CartGroupAdapter.this.activity)) {
                        holder.swipeLayout.swipeDirection = 2;
                    } else {
                        holder.swipeLayout.swipeDirection = 1;
                    }

                    holder.rightDeleteCard.setOnClickListener(new CartItemStarClickListener(this, position));

                    holder.leftDeleteCard.setOnClickListener(new CartRowClickListener(this, position));


                    // Both branches set the visibility because the holder may still show state
                    // from another item.
                    if (items.get(position).isDealMeal()) {
                        holder.dealBgLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.dealBgLayout.setVisibility(View.GONE);
                    }

                    // Hidden first, then shown only for brand promos, so a recycled row never
                    // keeps a previous item's promo badge.
                    holder.resFifaLayout.setVisibility(View.GONE);
                    if (items.get(position).isCocaColaBrand()) {
                        holder.resFifaLayout.setVisibility(View.VISIBLE);
                    }
                    holder.dataTransLayout.setVisibility(View.GONE);

                    holder.foodNameText.setText(items.get(position).getName());
                    // Integer.parseInt throws NumberFormatException for non-integer text. This
                    // value multiplies every price shown in the row.
                    int count = Integer.parseInt(items.get(position).getQuantityOrOne());

                    // Reset to black on every bind because the discount branch switches this view
                    // to the primary colour and rows are recycled.
                    holder.foodPriceText.setTextColor(CartGroupAdapter.this.activity.getResources().getColor(R.color.black));
                    // The discount layout is used only when the percentage is above zero and a
                    // non-empty discounted price exists. Otherwise the plain price path runs.
                    if (items.get(position).getDiscountPercentage() > 0 && items.get(position).getPriceAfterDiscount() != null && !items.get(position).getPriceAfterDiscount().isEmpty()) {
                        //Setting dynamic discount in the view
                        AppUtils.setDiscountBadge(activity, 0, items.get(position).getDiscountPercentage(), holder.viewSaleText, holder.discountLayout, holder.saleValueText, holder.upToText, false, false);
                        //Setting real price and Mrp in the price text (i.e. Price with a line marking as well as strike price)

                        holder.mealDiscountLayout.setVisibility(View.VISIBLE);
                        holder.foodPriceWithMrpText.setVisibility(View.VISIBLE);

                        // The struck-through price is the full price times the quantity. For
                        // example, 2 × 12.5 = 25.0.
                        double actualPrice = count * Double.parseDouble(items.get(position).getPrice());
                        String price       = AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, String.valueOf(actualPrice));

                        holder.foodPriceWithMrpText.setText(price);
                        // OR-ing in the strike flag keeps the view's other paint flags.
                        holder.foodPriceWithMrpText.setPaintFlags(holder.foodPriceWithMrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        // The shown price is the discounted unit price times the quantity. For
                        // example, 2 × 10.0 = 20.0.
                        actualPrice = count * Double.parseDouble(items.get(position).getPriceAfterDiscount());
                        price = AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, String.valueOf(actualPrice));
                        holder.foodPriceText.setText(price);
                        holder.foodPriceText.setTextColor(CartGroupAdapter.this.activity.getResources().getColor(R.color.colorPrimary));
                    } else {
                        holder.mealDiscountLayout.setVisibility(View.GONE);
                        holder.foodPriceWithMrpText.setVisibility(View.GONE);
                        double actualPrice = count * Double.parseDouble(items.get(position).getPrice());
                        String price       = AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, String.valueOf(actualPrice));
                        holder.foodPriceText.setText(price);
                    }

                    // Only the exact texts "0" and "0.0" count as no modifier price. Other
                    // spellings such as "0.00" still pass and are shown. The price is per unit:
                    // count 3 with modPrice "1.5" shows " + " followed by 4.5 formatted.
                    if (items.get(position).mealTotalPrice != null && !items.get(position).mealTotalPrice.equalsIgnoreCase("0") && !items.get(position).mealTotalPrice.equalsIgnoreCase("0.0")) {
                        double modPrice = count * Double.parseDouble(items.get(position).mealTotalPrice);
                        String mod_price = AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, String.valueOf(modPrice));
                        holder.foodPriceAddonText.setText(String.format(" + %s", mod_price));
                        holder.foodPriceAddonText.setVisibility(View.VISIBLE);
                    } else {
                        holder.foodPriceAddonText.setVisibility(View.GONE);
                    }

                    holder.foodQtyText.setText(items.get(position).getQuantityOrOne());
                    String addonsString = "";
                    // "Dry meal" is a fixed marker replaced by a localized string. An empty string
                    // leaves the details text empty. Anything else is parsed as a JSON array.
                    if (items.get(position).getAddonsItems().equalsIgnoreCase("Dry meal")) {
                        addonsString = activity.getResources().getString(R.string.dry_meal);
                    } else if (!items.get(position).getAddonsItems().equalsIgnoreCase("")) {
                        // Deal meals hold an array of meals, each with its own meal_addons array.
                        // Other items hold one flat addon array.
                        if (items.get(position).isDealMeal()) {
                            try {

                                JSONArray mealsArray = new JSONArray(items.get(position).getAddonsItems());
                                if (mealsArray.length() > 0) {
                                    ArrayList<Section> requiredSTags = new ArrayList<Section>();
                                    for (int i = 0; i < mealsArray.length(); ++i) {
                                        JSONObject tag = mealsArray.getJSONObject(i);
                                        JSONArray addonsArray = tag.getJSONArray(AppUtils.resolveKey(tag, "meal_addons"));
                                        ArrayList<SectionItem> tagList = new ArrayList<>();
                                        for (int j = 0; j < addonsArray.length(); ++j) {
                                            JSONObject object = addonsArray.getJSONObject(j);
                                            SectionItem tagListItem = new SectionItem();
                                            // The full addon object is kept as JSON text in the
                                            // label and parsed again when the text is built.
                                            // Position and quantity only carry the sort keys.
                                            tagListItem.setLabel(object.toString());
                                            tagListItem.setPosition(object.getInt(AppUtils.resolveKey(object, "addons_ValueGroup")));
                                            tagListItem.setQuantity(object.getInt(AppUtils.resolveKey(object, "addons_ValuePriority")));
                                            tagList.add(tagListItem);
                                        }
                                        // Collections.sort is stable, so the second sort below
                                        // sets the main order and this one only decides the order
                                        // among items the second comparator treats as equal.
                                        // Swapping the two lines changes which key wins.
                                        Collections.sort(tagList, CountDescComparator.INSTANCE);
                                        Collections.sort(tagList, ScoreAscComparator.instance);
                                        Section newTag = new Section();
                                        // The whole meal object is kept as its JSON text in the
                                        // title so it can be parsed again after sorting. The start
                                        // and end indexes only carry the sort keys.
                                        newTag.setTitle(tag.toString());
                                        newTag.setStartIndex(tag.getInt(AppUtils.resolveKey(tag, "meal_group_DealGroupId")));
                                        newTag.setEndIndex(tag.getInt(AppUtils.resolveKey(tag, "meal_ValuePriority")));
                                        newTag.setItems(tagList);
                                        requiredSTags.add(newTag);
                                    }
                                    // Same two-pass stable sort for the meal groups: the next
                                    // line's comparator is the main key and this one breaks ties,
                                    // so keep the order of the two calls.
                                    Collections.sort(requiredSTags, DescendingCountComparator.instance);
                                    Collections.sort(requiredSTags, IndexAscComparator.INSTANCE);
                                    for (int i = 0; i < requiredSTags.size(); ++i) {
                                        JSONObject jsonObject = new JSONObject(requiredSTags.get(i).getTitle());
                                        String title = "";
                                        String displayQuantity = "";
                                        String displayCost = "";
                                        // The meal quantity is shown only when it is above 1.
                                        if (jsonObject.getInt(AppUtils.resolveKey(jsonObject, "meal_qty")) > 1) {
                                            displayQuantity = " (" + FragmentCart.this.getString(R.string.qty) + ":" + jsonObject.getInt(AppUtils.resolveKey(jsonObject, "meal_qty")) + ")";
                                        }
                                        // The meal cost is shown only when it parses above zero.
                                        // It is read as text and parsed, then formatted again.
                                        if (Double.parseDouble(jsonObject.getString(AppUtils.resolveKey(jsonObject, "meal_price"))) > 0)
                                            displayCost = "&nbsp<font color='#B30D35'>" + AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, "" + Double.parseDouble(jsonObject.getString(AppUtils.resolveKey(jsonObject, "meal_price")))) + "</font>";
                                        // Each meal title is bold and starts with a bullet entity
                                        // and a no-break space. This HTML is rendered by
                                        // Html.fromHtml below.
                                        title = "<strong>" + "&#11044;\u00A0" + AppUtils.getLocalizedName(activity, jsonObject, AppUtils.resolveKey(jsonObject, "meal_name")) + displayQuantity + displayCost + "</strong>";
                                        // Meals after the first are preceded by a blank line.
                                        if (addonsString.length() != 0) {
                                            addonsString += "\n\n" + title;
                                        } else {
                                            addonsString = "" + title;
                                        }
                                        // An addon whose sub name matches none below keeps the previous addon's label
                                        String displayTextAddon = "";
                                        for (int j = 0; j < requiredSTags.get(i).getItems().size(); ++j) {
                                            JSONObject jsonObjectAddon = new JSONObject(requiredSTags.get(i).getItems().get(j).getLabel());

                                            if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Normal"))
                                                displayTextAddon = activity.getResources().getString(R.string.normal);
                                            else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Extra"))
                                                displayTextAddon = activity.getResources().getString(R.string.extra);
                                            else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Full Pizza"))
                                                displayTextAddon = activity.getResources().getString(R.string.full_pizza);
                                            else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Left Cut Pizza"))
                                                displayTextAddon = activity.getResources().getString(R.string.left_cut_pizza);
                                            else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Right Cut Pizza"))
                                                displayTextAddon = activity.getResources().getString(R.string.right_cut_pizza);
                                            else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Up Right Quarter Pizza")) {
                                                displayTextAddon = activity.getResources().getString(R.string.up_right_cut_pizaa);
                                            } else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Up Left Quarter Pizza")) {
                                                displayTextAddon = activity.getResources().getString(R.string.up_left_cut_pizaa);
                                            } else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Down Right Quarter Pizza")) {
                                                displayTextAddon = activity.getResources().getString(R.string.down_right_cut_pizaa);
                                            } else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Down Left Quarter Pizza")) {
                                                displayTextAddon = activity.getResources().getString(R.string.down_left_cut_pizaa);
                                            }

                                            String displaySubNameAddon;
                                            // The sub name shows in parentheses unless it resolved
                                            // to the "normal" text or addons_HideExtra is true.
                                            // getBoolean throws JSONException when
                                            // addons_HideExtra is absent.
                                            if (!displayTextAddon.equalsIgnoreCase(activity.getResources().getString(R.string.normal)) && !jsonObjectAddon.getBoolean(AppUtils.resolveKey(jsonObjectAddon, "addons_HideExtra"))) {
                                                displaySubNameAddon = " ( " + displayTextAddon + " ) ";
                                            } else {
                                                displaySubNameAddon = " ";
                                            }
                                            String displayQuantityAddon = "";
                                            // The quantity suffix appears only when
                                            // addons_MealContentType is present and equals 2, and
                                            // addons_qty is present and above 1. Any other case
                                            // adds nothing.
                                            if (jsonObjectAddon.has(AppUtils.resolveKey(jsonObjectAddon, "addons_MealContentType")))
                                                if (jsonObjectAddon.getInt(AppUtils.resolveKey(jsonObjectAddon, "addons_MealContentType")) == 2) {
                                                    if (jsonObjectAddon.has(AppUtils.resolveKey(jsonObjectAddon, "addons_qty")) && jsonObjectAddon.getInt(AppUtils.resolveKey(jsonObjectAddon, "addons_qty")) > 1) {
                                                        displayQuantityAddon = " (" + FragmentCart.this.getString(R.string.qty) + ":" + jsonObjectAddon.getInt(AppUtils.resolveKey(jsonObjectAddon, "addons_qty")) + ")";
                                                    }
                                                }
                                            String displayCostAddon = "";
                                            // The addon cost is appended only when it is above
                                            // zero.
                                            if (Double.parseDouble(jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_price"))) > 0)
                                                displayCostAddon = "&nbsp<font color='#B30D35'>" + AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, "" + Double.parseDouble(jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_price")))) + "</font>";
                                            if (addonsString.length() == 0) {
                                                addonsString = "\u00A0\u00A0\u00A0\u00A0" + AppUtils.getLocalizedName(activity, jsonObjectAddon, AppUtils.resolveKey(jsonObjectAddon, "addons_name")) + displaySubNameAddon + displayCostAddon + displayQuantityAddon;
                                            } else {
                                                // Deal addons are indented with four no-break spaces
                                                // under their meal title, which HTML rendering does
                                                // not collapse.
                                                addonsString += "\n\u00A0\u00A0\u00A0\u00A0" + AppUtils.getLocalizedName(activity, jsonObjectAddon, AppUtils.resolveKey(jsonObjectAddon, "addons_name")) + displaySubNameAddon + displayCostAddon + displayQuantityAddon;
                                            }
                                        }
                                    }
                                }
                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                JSONArray addonsArray = new JSONArray(items.get(position).getAddonsItems());
                                if (addonsArray.length() > 0) {
                                    ArrayList<SectionItem> requiredItems = new ArrayList<>();
                                    for (int i = 0; i < addonsArray.length(); ++i) {
                                        JSONObject object = addonsArray.getJSONObject(i);
                                        SectionItem tagListItem = new SectionItem();
                                        tagListItem.setLabel(object.toString());
                                        tagListItem.setPosition(object.getInt(AppUtils.resolveKey(object, "addons_ValueGroup")));
                                        tagListItem.setQuantity(object.getInt(AppUtils.resolveKey(object, "addons_ValuePriority")));
                                        requiredItems.add(tagListItem);
                                    }
                                    // Two stable sorts again: the following comparator gives the
                                    // main order and this one only orders its ties, so the calls
                                    // must stay in this sequence.
                                    Collections.sort(requiredItems, ItemPriorityComparator2.INSTANCE);
                                    Collections.sort(requiredItems, OrderPositionComparator.INSTANCE);
                                    // An addon whose sub name matches none below keeps the previous addon's label
                                    String displayTextAddon = "";
                                    for (int i = 0; i < requiredItems.size(); ++i) {
                                        JSONObject jsonObjectAddon = new JSONObject(requiredItems.get(i).getLabel());
                                        if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Normal"))
                                            displayTextAddon = activity.getResources().getString(R.string.normal);
                                        else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Extra"))
                                            displayTextAddon = activity.getResources().getString(R.string.extra);
                                        else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Full Pizza"))
                                            displayTextAddon = activity.getResources().getString(R.string.full_pizza);
                                        else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Left Cut Pizza"))
                                            displayTextAddon = activity.getResources().getString(R.string.left_cut_pizza);
                                        else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Right Cut Pizza"))
                                            displayTextAddon = activity.getResources().getString(R.string.right_cut_pizza);
                                        else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Up Right Quarter Pizza")) {
                                            displayTextAddon = activity.getResources().getString(R.string.up_right_cut_pizaa);
                                        } else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Up Left Quarter Pizza")) {
                                            displayTextAddon = activity.getResources().getString(R.string.up_left_cut_pizaa);
                                        } else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Down Right Quarter Pizza")) {
                                            displayTextAddon = activity.getResources().getString(R.string.down_right_cut_pizaa);
                                        } else if (jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_sub_name")).equalsIgnoreCase("Down Left Quarter Pizza")) {
                                            displayTextAddon = activity.getResources().getString(R.string.down_left_cut_pizaa);
                                        }
                                        String displaySubNameAddon;
                                        // Same rule as for deal addons: a "normal" sub name or a
                                        // true addons_HideExtra hides the parenthesised sub name,
                                        // and a missing addons_HideExtra key throws JSONException.
                                        if (!displayTextAddon.equalsIgnoreCase(activity.getResources().getString(R.string.normal)) && !jsonObjectAddon.getBoolean(AppUtils.resolveKey(jsonObjectAddon, "addons_HideExtra"))) {
                                            displaySubNameAddon = " ( " + displayTextAddon + " ) ";
                                        } else {
                                            displaySubNameAddon = " ";
                                        }

                                        String displayQuantityAddon = "";
                                        // The quantity is shown only for content type 2 with
                                        // addons_qty above 1. The has() checks keep absent keys
                                        // from throwing.
                                        if (jsonObjectAddon.has(AppUtils.resolveKey(jsonObjectAddon, "addons_MealContentType")))
                                            if (jsonObjectAddon.getInt(AppUtils.resolveKey(jsonObjectAddon, "addons_MealContentType")) == 2) {
                                                if (jsonObjectAddon.has(AppUtils.resolveKey(jsonObjectAddon, "addons_qty")) && jsonObjectAddon.getInt(AppUtils.resolveKey(jsonObjectAddon, "addons_qty")) > 1) {
                                                    displayQuantityAddon = " (" + FragmentCart.this.getString(R.string.qty) + ":" + jsonObjectAddon.getInt(AppUtils.resolveKey(jsonObjectAddon, "addons_qty")) + ")";
                                                }
                                            }
                                        String displayCostAddon = "";
                                        // The cost is shown only when the parsed price is above
                                        // zero.
                                        if (Double.parseDouble(jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_price"))) > 0)
                                            displayCostAddon = "&nbsp<font color='#B30D35'>" + AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.PRICE_FORMAT, "" + Double.parseDouble(jsonObjectAddon.getString(AppUtils.resolveKey(jsonObjectAddon, "addons_price")))) + "</font>";
                                        if (addonsString.length() == 0) {
                                            // Plain items list their addons without indentation,
                                            // one per line.
                                            addonsString = AppUtils.getLocalizedName(activity, jsonObjectAddon, AppUtils.resolveKey(jsonObjectAddon, "addons_name")) + displaySubNameAddon + displayCostAddon + displayQuantityAddon;
                                        } else {
                                            addonsString += "\n" + AppUtils.getLocalizedName(activity, jsonObjectAddon, AppUtils.resolveKey(jsonObjectAddon, "addons_name")) + displaySubNameAddon + displayCostAddon + displayQuantityAddon;
                                        }
                                    }
                                }
                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    // Html.fromHtml treats raw newlines as plain whitespace, so every "\n" becomes
                    // <br>. A single "\n" breaks the line, and "\n\n" between meals leaves a blank
                    // line.
                    holder.foodDetailsText.setText(Html.fromHtml(addonsString.replace("\n", "<br>")), TextView.BufferType.SPANNABLE);
                    // This overwrites the item's notes with the same HTML text on every bind, so
                    // the stored notes follow the latest rendering, including a partial one after
                    // a JSON error.
                    items.get(position).setNotes(addonsString.replace("\n", "<br>"));
                    //imageUrl
                    if (items.get(position).getImageUrl() != null) {
                        // The image field holds two paths joined by '>', thumbnail first. For
                        // example, "t/1.jpg>p/1.jpg" gives thumbnail t/1.jpg and product image
                        // p/1.jpg. Both parts must be non-empty and not the text "null", otherwise
                        // the placeholder is loaded.
                        String[] imageUrls = items.get(position).getImageUrl().split(">");
                        if (imageUrls.length > 1 && imageUrls[0] != null && !imageUrls[0].isEmpty() && !imageUrls[0].equalsIgnoreCase("null") && imageUrls[1] != null && !imageUrls[1].isEmpty() && !imageUrls[1].equalsIgnoreCase("null")) {
                            String thumbnail = AppUtils.IMAGE_BASE_URL + imageUrls[0];
                            String productImage = AppUtils.IMAGE_BASE_URL + imageUrls[1];
                            // IllegalArgumentException from the load is printed and leaves the
                            // row's image unchanged.
                            try {
                                // The image load runs only while the context is valid. Otherwise
                                // the row keeps whatever image it had.
                                if (AppUtils.isContextValid(activity)) {
                                    Glide.with(activity).load(productImage).centerCrop()
                                            .thumbnail(Glide.with(activity).load(thumbnail).centerCrop())
                                            .placeholder(R.drawable.place_holder_square)
                                            .centerCrop()
                                            .into(holder.foodImage);

                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A path pair that does not meet the rule above falls back to the
                            // square placeholder.
                            if (AppUtils.isContextValid(activity)) {
                                ViewHelper.resolveStyleAsset(R.drawable.place_holder_square, Glide.with(activity)).placeholder(R.drawable.place_holder_square).centerCrop().into(holder.foodImage);
                            }
                        }
                    } else {
                        // A null image field also gets the placeholder.
                        if (AppUtils.isContextValid(activity)) {
                            ViewHelper.resolveStyleAsset(R.drawable.place_holder_square, Glide.with(activity)).placeholder(R.drawable.place_holder_square).centerCrop().into(holder.foodImage);
                        }
                    }

                    // Each listener is created with the position at bind time, so the adapter must
                    // be re-bound after items are added or removed.
                    holder.cancelFoodImage.setOnClickListener(new CartItemClickListener2(this, position));


                    holder.rowLayout.setOnClickListener(new CartItemClickListener(this, position, holder));

                    // row item count minus image click
                    holder.minButton.setOnClickListener(new CartQuantityClickListener(this, position, holder));

                    holder.addButton.setOnClickListener(new CartQuantityIncrementListener(this, position, holder));
                }

                @NonNull
                @Override
                public CartItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Inflating with a null parent drops the layout_* attributes of the row's root
                    // element, so the row takes the RecyclerView's default layout params.
                    return new CartItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_sub_item, null));
                }

                /**
                 * Positions at or past the end of the list are ignored without notifying, so a
                 * stale position after a removal changes nothing.
                 */
                public final void updateItem(int position, String addonsText, int qty, String addonsItemIds) {

                    // A negative position passes this check.
                    if (items.size() > position) {
                        items.get(position).addonsItems = addonsText;
                        // Quantity is kept as a string on the row, so a qty of 3 is stored as "3".
                        items.get(position).quantity = String.valueOf(qty);
                        items.get(position).addonsItemIds = addonsItemIds;
                        // Rebinds only this row instead of the whole list.
                        notifyItemChanged(position);

                    }
                }
                public class CartItemViewHolder extends RecyclerView.ViewHolder {

                    public TextView foodNameText;
                    public TextView foodPriceText;
                    public TextView viewSaleText;
                    public LinearLayout discountLayout;
                    public TextView saleValueText;
                    public TextView upToText;

                    public RelativeLayout resFifaLayout;

                    public RelativeLayout dealBgLayout;

                    public RelativeLayout dataTransLayout;

                    public RelativeLayout mealDiscountLayout;

                    public TextView foodPriceWithMrpText;
                    public TextView foodPriceAddonText;
                    public TextView foodQtyText;
                    public TextView foodDetailsText;
                    public ImageView foodImage;
                    public ImageView cancelFoodImage;
                    public LinearLayout rowLayout;

                    public ImageView minButton;
                    public ImageView addButton;

                    public CardView leftDeleteCard;
                    public CardView rightDeleteCard;
                    public SwipeLayout swipeLayout;


                    public CartItemViewHolder(View itemView) {
                        super(itemView);
                        resFifaLayout = itemView.findViewById(R.id.rlViewResFifa);

                        dealBgLayout = itemView.findViewById(R.id.rlViewDealBg);

                        dataTransLayout = itemView.findViewById(R.id.rlDataTrans);

                        TextView txtLabelNotAvailable = itemView.findViewById(R.id.txtLabelNotAvilable);

                        mealDiscountLayout = itemView.findViewById(R.id.rlViewMealDiscount);

                        viewSaleText = itemView.findViewById(R.id.txtViewSale);
                        discountLayout = itemView.findViewById(R.id.llViewDiscount);
                        saleValueText = itemView.findViewById(R.id.txtSaleValue);
                        upToText = itemView.findViewById(R.id.txtUpTo);
                        rowLayout = itemView.findViewById(R.id.llRow);
                        foodNameText = itemView.findViewById(R.id.txt_food_name);
                        foodPriceText = itemView.findViewById(R.id.txt_food_price);
                        foodDetailsText = itemView.findViewById(R.id.txt_food_details);
                        foodQtyText = itemView.findViewById(R.id.txt_food_qty);
                        foodPriceAddonText = itemView.findViewById(R.id.txt_food_price_addon);
                        foodPriceWithMrpText = itemView.findViewById(R.id.txt_food_price_with_mrp);
                        foodImage = itemView.findViewById(R.id.img_food);
                        cancelFoodImage = itemView.findViewById(R.id.img_cancel_food);
                        minButton = itemView.findViewById(R.id.imgBtnMin);
                        addButton = itemView.findViewById(R.id.imgBtnAdd);
                        leftDeleteCard = itemView.findViewById(R.id.cardBtnLeftDelete);
                        rightDeleteCard = itemView.findViewById(R.id.cardBtnRightDelete);
                        swipeLayout = itemView.findViewById(R.id.swipe_layout);

                    }
                }

                /**
                 * Writes the new quantity to the cart store first, then mirrors it into the shown
                 * row, then refreshes the cart and broadcasts. A refresh that read the store
                 * before the write would still see the old quantity. Deal meals and plain foods
                 * are stored through separate calls, chosen by dealMeal.
                 */
                public final void updateItemQuantity(int qty, CartFood item, int position) {
                    if (item.dealMeal)
                        cartPresenter.updateDealQtyAndAddons(item.foodId, String.valueOf(qty), item.addonsItems, item.addonsItemIds, item.addonsItemIds);
                    else
                        cartPresenter.updateFoodQtyAndAddons(item.foodId, String.valueOf(qty), item.addonsItems, item.addonsItemIds, item.addonsItemIds);

                    updateItem(position, item.addonsItems, qty, item.addonsItemIds);
                    // Runs only after both the stored row and the in-memory row hold the new
                    // quantity.
                    FragmentCart.this.refreshCart(false, true);
                    // A local broadcast reaches only receivers registered in this app's process.
                    // The isUpdateQty extra marks this refresh as coming from a quantity change.
                    Intent intent = new Intent("android.intent.action.RefreshCartCount");
                    intent.putExtra("isUpdateQty", true);
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

                }
            }

            public class CartRestaurantViewHolder extends RecyclerView.ViewHolder {

                public TextView restaurantNameText;
                public TextView restaurantAddressText;
                public TextView restaurantItemsText;
                public RecyclerView itemsRecyclerView;
                public View spaceView;
                public ImageView restaurantImage;
                public RelativeLayout discountLayout;
                public ImageView deleteImage;


                public CartRestaurantViewHolder(View itemView) {
                    super(itemView);
                    spaceView = itemView.findViewById(R.id.viewSpace);
                    restaurantNameText = itemView.findViewById(R.id.txt_restaurant_name);
                    restaurantAddressText = itemView.findViewById(R.id.txt_restaurant_address);
                    itemsRecyclerView = itemView.findViewById(R.id.recycle_view_items);
                    restaurantItemsText = itemView.findViewById(R.id.txtRestaurantItems);
                    restaurantImage = itemView.findViewById(R.id.img_res);
                    discountLayout = itemView.findViewById(R.id.rlViewDiscount);
                    TextView viewSaleText = itemView.findViewById(R.id.txtViewSale);
                    LinearLayout discountLayout = itemView.findViewById(R.id.llViewDiscount);
                    TextView saleValueText = itemView.findViewById(R.id.txtSaleValue);
                    TextView upToText = itemView.findViewById(R.id.txtUpTo);
                    deleteImage = itemView.findViewById(R.id.img_delete);
                    LinearLayout rowLayout = itemView.findViewById(R.id.llRow);
                }

            }
        }
    }
}
