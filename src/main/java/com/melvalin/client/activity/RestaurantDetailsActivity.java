/*
 * Shows one restaurant: it fetches the menu JSON, turns it into MealItem, SortConfig and
 * working-hours models, and fills the header, a deals list and a list of horizontal meal rows.
 * setupViews reads the intent and calls refreshData. renderMenuData then fills the shared lists,
 * builds the adapters, asks for the delivery estimate and reloads the cart bar. Tapping a meal
 * opens showMealDetails, which resets the meal's picks and pages through its add-on groups with
 * currentOptionPage and optionPageCount, shared with the next and back listeners. The static
 * instance, activeInstance and isCallAllowed connect this screen to its listener classes and are
 * set again in onResume. The cart bar is recomputed from CartDatabase by reloadCart on resume, on
 * the refresh broadcast and after an add.
 */
package com.melvalin.client.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;
import com.makeramen.roundedimageview.RoundedImageView;

import app.api.ApiClients;
import app.api.ApiService;
import app.db.CartDatabase;
import app.meal.MealParser;
import app.model.FoodGroup;
import app.model.MealItem;
import app.model.api.DeliveryWorkingHoursItem;
import app.model.api.PickupWorkingHoursItem;
import app.model.Option;
import app.model.OrderSummary;
import app.model.ScreenState;
import app.model.SortConfig;
import app.product.model.MarketWorkingHours;
import app.ui.AddonsAdapter;
import app.ui.CartManager;
import app.ui.listeners2.AddonCartClickListener;
import app.ui.listeners2.CallPermissionClickListener;
import app.ui.listeners2.CartAnimationCallback;
import app.ui.listeners2.DialogBackClickListener;
import app.ui.listeners2.DismissAndBackClickListener;
import app.ui.listeners2.DismissAndRefreshClickListener;
import app.ui.listeners2.DismissClickListener;
import app.ui.listeners2.LocationSuccessListener2;
import app.ui.listeners2.RestaurantChatCountListener;
import app.ui.listeners2.RestaurantDetailsCallback2;
import app.ui.listeners2.RestaurantNextPageListener;
import app.ui.listeners2.RestaurantPrevPageListener;
import app.ui.listeners2.RestaurantQuantityDecrementListener;
import app.ui.listeners2.RestaurantQuantityIncrementListener;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.EventLogger;
import g.k.a.b0.menu.MenuDataResponse;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A restaurant's menu: its header (name, status, hours, delivery estimate), the deals and the menu
 * sections. A meal opens a popup where its option groups are picked page by page with a quantity,
 * and AddonCartClickListener writes it to the cart after the closed, busy and working-hours
 * checks. Deals open CartManager's deal popup. MarketDetailsActivity is the market twin.
 */
@SuppressLint("NonConstantResourceId")
public class RestaurantDetailsActivity extends MealParser {

    /**
     * The shimmer placeholder is shown by refreshData and hidden as soon as renderMenuData starts.
     */
    @BindView(R.id.shimmerViewContainer)
    public ShimmerFrameLayout mShimmerViewContainer;
    @BindView(R.id.rlShimmerViewContainer)
    public RelativeLayout rlShimmerViewContainer;
    @BindView(R.id.imgShop)
    public RoundedImageView imgShop;
    @BindView(R.id.imgCover)
    public ImageView imgCover;
    @BindView(R.id.txtShopName)
    public TextView txtShopName;
    @BindView(R.id.txtShopNameToolBar)
    public TextView txtShopNameToolBar;
    @BindView(R.id.txtShopAddress)
    public TextView txtShopAddress;
    @BindView(R.id.txtShopStatus)
    public TextView txtShopStatus;
    @BindView(R.id.txtShopTime)
    public TextView txtShopTime;
    @BindView(R.id.llBtnShopTime)
    public LinearLayout llBtnShopTime;
    @BindView(R.id.txtRating)
    public TextView txtRating;
    @BindView(R.id.txtMinOrder)
    public TextView txtMinOrder;
    @BindView(R.id.txtEstimatedTime)
    public TextView txtEstimatedTime;
    @BindView(R.id.txtDeliveryCharge)
    public TextView txtDeliveryCharge;
    @BindView(R.id.imgServiceDelivery)
    public ImageView imgServiceDelivery;
    @BindView(R.id.imgServicePickup)
    public ImageView imgServicePickup;
    /**
     * The call options panel is opened by the call button and closed by its cancel button. Back
     * closes it first, before leaving the screen.
     */
    @BindView(R.id.rl_view_call_options)
    public RelativeLayout rlViewCallOptions;
    @BindView(R.id.txt_btn_call_restaurant)
    public TextView txtBtnCallRestaurant;
    @BindView(R.id.txt_btn_call_haat)
    public TextView txtBtnCallHaat;
    @BindView(R.id.txtCountChat)
    public TextView txtCountChat;
    @BindView(R.id.txtCountChatMain)
    public TextView txtCountChatMain;
    @BindView(R.id.rl_btn_cart)
    public RelativeLayout rlBtnCart;
    /**
     * The cart badge shows the summed quantity of this restaurant's lines and is hidden at zero.
     */
    @BindView(R.id.txt_count_cart)
    public TextView txtCountCart;
    /**
     * The checkout bar appears only while this restaurant has at least one item in the cart.
     */
    @BindView(R.id.rlBtnCheckout)
    public RelativeLayout rlBtnCheckout;
    @BindView(R.id.txtCountItem)
    public TextView txtCountItem;
    @BindView(R.id.txtTotalPrice)
    public TextView txtTotalPrice;
    @BindView(R.id.recycleViewDeals)
    public RecyclerView recycleViewDeals;
    @BindView(R.id.recycleViewAll)
    public RecyclerView recycleViewAll;
    @BindView(R.id.txtNoData)
    public TextView txtNoData;

    /**
     * Both point at the screen set up last. The listeners written for this screen use them as
     * their Context, and CartActivity finishes the screen through instance after an order.
     */
    public static RestaurantDetailsActivity instance;
    public static RestaurantDetailsActivity activeInstance;
    /**
     * True while the screen is in front; CallPermissionClickListener dials only then.
     */
    public static boolean isCallAllowed = false;

    /**
     * Stays "0" when the intent carries no RestId. It is replaced by the response's Id on every
     * render.
     */
    public String restaurantId = "0";
    /**
     * Taken from the intent so the name can be shown before the menu loads; the response's
     * localized name overrides it.
     */
    public String restaurantName = "";
    /**
     * 1 closed, 2 busy, 3 soon, 0 and 4 open, as the menu response's Status gives it.
     */
    public int restaurantStatus = 0;
    /**
     * The restaurant call button does nothing while this is empty.
     */
    public String restaurantPhone = "";
    /**
     * A one-element JSON array string built in renderMenuData from the icon URLs.
     */
    public String restaurantImage = "";
    public String restaurantAddress = "";
    /**
     * 0.0 when the response lacks them. They feed the navigation link and the cart's restaurant
     * row.
     */
    public double latitude = 0.0, longitude = 0.0;
    /**
     * The cart's restaurant row takes these in its name_ar, name_he, name_en, discount-eligible
     * and name_fr columns: AddonCartClickListener passes restaurantLogo, restaurantCover,
     * restaurantMinOrder, restaurantDeliveryTime, restaurantRating there (and the deals' CartManager
     * holds them as its openTime, closeTime, deliveryTime, expanded and logoUrl, with the image as
     * its address and the address as its phone), and RestaurantCartClickListener passes cuisine,
     * city, street, zone, region.
     */
    public String restaurantLogo = "", restaurantCover = "", restaurantMinOrder = "", restaurantRating = "";
    public boolean restaurantDeliveryTime = false;
    public String cuisine = "", city = "", street = "", region = "";
    public boolean zone = false;

