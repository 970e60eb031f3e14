package com.melvalin.client.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.google.android.libraries.places.api.Places;
import com.melvalin.client.R;
import com.melvalin.client.activity.CartActivity;
import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.utils.LocationProvider;

import app.ui.binding.CheckoutSummaryBinding;
import app.db.CartDatabase;
import app.ui.listeners3.CartEmptyInputListener;
import app.ui.listeners3.CartLocationListener;
import app.ui.listeners3.CartSearchClickListener;
import app.ui.listeners3.CartStateListener;
import app.model.Address;
import app.model.CartOption;
import app.model.CartProduct;
import app.model.ExtraDeliveryPrice;
import app.model.MenuSection;
import app.model.ProductEntry;
import app.model.cart.CartEntry;
import app.order.checkout.fees.DeliveryFee;
import order.meal.OrderDeals;
import order.meal.OrderMeals;
import app.product.model.MarketDetailResponse;
import app.navigation.CartNavigator;
import g.k.a.startup.RemoteConfigManager;
import app.cards.model.CreditCard;
import app.dialog.warning.WarningDialog;
import app.util.AppUtils;
import app.util.EventLogger;
import app.util.LocationSettingsHelper;
import app.util.PlaceFieldsHolder;
import app.cart.CartUtils;
import shop.cart.CartSummaryUtils;
import support.fragment.BaseCartFragment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen fragment. It totals the stored cart, shows the list or the empty-cart view, keeps a
 * free-text note in the static cartTag, and reacts to cart-refresh and GPS-permission broadcasts.
 */
public class FragmentCart extends BaseCartFragment implements LocationSettingsHelper.SettingsCallback {

    public DeliveryFee deliveryFee;

    public boolean hasDiscount = false;
    public boolean hasDeliveryFee = false;
    public boolean hasLoaded = false;
    public boolean hasCouponApplied = false;
    public boolean hasPromo = false;

    @BindView(R.id.recycle_view_cart)
    public RecyclerView recycleViewCart;
    @BindView(R.id.rl_view_data)
    public RelativeLayout rlViewData;
    @BindView(R.id.ll_view_empty_cart)
    public LinearLayout llViewEmptyCart;
    @BindView(R.id.imgBtnClearAll)
    public ImageView imgBtnClearAll;
    public CartDatabase cartPresenter;
    public LocationSettingsHelper locationSettingsHelper;
    public PlaceFieldsHolder appHelper;
    public FragmentActivity activity;
    public FragmentCart cartFragment;
    public Unbinder unbinder;
    /**
     * Static, so the value outlives a single fragment instance.
     */
    public static String areaId;
    public double cartTotal;
    public String promoCode = "";
    public boolean hasCartEntries = false;
    public boolean hasCoupon = false;
    public List<CreditCard> charges = Collections.emptyList();
    public List<OrderMeals> cartLines = new ArrayList<>();
    public List<OrderDeals> addons = new ArrayList<>();
    public ArrayList<MenuSection> cartProducts;
    public ArrayList<CartEntry> cartItems;
    public ArrayList<CartEntry> cartAddons;
    public ArrayList<ExtraDeliveryPrice> cartOffers;
    public ArrayList<Address> addresses;
    /**
     * Static, so the typed text survives recreation of the fragment. Null or empty means no text;
     * getSearchQuery turns both into "".
     */
    public static String cartTag;
    public CheckoutSummaryBinding binding;
    public BroadcastReceiver cartReceiver;
    public View rootView;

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
                        hasCouponApplied = false;
                        hasPromo = false;
                        hasDiscount = false;
                        hasLoaded = false;
                        hasDeliveryFee = false;
                        onOrderNowClicked(false);
                    } else AppUtils.showNoInternetDialog(activity);
                }
                break;
            case R.id.img_btn_back:
                CartNavigator navigator = CartActivity.instance;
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
                WarningDialog.Builder builder = WarningDialog.builder(requireActivity());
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
     * Sets the shared restaurant coordinates. The last restaurant row wins, and any product
     * entries then override it with the last entry's coordinates. With no rows and no entries the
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
            final MarketDetailResponse detail = cartItem.marketDetail;
            AppUtils.restaurantLatitude = String.valueOf(detail.getLatitude());
            AppUtils.restaurantLongitude = String.valueOf(detail.getLongitude());
        }
    }

    /**
     * Calculates the grand total of the cart: foods, deals and their add-ons, plus the stored product entries.
     */
    public final double calculateTotal() {
        Cursor cursor = cartPresenter.getAllRestaurants();
        double totalPrice = 0.0d;
        double price = 0.0d;

        if (cursor != null) {
            while (cursor.moveToNext()) {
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

        // Product entries are totalled by CartSummaryUtils and added on top of the food and deal
        // rows.
        final List<ProductEntry> productEntries = CartUtils.readCartItems(cartPresenter);
        if (productEntries != null && !productEntries.isEmpty()) {
            totalPrice += CartSummaryUtils.buildCartSummary(productEntries).totalPrice;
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
        locationSettingsHelper = new LocationSettingsHelper(cartFragment);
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
                binding.divider.setVisibility(View.GONE);
                if (hasCartEntries) binding.divider.setVisibility(View.VISIBLE);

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
                hasCouponApplied = false;
                hasPromo = false;
                hasDiscount = false;
                hasLoaded = false;
                hasDeliveryFee = false;
                onOrderNowClicked(false);
            }
        }

        EventLogger.logEvent(requireActivity(), "VIEW_CART_SCREEN", null, null, null, null, null, Boolean.FALSE);

        binding.grandTotalText.setOnClickListener(new CartEmptyInputListener(this));
        binding.totalText.setOnClickListener(new CartSearchClickListener(this));

        // Whitespace-only text counts as empty.
        int vis = (TextUtils.isEmpty(getSearchQuery().trim())) ? View.GONE : View.VISIBLE;
        binding.totalText.setVisibility(vis);
        binding.grandTotalText.setText(getSearchQuery());
        binding.searchInput.setText(getSearchQuery());
        updateProgressText(getSearchQuery().length());
        binding.searchInput.addTextChangedListener(new TextWatcher() {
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
                        binding.grandTotalText.setText("");
                        binding.searchInput.getText().clear();
                        cartTag = null;
                    } else {
                        binding.grandTotalText.setText(string);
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
     * Returns true when any option of a non-header cart section is flagged.
     */
    public final boolean hasFlaggedItem() {
        // Sections marked isHeader are skipped. A null or empty list returns false.
        ArrayList<MenuSection> sections = cartProducts;
        if (sections != null && sections.size() > 0) {
            for (MenuSection section : cartProducts) {
                if (!section.isHeader) {
                    Iterator<CartProduct> iterator = section.products.iterator();
                    while (iterator.hasNext()) {
                        for (CartOption option : iterator.next().options) {
                            if (option.isFlagged) {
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
}
