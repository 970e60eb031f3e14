/*
 * Shows the restaurants for one tag. They are fetched from the server and laid out as sections in
 * a vertical list. setupViews reads the tag id and name from the intent, builds the request URL
 * (adding the saved latitude and longitude when the user picked the current location) and enqueues
 * the call with a ViewTagCallback. parseRestaurants turns the JSON text into StoreDetails lists,
 * orders each list by opening status and wraps the lists in CartSummary sections. SectionAdapter
 * draws each section either as a header row with the radius label or as a nested two-column grid
 * fed by RestaurantAdapter, which paints each card and works out its open or closed badge. A
 * scroll listener uses scrollOffset, radiusOffset and the sections list to decide when the radius
 * banner at the top is visible.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonObject;
import com.melvalin.client.R;

import app.api.ApiClients;
import app.api.ApiService;
import app.ui.listeners2.TagCardPreDrawListener;
import app.ui.listeners2.TagRestaurantClickListener;
import app.ui.listeners2.ViewTagCallback;
import app.meal.MealParser;
import app.model.CartSummary;
import app.model.StoreDetails;
import app.category.model.LocalizedCategory;
import app.util.AppPreferences;
import app.util.AppUtils;
import com.bumptech.glide.RequestBuilder;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getLayoutResId and setupViews are overrides, so the base class MealParser (or a class above it)
 * decides when the layout is inflated and when setupViews runs. This class only fills in those
 * hooks plus the lifecycle callbacks below.
 */
public class ViewTagRestaurantActivity extends MealParser {
    /**
     * Banner shown above the list once the user has scrolled as far as the radius header row. Only
     * the scroll listener in setupViews changes its visibility.
     */
    @BindView(R.id.rlViewIsRadiusRestricted)
    public RelativeLayout rlViewIsRadiusRestricted;
    /**
     * Outer list holding one row per CartSummary section. parseRestaurants gives it a
     * single-column grid and a SectionAdapter, or hides it when no section was built.
     */
    @BindView(R.id.recycle_view_all_restaurant)
    public RecyclerView recycleViewAllRestaurant;
    /**
     * Shown instead of the list when parseRestaurants ends with an empty sections list, for
     * example when the response had no stores or failed to parse.
     */
    @BindView(R.id.txtNoData)
    public TextView txtNoData;
    /**
     * Text of the top banner. It receives radiusLabel only when the outside-radius list is
     * non-empty, so it keeps its layout text otherwise.
     */
    @BindView(R.id.txtRadiusRestrictionLabel)
    public TextView txtRadiusRestrictionLabel;
    /**
     * Toolbar title, filled from the "TagName" intent extra in setupViews.
     */
    @BindView(R.id.tv_name_tool_bar)
    public TextView tvNameToolBar;

    /**
     * Static handle to the activity, assigned at the start of setupViews. It is the Context passed
     * to the preference reads, the network and dialog helpers, localized string lookups and the
     * SectionAdapter, so those calls depend on setupViews having run first.
     */
    public static ViewTagRestaurantActivity instance = null;
    /**
     * Loading placeholder, made visible just before the request is enqueued in setupViews.
     */
    @BindView(R.id.shimmer_view_container)
    public ShimmerFrameLayout mShimmerViewContainer;
    /**
     * True when the user chose to search around their current location. It selects both the URL
     * with latitude and longitude in setupViews and the radius branch of parseRestaurants.
     */
    public boolean restrictedByRadius = false;
    /**
     * Value of scrollOffset at the last scroll event where the header section was the first
     * visible row. Zero means that never happened, which keeps the banner hidden.
     */
    public int radiusOffset = 0;
    /**
     * Running sum of vertical scroll deltas in pixels since setupViews reset it to 0. Scrolling up
     * subtracts, so it tracks the current distance from the top.
     */
    public int scrollOffset = 0;
    /**
     * Sections currently shown, in display order. parseRestaurants rebuilds it, and the scroll
     * listener indexes it with the first visible adapter position to find the header row.
     */
    public ArrayList<CartSummary> sections;
    /**
     * Localized heading for restaurants outside the radius. parseRestaurants clears it and refills
     * it, and it is shown both as the in-list header and in the top banner.
     */
    public String radiusLabel = "";