    /**
     * Created in setupViews; reloadCart reads it and the add listener writes to it.
     */
    public CartDatabase cartDatabase;
    /**
     * Ids of this restaurant's meals and deals in the cart, refreshed by reloadCart.
     */
    public final ArrayList<String> cartItems = new ArrayList<>();
    /**
     * Every meal of the menu sections, in menu order.
     */
    public final ArrayList<MealItem> menuItems = new ArrayList<>();
    /**
     * Holds at most one section, and only when the response has deals.
     */
    public final ArrayList<SortConfig> dealSections = new ArrayList<>();
    /**
     * Only sections with at least one meal are kept.
     */
    public final ArrayList<SortConfig> menuSections = new ArrayList<>();
    /**
     * Every parsed meal holds this same list object, not a copy, so clearing and refilling it on a
     * reload changes the hours seen by meals already parsed.
     */
    public final ArrayList<MarketWorkingHours> workingHours = new ArrayList<>();
    // The same rows in the forms the working-hours dialog reads (its delivery and pickup lists).
    public final ArrayList<DeliveryWorkingHoursItem> deliveryHours = new ArrayList<>();
    public final ArrayList<PickupWorkingHoursItem> pickupHours = new ArrayList<>();
    /**
     * The menu response read as the upsell pop-up list that the cart shows.
     */
    public MenuDataResponse menuData;
    /**
     * Rebuilt on every render with the restaurant fields current at that moment.
     */
    public CartManager dealsAdapter;

    public Dialog mealDetailsDialog;
    public Dialog loadingDialog;
    public Dialog progressDialog;
    /**
     * The failed-load dialog; showErrorDialog dismisses any earlier one before replacing it.
     */
    public Dialog dialog;

    /**
     * Option paging of the open meal popup: currentOptionPage is the group shown, optionPageCount
     * the index of the last group.
     */
    public int currentOptionPage = 0;
    /**
     * Zero for a meal with zero or one add-on group, which showOptionPage treats as a single page.
     */
    public int optionPageCount = 0;
    /**
     * The serving time the meal is checked against; AddonCartClickListener checks it only while
     * selectedTimeIndex is not past lastTimeIndex.
     */
    public int selectedTimeIndex = 0;
    /**
     * With the defaults 0 and -1, the index is already past the last one, so the serving-time
     * check does not run until these change.
     */
    public int lastTimeIndex = -1;

