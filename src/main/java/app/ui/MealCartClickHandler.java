/*
 * Handles the add-to-cart tap for one deal. onClick validates the open category's selections and
 * then either shows a summary dialog for deals with categories, or, for deals without categories,
 * checks connectivity and the deal's itemCount status before calling requestAppSettings.
 * requestAppSettings either asks the server for settings and hands the reply to
 * HoursResponseCallback, or calls buildCartAndSave directly when the close/busy preference is off.
 * buildCartAndSave serializes groups, meals and addons to JSON and builds a compact addons key. It
 * then either opens the confirmation dialog from showAddonsDialog or writes restaurant and deal
 * rows into CartDatabase, and finally closes the adapter's add-to-cart dialog.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClients;
import app.api.ApiService;
import app.db.CartDatabase;
import app.model.CategoryGroup;
import app.model.Option;
import app.model.RestaurantInfo;
import app.model.ScreenState;
import app.ui.helpers.ViewHelper;
import app.ui.listeners3.DashboardImageLoader;
import app.util.AppPreferences;
import app.util.AppUtils;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import app.ui.text.ExpandableText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is bound to one deal and its views at construction. onClick may run many times, and
 * each run replaces whichever dialog it creates.
 */
public class MealCartClickHandler implements View.OnClickListener {

    /**
     * Owning adapter. It supplies the activity, the current group position and count, the
     * add-to-cart and summary dialogs, and the listener told about a finished save.
     */
    public final RestaurantSearchAdapter controller;
    /**
     * The deal being added. Its categories, meal groups, addon sections and sub-options carry the
     * user's selections, which buildCartAndSave and onClick read.
     */
    public final RestaurantInfo deal;

    /**
     * Row views that onClick uses. mealsList and dealDiscountLayout go to the adapter's
     * validateAddons. After that check, dealMealsList is shown and actionLayout, closedText and
     * emptyText are hidden.
     */
    public final RecyclerView mealsList;
    public final TextView emptyText;
    public final LinearLayout mealsLayout;
    public final LinearLayout footerLayout;
    public final TextView closedText;
    public final LinearLayout dealDiscountLayout;
    public final RecyclerView dealMealsList;
    public final LinearLayout actionLayout;
    /**
     * Passed to the confirm and add-to-cart listeners, and given to the adapter's image loader
     * after a save.
     */
    public final ImageView dealImage;
    /**
     * Holds the chosen quantity. Its text is stored as the deal quantity on a first insert and
     * combined with the stored quantity when merging.
     */
    public final TextView quantityText;
    /**
     * Cart store used by buildCartAndSave and passed to OrderConfirmListener2. The summary dialog
     * opens its own CartDatabase instead.
     */
    public final CartDatabase database;
    /**
     * The confirmation dialog from showAddonsDialog. It is kept so that a later call can dismiss
     * it before creating a new one, and it is reachable by DialogDismissClickListener through this
     * handler.
     */
    public Dialog dialog;

    /**
     * Only stores references; no view is touched and no argument is checked here.
     */
    public MealCartClickHandler(RestaurantSearchAdapter controller, RestaurantInfo deal, RecyclerView mealsList, TextView emptyText, LinearLayout mealsLayout, LinearLayout footerLayout, TextView closedText, LinearLayout dealDiscountLayout, RecyclerView dealMealsList, LinearLayout actionLayout, ImageView dealImage, TextView quantityText, CartDatabase database) {
        this.controller = controller;
        this.deal = deal;
        this.mealsList = mealsList;
        this.emptyText = emptyText;
        this.mealsLayout = mealsLayout;
        this.footerLayout = footerLayout;
        this.closedText = closedText;
        this.dealDiscountLayout = dealDiscountLayout;
        this.dealMealsList = dealMealsList;
        this.actionLayout = actionLayout;
        this.dealImage = dealImage;
        this.quantityText = quantityText;
        this.database = database;
    }