    @Override
    public void onBackPressed() {
        // Back always leaves through the base class's finishWithTransition, and the toolbar back
        // button routes here too, so both exits behave the same.
        finishWithTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar style is applied only from API 23 (M), the first level where the
        // platform supports dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.setStatusBarLight(this, true);
        }
        // Binding runs after super.onCreate, so the @BindView fields are looked up in whatever
        // content view exists once that call returns.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_btn_back})
    public void onViewClicked(View view) {
        // Only the toolbar back button is wired through @OnClick. It delegates to onBackPressed so
        // the transition is the same as a hardware back.
        switch (view.getId()) {
            case R.id.img_btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The request last enqueued by setupViews. It is kept so onDestroy can cancel it, and each
     * setupViews run overwrites it.
     */
    public Call<JsonObject> restaurantsCall;

    @Override
    public void onDestroy() {
        // The call is cancelled only when it exists and has been executed (enqueued), so the
        // network request is stopped before the activity is torn down by super.onDestroy.
        if (restaurantsCall != null) {
            if (restaurantsCall.isExecuted()) {
                restaurantsCall.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshScreen runs, so the refresh triggered by a language
        // change in settings happens once rather than on every later resume.
        if (AppPreferences.getBoolean2(instance, AppPreferences.isLanguageChangeFromSettingKey)) {
            AppPreferences.putBoolean2(instance, AppPreferences.isLanguageChangeFromSettingKey, false);
            AppUtils.refreshScreen(instance);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_view_tag_restaurant;
    }

    @Override
    public void setupViews() {
        // The static instance must be set first because every preference read, network check and
        // the adapter below use it as their Context.
        instance = this;
        restrictedByRadius = false;
        // Tag id and display name come from intent extras. A missing "TagId" would be concatenated
        // into the URL as the text null by Java string concatenation.
        String cId = getIntent().getStringExtra("TagId");
        String name = getIntent().getStringExtra("TagName");
        tvNameToolBar.setText(name);
        if (!AppPreferences.getString2(this, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
            AppPreferences.getString2(this, AppPreferences.selectedAreaIdKey);
        }
        // Radius mode is enabled only when the current-location preference is true. Otherwise it
        // stays false from the reset above.
        if (AppPreferences.getBoolean2(instance, AppPreferences.isSelectCurrentLocationKey)) {
            restrictedByRadius = true;
        }

        // Offsets and sections are reset so a new load starts with the banner hidden and no stale
        // header position.
        radiusOffset = 0;
        scrollOffset = 0;
        sections = new ArrayList<>();
        // Without a network only the no-internet dialog is shown. No call is made, restaurantsCall
        // keeps its previous value, and the list stays as it was.
        if (AppUtils.isNetworkAvailable(instance)) {
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
            String subUrl;
            if (restrictedByRadius) {
                // Both coordinates default to "0.0" and are replaced only when the saved latitude
                // and longitude are both non-null and non-empty. If only the latitude is stored,
                // the request still sends 0.0 for both.
                String loc = "0.0";
                String loc2 = "0.0";
                if (AppPreferences.getString2(instance, AppPreferences.selectCurrentLocationLatKey) != null && !AppPreferences.getString2(instance, AppPreferences.selectCurrentLocationLatKey).isEmpty()) {
                    if (AppPreferences.getString2(instance, AppPreferences.selectCurrentLocationLngKey) != null && !AppPreferences.getString2(instance, AppPreferences.selectCurrentLocationLngKey).isEmpty()) {
                        loc = AppPreferences.getString2(instance, AppPreferences.selectCurrentLocationLatKey);
                        loc2 = AppPreferences.getString2(instance, AppPreferences.selectCurrentLocationLngKey);
                    }
                }
                // For example, tag id 7 at latitude 32.1 and longitude 34.8 gives baseUrl +
                // "api/RestaurantsData/tags/7?latitude=32.1&longitude=34.8". Without radius mode
                // the query string is left off.
                subUrl = AppUtils.baseUrl + "api/RestaurantsData/tags/" + cId + "?latitude=" + loc + "&longitude=" + loc2;
            } else {
                subUrl = AppUtils.baseUrl + "api/RestaurantsData/tags/" + cId;
            }
            // The language sent with the request starts from a string resource and is overridden
            // by the saved selected-language preference when one exists.
            String language = getString(R.string.language_arebic);
            if (AppPreferences.getString2(instance, AppPreferences.selectedLanguageKey) != null) {
                language = AppPreferences.getString2(instance, AppPreferences.selectedLanguageKey);
            }
            // The saved code is rewritten before sending: "iw", the legacy Java code for Hebrew,
            // becomes "he", and "en" becomes "en-US". Any other value is sent unchanged.
            if (language.equalsIgnoreCase("iw")) {
                language = "he";
            } else if (language.equalsIgnoreCase("en")) {
                language = "en-US";
            }
            // The getTerms call is built first. For a logged-in user it is replaced by
            // getAccountInfo, which also carries the saved login token, and only the last assigned
            // call is enqueued.
            restaurantsCall = apiService.getTerms(subUrl, language);
            if (AppPreferences.getBoolean2(instance, AppPreferences.isLoginKey)) {
                restaurantsCall = apiService.getAccountInfo(subUrl, AppPreferences.getString2(instance, AppPreferences.loginUserTokenKey), language);
            }
            // The response is handled by a ViewTagCallback that holds this activity, so the
            // parsing step happens asynchronously after setupViews returns.
            restaurantsCall.enqueue(new ViewTagCallback(this));
        } else {
            AppUtils.showNoInternetDialog(instance);
        }
        // The listener is attached whether or not the request was sent, and it reads the fields
        // that parseRestaurants later rebuilds.
        recycleViewAllRestaurant.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down. For example, three events of 200, 150 and
                // -50 leave scrollOffset at 300.
                scrollOffset += dy;
                try {
                    // The outer list uses GridLayoutManager(this, 1), which is a subclass of
                    // LinearLayoutManager, so this cast holds for the layout manager set in
                    // parseRestaurants.
                    LinearLayoutManager layoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstItemPos =
                            layoutManager.findFirstVisibleItemPosition();
                    if (sections != null) {
                        // Only the header section built with CartSummary(true, radiusLabel) has
                        // active set. So radiusOffset is updated only while that header is the
                        // topmost visible row.
                        if (sections.size() > firstItemPos && sections.get(firstItemPos).active) {
                            View view = layoutManager.findViewByPosition(firstItemPos);
                            if (view != null) {
                                view.getY();
                            }
                            // The header's current scroll distance is remembered. For example, if
                            // the header is first visible at scrollOffset 900, later events
                            // compare against 900.
                            radiusOffset = scrollOffset;
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    // An out-of-range index is printed and skipped. The banner check below still
                    // runs using the last known offsets.
                    e.printStackTrace();
                }
                // The banner appears at or below the remembered header position and hides above
                // it. With radiusOffset 900, scrolling back to 850 hides it and scrolling to 900
                // or more shows it again.
                if (radiusOffset != 0 && scrollOffset >= radiusOffset) {
                    rlViewIsRadiusRestricted.setVisibility(View.VISIBLE);
                } else {
                    rlViewIsRadiusRestricted.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Turns the raw JSON text into up to three StoreDetails lists, orders each by opening status,
     * builds the sections list and installs the adapter, or shows the no-data text. Every key is
     * passed through AppUtils.findKey before being read.
     */
    @SuppressLint("WrongConstant")
    public final void parseRestaurants(String response) {
        // The lists are declared outside the try, so stores parsed before a JSONException are
        // still turned into sections after the catch.
        ArrayList<StoreDetails> restaurantsByRadius = new ArrayList<StoreDetails>();
        ArrayList<StoreDetails> restaurantsOutSideRadius = new ArrayList<StoreDetails>();
        ArrayList<StoreDetails> notSortedRestaurants2 = new ArrayList<StoreDetails>();
        try {
            JSONObject jsonResp = new JSONObject(response);
            // radiusLabel is cleared first, so a response without the label fields leaves it empty
            // rather than keeping an earlier value.
            radiusLabel = "";
            // The "restaurantByRadius" object is read with getJSONObject, which throws when it is
            // absent. In that case the catch runs before even the "data" branch, and the no-data
            // text is shown.
            JSONObject restaurantByRadius = jsonResp.getJSONObject(AppUtils.findKey(jsonResp, "restaurantByRadius"));
            // The label is read only when a "text_AR" key is present. It is then resolved through
            // getLocalizedString on the "text" key, so the shown text follows the app language.
            if (restaurantByRadius.has(AppUtils.findKey(restaurantByRadius, "text_AR"))) {
                radiusLabel = AppUtils.getLocalizedString(instance, restaurantByRadius, AppUtils.findKey(restaurantByRadius, "text"));
            }
            // Both radius arrays default to empty JSONArrays and are replaced only when their keys
            // exist and are not JSON null. The branch check below can therefore read their lengths
            // safely.
            JSONArray restaurantsIncludedInRadius = new JSONArray();
            if (restaurantByRadius.has(AppUtils.findKey(restaurantByRadius, "restaurantsIncludedInRadius")) && !restaurantByRadius.isNull(AppUtils.findKey(restaurantByRadius, "restaurantsIncludedInRadius"))) {
                restaurantsIncludedInRadius = restaurantByRadius.getJSONArray(AppUtils.findKey(restaurantByRadius, "restaurantsIncludedInRadius"));
            }
            // The outside-radius array follows the same rule: a missing key or a JSON null leaves
            // it empty.
            JSONArray restaurantsOutSideRadiusArray = new JSONArray();
            if (restaurantByRadius.has(AppUtils.findKey(restaurantByRadius, "restaurantsOutSideRadius")) && !restaurantByRadius.isNull(AppUtils.findKey(restaurantByRadius, "restaurantsOutSideRadius"))) {
                restaurantsOutSideRadiusArray = restaurantByRadius.getJSONArray(AppUtils.findKey(restaurantByRadius, "restaurantsOutSideRadius"));
            }
            // The "data" list is only used when there are no radius based results
            if (this.restrictedByRadius && (restaurantsIncludedInRadius.length() > 0 || restaurantsOutSideRadiusArray.length() > 0)) {
                // Each in-radius store becomes one StoreDetails. Its fields are filled by setters
                // named after other store properties, so the later code and adapters read the same
                // setters back.
                for (int i = 0; i < restaurantsIncludedInRadius.length(); i++) {
                    JSONObject jsonObject = restaurantsIncludedInRadius.getJSONObject(i);
                    StoreDetails storeDetails = new StoreDetails();
                    // The "Id" value is read with getString, which in org.json also accepts a
                    // number and returns its text. A missing key throws and ends the whole parse.
                    storeDetails.setStoreCity(jsonObject.getString(AppUtils.findKey(jsonObject, "Id")));
                    // The name and the "Address" text are both resolved through getLocalizedString
                    // for the current language. The address goes into setStoreImage, which the
                    // card reads as its address line.
                    storeDetails.setStoreName(AppUtils.getLocalizedString(instance, jsonObject, AppUtils.findKey(jsonObject, "Name")));
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Name_AR")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Name_AR"))) {
                        String Name_AR = jsonObject.getString(AppUtils.findKey(jsonObject, "Name_AR"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Name_HE")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Name_HE"))) {
                        String Name_HE = jsonObject.getString(AppUtils.findKey(jsonObject, "Name_HE"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Name_EN")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Name_EN"))) {
                        String Name_EN = jsonObject.getString(AppUtils.findKey(jsonObject, "Name_EN"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Name_FR")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Name_FR"))) {
                        String Name_FR = jsonObject.getString(AppUtils.findKey(jsonObject, "Name_FR"));
                    }
                    storeDetails.setStoreImage(AppUtils.getLocalizedString(instance, jsonObject, AppUtils.findKey(jsonObject, "Address")));
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Address_AR")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Address_AR"))) {
                        String Address_AR = jsonObject.getString(AppUtils.findKey(jsonObject, "Address_AR"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Address_HE")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Address_HE"))) {
                        String Address_HE = jsonObject.getString(AppUtils.findKey(jsonObject, "Address_HE"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Address_EN")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Address_EN"))) {
                        String Address_EN = jsonObject.getString(AppUtils.findKey(jsonObject, "Address_EN"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Address_FR")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Address_FR"))) {
                        String Address_FR = jsonObject.getString(AppUtils.findKey(jsonObject, "Address_FR"));
                    }
                    // A missing "Status" becomes 0. That value matches none of the 1 to 4 cases
                    // below, so the store's card badge is computed from its working hours.
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Status"))) {
                        storeDetails.setReviewCount(jsonObject.getInt(AppUtils.findKey(jsonObject, "Status")));
                    } else {
                        storeDetails.setReviewCount(0);
                    }
                    // "PhoneNumber" and "Priority" are required. A missing key, or a Priority that
                    // is not a number, throws and stops parsing at this store.
                    storeDetails.setStorePhone(jsonObject.getString(AppUtils.findKey(jsonObject, "PhoneNumber")));
                    storeDetails.setMinOrder(jsonObject.getInt(AppUtils.findKey(jsonObject, "Priority")));
                    // The website is always empty and the open flag always true for parsed stores.
                    // The visible status comes from the status value and the working hours
                    // instead.
                    storeDetails.setStoreWebsite("");
                    storeDetails.setOpen(true);
                    // org.json's isNull is true both for a JSON null and for a missing key, so a
                    // store without "RestaurantImages" gets an empty image string.
                    if (!jsonObject.isNull(AppUtils.findKey(jsonObject, "RestaurantImages"))) {
                        JSONObject restaurantImages = jsonObject.getJSONObject(AppUtils.findKey(jsonObject, "RestaurantImages"));
                        String Url;
                        // The small image is "IconSmallUrl" if usable, else "SmallImageUrl", else
                        // empty. A value equal to the text "null" in any letter case counts as
                        // unusable.
                        if (restaurantImages.has(AppUtils.findKey(restaurantImages, "IconSmallUrl"))
                                && !restaurantImages.isNull(AppUtils.findKey(restaurantImages, "IconSmallUrl"))
                                && !restaurantImages.getString(AppUtils.findKey(restaurantImages, "IconSmallUrl")).equalsIgnoreCase("null")) {
                            Url = restaurantImages.getString(AppUtils.findKey(restaurantImages, "IconSmallUrl"));
                        } else if (restaurantImages.has(AppUtils.findKey(restaurantImages, "SmallImageUrl"))
                                && !restaurantImages.isNull(AppUtils.findKey(restaurantImages, "SmallImageUrl"))
                                && !restaurantImages.getString(AppUtils.findKey(restaurantImages, "SmallImageUrl")).equalsIgnoreCase("null")) {
                            Url = restaurantImages.getString(AppUtils.findKey(restaurantImages, "SmallImageUrl"));
                        } else {
                            Url = "";
                        }
                        String Url2;
                        // The large image uses the same fallback, trying "IconServerUrl" first and
                        // then "ServerImageUrl".
                        if (restaurantImages.has(AppUtils.findKey(restaurantImages, "IconServerUrl"))
                                && !restaurantImages.isNull(AppUtils.findKey(restaurantImages, "IconServerUrl"))
                                && !restaurantImages.getString(AppUtils.findKey(restaurantImages, "IconServerUrl")).equalsIgnoreCase("null")) {
                            Url2 = restaurantImages.getString(AppUtils.findKey(restaurantImages, "IconServerUrl"));
                        } else if (restaurantImages.has(AppUtils.findKey(restaurantImages, "ServerImageUrl"))
                                && !restaurantImages.isNull(AppUtils.findKey(restaurantImages, "ServerImageUrl"))
                                && !restaurantImages.getString(AppUtils.findKey(restaurantImages, "ServerImageUrl")).equalsIgnoreCase("null")) {
                            Url2 = restaurantImages.getString(AppUtils.findKey(restaurantImages, "ServerImageUrl"));
                        } else {
                            Url2 = "";
                        }
                        // Both paths travel in one string split on ">" by the card adapter. For
                        // example, "s.png" and "l.png" give "s.png>l.png", and a missing small
                        // image gives ">l.png".
                        storeDetails.setStoreArea(Url + ">" + Url2);
                    } else {
                        storeDetails.setStoreArea("");
                    }
                    ArrayList<LocalizedCategory> reviews = new ArrayList<LocalizedCategory>();
                    // "RestaurantWorkingHours" is required and is read before the optional
                    // discount fields. A store without it throws and is not added.
                    JSONArray workingHours = jsonObject.getJSONArray(AppUtils.findKey(jsonObject, "RestaurantWorkingHours"));
                    // The optional discount fields are copied only when present and not null, so
                    // absent ones keep StoreDetails' defaults. isEligibleForDiscount goes to
                    // setFavorite, the up-to percentage to setRating and the fixed percentage to
                    // setDeliveryFee.
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "isEligibleForDiscount")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "isEligibleForDiscount"))) {
                        storeDetails.setFavorite(jsonObject.getBoolean(AppUtils.findKey(jsonObject, "isEligibleForDiscount")));
                    }
                    // The localized text stored through setStoreEmail is what the card shows in
                    // its free-delivery badge whenever it is non-empty.
                    storeDetails.setStoreEmail(AppUtils.getLocalizedEmail(instance, jsonObject));
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "upToDiscountPercentage")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "upToDiscountPercentage"))) {
                        storeDetails.setRating(jsonObject.getInt(AppUtils.findKey(jsonObject, "upToDiscountPercentage")));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "discountPercentage")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "discountPercentage"))) {
                        storeDetails.setDeliveryFee(jsonObject.getInt(AppUtils.findKey(jsonObject, "discountPercentage")));
                    }
                    // This boolean is stored through setDelivers, and the card shows one of its
                    // badge layouts when it is true.
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "hasCocaColaBrand")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "hasCocaColaBrand"))) {
                        storeDetails.setDelivers(jsonObject.getBoolean(AppUtils.findKey(jsonObject, "hasCocaColaBrand")));
                    }
                    // "iftarSupported" is stored through setPickup and controls the iftar badge on
                    // the card.
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "iftarSupported")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "iftarSupported"))) {
                        storeDetails.setPickup(jsonObject.getBoolean(AppUtils.findKey(jsonObject, "iftarSupported")));
                    }
                    // Each working-hours entry becomes one LocalizedCategory: DayOfWeek text in
                    // nameEn, the formatted FromHour in nameAr and the formatted ToHour in nameHe.
                    // The card's open-now check reads those three fields.
                    for (int j = 0; j < workingHours.length(); j++) {
                        JSONObject workingData = workingHours.getJSONObject(j);
                        LocalizedCategory hours = new LocalizedCategory();
                        hours.setNameEn(workingData.getString(AppUtils.findKey(workingData, "DayOfWeek")));
                        String frome = AppUtils.formatHour(workingData.getString(AppUtils.findKey(workingData, "FromHour")));
                        hours.setNameAr(frome);
                        String to = AppUtils.formatHour(workingData.getString(AppUtils.findKey(workingData, "ToHour")));
                        hours.setNameHe(to);
                        reviews.add(hours);
                    }
                    storeDetails.setReviews(reviews);
                    restaurantsByRadius.add(storeDetails);
                }
                // Stores are regrouped by status while keeping the server order inside each group.
                // The final order is open, busy, offline, then opening soon. For example, statuses
                // [3, 1, 4, 2] end as [4, 2, 1, 3].
                if (restaurantsByRadius.size() != 0) {
                    ArrayList<StoreDetails> openRestaurants = new ArrayList<StoreDetails>();
                    ArrayList<StoreDetails> openSoonRestaurants = new ArrayList<StoreDetails>();
                    ArrayList<StoreDetails> openBusyRestaurants = new ArrayList<StoreDetails>();
                    ArrayList<StoreDetails> offlineRestaurants = new ArrayList<StoreDetails>();
                    for (int i = 0; i < restaurantsByRadius.size(); i++) {
                        boolean isOpenSoon = false;
                        boolean isOpenBusy = false;
                        boolean isOpen = false;
                        // Status 2 is marked both busy and open, and status 3 both soon and open.
                        // Status 1 sets no flag, so it falls through to offline.
                        if (restaurantsByRadius.get(i).getReviewCount() == 2) {
                            isOpenBusy = true;
                            isOpen = true;
                        } else if (restaurantsByRadius.get(i).getReviewCount() == 3) {
                            isOpenSoon = true;
                            isOpen = true;
                        } else if (restaurantsByRadius.get(i).getReviewCount() == 1) {
                            // closed
                        } else if (restaurantsByRadius.get(i).getReviewCount() == 4 || AppUtils.isIntEqual(restaurantsByRadius.get(i).getReviews(), 0)) {
                            // Status 4, or a store for which AppUtils.isIntEqual holds on its
                            // hours list and 0, is treated as plainly open. Every other status,
                            // including 0, goes to offline.
                            isOpen = true;
                        }
                        // The busy and soon flags are checked before isOpen, so a status 2 or 3
                        // store lands in its own group even though isOpen is also true.
                        if (isOpenBusy) {
                            openBusyRestaurants.add(restaurantsByRadius.get(i));
                        } else if (isOpenSoon) {
                            openSoonRestaurants.add(restaurantsByRadius.get(i));
                        } else if (isOpen) {
                            openRestaurants.add(restaurantsByRadius.get(i));
                        } else {
                            offlineRestaurants.add(restaurantsByRadius.get(i));
                        }
                    }
                    // The list is cleared and refilled from the buckets, so the same object passed
                    // to the section keeps all stores, only reordered.
                    restaurantsByRadius.clear();
                    restaurantsByRadius.addAll(openRestaurants);
                    restaurantsByRadius.addAll(openBusyRestaurants);
                    restaurantsByRadius.addAll(offlineRestaurants);
                    restaurantsByRadius.addAll(openSoonRestaurants);
                }
                // Outside-radius stores are parsed field by field exactly like the in-radius ones,
                // into restaurantsOutSideRadius, with the same required keys and the same failure
                // rule.
                for (int i = 0; i < restaurantsOutSideRadiusArray.length(); i++) {
                    JSONObject jsonObject = restaurantsOutSideRadiusArray.getJSONObject(i);
                    StoreDetails storeDetails = new StoreDetails();
                    storeDetails.setStoreCity(jsonObject.getString(AppUtils.findKey(jsonObject, "Id")));
                    storeDetails.setStoreName(AppUtils.getLocalizedString(instance, jsonObject, AppUtils.findKey(jsonObject, "Name")));
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Name_AR")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Name_AR"))) {
                        String Name_AR = jsonObject.getString(AppUtils.findKey(jsonObject, "Name_AR"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Name_HE")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Name_HE"))) {
                        String Name_HE = jsonObject.getString(AppUtils.findKey(jsonObject, "Name_HE"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Name_EN")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Name_EN"))) {
                        String Name_EN = jsonObject.getString(AppUtils.findKey(jsonObject, "Name_EN"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Name_FR")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Name_FR"))) {
                        String Name_FR = jsonObject.getString(AppUtils.findKey(jsonObject, "Name_FR"));
                    }
                    storeDetails.setStoreImage(AppUtils.getLocalizedString(instance, jsonObject, AppUtils.findKey(jsonObject, "Address")));
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Address_AR")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Address_AR"))) {
                        String Address_AR = jsonObject.getString(AppUtils.findKey(jsonObject, "Address_AR"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Address_HE")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Address_HE"))) {
                        String Address_HE = jsonObject.getString(AppUtils.findKey(jsonObject, "Address_HE"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Address_EN")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Address_EN"))) {
                        String Address_EN = jsonObject.getString(AppUtils.findKey(jsonObject, "Address_EN"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Address_FR")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Address_FR"))) {
                        String Address_FR = jsonObject.getString(AppUtils.findKey(jsonObject, "Address_FR"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Status"))) {
                        storeDetails.setReviewCount(jsonObject.getInt(AppUtils.findKey(jsonObject, "Status")));
                    } else {
                        storeDetails.setReviewCount(0);
                    }
                    storeDetails.setStorePhone(jsonObject.getString(AppUtils.findKey(jsonObject, "PhoneNumber")));
                    storeDetails.setMinOrder(jsonObject.getInt(AppUtils.findKey(jsonObject, "Priority")));
                    storeDetails.setStoreWebsite("");
                    storeDetails.setOpen(true);
                    if (!jsonObject.isNull(AppUtils.findKey(jsonObject, "RestaurantImages"))) {
                        JSONObject restaurantImages = jsonObject.getJSONObject(AppUtils.findKey(jsonObject, "RestaurantImages"));
                        String Url;
                        if (restaurantImages.has(AppUtils.findKey(restaurantImages, "IconSmallUrl"))
                                && !restaurantImages.isNull(AppUtils.findKey(restaurantImages, "IconSmallUrl"))
                                && !restaurantImages.getString(AppUtils.findKey(restaurantImages, "IconSmallUrl")).equalsIgnoreCase("null")) {
                            Url = restaurantImages.getString(AppUtils.findKey(restaurantImages, "IconSmallUrl"));
                        } else if (restaurantImages.has(AppUtils.findKey(restaurantImages, "SmallImageUrl"))
                                && !restaurantImages.isNull(AppUtils.findKey(restaurantImages, "SmallImageUrl"))
                                && !restaurantImages.getString(AppUtils.findKey(restaurantImages, "SmallImageUrl")).equalsIgnoreCase("null")) {
                            Url = restaurantImages.getString(AppUtils.findKey(restaurantImages, "SmallImageUrl"));
                        } else {
                            Url = "";
                        }
                        String Url2;
                        if (restaurantImages.has(AppUtils.findKey(restaurantImages, "IconServerUrl"))
                                && !restaurantImages.isNull(AppUtils.findKey(restaurantImages, "IconServerUrl"))
                                && !restaurantImages.getString(AppUtils.findKey(restaurantImages, "IconServerUrl")).equalsIgnoreCase("null")) {
                            Url2 = restaurantImages.getString(AppUtils.findKey(restaurantImages, "IconServerUrl"));
                        } else if (restaurantImages.has(AppUtils.findKey(restaurantImages, "ServerImageUrl"))
                                && !restaurantImages.isNull(AppUtils.findKey(restaurantImages, "ServerImageUrl"))
                                && !restaurantImages.getString(AppUtils.findKey(restaurantImages, "ServerImageUrl")).equalsIgnoreCase("null")) {
                            Url2 = restaurantImages.getString(AppUtils.findKey(restaurantImages, "ServerImageUrl"));
                        } else {
                            Url2 = "";
                        }
                        storeDetails.setStoreArea(Url + ">" + Url2);
                    } else {
                        storeDetails.setStoreArea("");
                    }
                    ArrayList<LocalizedCategory> reviews = new ArrayList<LocalizedCategory>();
                    JSONArray workingHours = jsonObject.getJSONArray(AppUtils.findKey(jsonObject, "RestaurantWorkingHours"));
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "isEligibleForDiscount")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "isEligibleForDiscount"))) {
                        storeDetails.setFavorite(jsonObject.getBoolean(AppUtils.findKey(jsonObject, "isEligibleForDiscount")));
                    }
                    storeDetails.setStoreEmail(AppUtils.getLocalizedEmail(instance, jsonObject));
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "upToDiscountPercentage")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "upToDiscountPercentage"))) {
                        storeDetails.setRating(jsonObject.getInt(AppUtils.findKey(jsonObject, "upToDiscountPercentage")));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "discountPercentage")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "discountPercentage"))) {
                        storeDetails.setDeliveryFee(jsonObject.getInt(AppUtils.findKey(jsonObject, "discountPercentage")));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "hasCocaColaBrand")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "hasCocaColaBrand"))) {
                        storeDetails.setDelivers(jsonObject.getBoolean(AppUtils.findKey(jsonObject, "hasCocaColaBrand")));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "iftarSupported")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "iftarSupported"))) {
                        storeDetails.setPickup(jsonObject.getBoolean(AppUtils.findKey(jsonObject, "iftarSupported")));
                    }
                    for (int j = 0; j < workingHours.length(); j++) {
                        JSONObject workingData = workingHours.getJSONObject(j);
                        LocalizedCategory hours = new LocalizedCategory();
                        hours.setNameEn(workingData.getString(AppUtils.findKey(workingData, "DayOfWeek")));
                        String frome = AppUtils.formatHour(workingData.getString(AppUtils.findKey(workingData, "FromHour")));
                        hours.setNameAr(frome);
                        String to = AppUtils.formatHour(workingData.getString(AppUtils.findKey(workingData, "ToHour")));
                        hours.setNameHe(to);
                        reviews.add(hours);
                    }
                    storeDetails.setReviews(reviews);
                    restaurantsOutSideRadius.add(storeDetails);
                }
                // The outside-radius list gets the same status grouping: open, busy, offline, then
                // opening soon.
                if (restaurantsOutSideRadius.size() != 0) {
                    ArrayList<StoreDetails> openRestaurants = new ArrayList<StoreDetails>();
                    ArrayList<StoreDetails> openSoonRestaurants = new ArrayList<StoreDetails>();
                    ArrayList<StoreDetails> openBusyRestaurants = new ArrayList<StoreDetails>();
                    ArrayList<StoreDetails> offlineRestaurants = new ArrayList<StoreDetails>();
                    for (int i = 0; i < restaurantsOutSideRadius.size(); i++) {
                        boolean isOpenSoon = false;
                        boolean isOpenBusy = false;
                        boolean isOpen = false;
                        if (restaurantsOutSideRadius.get(i).getReviewCount() == 2) {
                            isOpenBusy = true;
                            isOpen = true;
                        } else if (restaurantsOutSideRadius.get(i).getReviewCount() == 3) {
                            isOpenSoon = true;
                            isOpen = true;
                        } else if (restaurantsOutSideRadius.get(i).getReviewCount() == 1) {
                            // closed
                        } else if (restaurantsOutSideRadius.get(i).getReviewCount() == 4 || AppUtils.isIntEqual(restaurantsOutSideRadius.get(i).getReviews(), 0)) {
                            isOpen = true;
                        }
                        if (isOpenBusy) {
                            openBusyRestaurants.add(restaurantsOutSideRadius.get(i));
                        } else if (isOpenSoon) {
                            openSoonRestaurants.add(restaurantsOutSideRadius.get(i));
                        } else if (isOpen) {
                            openRestaurants.add(restaurantsOutSideRadius.get(i));
                        } else {
                            offlineRestaurants.add(restaurantsOutSideRadius.get(i));
                        }
                    }
                    restaurantsOutSideRadius.clear();
                    restaurantsOutSideRadius.addAll(openRestaurants);
                    restaurantsOutSideRadius.addAll(openBusyRestaurants);
                    restaurantsOutSideRadius.addAll(offlineRestaurants);
                    restaurantsOutSideRadius.addAll(openSoonRestaurants);
                }
            } else {
                // When radius mode is off, or both radius arrays are empty, the flat "data" array
                // is required. If it is missing, getJSONArray throws and no stores are shown.
                JSONArray restaurants = jsonResp.getJSONArray(AppUtils.findKey(jsonResp, "data"));
                // Each store in "data" is parsed with the same field mapping and required keys as
                // the radius lists.
                for (int i = 0; i < restaurants.length(); i++) {
                    JSONObject jsonObject = restaurants.getJSONObject(i);
                    StoreDetails storeDetails = new StoreDetails();
                    storeDetails.setStoreCity(jsonObject.getString(AppUtils.findKey(jsonObject, "Id")));
                    storeDetails.setStoreName(AppUtils.getLocalizedString(instance, jsonObject, AppUtils.findKey(jsonObject, "Name")));
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Name_AR")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Name_AR"))) {
                        String Name_AR = jsonObject.getString(AppUtils.findKey(jsonObject, "Name_AR"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Name_HE")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Name_HE"))) {
                        String Name_HE = jsonObject.getString(AppUtils.findKey(jsonObject, "Name_HE"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Name_EN")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Name_EN"))) {
                        String Name_EN = jsonObject.getString(AppUtils.findKey(jsonObject, "Name_EN"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Name_FR")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Name_FR"))) {
                        String Name_FR = jsonObject.getString(AppUtils.findKey(jsonObject, "Name_FR"));
                    }
                    storeDetails.setStoreImage(AppUtils.getLocalizedString(instance, jsonObject, AppUtils.findKey(jsonObject, "Address")));
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Address_AR")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Address_AR"))) {
                        String Address_AR = jsonObject.getString(AppUtils.findKey(jsonObject, "Address_AR"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Address_HE")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Address_HE"))) {
                        String Address_HE = jsonObject.getString(AppUtils.findKey(jsonObject, "Address_HE"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Address_EN")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Address_EN"))) {
                        String Address_EN = jsonObject.getString(AppUtils.findKey(jsonObject, "Address_EN"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Address_FR")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "Address_FR"))) {
                        String Address_FR = jsonObject.getString(AppUtils.findKey(jsonObject, "Address_FR"));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "Status"))) {
                        storeDetails.setReviewCount(jsonObject.getInt(AppUtils.findKey(jsonObject, "Status")));
                    } else {
                        storeDetails.setReviewCount(0);
                    }
                    storeDetails.setStorePhone(jsonObject.getString(AppUtils.findKey(jsonObject, "PhoneNumber")));
                    storeDetails.setMinOrder(jsonObject.getInt(AppUtils.findKey(jsonObject, "Priority")));
                    storeDetails.setStoreWebsite("");
                    storeDetails.setOpen(true);
                    if (!jsonObject.isNull(AppUtils.findKey(jsonObject, "RestaurantImages"))) {
                        JSONObject restaurantImages = jsonObject.getJSONObject(AppUtils.findKey(jsonObject, "RestaurantImages"));
                        String Url;
                        if (restaurantImages.has(AppUtils.findKey(restaurantImages, "IconSmallUrl"))
                                && !restaurantImages.isNull(AppUtils.findKey(restaurantImages, "IconSmallUrl"))
                                && !restaurantImages.getString(AppUtils.findKey(restaurantImages, "IconSmallUrl")).equalsIgnoreCase("null")) {
                            Url = restaurantImages.getString(AppUtils.findKey(restaurantImages, "IconSmallUrl"));
                        } else if (restaurantImages.has(AppUtils.findKey(restaurantImages, "SmallImageUrl"))
                                && !restaurantImages.isNull(AppUtils.findKey(restaurantImages, "SmallImageUrl"))
                                && !restaurantImages.getString(AppUtils.findKey(restaurantImages, "SmallImageUrl")).equalsIgnoreCase("null")) {
                            Url = restaurantImages.getString(AppUtils.findKey(restaurantImages, "SmallImageUrl"));
                        } else {
                            Url = "";
                        }
                        String Url2;
                        if (restaurantImages.has(AppUtils.findKey(restaurantImages, "IconServerUrl"))
                                && !restaurantImages.isNull(AppUtils.findKey(restaurantImages, "IconServerUrl"))
                                && !restaurantImages.getString(AppUtils.findKey(restaurantImages, "IconServerUrl")).equalsIgnoreCase("null")) {
                            Url2 = restaurantImages.getString(AppUtils.findKey(restaurantImages, "IconServerUrl"));
                        } else if (restaurantImages.has(AppUtils.findKey(restaurantImages, "ServerImageUrl"))
                                && !restaurantImages.isNull(AppUtils.findKey(restaurantImages, "ServerImageUrl"))
                                && !restaurantImages.getString(AppUtils.findKey(restaurantImages, "ServerImageUrl")).equalsIgnoreCase("null")) {
                            Url2 = restaurantImages.getString(AppUtils.findKey(restaurantImages, "ServerImageUrl"));
                        } else {
                            Url2 = "";
                        }
                        storeDetails.setStoreArea(Url + ">" + Url2);
                    } else {
                        storeDetails.setStoreArea("");
                    }
                    ArrayList<LocalizedCategory> reviews = new ArrayList<LocalizedCategory>();
                    JSONArray workingHours = jsonObject.getJSONArray(AppUtils.findKey(jsonObject, "RestaurantWorkingHours"));
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "isEligibleForDiscount")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "isEligibleForDiscount"))) {
                        storeDetails.setFavorite(jsonObject.getBoolean(AppUtils.findKey(jsonObject, "isEligibleForDiscount")));
                    }
                    storeDetails.setStoreEmail(AppUtils.getLocalizedEmail(instance, jsonObject));
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "upToDiscountPercentage")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "upToDiscountPercentage"))) {
                        storeDetails.setRating(jsonObject.getInt(AppUtils.findKey(jsonObject, "upToDiscountPercentage")));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "discountPercentage")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "discountPercentage"))) {
                        storeDetails.setDeliveryFee(jsonObject.getInt(AppUtils.findKey(jsonObject, "discountPercentage")));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "hasCocaColaBrand")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "hasCocaColaBrand"))) {
                        storeDetails.setDelivers(jsonObject.getBoolean(AppUtils.findKey(jsonObject, "hasCocaColaBrand")));
                    }
                    if (jsonObject.has(AppUtils.findKey(jsonObject, "iftarSupported")) && !jsonObject.isNull(AppUtils.findKey(jsonObject, "iftarSupported"))) {
                        storeDetails.setPickup(jsonObject.getBoolean(AppUtils.findKey(jsonObject, "iftarSupported")));
                    }
                    for (int j = 0; j < workingHours.length(); j++) {
                        JSONObject workingData = workingHours.getJSONObject(j);
                        LocalizedCategory hours = new LocalizedCategory();
                        hours.setNameEn(workingData.getString(AppUtils.findKey(workingData, "DayOfWeek")));
                        String frome = AppUtils.formatHour(workingData.getString(AppUtils.findKey(workingData, "FromHour")));
                        hours.setNameAr(frome);
                        String to = AppUtils.formatHour(workingData.getString(AppUtils.findKey(workingData, "ToHour")));
                        hours.setNameHe(to);
                        reviews.add(hours);
                    }
                    storeDetails.setReviews(reviews);
                    notSortedRestaurants2.add(storeDetails);
                }
                // The flat list is grouped by status in the same order as the radius lists.
                if (notSortedRestaurants2.size() != 0) {
                    ArrayList<StoreDetails> openRestaurants = new ArrayList<StoreDetails>();
                    ArrayList<StoreDetails> openSoonRestaurants = new ArrayList<StoreDetails>();
                    ArrayList<StoreDetails> openBusyRestaurants = new ArrayList<StoreDetails>();
                    ArrayList<StoreDetails> offlineRestaurants = new ArrayList<StoreDetails>();
                    for (int i = 0; i < notSortedRestaurants2.size(); i++) {
                        boolean isOpenSoon = false;
                        boolean isOpenBusy = false;
                        boolean isOpen = false;
                        if (notSortedRestaurants2.get(i).getReviewCount() == 2) {
                            isOpenBusy = true;
                            isOpen = true;
                        } else if (notSortedRestaurants2.get(i).getReviewCount() == 3) {
                            isOpenSoon = true;
                            isOpen = true;
                        } else if (notSortedRestaurants2.get(i).getReviewCount() == 1) {
                            // closed
                        } else if (notSortedRestaurants2.get(i).getReviewCount() == 4 || AppUtils.isIntEqual(notSortedRestaurants2.get(i).getReviews(), 0)) {
                            isOpen = true;
                        }
                        if (isOpenBusy) {
                            openBusyRestaurants.add(notSortedRestaurants2.get(i));
                        } else if (isOpenSoon) {
                            openSoonRestaurants.add(notSortedRestaurants2.get(i));
                        } else if (isOpen) {
                            openRestaurants.add(notSortedRestaurants2.get(i));
                        } else {
                            offlineRestaurants.add(notSortedRestaurants2.get(i));
                        }
                    }
                    notSortedRestaurants2.clear();
                    notSortedRestaurants2.addAll(openRestaurants);
                    notSortedRestaurants2.addAll(openBusyRestaurants);
                    notSortedRestaurants2.addAll(offlineRestaurants);
                    notSortedRestaurants2.addAll(openSoonRestaurants);
                }
            }
        } catch (JSONException e) {
            // The error is only printed. For example, if the third store lacks "PhoneNumber", the
            // first two stores of that list remain and are shown.
            e.printStackTrace();
        }
        // The sections list is replaced rather than cleared, so the scroll listener sees the new
        // list from the next scroll event on.
        sections = new ArrayList<>();
        if (restrictedByRadius) {
            // In radius mode the in-radius stores come first, then a header row with radiusLabel,
            // then the outside stores. The header and the top banner text are added only when
            // there are outside stores.
            if (restaurantsByRadius.size() > 0) {
                CartSummary summary = new CartSummary();
                summary.setItems(restaurantsByRadius);
                this.sections.add(summary);
            }
            if (restaurantsOutSideRadius.size() > 0) {
                txtRadiusRestrictionLabel.setText(radiusLabel);
                sections.add(new CartSummary(true, radiusLabel));
                CartSummary summary = new CartSummary();
                summary.setItems(restaurantsOutSideRadius);
                this.sections.add(summary);
            }
            // When radius mode is on but both radius lists came out empty, the flat "data" list is
            // used. That list has entries only when the parser took the "data" branch.
            if (restaurantsByRadius.size() == 0 && restaurantsOutSideRadius.size() == 0 && notSortedRestaurants2.size() > 0) {
                CartSummary summary = new CartSummary();
                summary.setItems(notSortedRestaurants2);
                this.sections.add(summary);
            }
        } else {
            // Without radius mode there is at most one section, holding the flat list.
            if (notSortedRestaurants2.size() > 0) {
                CartSummary summary = new CartSummary();
                summary.setItems(notSortedRestaurants2);
                this.sections.add(summary);
            }
        }
        // When no section exists, the list is hidden and the no-data text shown. The previous
        // adapter is left in place but not visible.
        if (this.sections.size() > 0) {
            // A one-column grid lays out the outer rows. The scroll listener's cast to
            // LinearLayoutManager depends on this manager type.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            recycleViewAllRestaurant.setLayoutManager(mLayoutManager);
            recycleViewAllRestaurant.setNestedScrollingEnabled(false);
            SectionAdapter adapter = new SectionAdapter(instance, sections);
            recycleViewAllRestaurant.setAdapter(adapter);
            txtNoData.setVisibility(View.GONE);
            recycleViewAllRestaurant.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.VISIBLE);
            recycleViewAllRestaurant.setVisibility(View.GONE);

        }
    }

    /**
     * Maps each CartSummary to one outer row: a header row when active is set, otherwise a nested
     * grid of restaurant cards.
     */
    public class SectionAdapter extends RecyclerView.Adapter {
        public ArrayList<CartSummary> sections;
        public Activity activity;

        public SectionAdapter(Activity activity, ArrayList<CartSummary> sections) {
            this.sections = sections;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            // A null sections list yields zero rows instead of throwing.
            return sections != null ? sections.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            SectionViewHolder myViewHolder = (SectionViewHolder) holder;
            // Both parts of the row are toggled in each branch because holders are recycled
            // between header and list sections.
            if (sections.get(position).active) {
                myViewHolder.radiusRestrictedLayout.setVisibility(View.VISIBLE);
                myViewHolder.sectionList.setVisibility(View.GONE);
                // The header text comes from the currency field of the section built as
                // CartSummary(true, radiusLabel) in parseRestaurants.
                myViewHolder.radiusLabel.setText(sections.get(position).currency);
            } else {
                myViewHolder.radiusRestrictedLayout.setVisibility(View.GONE);
                myViewHolder.sectionList.setVisibility(View.VISIBLE);
                // A new RestaurantAdapter is created on every bind, so a recycled row always shows
                // the stores of its current section.
                RestaurantAdapter restaurantAdapter = new RestaurantAdapter(activity, sections.get(position).items);
                myViewHolder.sectionList.setAdapter(restaurantAdapter);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every outer row inflates the same layout. The two kinds of row differ only by which
            // child is visible.
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_restaurant_sub, null);
            return new SectionViewHolder(itemLayoutView);
        }

        /**
         * Each holder owns a nested two-column grid with nested scrolling turned off, so only the
         * outer list scrolls and the scroll listener sees the dy values.
         */
        public class SectionViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView sectionList;
            public RelativeLayout radiusRestrictedLayout;
            public TextView radiusLabel;

            public SectionViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                radiusRestrictedLayout = itemLayoutView.findViewById(R.id.llViewIsRadiusRestricted);
                radiusLabel = itemLayoutView.findViewById(R.id.txtRadiusRestrictionLabel);
                sectionList = itemLayoutView.findViewById(R.id.recycle_view_all_restaurant);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
                sectionList.setLayoutManager(mLayoutManager);
                sectionList.setNestedScrollingEnabled(false);
            }
        }

        /**
         * Paints one card per StoreDetails and attaches the pre-draw and click listeners that
         * receive this adapter and the position.
         */
        public class RestaurantAdapter extends RecyclerView.Adapter {
            public ArrayList<StoreDetails> restaurants;
            public Activity activity;

            public RestaurantAdapter(Activity activity, ArrayList<StoreDetails> restaurants) {
                this.restaurants = restaurants;
                this.activity = activity;
            }

            @Override
            public int getItemCount() {
                // A null store list yields an empty grid.
                return restaurants != null ? restaurants.size() : 0;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
                RestaurantViewHolder myViewHolder = (RestaurantViewHolder) holder;
                // Each optional badge is hidden first and shown only when its value calls for it,
                // because recycled cards keep the visibility left by their previous store.
                myViewHolder.freeDeliveryLayout.setVisibility(View.GONE);
                if (!AppUtils.isNullOrEmpty(restaurants.get(position).getStoreEmail())) {
                    myViewHolder.freeDeliveryLayout.setVisibility(View.VISIBLE);
                    myViewHolder.freeDeliveryLabel.setText(restaurants.get(position).getStoreEmail());
                }
                // A TagCardPreDrawListener is registered on the image's view tree observer with
                // this adapter, the holder and the position, before the image load below starts.
                myViewHolder.imageView.getViewTreeObserver().addOnPreDrawListener(new TagCardPreDrawListener(this, myViewHolder, position));
                myViewHolder.fifaLayout.setVisibility(View.GONE);
                if (restaurants.get(position).isDelivers()) {
                    myViewHolder.fifaLayout.setVisibility(View.VISIBLE);
                }
                myViewHolder.iftarLayout.setVisibility(View.GONE);
                if (restaurants.get(position).isPickup()) {
                    myViewHolder.iftarLayout.setVisibility(View.VISIBLE);
                }
                // The discount block appears only for stores flagged through setFavorite.
                // AppUtils.applyDiscountViews gets the fixed percentage and the up-to percentage
                // from the two fields set during parsing.
                if (restaurants.get(position).isFavorite()) {
                    myViewHolder.discountLayout.setVisibility(View.VISIBLE);
                    AppUtils.applyDiscountViews(activity, restaurants.get(position).getDeliveryFee(), restaurants.get(position).getRating(), myViewHolder.saleText, myViewHolder.discountContainer, myViewHolder.saleValue, myViewHolder.upToText, true, false);
                } else {
                    myViewHolder.discountLayout.setVisibility(View.GONE);
                }
                myViewHolder.nameText.setText(restaurants.get(position).getStoreName());
                // The address line treats both null and the text "null" as empty.
                if (restaurants.get(position).getStoreImage() != null && !restaurants.get(position).getStoreImage().equalsIgnoreCase("null")) {
                    myViewHolder.addressText.setText(restaurants.get(position).getStoreImage());
                } else {
                    myViewHolder.addressText.setText("");
                }
                // The image is loaded only when the joined path string is non-null, non-empty and
                // not the text "null". Otherwise the Glide target is cleared and the placeholder
                // set.
                if (restaurants.get(position).getStoreArea() != null && !restaurants.get(position).getStoreArea().equalsIgnoreCase("") && !restaurants.get(position).getStoreArea().equalsIgnoreCase("null")) {
                    String Url = "";
                    String Url2 = "";
                    // small image and full image urls joined by ">"
                    String[] links = restaurants.get(position).getStoreArea().split(">");
                    // Both URLs are built only when both parts are present and usable.
                    // String.split drops trailing empty parts, so "s.png>" yields one element and
                    // both URLs stay empty.
                    if (links.length > 1) {
                        if (!links[0].isEmpty() && !links[0].equalsIgnoreCase("null")) {
                            if (!links[1].isEmpty() && !links[1].equalsIgnoreCase("null")) {
                                Url2 = AppUtils.imageBaseUrl + links[1];
                                Url = AppUtils.imageBaseUrl + links[0];
                            }
                        }
                    }
                    try {
                        // The large image is the main load and the small one its thumbnail, both
                        // center-cropped over the placeholder. The load starts only while
                        // isActivityAlive accepts the activity.
                        if (AppUtils.isActivityAlive(activity)) {
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(activity).load(Url2).centerCrop())
                                    .thumbnail((RequestBuilder) com.bumptech.glide.Glide.with(activity).load(Url).centerCrop())
                                    .placeholder(R.drawable.place_holder_horizontal)).centerCrop())
                                    .into(myViewHolder.imageView);
                        }
                    } catch (IllegalArgumentException e) {
                        // An IllegalArgumentException from Glide is printed so a failing image
                        // does not stop the bind.
                        e.printStackTrace();
                    }
                } else {
                    // Clearing the Glide request first keeps an earlier load from landing in the
                    // recycled view after the placeholder is set.
                    if (AppUtils.isActivityAlive(activity)) {
                        com.bumptech.glide.Glide.with(activity).clear(myViewHolder.imageView);
                    }
                    myViewHolder.imageView.setImageResource(R.drawable.place_holder_horizontal);
                }
                // Text and background colors are reset for every card because the status 3 branch
                // changes them, and a recycled card would otherwise keep those colors.
                myViewHolder.openStatusText.setTextColor(activity.getResources().getColor(R.color.white));
                myViewHolder.bgLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                myViewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.black));
                myViewHolder.addressText.setTextColor(activity.getResources().getColor(R.color.black));
                // Statuses 1 to 4 map to fixed badges: 1 closed, 2 busy, 3 soon with the inverted
                // color scheme, 4 opened. Any other value is worked out from today's working
                // hours.
                if (restaurants.get(position).getReviewCount() == 1) {
                    myViewHolder.openStatusText.setVisibility(View.VISIBLE);
                    myViewHolder.openStatusText.setText(activity.getString(R.string.closed));
                    myViewHolder.openStatusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                } else if (restaurants.get(position).getReviewCount() == 2) {
                    myViewHolder.openStatusText.setVisibility(View.VISIBLE);
                    myViewHolder.openStatusText.setText(activity.getString(R.string.busy));
                    myViewHolder.openStatusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_orange));
                } else if (restaurants.get(position).getReviewCount() == 3) {
                    myViewHolder.openStatusText.setVisibility(View.VISIBLE);
                    myViewHolder.openStatusText.setText(activity.getString(R.string.soon));
                    myViewHolder.openStatusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_white));
                    myViewHolder.openStatusText.setTextColor(activity.getResources().getColor(R.color.soon_bg_text));
                    myViewHolder.bgLayout.setBackgroundColor(activity.getResources().getColor(R.color.soon_bg_text));
                    myViewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.white));
                    myViewHolder.addressText.setTextColor(activity.getResources().getColor(R.color.white));
                } else if (restaurants.get(position).getReviewCount() == 4) {
                    myViewHolder.openStatusText.setVisibility(View.VISIBLE);
                    myViewHolder.openStatusText.setText(getString(R.string.opened));
                    myViewHolder.openStatusText.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                } else {
                    ArrayList<LocalizedCategory> workingHours = restaurants.get(position).getReviews();
                    TextView textView = myViewHolder.openStatusText;
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. A
                    // working-hours entry matches today only when its DayOfWeek text equals that
                    // number as a string.
                    int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);


                    if (workingHours != null && workingHours.size() != 0) {
                        String start = "";
                        String end = "";
                        String previousDayStart = "";
                        String previousDayEnd = "";
                        boolean isHaveBothDays = true;
                        // The loop keeps the last entry matching today. It takes the entry just
                        // before it as the previous day's hours, so the list order decides which
                        // day counts as yesterday.
                        for (int i = 0; i < workingHours.size(); i++) {
                            if (workingHours.get(i).getNameEn().equalsIgnoreCase(String.valueOf(today))) {

                                start = workingHours.get(i).getNameAr();
                                end = workingHours.get(i).getNameHe();
                                // When today is the first entry, the previous day wraps to the
                                // last entry of the list.
                                if (i == 0) {
                                    isHaveBothDays = false;
                                    previousDayEnd = workingHours.get(workingHours.size() - 1).getNameHe();
                                    previousDayStart = workingHours.get(workingHours.size() - 1).getNameAr();
                                } else {
                                    isHaveBothDays = false;
                                    previousDayEnd = workingHours.get(i - 1).getNameHe();
                                    previousDayStart = workingHours.get(i - 1).getNameAr();
                                }
                            }
                        }
                        // isHaveBothDays is false only when today was found. The badge is set to
                        // opened here and may be switched to closed by the time check below.
                        if (!isHaveBothDays) {
                            textView.setVisibility(View.VISIBLE);
                            String newValue = activity.getString(R.string.opened);
                            textView.setText(newValue);
                            textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                            try {
                                // The formatted hours have ".0" removed and are parsed as
                                // integers. A text that still fails to parse throws into the
                                // catch, which shows closed.
                                int preStart = Integer.parseInt(previousDayStart.replace(".0", ""));
                                int preEnd = Integer.parseInt(previousDayEnd.replace(".0", ""));
                                int startTimeNow = Integer.parseInt(start.replace(".0", ""));
                                int endTimeNow = Integer.parseInt(end.replace(".0", ""));
                                Calendar cal = Calendar.getInstance();
                                int hours = cal.get(Calendar.HOUR_OF_DAY);
                                int minutes = cal.get(Calendar.MINUTE);
                                // The current time becomes minutes since midnight. For example,
                                // 13:05 gives 13 * 60 + 5 = 785. At hour 0 the minute value is
                                // already correct, so skipping the multiply changes nothing.
                                if (hours > 0) {
                                    minutes = hours * 60 + minutes;
                                }
                                // true once the previous day's hours past midnight already cover the current time
                                isHaveBothDays = false;
                                // A previous-day start greater than its end marks hours running
                                // past midnight. For example, start 1200 and end 120 at 01:30 (90)
                                // gives opened without checking today's hours.
                                if (preStart > preEnd) {
                                    if (minutes >= 0 && minutes <= preEnd) {
                                        textView.setVisibility(View.VISIBLE);
                                        String newValue2 = activity.getString(R.string.opened);
                                        textView.setText(newValue2);
                                        textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                        String baseUrl = AppUtils.baseUrl;
                                        isHaveBothDays = true;
                                    }
                                }
                                // Today's range is checked only when the previous day's late hours
                                // did not already cover the current time.
                                if (!isHaveBothDays) {
                                    // For a range that wraps past midnight, the store counts as
                                    // open from the start up to 2400 or from 0 up to the end. For
                                    // example, start 1200 and end 120 at 21:40 (1300) is opened.
                                    if (startTimeNow > endTimeNow) {
                                        if (startTimeNow <= minutes && minutes <= 2400) {
                                            textView.setVisibility(View.VISIBLE);
                                            String newValue2 = activity.getString(R.string.opened);
                                            textView.setText(newValue2);
                                            textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                            String baseUrl = AppUtils.baseUrl;
                                        } else if (minutes <= endTimeNow && minutes >= 0) {
                                            textView.setVisibility(View.VISIBLE);
                                            String newValue2 = activity.getString(R.string.opened);
                                            textView.setText(newValue2);
                                            textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                            String baseUrl = AppUtils.baseUrl;
                                        } else {
                                            textView.setVisibility(View.VISIBLE);
                                            String newValue2 = activity.getString(R.string.closed);
                                            textView.setText(newValue2);
                                            textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                                            String baseUrl = AppUtils.baseUrl;
                                        }


                                    } else {
                                        // For a same-day range the time must lie between start and
                                        // end inclusive. For example, start 600 and end 1320 at
                                        // 13:00 (780) is opened, and at 23:00 (1380) it is closed.
                                        if (startTimeNow <= minutes && minutes <= endTimeNow) {
                                            textView.setVisibility(View.VISIBLE);
                                            String newValue2 = activity.getString(R.string.opened);
                                            textView.setText(newValue2);
                                            textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                            String baseUrl = AppUtils.baseUrl;
                                        } else {
                                            textView.setVisibility(View.VISIBLE);
                                            String newValue2 = activity.getString(R.string.closed);
                                            textView.setText(newValue2);
                                            textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                                            String baseUrl = AppUtils.baseUrl;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any parse or lookup failure in the time check falls back to the
                                // closed badge, overriding the opened label set before the try.
                                e.printStackTrace();
                                textView.setText(activity.getString(R.string.closed));
                                textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                            }
                        } else {
                            // When no entry matched today, the store is shown as closed.
                            textView.setVisibility(View.VISIBLE);
                            String newValue2 = activity.getString(R.string.closed);
                            textView.setText(newValue2);
                            textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                        }
                    } else {
                        // A store with no working-hours entries is shown as closed.
                        textView.setVisibility(View.VISIBLE);
                        String newValue = activity.getString(R.string.closed);
                        textView.setText(newValue);
                        textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                    }

                }
                // The click listener gets this adapter and the bound position, so it can reach the
                // store list for the tapped card.
                myViewHolder.rowLayout.setOnClickListener(new TagRestaurantClickListener(this, position));
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every card uses the same row layout. The holder caches its views so binding does
                // not repeat the lookups.
                View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_restaurant_tag_items, null);
                return new RestaurantViewHolder(itemLayoutView);
            }

            /**
             * Holds the card's views, looked up once per inflated row and then rebound for
             * whichever store the recycled row shows.
             */
            public class RestaurantViewHolder extends RecyclerView.ViewHolder {
                public TextView nameText, addressText;
                public ImageView imageView;
                public TextView openStatusText;
                public RelativeLayout discountLayout, fifaLayout, iftarLayout, freeDeliveryLayout;
                public LinearLayout rowLayout, discountContainer;
                public LinearLayout bgLayout;
                public TextView saleText, freeDeliveryLabel;
                public TextView saleValue;
                public TextView upToText;

                public RestaurantViewHolder(View itemLayoutView) {
                    super(itemLayoutView);
                    freeDeliveryLayout = itemLayoutView.findViewById(R.id.rlViewResSupportFreeDelivery);
                    freeDeliveryLabel = itemLayoutView.findViewById(R.id.txtFreeDeliveryLabel);
                    discountLayout = itemLayoutView.findViewById(R.id.rlViewResDiscount);
                    fifaLayout = itemLayoutView.findViewById(R.id.rlViewResFifa);
                    iftarLayout = itemLayoutView.findViewById(R.id.rlViewResIftar);
                    saleText = itemLayoutView.findViewById(R.id.txtViewSaleRes);
                    discountContainer = itemLayoutView.findViewById(R.id.llViewDiscountRes);
                    saleValue = itemLayoutView.findViewById(R.id.txtSaleValueRes);
                    upToText = itemLayoutView.findViewById(R.id.txtUpTo);
                    bgLayout = itemLayoutView.findViewById(R.id.llBgRes);
                    nameText = itemLayoutView.findViewById(R.id.txt_restaurant_name);
                    addressText = itemLayoutView.findViewById(R.id.txt_restaurant_address);
                    imageView = itemLayoutView.findViewById(R.id.img_restaurant);
                    openStatusText = itemLayoutView.findViewById(R.id.txt_restaurant_is_open);
                    rowLayout = itemLayoutView.findViewById(R.id.llRow);

                }
            }
        }
    }

}