    /**
     * When true, back restarts the dashboard in a cleared task instead of returning to the
     * previous screen.
     */
    public boolean fromDeepLink = false;
    /**
     * A new receiver is registered on each resume and unregistered on pause, so only a screen in
     * front reacts to cart broadcasts.
     */
    public BroadcastReceiver cartReceiver;
    /**
     * The last menu and estimate requests are kept so onDestroy can cancel them; both callbacks
     * ignore cancelled calls.
     */
    public Call<JsonObject> menuCall;
    public Call<JsonObject> deliveryCall;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_restaurant_detail;
    }

    @Override
    public void setupViews() {
        // The statics are set before anything else because the listeners created below use them as
        // their screen.
        instance = this;
        activeInstance = this;
        // A fresh load starts here, so a pending refresh request is dropped; onResume reloads only
        // if the flag is raised again later.
        AppUtils.needsRefresh = false;
        cartDatabase = new CartDatabase(activeInstance);
        // Callers put the id as a String, some as a number: both read as text.
        Bundle extras = getIntent().getExtras();
        // Reading the extra untyped accepts a String or a number, for example 42 or "42", and both
        // become "42".
        if (extras != null && extras.get("RestId") != null) {
            restaurantId = String.valueOf(extras.get("RestId"));
        }
        if (getIntent().getStringExtra("RestName") != null) {
            restaurantName = getIntent().getStringExtra("RestName");
        }
        fromDeepLink = getIntent().getBooleanExtra("isFromDeepLinkClick", false);
        if (getIntent().getBooleanExtra("isFromCart", false)) {
            // The flag is only ever set here, never cleared.
            AppUtils.openedFromCart = true;
        }
        txtShopName.setText(restaurantName);
        txtShopNameToolBar.setText(restaurantName);

        // Both lists scroll with the page, so nested scrolling is turned off.
        recycleViewDeals.setLayoutManager(new LinearLayoutManager(activeInstance, RecyclerView.VERTICAL, false));
        recycleViewDeals.setNestedScrollingEnabled(false);
        recycleViewAll.setLayoutManager(new LinearLayoutManager(activeInstance, RecyclerView.VERTICAL, false));
        recycleViewAll.setNestedScrollingEnabled(false);

        // Keeps the chat badge in step with the unread conversation count while the screen exists.
        Intercom.client().addUnreadConversationCountListener(new RestaurantChatCountListener(RestaurantDetailsActivity.this));
        txtBtnCallHaat.setOnClickListener(new CallPermissionClickListener(RestaurantDetailsActivity.this));
        refreshData();
    }

    /**
     * Loads the menu again; the error dialog's retry comes here.
     */
    public void refreshData() {
        // The placeholder covers the screen until renderMenuData hides it, whether the data is
        // good or not.
        rlShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
        String url = AppUtils.baseUrl + "api/restaurantsdata/v1/Menu/" + restaurantId;
        // The guest request is built first. For a logged-in user it is replaced by the
        // token-carrying request, and only the call left in menuCall is enqueued.
        menuCall = apiService.getTerms(url, AppUtils.getLanguageHeader(activeInstance));
        if (AppPreferences.getBoolean2(activeInstance, AppPreferences.isLoginKey)) {
            menuCall = apiService.getAccountInfo(url, AppUtils.getUserToken(activeInstance), AppUtils.getLanguageHeader(activeInstance));
        }
        // The callback is tagged "menu" and receives this screen for its answer.
        menuCall.enqueue(new RestaurantDetailsCallback2(RestaurantDetailsActivity.this, "menu"));
    }

    /**
     * Shows the menu response: the header from the restaurant's own fields, the deals, and the
     * sections held under sectionsKey.
     */
    public void renderMenuData(String raw, String sectionsKey) {
        // The placeholder is hidden before parsing, so a parse error shows the error dialog over
        // the real layout.
        rlShimmerViewContainer.setVisibility(View.GONE);
        mShimmerViewContainer.setVisibility(View.GONE);
        try {
            JSONObject data = new JSONObject(raw);
            // The id may arrive as a number or a string; String.valueOf turns either into text.
            restaurantId = String.valueOf(data.get(AppUtils.getKey(data, "Id")));
            restaurantName = AppUtils.getLocalizedText(activeInstance, data, "Name");
            // A missing Status counts as 0, which showStatus treats as open.
            restaurantStatus = data.optInt(AppUtils.getKey(data, "Status"), 0);
            restaurantPhone = data.optString(AppUtils.getKey(data, "PhoneNumber"), "");
            // the cart reads a store's images as a JSON array of {priority, smallImageUrl, serverImageUrl}
            restaurantImage = new JSONArray().put(new JSONObject().put("priority", 1).put("smallImageUrl", data.optString(AppUtils.getKey(data, "IconSmallUrl"), ""))
                    .put("serverImageUrl", data.optString(AppUtils.getKey(data, "IconServerUrl"), ""))).toString();
            restaurantAddress = AppUtils.getLocalizedText(activeInstance, data, "Address");
            latitude = data.optDouble(AppUtils.getKey(data, "Latitude"), 0.0);
            longitude = data.optDouble(AppUtils.getKey(data, "Longitude"), 0.0);
            restaurantLogo = cuisine = data.optString(AppUtils.getKey(data, "Name_AR"), "");
            restaurantCover = city = data.optString(AppUtils.getKey(data, "Name_HE"), "");
            restaurantMinOrder = street = data.optString(AppUtils.getKey(data, "Name_EN"), "");
            restaurantRating = region = data.optString(AppUtils.getKey(data, "Name_FR"), "");
            restaurantDeliveryTime = zone = data.optBoolean(AppUtils.getKey(data, "isEligibleForDiscount"), false);

            EventLogger.logEvent(RestaurantDetailsActivity.this, "VIEW_SCREEN_RESTAURANT_DETAIL", null, null, restaurantName, restaurantId, null, true);
            txtShopName.setText(restaurantName);
            txtShopNameToolBar.setText(restaurantName);
            txtShopAddress.setText(restaurantAddress);
            txtBtnCallRestaurant.setText(getString(R.string.call) + " " + restaurantName);
            // A missing rating shows as "0.0".
            txtRating.setText(String.valueOf(data.optDouble(AppUtils.getKey(data, "rating"), 0.0)));
            txtMinOrder.setText(AppUtils.formatPrice(activeInstance, AppUtils.currency, String.valueOf(data.optDouble(AppUtils.getKey(data, "minOrder"), 0.0))));
            AppUtils.loadImage(activeInstance, data.optString(AppUtils.getKey(data, "IconServerUrl"), ""), data.optString(AppUtils.getKey(data, "IconSmallUrl"), ""), imgShop,
                    getResources().getDrawable(R.drawable.place_holder_square), false, false, null);
            AppUtils.loadImage(activeInstance, data.optString(AppUtils.getKey(data, "ServerImage"), ""), data.optString(AppUtils.getKey(data, "SmallImage"), ""), imgCover,
                    getResources().getDrawable(R.drawable.place_holder_horizontal), false, false, null);
            // These flags only switch an icon to its unavailable art; a false value leaves the
            // layout's icon as it is.
            if (data.optBoolean(AppUtils.getKey(data, "noDelivery"), false)) {
                imgServiceDelivery.setImageResource(R.drawable.icon_delivery_market_false);
            }
            if (data.optBoolean(AppUtils.getKey(data, "noPick"), false)) {
                imgServicePickup.setImageResource(R.drawable.icon_pickup_market_false);
            }

            // All three lists are cleared first, so a retry or refresh does not add the same hours
            // twice.
            workingHours.clear();
            deliveryHours.clear();
            pickupHours.clear();
            JSONArray hours = data.optJSONArray(AppUtils.getKey(data, "WorkingHours"));
            if (hours != null) {
                for (int i = 0; i < hours.length(); i++) {
                    JSONObject h = hours.getJSONObject(i);
                    JSONObject row = new JSONObject();
                    row.put("dayOfWeek", h.getInt(AppUtils.getKey(h, "DayOfWeek")));
                    // Hour values come as text and are converted to ASCII digits before parsing.
                    // Text that still is not a number throws NumberFormatException and takes the
                    // error-dialog path below.
                    row.put("fromHour", Integer.parseInt(AppUtils.convertToEnglishDigits(h.getString(AppUtils.getKey(h, "FromHour")))));
                    row.put("toHour", Integer.parseInt(AppUtils.convertToEnglishDigits(h.getString(AppUtils.getKey(h, "ToHour")))));
                    // The same three-field row is mapped by Gson into each of the three models,
                    // which read dayOfWeek, fromHour and toHour.
                    workingHours.add(new Gson().fromJson(row.toString(), MarketWorkingHours.class));
                    deliveryHours.add(new Gson().fromJson(row.toString(), DeliveryWorkingHoursItem.class));
                    pickupHours.add(new Gson().fromJson(row.toString(), PickupWorkingHoursItem.class));
                }
            }
            txtShopTime.setText(AppUtils.getWorkingHoursText(null, workingHours, txtShopTime.getContext(), true));
            // Runs after restaurantStatus has been read above, so the badge matches this response.
            showStatus();

            menuItems.clear();
            menuSections.clear();
            // The caller picks the key under which this response keeps its sections.
            JSONArray sections = data.optJSONArray(AppUtils.getKey(data, sectionsKey));
            if (sections != null) {
                for (int i = 0; i < sections.length(); i++) {
                    JSONObject section = sections.getJSONObject(i);
                    ArrayList<MealItem> meals = new ArrayList<>();
                    // A section without a meals array throws, which fails the whole render and
                    // shows the error dialog.
                    JSONArray mealArray = section.getJSONArray(AppUtils.getKey(section, "meals"));
                    for (int j = 0; j < mealArray.length(); j++) {
                        MealItem meal = parseMeal(mealArray.getJSONObject(j), String.valueOf(section.get(AppUtils.getKey(section, "id"))), j);
                        meals.add(meal);
                        menuItems.add(meal);
                    }
                    // Sections with no meals are skipped, but the sort order keeps the response
                    // index. For example, sections 0 (empty), 1 and 2 give orders 1 and 2.
                    if (!meals.isEmpty()) {
                        SortConfig config = new SortConfig();
                        config.setSortOrder(i);
                        config.setSortKey(AppUtils.getLocalizedText(activeInstance, section, "name"));
                        config.setOptions(meals);
                        menuSections.add(config);
                    }
                }
            }

            dealSections.clear();
            ArrayList<MealItem> deals = new ArrayList<>();
            JSONArray dealArray = data.optJSONArray(AppUtils.getKey(data, "deals"));
            if (dealArray != null) {
                for (int i = 0; i < dealArray.length(); i++) {
                    // Each deal's display order is its index in the deals array.
                    deals.add(parseDeal(dealArray.getJSONObject(i), i));
                }
            }
            if (!deals.isEmpty()) {
                SortConfig config = new SortConfig();
                config.setSortOrder(0);
                config.setSortKey(getString(R.string.restaurant_deals));
                config.setOptions(deals);
                dealSections.add(config);
            }
            dealsAdapter = new CartManager(activeInstance, dealSections, restaurantName, cuisine, restaurantImage, restaurantAddress,
                    latitude, longitude, restaurantLogo, restaurantCover, restaurantMinOrder, restaurantDeliveryTime, restaurantRating);
            // The id is set after construction because the constructor does not take it.
            dealsAdapter.restaurantId = restaurantId;
            // Gives the deals adapter a way back to this screen once a deal has been added.
            dealsAdapter.listener = new CartAnimationCallback(this); // an added deal refreshes the cart bar and badge
            recycleViewDeals.setAdapter(dealsAdapter);
            recycleViewAll.setAdapter(new MenuSectionAdapter());
            // The empty message appears only when there are neither menu sections nor deals.
            txtNoData.setVisibility(menuSections.isEmpty() && dealSections.isEmpty() ? View.VISIBLE : View.GONE);

            // The estimate request and the cart reload run only after a successful parse.
            fetchLocationThenEstimate();
            reloadCart();
        } catch (JSONException | NumberFormatException e) {
            AppUtils.logError(RestaurantDetailsActivity.class.getSimpleName(), e);
            showErrorDialog(activeInstance, getString(R.string.response_failed), getString(R.string.something_wrong));
        }
    }

    /** The sizes an add-on is taken in, labelled as the cart's edit dialog labels them: a pizza's whole, halves and quarters, else normal or extra. */
    public static final String[][] PIZZA_SIZES = {{"3", "Full Pizza"}, {"1", "Left Cut Pizza"}, {"2", "Right Cut Pizza"},
            {"4", "Up Right Quarter Pizza"}, {"5", "Up Left Quarter Pizza"}, {"6", "Down Right Quarter Pizza"}, {"7", "Down Left Quarter Pizza"}};
    /**
     * The first size of each list is the one chosen by default. A pizza with quarters disabled
     * offers only the first three: whole, left and right.
     */
    public static final String[][] PORTIONS = {{"1", "Normal"}, {"2", "Extra"}};

    /**
     * One meal of the menu as the cart listeners and the meal popup read it: one addon entry per
     * add-on (its group's index, its price, its sizes as options, the first one chosen), the same
     * entries making the group's pages in the popup.
     */
    public final MealItem parseMeal(JSONObject m, String categoryId, int order) throws JSONException {
        MealItem meal = new MealItem();
        meal.id = String.valueOf(m.get(AppUtils.getKey(m, "id")));
        meal.name = AppUtils.getLocalizedText(activeInstance, m, "name");
        meal.nameAr = m.optString(AppUtils.getKey(m, "name_AR"), "");
        meal.nameHe = m.optString(AppUtils.getKey(m, "name_HE"), "");
        meal.nameEn = m.optString(AppUtils.getKey(m, "name_EN"), "");
        meal.nameFr = m.optString(AppUtils.getKey(m, "name_FR"), "");
        meal.description = AppUtils.getLocalizedText(activeInstance, m, "description");
        meal.descriptionAr = m.optString(AppUtils.getKey(m, "description_AR"), "");
        meal.descriptionHe = m.optString(AppUtils.getKey(m, "description_HE"), "");
        meal.descriptionEn = m.optString(AppUtils.getKey(m, "description_EN"), "");
        meal.descriptionFr = m.optString(AppUtils.getKey(m, "description_FR"), "");
        meal.image = m.optString(AppUtils.getKey(m, "serverImageUrl"), "");
        meal.imageExtra = m.optString(AppUtils.getKey(m, "blurhash"), "");
        // The price is stored as a double's text, for example "12.0"; a missing price gives "0.0".
        meal.price = String.valueOf(m.optDouble(AppUtils.getKey(m, "price"), 0.0));
        meal.discount = m.optInt(AppUtils.getKey(m, "discountPercentage"), 0);
        // The sale price is left empty unless there is a discount, and the views test for a
        // non-empty sale price before showing one.
        meal.salePrice = meal.discount > 0 ? String.valueOf(m.optDouble(AppUtils.getKey(m, "priceAfterDiscount"), 0.0)) : "";
        meal.notAvailable = m.optBoolean(AppUtils.getKey(m, "notAvailable"), false);
        JSONObject availability = m.optJSONObject(AppUtils.getKey(m, "availability"));
        meal.unavailableMessage = availability != null ? availability.optString(AppUtils.getKey(availability, "unavailabilityReason"), "") : "";
        meal.isDisablePizzaQuarter = m.optBoolean(AppUtils.getKey(m, "disablePizzaQuarter"), false);
        meal.isPartialMealContentPricing = m.optBoolean(AppUtils.getKey(m, "isPartialMealContentPricing"), false);
        meal.categoryId = categoryId;
        meal.displayOrder = order;
        // The status is copied at parse time, so renderMenuData must set restaurantStatus before
        // it parses any meal.
        meal.restaurantStatus = restaurantStatus;
        meal.workingHours = workingHours;
        meal.servingTimes = new ArrayList<>();
        meal.addons = new ArrayList<>();
        meal.addonGroups = new ArrayList<>();
        JSONObject category = m.optJSONObject(AppUtils.getKey(m, "mealCategory"));
        // The category flag is read under the key as the response spells it.
        boolean pizza = category != null && category.optBoolean(AppUtils.getKey(category, "isPizaa"), false);
        String[][] sizes = pizza ? PIZZA_SIZES : PORTIONS;
        JSONArray groups = m.optJSONArray(AppUtils.getKey(m, "addonGroups"));
        if (groups != null) {
            for (int i = 0; i < groups.length(); i++) {
                JSONObject g = groups.getJSONObject(i);
                ArrayList<ScreenState> items = new ArrayList<>();
                JSONArray options = g.getJSONArray(AppUtils.getKey(g, "addons"));
                for (int j = 0; j < options.length(); j++) {
                    JSONObject o = options.getJSONObject(j);
                    // A hidden add-on is left out of both the group's items and meal.addons, so it
                    // also takes no number in the running count below.
                    if (o.optBoolean(AppUtils.getKey(o, "hide"), false)) {
                        continue;
                    }
                    ScreenState addon = new ScreenState();
                    // The add-on is held in ScreenState slots: token holds the id, userName the
                    // localized name, and email, phone, address and city the four language names.
                    // country holds the small and server image URLs joined by ">", zipCode and
                    // avatarUrl the price, dirty the unavailable flag, pageSize the group index,
                    // visible the pizza flag and contacts the sizes.
                    addon.token = String.valueOf(o.get(AppUtils.getKey(o, "id")));
                    addon.userName = AppUtils.getLocalizedText(activeInstance, o, "name");
                    addon.email = o.optString(AppUtils.getKey(o, "name_AR"), "");
                    addon.phone = o.optString(AppUtils.getKey(o, "name_HE"), "");
                    addon.address = o.optString(AppUtils.getKey(o, "name_EN"), "");
                    addon.city = o.optString(AppUtils.getKey(o, "name_FR"), "");
                    addon.country = o.optString(AppUtils.getKey(o, "smallImageUrl"), "") + ">" + o.optString(AppUtils.getKey(o, "serverImageUrl"), "");
                    addon.zipCode = String.valueOf(o.optDouble(AppUtils.getKey(o, "price"), 0.0));
                    addon.avatarUrl = addon.zipCode;
                    addon.dirty = o.optBoolean(AppUtils.getKey(o, "notAvailable"), false);
                    addon.pageSize = i;
                    // A 1-based number that runs across all of the meal's groups. For example, two
                    // add-ons in group 0 get 1 and 2, and the first add-on of group 1 gets 3.
                    addon.currentPage = meal.addons.size() + 1;
                    addon.visible = pizza;
                    addon.contacts = new ArrayList<>();
                    // Pizza with quarters disabled gets 3 sizes, any other pizza all 7, and a
                    // non-pizza the 2 portions.
                    for (int k = 0; k < (pizza && meal.isDisablePizzaQuarter ? 3 : sizes.length); k++) {
                        Option size = new Option();
                        size.setLabel(sizes[k][0]);
                        size.setValue(sizes[k][1]);
                        // The hint is built with the pizza_ prefix for portions too, for example
                        // "pizza_1" for Normal.
                        size.setHint("pizza_" + sizes[k][0]);
                        size.selected = k == 0;
                        addon.contacts.add(size);
                    }
                    items.add(addon);
                    meal.addons.add(addon);
                }
                // Missing max and min read as 0. A group is added even when all its add-ons were
                // hidden, and it then shows as an empty page.
                meal.addonGroups.add(new FoodGroup(i, g.optInt(AppUtils.getKey(g, "max"), 0), g.optInt(AppUtils.getKey(g, "min"), 0),
                        AppUtils.getLocalizedText(activeInstance, g, "title"), items));
            }
        }
        // Starts empty so parseDeal can add its steps; a plain meal keeps it empty.
        meal.dealGroups = new ArrayList<>();
        return meal;
    }

    /**
     * A deal as CartManager's deal popup reads it: one group per step, each a choice of meals.
     */
    public final MealItem parseDeal(JSONObject d, int order) throws JSONException {
        // The deal is first parsed as a meal under the "deals" category, so it gets the same
        // names, prices and any add-ons.
        MealItem deal = parseMeal(d, "deals", order);
        deal.dealItem = true;
        // Required: a deal without groups throws and fails the whole render.
        JSONArray groups = d.getJSONArray(AppUtils.getKey(d, "groups"));
        for (int i = 0; i < groups.length(); i++) {
            JSONObject g = groups.getJSONObject(i);
            OrderSummary group = new OrderSummary();
            // The deal's cart line reads the titles, limits and priority back from these slots:
            // subtitle, note and code hold the Arabic, Hebrew and English titles, sortOrder the
            // minimum, rating the maximum and total the priority.
            String titleAr = g.optString(AppUtils.getKey(g, "title_ar"), "");
            String titleHe = g.optString(AppUtils.getKey(g, "title_he"), "");
            String titleEn = g.optString(AppUtils.getKey(g, "title_en"), "");
            // The display title is built from only the three titles given, with the other two
            // language slots empty.
            group.setTitle(AppUtils.buildLocalizedName(activeInstance, "", titleAr, titleHe, titleEn, ""));
            group.setSubtitle(titleAr);
            group.setNote(titleHe);
            group.setCode(titleEn);
            // Missing limits default to exactly one choice per step, and a missing priority to the
            // step's 1-based position.
            group.setSortOrder(g.optInt(AppUtils.getKey(g, "min"), 1));
            group.setRating(g.optInt(AppUtils.getKey(g, "max"), 1));
            group.setTotal(g.optInt(AppUtils.getKey(g, "priority"), i + 1));
            ArrayList<MealItem> entries = new ArrayList<>();
            JSONArray meals = g.getJSONArray(AppUtils.getKey(g, "meals"));
            for (int j = 0; j < meals.length(); j++) {
                // Each choice in a step is parsed as a full meal, add-ons included.
                entries.add(parseMeal(meals.getJSONObject(j), "deals", j));
            }
            group.setEntries(entries);
            deal.dealGroups.add(group);
        }
        return deal;
    }

    public final void showStatus() {
        // Status 1 shows closed, 2 busy, 3 soon, 0 and 4 open, and any other value closed, as on
        // the market screen.
        if (restaurantStatus == 2) {
            txtShopStatus.setBackground(ContextCompat.getDrawable(activeInstance, R.drawable.bg_radius_orange_10));
            txtShopStatus.setText(getString(R.string.busy));
        } else if (restaurantStatus == 3) {
            txtShopStatus.setBackground(ContextCompat.getDrawable(activeInstance, R.drawable.bg_radius_orange_10));
            txtShopStatus.setText(getString(R.string.soon));
        } else if (restaurantStatus == 0 || restaurantStatus == 4) {
            txtShopStatus.setBackground(ContextCompat.getDrawable(activeInstance, R.drawable.bg_radius_green_10));
            txtShopStatus.setText(getString(R.string.opened));
        } else {
            txtShopStatus.setBackground(ContextCompat.getDrawable(activeInstance, R.drawable.bg_radius_color_primary_10));
            txtShopStatus.setText(getString(R.string.closed));
        }
    }

    /**
     * Opens the meal popup: the option groups page by page, the quantity and the add button.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showMealDetails(MealItem meal) {
        // An unavailable meal shows a toast with its reason, or a generic message when there is
        // none, and opens no popup.
        if (meal.notAvailable) {
            String message = meal.unavailableMessage != null && !meal.unavailableMessage.isEmpty()
                    ? meal.unavailableMessage : getString(R.string.selected_meal_not);
            AppUtils.showToast(activeInstance, meal.name + " " + message);
            return;
        }
        // Only one meal popup is open at a time; an earlier one is closed before the new one is
        // built.
        if (mealDetailsDialog != null && mealDetailsDialog.isShowing()) {
            mealDetailsDialog.dismiss();
        }
        mealDetailsDialog = new Dialog(activeInstance, R.style.AppCompatAlertDialogStyleBig);
        mealDetailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mealDetailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mealDetailsDialog.setCancelable(true);
        // The popup's add and close paths dismiss loadingDialog as well; here it is the popup.
        loadingDialog = mealDetailsDialog;
        progressDialog = mealDetailsDialog;
        View v = LayoutInflater.from(activeInstance).inflate(R.layout.dlg_item_add_cart, null);
        ((TextView) v.findViewById(R.id.txt_food_name)).setText(meal.name);
        TextView desc = v.findViewById(R.id.txt_food_desc);
        // The literal text "null" is treated as no description.
        desc.setText(meal.description != null && !meal.description.equalsIgnoreCase("null") ? meal.description : "");
        v.findViewById(R.id.rlViewResFifa).setVisibility(View.GONE);
        RelativeLayout rlViewMealDiscount = v.findViewById(R.id.rlViewMealDiscount);
        if (meal.discount > 0 && meal.salePrice != null && !meal.salePrice.isEmpty()) {
            AppUtils.showDiscount(activeInstance, 0, meal.discount, v.findViewById(R.id.txtViewSale), v.findViewById(R.id.llViewDiscount),
                    v.findViewById(R.id.txtSaleValue), v.findViewById(R.id.txtUpTo), false, false);
            rlViewMealDiscount.setVisibility(View.VISIBLE);
        } else {
            rlViewMealDiscount.setVisibility(View.GONE);
        }
        // The blurhash is passed to the image loader with the server image.
        AppUtils.loadImage(activeInstance, meal.image, null, v.findViewById(R.id.img_food),
                getResources().getDrawable(R.drawable.place_holder_square), false, false, meal.imageExtra);

        TextView txtCount = v.findViewById(R.id.txt_count);
        TextView txtGroupNo = v.findViewById(R.id.txtGroupNo);
        TextView txtGroupTitle = v.findViewById(R.id.txtGroupTitle);
        LinearLayout llBtnAddToCart1 = v.findViewById(R.id.llBtnAddToCart1);
        LinearLayout llBtnNext = v.findViewById(R.id.llBtnNext);
        LinearLayout llBtnBack = v.findViewById(R.id.llBtnBack);
        LinearLayout llBtnAddToCart = v.findViewById(R.id.llBtnAddToCart);
        LinearLayout llViewAddons = v.findViewById(R.id.llViewAddons);
        LinearLayout llViewAddonsExtraView = v.findViewById(R.id.llViewAddonsExtraView);
        RecyclerView recView = v.findViewById(R.id.recycle_view_addons);
        recView.setLayoutManager(new GridLayoutManager(activeInstance, 1));
        llViewAddons.setVisibility(meal.addonGroups.isEmpty() ? View.GONE : View.VISIBLE);
        llViewAddonsExtraView.setVisibility(meal.addonGroups.isEmpty() ? View.VISIBLE : View.GONE);

        // Paging restarts at the first group with nothing picked on every open.
        for (ScreenState addon : meal.addons) {
            addon.enabled = false;
            for (Option size : addon.contacts) {
                // Compared by identity, so only the first size of each add-on ends up selected.
                size.selected = size == addon.contacts.get(0);
            }
        }
        currentOptionPage = 0;
        // For example, 3 groups give pages 0 to 2 and a count of 2, while 1 group or none gives 0.
        optionPageCount = meal.addonGroups.size() > 1 ? meal.addonGroups.size() - 1 : 0;
        txtCount.setText("1");
        // A one-element array shared by the increment and decrement listeners, so both change the
        // same quantity.
        int[] counts = {1};
        // A meal with no add-on groups shows only the add button, with no paging.
        if (meal.addonGroups.isEmpty()) {
            llBtnNext.setVisibility(View.GONE);
            llBtnBack.setVisibility(View.GONE);
            llBtnAddToCart.setVisibility(View.VISIBLE);
        } else {
            showOptionPage(meal, recView, txtGroupTitle, txtGroupNo, llBtnNext, llBtnBack, llBtnAddToCart);
        }
        // The next and back listeners receive the same views that showOptionPage updates.
        v.findViewById(R.id.llBtnNext1).setOnClickListener(new RestaurantNextPageListener(RestaurantDetailsActivity.this, meal, recView,
                txtGroupTitle, txtGroupNo, llBtnNext, llBtnBack, llBtnAddToCart));
        v.findViewById(R.id.llBtnBack1).setOnClickListener(new RestaurantPrevPageListener(RestaurantDetailsActivity.this, meal, recView,
                txtGroupTitle, txtGroupNo, llBtnNext, llBtnBack, llBtnAddToCart));
        v.findViewById(R.id.img_btn_add).setOnClickListener(new RestaurantQuantityIncrementListener(RestaurantDetailsActivity.this, counts, txtCount));
        v.findViewById(R.id.img_btn_min).setOnClickListener(new RestaurantQuantityDecrementListener(RestaurantDetailsActivity.this, counts, txtCount));
        v.findViewById(R.id.img_btn_cancel).setOnClickListener(new DismissClickListener(RestaurantDetailsActivity.this, mealDetailsDialog));
        // The add listener takes the restaurant's image, address and coordinates for the cart's
        // restaurant row, and the quantity view for the line's quantity.
        llBtnAddToCart1.setOnClickListener(new AddonCartClickListener(RestaurantDetailsActivity.this, meal, restaurantName, restaurantId,
                restaurantImage, restaurantAddress, latitude, longitude, cartDatabase, txtCount));
        mealDetailsDialog.setContentView(v);
        // Showing is skipped while the screen is finishing, because the dialog's window would have
        // no live screen behind it.
        if (!isFinishing()) {
            mealDetailsDialog.show();
        }
    }

    /**
     * Shows option group currentOptionPage of the meal, with its title, the page number and the
     * next, back and add buttons that fit the page: one group shows only add, the first of several
     * only next, the last back and add, the others next and back.
     */
    public void showOptionPage(MealItem item, RecyclerView recyclerView, TextView titleText, TextView subtitleText,
                               LinearLayout nextLayout, LinearLayout backLayout, LinearLayout addLayout) {
        // A page index past the last group leaves the popup as it is.
        if (item.addonGroups.size() <= currentOptionPage) {
            return;
        }
        FoodGroup group = item.addonGroups.get(currentOptionPage);
        // Any maximum other than 1 makes the group multi-select, including the default 0.
        recyclerView.setAdapter(new AddonsAdapter(activeInstance, group.items, group.maxSelect != 1, false,
                group.maxSelect, group.minSelect, group.title));
        titleText.setText(group.title == null || group.title.equalsIgnoreCase("null") ? "" : group.title);
        // For example, page 1 of 3 groups reads "2/3"; a single group shows no number.
        subtitleText.setText(optionPageCount > 0 ? (currentOptionPage + 1) + "/" + (optionPageCount + 1) : "");
        if (optionPageCount == 0) {
            nextLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
        } else if (currentOptionPage == 0) {
            nextLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
        } else if (currentOptionPage == optionPageCount) {
            nextLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.VISIBLE);
        } else {
            nextLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the screen's keys to an addon summary that AddonCartClickListener stores with the line:
     * the meal's category, the restaurant it was ordered from and the nine groups' limits and
     * titles the cart's edit dialog pages by.
     */
    public static void appendAddonExtras(RestaurantDetailsActivity activity, JSONObject object, MealItem meal) throws JSONException {
        // The meal's category and this screen's restaurant id are written under these two keys.
        object.put("addons_MealCategoryId", meal.categoryId);
        object.put("addons_RestaurantId", activity.restaurantId);
        // Exactly nine groups are always written. For example, a meal with 2 groups has groups 2
        // to 8 filled from a default FoodGroup, and any group past the ninth is not written.
        for (int n = 0; n < 9; n++) {
            FoodGroup group = n < meal.addonGroups.size() ? meal.addonGroups.get(n) : new FoodGroup();
            object.put("addons_MaxGroup" + n, group.maxSelect).put("addons_MinGroup" + n, group.minSelect).put("addons_TitleGroup" + n, group.title);
        }
    }

    /**
     * Re-reads this restaurant's cart lines and shows their count and total on the cart bar.
     */
    public void reloadCart() {
        // The id list is rebuilt from scratch on every call, so removed lines drop out.
        cartItems.clear();
        int quantity = 0;
        // Food lines and deal lines of this restaurant are counted together.
        Cursor[] cursors = {cartDatabase.getFoodsByRestaurantId(restaurantId), cartDatabase.getDealsByRestaurantId(restaurantId)};
        for (Cursor cursor : cursors) {
            // A table that returns no cursor is skipped.
            if (cursor == null) {
                continue;
            }
            // Columns 2 and 7 of both tables hold the item id and its quantity.
            while (cursor.moveToNext()) {
                cartItems.add(cursor.getString(2));
                // A quantity that cannot be read counts as 0 instead of failing the count.
                int qty = parseIntOrZero(cursor.getString(7));
                quantity += qty;
            }
            // Each cursor is closed once it has been read.
            cursor.close();
        }
        // The cart's own total of these lines: add-ons and the discounted prices included.
        FragmentCart cart = new FragmentCart();
        cart.cartPresenter = cartDatabase;
        // Only the cart's calculation method is used; the fragment is never shown.
        double total = cart.calculateTotal(restaurantId);
        txtCountCart.setText(String.valueOf(quantity));
        // The badge and the checkout bar both hide when the count is 0, and the bar's texts are
        // updated only when it is shown.
        txtCountCart.setVisibility(quantity > 0 ? View.VISIBLE : View.GONE);
        rlBtnCheckout.setVisibility(quantity > 0 ? View.VISIBLE : View.GONE);
        if (quantity > 0) {
            // The plural resource picks the item wording from the quantity.
            txtCountItem.setText(getResources().getQuantityString(R.plurals.numberOfItems, quantity, String.valueOf(quantity)));
            txtTotalPrice.setText(AppUtils.formatPrice(activeInstance, AppUtils.currency, String.valueOf(total)));
        }
    }

    /**
     * For example, "2" gives 2, while "x" or null gives 0.
     */
    public static int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * A static entry point so listener classes can refresh this screen's cart bar.
     */
    public static void refreshCartViews(RestaurantDetailsActivity activity) {
        activity.reloadCart();
    }

    /**
     * After the add-to-cart animation, the bar is refreshed and the meal popup is closed.
     */
    public static void onCartAnimationEnd(RestaurantDetailsActivity activity) {
        activity.reloadCart();
        if (activity.mealDetailsDialog != null && activity.mealDetailsDialog.isShowing()) {
            activity.mealDetailsDialog.dismiss();
        }
    }

    /**
     * The failed-load dialog: retry loads the menu again, the other two leave the screen.
     */
    public static void showErrorDialog(RestaurantDetailsActivity activity, String title, String message) {
        // Nothing is shown on a finishing screen.
        if (activity.isFinishing()) {
            return;
        }
        // An earlier error dialog is replaced rather than stacked.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.dialog = new Dialog(activity, R.style.AppCompatAlertDialogStyle);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the user must retry or leave.
        activity.dialog.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_home_refresh_screen_alret, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvDesc)).setText(message);
        // Retry goes through its own listener; the cancel and close buttons leave the screen.
        view.findViewById(R.id.tvOk).setOnClickListener(new DismissAndRefreshClickListener(activity));
        view.findViewById(R.id.tvCancel).setOnClickListener(new DismissAndBackClickListener(activity, activity.dialog));
        view.findViewById(R.id.img_btn_cancel).setOnClickListener(new DialogBackClickListener(activity, activity.dialog));
        activity.dialog.setContentView(view);
        activity.dialog.show();
    }

    /**
     * The delivery estimate is asked from the device's last location when location is allowed and
     * on; otherwise from 0.0, 0.0.
     */
    public final void fetchLocationThenEstimate() {
        // Either fine or coarse location permission is enough.
        boolean allowed = ContextCompat.checkSelfPermission(activeInstance, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activeInstance, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Location is used only when the GPS provider is switched on; otherwise the estimate uses
        // 0.0, 0.0.
        if (allowed && locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            try {
                // The success listener is tied to this screen and receives the restaurant id for
                // the estimate request.
                LocationServices.getFusedLocationProviderClient(activeInstance).getLastLocation()
                        .addOnSuccessListener(activeInstance, new LocationSuccessListener2(RestaurantDetailsActivity.this, restaurantId));
                return;
            } catch (Exception e) {
                AppUtils.logError(RestaurantDetailsActivity.class.getSimpleName(), e);
            }
        }
        setLocation(0.0, 0.0, restaurantId);
    }

    /**
     * Asks the delivery price and time of restId to the given point and shows them; "-" stays
     * where the answer has none.
     */
    public void setLocation(double lat, double lng, String restId) {
        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
        // A stored area id of "-1" is sent as "0".
        String areaId = !AppPreferences.getString2(activeInstance, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1") ?
                AppPreferences.getString2(activeInstance, AppPreferences.selectedAreaIdKey) : "0";
        String url = AppUtils.baseUrl + "api/restaurantsData/RestInfo?restid=" + restId + "&areaId=" + areaId
                + "&latitude=" + lat + "&longitude=" + lng;
        // Logged-in users send their token; guests send only the language header.
        if (AppPreferences.getBoolean2(activeInstance, AppPreferences.isLoginKey)) {
            deliveryCall = apiService.fetchReceipt(url, AppUtils.getUserToken(activeInstance), AppUtils.getLanguageHeader(activeInstance));
        } else {
            deliveryCall = apiService.getHome(url, AppUtils.getLanguageHeader(activeInstance));
        }
        deliveryCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A cancelled call changes no views, since onDestroy cancels it.
                if (call.isCanceled()) return;
                // Both values stay "-" unless the answer supplies them.
                String price = "-", arriveTime = "-";
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject body = new JSONObject(response.body().toString());
                        // Beyond a successful HTTP answer, the body's own statusCode must be 200.
                        if (body.getInt(AppUtils.findKey(body, "statusCode")) == 200) {
                            JSONArray headers = body.getJSONArray(AppUtils.findKey(body, "headers"));
                            for (int i = 0; i < headers.length(); i++) {
                                JSONObject header = headers.getJSONObject(i);
                                String key = header.getString(AppUtils.findKey(header, "key"));
                                JSONArray value = header.getJSONArray(AppUtils.findKey(header, "value"));
                                // Each header holds a key and a value array, and only the first
                                // value is used. For example, arriveTime [25] shows 25 followed by
                                // the minutes label.
                                if (value.length() > 0 && key.equalsIgnoreCase("arriveTime")) {
                                    arriveTime = String.valueOf(value.get(0)) + getString(R.string.min);
                                } else if (value.length() > 0 && key.equalsIgnoreCase("price")) {
                                    price = AppUtils.formatPrice(activeInstance, AppUtils.currency, String.valueOf(value.get(0)));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                txtEstimatedTime.setText(arriveTime);
                txtDeliveryCharge.setText(price);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (call.isCanceled()) return;
                // A failed request shows "-" for both values.
                txtEstimatedTime.setText("-");
                txtDeliveryCharge.setText("-");
            }
        });
    }

    @OnClick({R.id.imgBtnBack, R.id.llShimmerBackBtn, R.id.imgBtnWaze, R.id.txtShopAddress, R.id.llBtnShopTime, R.id.txtShopStatus,
            R.id.rl_btn_cart, R.id.rlBtnCheckout, R.id.img_btn_call, R.id.img_btn_call_cancel, R.id.txt_btn_msg_haat,
            R.id.txt_btn_call_restaurant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBtnWaze:
            case R.id.txtShopAddress:
                // The navigation link carries the restaurant's coordinates both as the query and
                // as the destination.
                String wazeUrl = "https://waze.com/ul?q=" + latitude + "," + longitude + "&ll=" + latitude + "," + longitude + "&navigate=yes";
                Intent wazeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(wazeUrl));
                try {
                    // The navigation app's package is tried first. Without it, the same link opens
                    // in any app that can view it.
                    wazeIntent.setPackage("com.waze");
                    startActivity(wazeIntent);
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(wazeUrl)));
                }
                break;
            case R.id.llShimmerBackBtn:
            case R.id.imgBtnBack:
                onBackPressed();
                break;
            case R.id.llBtnShopTime:
            case R.id.txtShopStatus:
                // The dialog receives the delivery and pickup forms of the hours parsed in
                // renderMenuData.
                AppUtils.showWorkingHoursDialog(activeInstance, deliveryHours, false, pickupHours, false);
                break;
            case R.id.img_btn_call:
                rlViewCallOptions.setVisibility(View.VISIBLE);
                break;
            case R.id.img_btn_call_cancel:
                rlViewCallOptions.setVisibility(View.GONE);
                break;
            case R.id.txt_btn_call_restaurant:
                // With no phone number, the tap does nothing and the panel stays open.
                if (restaurantPhone != null && !restaurantPhone.isEmpty()) {
                    rlViewCallOptions.setVisibility(View.GONE);
                    // The call needs the phone permission. Both denial paths show the same
                    // explanation instead of dialing.
                    checkPermissions(new String[]{Manifest.permission.CALL_PHONE}, new app.permissions.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            AppUtils.dialNumber(activeInstance, restaurantPhone);
                        }

                        @Override
                        public void onDenied() {
                            AppUtils.showCallPermissionMessage(activeInstance);
                        }

                        @Override
                        public void onPermanentlyDenied() {
                            AppUtils.showCallPermissionMessage(activeInstance);
                        }
                    });
                }
                break;
            case R.id.txt_btn_msg_haat:
                rlViewCallOptions.setVisibility(View.GONE);
                // Logged-in users get the in-app messenger, and guests the support chat.
                if (AppPreferences.getBoolean2(activeInstance, AppPreferences.isLoginKey)) {
                    Intercom.client().displayMessenger();
                } else {
                    AppUtils.openSupportChat(activeInstance, false, false, null, false);
                }
                break;
            case R.id.rl_btn_cart:
            case R.id.rlBtnCheckout:
                // The pop-up list goes to the cart only when this restaurant has lines in it.
                Bundle bundle = new Bundle();
                if (!cartItems.isEmpty() && menuData != null && menuData.getData() != null
                        && menuData.getData().getPopUpList() != null && !menuData.getData().getPopUpList().isEmpty()) {
                    bundle.putSerializable("navigationTypeTag", "RESTAURANT");
                    bundle.putSerializable("dataUpCellProducts", new Gson().toJson(menuData.getData().getPopUpList()));
                }
                // The cart opens even when the bundle is empty.
                AppUtils.openActivity(activeInstance, CartActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The statics are pointed back at this screen, since another restaurant screen may have
        // taken them while this one was in the background.
        instance = this;
        activeInstance = this;
        // Lets the call listener dial while this screen is in front; onPause turns it off.
        isCallAllowed = true;
        // A language change made in settings is handled once and consumed, and the rest of the
        // resume work is skipped.
        if (AppPreferences.getBoolean2(activeInstance, AppPreferences.isLanguageChangeFromSettingKey)) {
            AppPreferences.putBoolean2(activeInstance, AppPreferences.isLanguageChangeFromSettingKey, false);
            AppUtils.handleLanguageChange(activeInstance);
            return;
        }
        // When the app is closing, the screen finishes at once.
        if (AppUtils.isAppClosing) {
            finish();
            return;
        }
        // A currency code in the intent sets the app-wide currency before prices are shown.
        if (getIntent().getStringExtra("RestCurrencyType") != null && !getIntent().getStringExtra("RestCurrencyType").isEmpty()) {
            AppUtils.currency = AppUtils.getCurrencyForCode(getIntent().getStringExtra("RestCurrencyType"));
        }
        cartReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloadCart();
            }
        };
        // The receiver listens on the local broadcast action for cart count refreshes.
        LocalBroadcastManager.getInstance(activeInstance).registerReceiver(cartReceiver, new IntentFilter("android.intent.action.RefreshCartCount"));
        // Guests always show 0 unread conversations.
        new RestaurantChatCountListener(RestaurantDetailsActivity.this).onCountUpdate(
                AppPreferences.getBoolean2(activeInstance, AppPreferences.isLoginKey) ? Intercom.client().getUnreadConversationCount() : 0);
        // The cart may have changed on another screen, so the bar is recounted on every resume.
        reloadCart();
        // A refresh requested while away reloads the whole menu, and the flag is cleared first.
        if (AppUtils.needsRefresh) {
            AppUtils.needsRefresh = false;
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls stop being allowed as soon as the screen leaves the front.
        isCallAllowed = false;
        if (cartReceiver != null) {
            LocalBroadcastManager.getInstance(activeInstance).unregisterReceiver(cartReceiver);
            // Cleared so that onResume's new receiver is the only one registered.
            cartReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Only calls that were enqueued are cancelled; their callbacks then see isCanceled and
        // return.
        if (menuCall != null && menuCall.isExecuted()) {
            menuCall.cancel();
        }
        if (deliveryCall != null && deliveryCall.isExecuted()) {
            deliveryCall.cancel();
        }
        // The meal popup is dismissed before the screen goes away.
        if (mealDetailsDialog != null && mealDetailsDialog.isShowing()) {
            mealDetailsDialog.dismiss();
        }
        super.onDestroy();
        // instance is cleared only if it still points here, so a newer screen keeps its reference;
        // activeInstance is not cleared.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the call options panel, if it is open.
        if (rlViewCallOptions.getVisibility() == View.VISIBLE) {
            rlViewCallOptions.setVisibility(View.GONE);
        } else if (fromDeepLink) {
            Intent intent = new Intent(this, DashboardActivity.class);
            // A deep-link entry has no screen behind it, so the dashboard is started in a fresh,
            // cleared task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            AppUtils.applyBackTransition(RestaurantDetailsActivity.this);
        } else {
            goBack();
        }
    }

    /**
     * The menu sections: a title over the meals of the section, in the menu row layouts that
     * CartManager uses; a meal opens the meal popup.
     */
    public class MenuSectionAdapter extends RecyclerView.Adapter<MenuSectionAdapter.SectionHolder> {

        @Override
        public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_restaurant_meal_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SectionHolder holder, int position) {
            // The section title comes from the SortConfig's sort key, which renderMenuData set to
            // the localized section name.
            holder.titleText.setText(menuSections.get(position).sortKey);
            // Each bind builds a new row adapter over that section's meals.
            holder.mealList.setAdapter(new MealRowAdapter(menuSections.get(position).options));
        }

        @Override
        public int getItemCount() {
            return menuSections.size();
        }

        public class SectionHolder extends RecyclerView.ViewHolder {
            public final TextView titleText;
            public final RecyclerView mealList;

            public SectionHolder(View view) {
                super(view);
                titleText = view.findViewById(R.id.txt_restaurant_name);
                // The view-all button of the shared row layout is not used here.
                view.findViewById(R.id.txt_btn_view_all).setVisibility(View.GONE);
                mealList = view.findViewById(R.id.recycle_view_restaurant);
                // Each section's meals scroll horizontally inside the vertical list.
                mealList.setLayoutManager(new LinearLayoutManager(activeInstance, RecyclerView.HORIZONTAL, false));
                mealList.setNestedScrollingEnabled(false);
            }
        }
    }

    public class MealRowAdapter extends RecyclerView.Adapter<MealRowAdapter.MealHolder> {
        /**
         * Holds the section's own list, the same one held in its SortConfig.
         */
        public final List<MealItem> meals;

        public MealRowAdapter(List<MealItem> meals) {
            this.meals = meals;
        }

        @Override
        public MealHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MealHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_restaurant_sub_food_item, parent, false));
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(MealHolder holder, int position) {
            MealItem meal = meals.get(position);
            holder.nameText.setText(meal.name);
            holder.detailsText.setText(meal.description != null && !meal.description.equalsIgnoreCase("null") ? meal.description : "");
            // A discounted meal shows the original price struck through next to the sale price.
            if (meal.discount > 0 && meal.salePrice != null && !meal.salePrice.isEmpty()) {
                holder.priceWithMrpText.setVisibility(View.VISIBLE);
                holder.priceWithMrpText.setText(AppUtils.formatPrice(activeInstance, AppUtils.currencySymbol, meal.price));
                holder.priceWithMrpText.setPaintFlags(holder.priceWithMrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceText.setText(AppUtils.formatPrice(activeInstance, AppUtils.currencySymbol, meal.salePrice));
            } else {
                holder.priceWithMrpText.setVisibility(View.GONE);
                holder.priceText.setText(AppUtils.formatPrice(activeInstance, AppUtils.currencySymbol, meal.price));
            }
            AppUtils.loadImage(activeInstance, meal.image, null, holder.foodImage, getResources().getDrawable(R.drawable.place_holder_square),
                    false, false, meal.imageExtra);
            // The unavailable overlay still lets the row be tapped; showMealDetails then shows the
            // toast instead of the popup.
            holder.unavailableLayout.setVisibility(meal.notAvailable ? View.VISIBLE : View.GONE);
            holder.rowLayout.setOnClickListener(view -> showMealDetails(meal));
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return meals != null ? meals.size() : 0;
        }

        public class MealHolder extends RecyclerView.ViewHolder {
            public final TextView nameText, detailsText, priceText, priceWithMrpText;
            public final ImageView foodImage;
            public final LinearLayout rowLayout;
            public final RelativeLayout unavailableLayout;

            public MealHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.txt_food_name);
                detailsText = view.findViewById(R.id.txt_food_details);
                priceText = view.findViewById(R.id.txt_food_price);
                priceWithMrpText = view.findViewById(R.id.txt_food_price_with_mrp);
                foodImage = view.findViewById(R.id.img_food);
                rowLayout = view.findViewById(R.id.llRow);
                unavailableLayout = view.findViewById(R.id.rlDataTrans);
            }
        }
    }
}