    /**
     * Shows a confirm/back dialog about adding a deal with no meals. The four arguments are not
     * read here; they go unchanged to OrderConfirmListener2 together with the database, deal,
     * quantity view and image. buildCartAndSave calls it with the label "Dry meal", its addons
     * key, the serialized groups and the quantity "0", so the confirm path gets what that method
     * computed.
     */
    public final void showAddonsDialog(final String dealAddonsName, final String addonsObject, final String mealArrayObject, final String mealsQuantity) {

        try {
            // An earlier instance is dismissed before the field is overwritten, so repeated calls
            // do not stack two confirmation dialogs.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // No title and a transparent window background let the inflated layout draw
            // everything. Because the dialog is not cancelable, back presses and outside taps do
            // not close it, and one of the two buttons must be used.
            dialog = new Dialog(controller.activity, R.style.AppCompatAlertDialogStyleBig);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(controller.activity);
            // Inflated with a null parent because setContentView attaches it to the dialog.
            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.custom_dialog_add_addons, null);

            TextView confirm = dialogView.findViewById(R.id.txt_yes);
            TextView cancel = dialogView.findViewById(R.id.txt_no);
            TextView titleText = dialogView.findViewById(R.id.tv_msg);

            confirm.setText(controller.activity.getResources().getString(R.string.continue1));
            cancel.setText(controller.activity.getResources().getString(R.string.Back));
            titleText.setText(controller.activity.getResources().getString(R.string.adding_to_the_cart_empty_meals));

            confirm.setOnClickListener(new OrderConfirmListener2(this,
                    database,
                    deal,
                    quantityText,
                    dealAddonsName,
                    addonsObject,
                    mealArrayObject,
                    mealsQuantity,
                    dealImage));

            // Back goes to DialogDismissClickListener, which receives this handler rather than the
            // dialog itself.
            cancel.setOnClickListener(new DialogDismissClickListener(this));

            dialog.setContentView(dialogView);
            // Showing a dialog over a finishing activity can fail with a bad window token, so the
            // dialog is built but not shown in that case.
            if (!controller.activity.isFinishing()) {
                dialog.show();
            }

        } catch (Exception e) {
            // Any failure while building the dialog is only logged. Nothing is saved, and the user
            // sees no dialog.
            e.printStackTrace();
        }
    }

    /**
     * Gate before saving. With the close/busy preference set, the server is asked first and
     * HoursResponseCallback handles the answer. Without it, the cart is written at once. If the
     * preference is set and there is no connection, only the no-internet notice appears and
     * nothing is saved.
     */
    public final void requestAppSettings() {


        if (AppPreferences.getBoolean2(controller.activity, AppPreferences.isAppEnableCloseBusyKey)) {
            if (AppUtils.isOnline(controller.activity)) {
                // Shown before the asynchronous request; nothing in this method hides it again.
                AppUtils.showLoading(controller.activity, false, false);
                // A stored area of "-1" is sent as "0"; any other stored value is sent unchanged.
                // For example, a stored "17" gives an endpoint ending in "AppSettings?AreaId=17".
                String areaId = "0";
                if (!AppPreferences.getString2(controller.activity, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
                    areaId = AppPreferences.getString2(controller.activity, AppPreferences.selectedAreaIdKey);
                }
                // A service is created from the default client on each call, and the full URL is
                // passed to it rather than a relative path.
                final ApiService retrofitClient = ApiClients.getDefaultClient().create(ApiService.class);
                final String endpoint = AppUtils.baseUrl + "api/restaurantsdata/" + "AppSettings" + "?AreaId=" + areaId;
                // The language starts from a resource string and is replaced by the saved choice
                // when one exists. "iw" is sent as "he" and "en" as "en-US"; other codes pass
                // through unchanged.
                String language = controller.activity.getString(R.string.language_arebic);
                if (AppPreferences.getString2(controller.activity, AppPreferences.selectedLanguageKey) != null) {
                    language = AppPreferences.getString2(controller.activity, AppPreferences.selectedLanguageKey);
                }
                if (language.equalsIgnoreCase("iw")) {
                    language = "he";
                } else if (language.equalsIgnoreCase("en")) {
                    language = "en-US";
                }
                // Guests use getTerms. For a logged-in user, the call object is replaced by
                // getAccountInfo with the saved token before anything is enqueued, so only one
                // request goes out.
                retrofit2.Call<JsonObject> call = retrofitClient.getTerms(endpoint, language);
                if (AppPreferences.getBoolean2(controller.activity, AppPreferences.isLoginKey)) {
                    call = retrofitClient.getAccountInfo(endpoint, AppPreferences.getString2(controller.activity, AppPreferences.loginUserTokenKey), language);
                }
                // Asynchronous: this method returns immediately, and the reply is handled in
                // HoursResponseCallback, which is given this handler.
                call.enqueue(new HoursResponseCallback(this));
            } else {
                // Offline: the click is dropped after the notice, so the user has to tap again.
                AppUtils.showNoInternet(controller.activity);
            }
        } else {
            // Preference off: the cart is written synchronously, with no server check.
            buildCartAndSave();
        }
    }

    /**
     * Builds two JSON views of the deal. group_all describes every meal with every addon section.
     * meals_all holds only booked meals with only their enabled addons. addons_value is the key
     * that tells one configured copy of a deal from another: the same selections iterate in the
     * same order and give the same string, so a repeat add raises the stored quantity instead of
     * inserting a row.
     */
    public final void buildCartAndSave() {
        JSONObject group_name;
        // group_all and meals_all collect across all categories; the per-group, per-meal and
        // per-addon objects below are recreated on each pass.
        JSONArray group_all = new JSONArray();
        JSONObject meals;
        JSONArray meals_all = new JSONArray();
        JSONArray group_meals;
        JSONObject addons;
        JSONArray addons_all;
        // Selected addons, encoded as "mealId:addonId:subId" and joined with ","
        String addons_value = "";
        // Each category becomes one group object. A JSONException inside a category drops that
        // whole group from group_all, but meals already added to meals_all and key parts already
        // added stay, and the loop continues.
        for (int k = 0; k < deal.categories.size(); k++) {
            CategoryGroup category_group = deal.categories.get(k);
            group_name = new JSONObject();
            group_meals = new JSONArray();
            try {
                // Keys do not line up with the getters by name; for example, group_DealGroupId
                // takes minCount and group_Min takes getSortOrder. The key names are what ends up
                // in the stored group string.
                group_name.put("group_DealGroupId", category_group.minCount);
                group_name.put("group_GroupId", category_group.maxCount);
                group_name.put("group_name_Title_ar", category_group.getSubtitle());
                group_name.put("group_name_Title_he", category_group.getNote());
                group_name.put("group_name_Title_en", category_group.getCode());
                group_name.put("group_Min", category_group.getSortOrder());
                group_name.put("group_Max", category_group.getRating());
                group_name.put("group_Priority", category_group.getTotal());
                for (int i = 0; i < category_group.getGroups().size(); i++) {
                    RestaurantInfo meal_info = category_group.getGroups().get(i);
                    // Only booked meals reach meals_all and the addons key. Unbooked meals are
                    // still written into group_meals by the block further down.
                    if (meal_info.isBooked()) {
                        try {
                            meals = new JSONObject();
                            addons_all = new JSONArray();
                            meals.put("meal_name", meal_info.getPhone());
                            meals.put("meal_ValuePriority", meal_info.getRating());
                            meals.put("meal_group_DealGroupId", meal_info.getTotalCount());
                            meals.put("meal_group_GroupId", meal_info.getReviews());
                            meals.put("meal_name_AR", meal_info.getCity());
                            meals.put("meal_name_HE", meal_info.getMenu());
                            meals.put("meal_name_EN", meal_info.getArea());
                            meals.put("meal_img", meal_info.getImage());
                            meals.put("meal_id", meal_info.getDescription());
                            // meal_price and meal_price_default start from the same status text.
                            meals.put("meal_price", meal_info.getStatusText());
                            meals.put("meal_price_default", meal_info.getStatusText());
                            meals.put("meal_MealContentType", meal_info.getAddress());
                            meals.put("meal_qty", meal_info.getPageIndex());
                            meals.put("meal_isCocaColaBrand", meal_info.isFavorite());
                            // Set once any addon of this meal is enabled.
                            boolean fill_meals = false;
                            for (int j = 0; j < meal_info.getSections().size(); j++) {
                                ScreenState addons_info = meal_info.getSections().get(j);
                                // Disabled addons are skipped entirely here: they get no JSON
                                // entry and add no key part.
                                if (addons_info.isEnabled()) {
                                    boolean fill_addon = false;
                                    addons = new JSONObject();
                                    addons.put("addons_name", addons_info.getUserName());
                                    addons.put("addons_ValuePriority", addons_info.getCurrentPage());
                                    addons.put("addons_ValueGroup", addons_info.getPageSize());
                                    addons.put("addons_name_AR", addons_info.getEmail());
                                    addons.put("addons_name_HE", addons_info.getPhone());
                                    addons.put("addons_name_EN", addons_info.getAddress());
                                    addons.put("addons_name_FR", addons_info.getCity());
                                    addons.put("addons_img", addons_info.getCountry());
                                    addons.put("addons_id", addons_info.getToken());
                                    addons.put("addons_price", addons_info.getZipCode());
                                    addons.put("addons_price_default", addons_info.getAvatarUrl());
                                    addons.put("addons_MealContentType", addons_info.getSelectedIndex());
                                    addons.put("addons_AmountableDefaultAmount", addons_info.getSortOrder());
                                    addons.put("addons_AmountableMaxAmount", addons_info.getPageCount());
                                    addons.put("addons_AmountablePrices", addons_info.getMessage());
                                    addons.put("addons_qty", addons_info.getZoomLevel());
                                    addons.put("addons_isCocaColaBrand", addons_info.isLocked());
                                    boolean is_checked = addons_info.isChecked();
                                    addons.put("addons_HideExtra", is_checked);
                                    // Each selected sub-option adds its own key part, but
                                    // addons_sub_name and addons_sub_id are overwritten, so the
                                    // JSON keeps only the last one. Meal 12 with addon 5 and
                                    // sub-options 7 and 9 selected gives "12:5:7,12:5:9".
                                    for (int addons_size = 0; addons_size < addons_info.getContacts().size(); addons_size++) {
                                        Option addons_sub_info = addons_info.getContacts().get(addons_size);
                                        if (addons_sub_info.isSelected()) {
                                            addons.put("addons_sub_name", addons_sub_info.getValue());
                                            addons.put("addons_sub_id", addons_sub_info.getLabel());
                                            // Only the first part is written without a leading
                                            // comma; every later one is joined with ",", so the
                                            // key never starts or ends with a separator.
                                            if (addons_value.length() == 0) {
                                                addons_value = meal_info.getDescription() + ":" + addons_info.getToken() + ":" + addons_sub_info.getLabel();
                                            } else {
                                                addons_value = addons_value + "," + meal_info.getDescription() + ":" + addons_info.getToken() + ":" + addons_sub_info.getLabel();
                                            }
                                            fill_addon = true;
                                        }
                                    }
                                    // An enabled addon with no selected sub-option adds "meal:addon:-1".
                                    if (!fill_addon) {
                                        if (addons_value.length() == 0) {
                                            addons_value = meal_info.getDescription() + ":" + addons_info.getToken() + ":-1";
                                        } else {
                                            addons_value = addons_value + "," + meal_info.getDescription() + ":" + addons_info.getToken() + ":-1";
                                        }
                                    }
                                    // Set for every enabled addon, whether or not one of its
                                    // sub-options was chosen.
                                    fill_meals = true;
                                    addons_all.put(addons);
                                }
                            }

                            // A booked meal with no enabled addon still adds an entry, as
                            // "mealId:-1:-1". Meal 12 booked and meal 13 booked with none gives
                            // "12:5:7,13:-1:-1".
                            if (!fill_meals) {
                                if (addons_value.length() == 0) {
                                    addons_value = meal_info.getDescription() + ":-1:" + "-1";
                                } else {
                                    addons_value = addons_value + "," + meal_info.getDescription() + ":-1:" + "-1";
                                }
                            }
                            // The meal is appended only after all its addons are processed. A
                            // JSONException partway through skips this meal's put, but key parts
                            // already added for it remain in addons_value.
                            meals.put("meal_addons", addons_all);
                            meals_all.put(meals);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs for every meal, booked or not, and writes every addon section
                    // regardless of isEnabled. Sub-option fields are left empty and the day and
                    // time fields are blank. This copy uses meal_ValueDealGroup and
                    // meal_ValueGroup where the booked copy uses meal_group_DealGroupId and
                    // meal_group_GroupId for the same getters.
                    try {
                        meals = new JSONObject();
                        addons_all = new JSONArray();
                        meals.put("meal_name", meal_info.getPhone());
                        meals.put("meal_ValuePriority", meal_info.getRating());
                        meals.put("meal_ValueDealGroup", meal_info.getTotalCount());
                        meals.put("meal_ValueGroup", meal_info.getReviews());
                        meals.put("meal_FromDay", "");
                        meals.put("meal_ToDay", "");
                        meals.put("meal_FromTime", "");
                        meals.put("meal_ToTime", "");
                        meals.put("meal_isNotAvailable", meal_info.isNotAvailable());
                        meals.put("meal_name_AR", meal_info.getCity());
                        meals.put("meal_name_HE", meal_info.getMenu());
                        meals.put("meal_name_EN", meal_info.getArea());
                        meals.put("meal_img", meal_info.getImage());
                        meals.put("meal_id", meal_info.getDescription());
                        meals.put("meal_price", meal_info.getStatusText());
                        meals.put("meal_price_default", meal_info.getStatusText());
                        meals.put("meal_MealContentType", meal_info.getAddress());
                        meals.put("meal_qty", meal_info.getPageIndex());
                        meals.put("meal_isCocaColaBrand", meal_info.isFavorite());
                        for (int j = 0; j < meal_info.getSections().size(); j++) {
                            ScreenState addons_info = meal_info.getSections().get(j);
                            addons = new JSONObject();
                            addons.put("addons_IsPizaa", addons_info.isVisible());
                            addons.put("addons_name", addons_info.getUserName());
                            addons.put("addons_ValuePriority", addons_info.getCurrentPage());
                            addons.put("addons_ValueGroup", addons_info.getPageSize());
                            addons.put("addons_name_AR", addons_info.getEmail());
                            addons.put("addons_name_HE", addons_info.getPhone());
                            addons.put("addons_name_EN", addons_info.getAddress());
                            addons.put("addons_name_FR", addons_info.getCity());
                            addons.put("addons_img", addons_info.getCountry());
                            addons.put("addons_id", addons_info.getToken());
                            addons.put("addons_price", addons_info.getZipCode());
                            addons.put("addons_price_default", addons_info.getAvatarUrl());
                            addons.put("addons_MealContentType", addons_info.getSelectedIndex());
                            addons.put("addons_AmountableDefaultAmount", addons_info.getSortOrder());
                            addons.put("addons_AmountableMaxAmount", addons_info.getPageCount());
                            addons.put("addons_AmountablePrices", addons_info.getMessage());
                            boolean is_checked = addons_info.isChecked();
                            addons.put("addons_HideExtra", is_checked);
                            addons.put("addons_sub_name", "");
                            addons.put("addons_sub_id", "");
                            addons.put("addons_Hide", addons_info.isExpanded());
                            addons.put("addons_NotAvailable", addons_info.isDirty());
                            addons.put("addons_NonModifiable", addons_info.isReady());
                            addons.put("addons_isCocaColaBrand", addons_info.isLocked());
                            // The adapter adds more fields from the meal. The two flags after it
                            // also come from the meal, not the addon, so every addon of one meal
                            // carries the same values for them.
                            RestaurantSearchAdapter.putAddonGroups(controller, addons, meal_info);
                            addons.put("addonsIsDisablePizzaQuarter", meal_info.isDelivers());
                            addons.put("addonsIsPartialMealContentPricing", meal_info.isPartialMealContentPricing());
                            addons_all.put(addons);
                        }
                        meals.put("meal_addons_all", addons_all);
                        group_meals.put(meals);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }
                // group_meal_all lists every meal of the group and is the only place unbooked
                // meals are recorded.
                group_name.put("group_meal_all", group_meals);
                group_all.put(group_name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Categories exist but no booked meal was serialized. Instead of saving, the confirmation
        // dialog is shown with the key built so far, the group JSON and quantity "0"; nothing is
        // written and the add-to-cart dialog stays open. A deal without categories never takes
        // this branch and is saved with meal_all equal to "[]".
        if ((deal.categories.size() != 0) && (meals_all.length() == 0)) {
            showAddonsDialog("Dry meal", addons_value, String.valueOf(group_all), "0");

        } else {


            String group_name_meal = String.valueOf(group_all);
            String meal_all = String.valueOf(meals_all);

            // The count query yields one number. The loop keeps the last row's value, and a null
            // cursor leaves 0, which causes the restaurant row to be written.
            Cursor cursor = database.countRestaurantById(deal.logo);

            int restaurantCount = 0;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    restaurantCount = cursor.getInt(0);
                }
                cursor.close();
            }
            // The restaurant row, keyed by deal.logo, is written before any deal row that refers
            // to it. areaId follows the same "-1" to "0" rule as requestAppSettings.
            if (restaurantCount < 1) {
                String areaId = "0";
                if (!AppPreferences.getString2(controller.activity, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
                    areaId = AppPreferences.getString2(controller.activity, AppPreferences.selectedAreaIdKey);
                }
                database.replaceRestaurant(controller.activity,
                        deal.logo,
                        deal.name,
                        deal.cuisine,
                        deal.city,
                        String.valueOf(deal.banner),
                        String.valueOf(deal.restaurantValue),
                        areaId,
                        deal.address,
                        deal.phone,
                        deal.email,
                        deal.favorite,
                        deal.website,
                        AppUtils.defaultLogo);
            }

            // Decides between a first insert for this deal id and restaurant and merging into rows
            // that already exist.
            cursor = database.countDealByIdAndRestaurant(deal.dealId, deal.logo);
            int count = 0;
            boolean add_items = false;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    count = cursor.getInt(0);
                }
                cursor.close();
            }

            if (count == 0) {
                // First copy of this deal: stores the quantity view's text, both JSON strings and
                // the addons key. The fixed "0" and the empty strings fill values this path does
                // not set.
                database.insertDeal(
                        deal.logo,
                        deal.dealId,
                        deal.dealName,
                        deal.dealImages,
                        deal.dealDescription,
                        deal.dealExtra,
                        quantityText.getText().toString(),
                        meal_all,
                        addons_value,
                        deal.dealCode,
                        group_name_meal,
                        "0",
                        String.valueOf(deal.dealQty),
                        "",
                        "",
                        "",
                        "",
                        deal.fromDay,
                        deal.toDay,
                        deal.fromTime,
                        deal.toTime,
                        deal.dealCategory,
                        deal.dealPrice,
                        controller.activity,
                        deal.dealDiscountText,
                        String.valueOf(deal.dealDiscount),
                        deal.dealStatus,
                        deal.dealSelectionType, String.valueOf(deal.booked)
                );
            } else {


                // Looks for an existing row whose column 9 equals the new key, ignoring case.
                // Blank stored values are skipped, and the first match stops the scan.
                cursor = database.getDealByIdAndRestaurant(deal.dealId, deal.logo);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        if (!cursor.getString(9).equalsIgnoreCase("")) {
                            if (cursor.getString(9).equalsIgnoreCase(addons_value)) {
                                add_items = true;
                                break;
                            }
                        }
                    }
                    cursor.close();
                }

                // Same selections are already in the cart. The stored quantity is read from column
                // 7 of the last matching row ("0" if there is none). What ViewHelper.addTextInt
                // returns for it and the quantity view is written back, keyed by deal description
                // and addons key.
                if (add_items) {
                    String quantity = "0";
                    cursor = database.getDealByAddonsAndId(addons_value, deal.dealId);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            quantity = cursor.getString(7);
                        }
                        cursor.close();
                    }
                    int qty_num = ViewHelper.addTextInt(quantityText, Integer.valueOf(quantity));
                    database.updateDealQty(deal.getDescription(), String.valueOf(qty_num), addons_value);

                } else {
                    // No key matched. Since the dialog branch caught categories with no booked
                    // meal, "[]" here means a deal without categories, whose key is "". The column
                    // 9 check above can never match that, so every repeat add of such a deal
                    // merges through getDealByIdOrDefault here instead of inserting a duplicate.
                    if (meal_all.equalsIgnoreCase("[]")) {
                        String quantity = "0";
                        cursor = database.getDealByIdOrDefault(deal.getDescription());
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                quantity = cursor.getString(7);
                            }
                            cursor.close();
                        }
                        int qty_num = ViewHelper.addTextInt(quantityText, Integer.valueOf(quantity));
                        database.updateDealQty(deal.getDescription(), String.valueOf(qty_num), addons_value);
                    } else {
                        // A new selection for a deal already in the cart gets its own row. Unlike
                        // the first insert, the trailing values come from the deal's getters
                        // rather than its fields.
                        database.insertDeal(
                                deal.logo,
                                deal.dealId,
                                deal.dealName,
                                deal.dealImages,
                                deal.dealDescription,
                                deal.dealExtra,
                                quantityText.getText().toString(),
                                meal_all,
                                addons_value,
                                deal.dealCode,
                                group_name_meal,
                                "0",
                                String.valueOf(deal.dealQty),
                                "",
                                "",
                                "",
                                "",
                                deal.getCity(),
                                deal.getMenu(),
                                deal.getArea(),
                                deal.getEmail(),
                                deal.getTags(),
                                deal.getLogo(),
                                RestaurantSearchAdapter.getActivity(controller),
                                deal.getName(),
                                String.valueOf(deal.getItemCount()),
                                deal.getCuisine(),
                                deal.getBanner(),
                                String.valueOf(deal.isFavorite()));
                    }
                }
            }

            // Reached after every save path. The adapter's listener, when set, has to be a
            // DashboardImageLoader because of the cast; it is given dealImage, and then the
            // add-to-cart dialog is dismissed.
            if (controller.listener != null)
                ((DashboardImageLoader) controller.listener).loadImage(dealImage);
            controller.addCartDialog.dismiss();
        }
    }


    /**
     * Entry point from the add button. Deals with categories are validated and then summarized in
     * a dialog whose add button continues through DealAddToCartClickListener. Deals without
     * categories go through connectivity and status checks and then to requestAppSettings.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        if (deal.categories.size() != 0) {
            // Validation runs only while currentPosition does not exceed groupCount. The open
            // category is checked first by the adapter, then by AppUtils.validateGroupSelection
            // with its rating, sortOrder and meals, and either failure ends the click.
            if (controller.groupCount >= controller.currentPosition) {
                CategoryGroup category_open = deal.categories.get(controller.currentPosition);
                if (!controller.validateAddons(category_open, mealsList, dealDiscountLayout)) {
                    return;
                }
                // These visibility changes happen between the two checks, so a failing second
                // check still leaves the meal list shown and the other three views hidden.
                dealMealsList.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.GONE);
                closedText.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                if (!AppUtils.validateGroupSelection(controller.activity, category_open.rating, category_open.sortOrder, category_open.groups, false)) {
                    return;
                }
            }
        }
        if (deal.categories != null && deal.categories.size() > 0) {
            // The quantity text and the current add-to-cart dialog are captured now and passed to
            // DealAddToCartClickListener. Later edits to the quantity view therefore do not change
            // what this summary adds.
            String quantity = quantityText.getText().toString();
            Dialog cartDialog = controller.addCartDialog;
            try {
                // The summary dialog is held on the adapter, which is all the back and cancel
                // listeners receive. An open one is dismissed before it is replaced.
                if (controller.summaryDialog != null && controller.summaryDialog.isShowing()) {
                    controller.summaryDialog.dismiss();
                }
                controller.summaryDialog = new Dialog(controller.activity, R.style.AppCompatAlertDialogStyleBig);
                controller.summaryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                controller.summaryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                controller.summaryDialog.setCancelable(true);
                @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(controller.activity).inflate(R.layout.dlg_item_add_cart_for_deal_summary, null);
                // A fresh CartDatabase is opened for the summary's add button rather than reusing
                // the field.
                CartDatabase cartDatabase = new CartDatabase(controller.activity);
                RelativeLayout fifaLayout = dialogView.findViewById(R.id.rlViewResFifa);
                fifaLayout.setVisibility(View.GONE);
                // The extra banner layout is hidden by default and shown only for booked deals.
                if (deal.booked) {
                    fifaLayout.setVisibility(View.VISIBLE);
                }
                ((TextView) dialogView.findViewById(R.id.txtDealName)).setText(deal.dealName);
                TextView descriptionText = dialogView.findViewById(R.id.txtDealDesc);
                String description = deal.dealDescription;
                // The literal text "null" is treated like a missing description, which hides the
                // view.
                if (description != null && !description.equalsIgnoreCase("null")) {
                    descriptionText.setText(deal.dealDescription);
                    descriptionText.setVisibility(View.VISIBLE);
                    // Long descriptions get a read more / read less toggle
                    if (deal.dealDescription.length() > 20) {
                        // Over 20 characters, the text is trimmed to two lines with white read
                        // more and read less labels.
                        ExpandableText expandableText = new ExpandableText();
                        expandableText.textView = descriptionText;
                        expandableText.maxLines = 2;
                        expandableText.trimType = 2;
                        expandableText.lessLabel = controller.activity.getString(R.string.read_less);
                        expandableText.moreLabel = controller.activity.getString(R.string.read_more);
                        expandableText.labelColor = "#FFFFFF";
                        expandableText.apply();
                    }
                } else {
                    descriptionText.setText("");
                    descriptionText.setVisibility(View.GONE);
                }
                ImageView dealImageView = dialogView.findViewById(R.id.imgDeal);
                RelativeLayout discountLayout = dialogView.findViewById(R.id.rlViewMealDiscount);
                TextView saleText = dialogView.findViewById(R.id.txtViewSale);
                LinearLayout discountValueLayout = dialogView.findViewById(R.id.llViewDiscount);
                TextView saleValueText = dialogView.findViewById(R.id.txtSaleValue);
                TextView upToText = dialogView.findViewById(R.id.txtUpTo);
                String discountText = deal.dealDiscountText;
                // The badge needs both a positive discount and non-empty discount text; otherwise
                // the whole discount area is hidden.
                if (deal.dealDiscount > 0 && discountText != null && !discountText.isEmpty()) {
                    AppUtils.showDiscountBadge(controller.activity, 0, deal.dealDiscount, saleText, discountValueLayout, saleValueText, upToText, false, false);
                    discountLayout.setVisibility(View.VISIBLE);
                } else {
                    discountLayout.setVisibility(View.GONE);
                }
                // Deal images are stored as "first>second"
                String images = deal.dealImages;
                if (images != null) {
                    // Both parts must be non-empty and not "null". The second part becomes the
                    // main image and the first its thumbnail, each prefixed with imageBaseUrl;
                    // "a.jpg>b.jpg" loads b.jpg and shows a.jpg while it arrives. A single name
                    // without ">" or any other form shows only the placeholder.
                    String[] parts = images.split(">");
                    if (parts.length > 1 && parts[0] != null && !parts[0].isEmpty() && !parts[0].equalsIgnoreCase("null")
                            && parts[1] != null && !parts[1].isEmpty() && !parts[1].equalsIgnoreCase("null")) {
                        String firstUrl = AppUtils.imageBaseUrl + parts[0];
                        String secondUrl = AppUtils.imageBaseUrl + parts[1];
                        try {
                            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(controller.activity).load(secondUrl).centerCrop())
                                    .thumbnail((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(controller.activity).load(firstUrl).centerCrop()).placeholder(R.drawable.place_holder_square)).centerCrop())
                                    .into(dealImageView);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(controller.activity).load(R.drawable.place_holder_square).centerCrop())
                                .placeholder(R.drawable.place_holder_square)).centerCrop()).into(dealImageView);
                    }
                } else {
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(controller.activity).load(R.drawable.place_holder_square).centerCrop())
                            .placeholder(R.drawable.place_holder_square)).centerCrop()).into(dealImageView);
                }
                ((TextView) dialogView.findViewById(R.id.txtDealQty)).setText(controller.activity.getString(R.string.qty) + ": " + quantity);
                // Collects meals flagged selected across all categories, in category order and
                // then group order, for the summary list.
                ArrayList<RestaurantInfo> selectedMeals = new ArrayList<>();
                for (int i = 0; i < deal.categories.size(); i++) {
                    CategoryGroup group = deal.categories.get(i);
                    for (int j = 0; j < group.groups.size(); j++) {
                        RestaurantInfo meal = group.groups.get(j);
                        if (meal.selected) {
                            selectedMeals.add(meal);
                        }
                    }
                }
                // The summary list shows only the collected meals, through DealMealsAdapter.
                RecyclerView mealsRecycler = dialogView.findViewById(R.id.recycleViewDealMeals);
                LinearLayoutManager manager = new LinearLayoutManager(controller.activity);
                mealsRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                mealsRecycler.setLayoutManager(manager);
                mealsRecycler.setAdapter(new DealMealsAdapter(controller.activity, selectedMeals));
                mealsRecycler.setNestedScrollingEnabled(false);
                ((LinearLayout) dialogView.findViewById(R.id.llBtnAddToCart)).setOnClickListener(new DealAddToCartClickListener(controller, deal, cartDatabase, quantity, dealImage, cartDialog));
                ((LinearLayout) dialogView.findViewById(R.id.llBtnBack)).setOnClickListener(new DealSummaryBackClickListener(controller));
                ((ImageView) dialogView.findViewById(R.id.img_btn_cancel)).setOnClickListener(new DealSummaryCancelClickListener(controller));
                controller.summaryDialog.setContentView(dialogView);
                // Same finishing-activity guard as in showAddonsDialog.
                if (!controller.activity.isFinishing()) {
                    controller.summaryDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Deals without categories need a connection before any status check.
            if (!AppUtils.isOnline(controller.activity)) {
                AppUtils.showNoInternet(controller.activity);
            } else {

                // itemCount works as a status here. 1 proceeds when the deal is available and open
                // now, or when the delivers, pageIndex, photos and totalCount checks all pass. 2
                // and 3 only show messages. 4 always proceeds. Any other value proceeds only when
                // AppUtils.isWithinLimit holds for photos and 0; otherwise the photos are shown.
                if (deal.itemCount == 1) {
                    if (deal.isAvailable() && deal.isOpenNow()) {
                        requestAppSettings();
                    } else if (deal.delivers && deal.pageIndex > 0 && AppUtils.isWithinLimit(deal.photos, deal.pageIndex) && deal.totalCount > 0 && AppUtils.isWithinRange((deal.totalCount))) {
                        requestAppSettings();
                    } else {
                        // The title is the deal name plus a space followed by the closed text; the
                        // second line points to other restaurants.
                        AppUtils.showMessageDialog(controller.activity, ViewHelper.appendResString(controller.activity, R.string.is_close, new StringBuilder().append(deal.name).append(" ")), controller.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
                    }
                } else if (deal.itemCount == 2) {
                    AppUtils.showMessageDialog(controller.activity, ViewHelper.appendResString(controller.activity, R.string.is_busy, new StringBuilder().append(deal.name).append(" ")), controller.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
                } else if (deal.itemCount == 3) {
                    // Unlike the closed and busy cases, this message has an empty second line.
                    AppUtils.showMessageDialog(controller.activity, ViewHelper.appendResString(controller.activity, R.string.will_be_soon_in_Haat, new StringBuilder().append(deal.name).append(" ")), "");
                } else if (deal.itemCount == 4) {
                    requestAppSettings();
                } else if (AppUtils.isWithinLimit(deal.photos, 0)) {
                    requestAppSettings();
                } else {
                    AppUtils.showPhotos(controller.activity, deal.photos);
                }
            }
        }
    }

}
