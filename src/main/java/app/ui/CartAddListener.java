/*
 * Handles a tap on a meal's add-to-cart control by checking connectivity and the restaurant's
 * status and hours, validating the current deal group, optionally fetching app settings, and then
 * writing the meal into the local cart database. onClick decides whether to proceed. addToCart
 * checks the group rules and then either goes straight to saveCartItems or sends a settings
 * request whose response goes to WorkingHoursCallback3. saveCartItems turns the deal groups into
 * JSON and builds a key from the chosen meal, addon and option ids. It then inserts a cart row or
 * raises the quantity of a row with the same key. When a deal has groups but no chosen meal, it
 * opens a confirmation dialog instead of saving.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClients;
import app.api.ApiService;
import app.db.CartDatabase;
import app.model.MealItem;
import app.model.Option;
import app.model.OrderSummary;
import app.model.ScreenState;
import app.ui.listeners2.CartAnimationCallback;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.FeatureFlags;
import retrofit2.Call;

/**
 * One instance serves one bound meal: holder supplies the activity, the step indices and the cart
 * manager data, and the dialog field keeps the confirmation dialog so a later call can replace it.
 */
public class CartAddListener implements View.OnClickListener {

    public final CartDatabase db;
    public final MealItem meal;
    public final CartManager.SubFoodAdapter holder;
    public final ImageView image;
    /**
     * Not final because showAddonsDialog builds a new dialog on each call, after dismissing any
     * dialog still showing.
     */
    public Dialog dialog;
    /**
     * Passed on to the confirm listener, and in saveCartItems parsed with Integer.parseInt and
     * added to the stored quantity, so there it must hold an integer string.
     */
    public final String areaId;
    /**
     * Dismissed together with holder.addonsDialog, and only after saveCartItems has written to the
     * database.
     */
    public final Dialog progressDialog;

    public CartAddListener(CartManager.SubFoodAdapter holder,
                            MealItem meal,
                            CartDatabase db,
                            String areaId,
                            ImageView image,
                            Dialog progressDialog) {
            this.holder = holder;
            this.meal = meal;
            this.db = db;
            this.areaId = areaId;
            this.image = image;
            this.progressDialog = progressDialog;
        }

        /**
         * Builds a non-cancelable yes/back dialog saying the deal has no chosen meals, so only its
         * buttons close it. Yes hands everything, including both the field areaId and the areaId
         * parameter, to OrderConfirmClickListener; back gives this listener to
         * DismissClickListener2. Any exception while building or showing it is printed and the
         * dialog stays hidden.
         */
        public final void showAddonsDialog(
                String dealName, String sub, String chosenMeals,
                String areaId) {
            try {
                // Dismissing the previous dialog first keeps repeated calls from stacking two
                // dialogs on screen.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                dialog = new Dialog(holder.activity, R.style.AppCompatAlertDialogStyleBig);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                dialog.getWindow().setBackgroundDrawable(colorDrawable);
                dialog.setCancelable(false);
                View dialogLayout = LayoutInflater.from(holder.activity).inflate(R.layout.custom_dialog_add_addons, null);
                TextView yes = dialogLayout.findViewById(R.id.txt_yes);
                TextView no = dialogLayout.findViewById(R.id.txt_no);
                TextView msg = dialogLayout.findViewById(R.id.tv_msg);
                yes.setText(holder.activity.getResources().getString(R.string.continue1));
                no.setText(holder.activity.getResources().getString(R.string.Back));
                msg.setText(holder.activity.getResources().getString(R.string.adding_to_the_cart_empty_meals));
                yes.setOnClickListener(new OrderConfirmClickListener(this, db, meal, this.areaId, dealName,
                        sub, chosenMeals, areaId, image, progressDialog));
                no.setOnClickListener(new DismissClickListener2(this));
                dialog.setContentView(dialogLayout);
                // The dialog is shown only while the activity is not finishing, because a
                // finishing activity's window can no longer host it.
                if (!holder.activity.isFinishing())
                    dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Validates the current deal group, then saves at once or, when the close/busy setting is
         * on, first requests app settings and leaves the next step to WorkingHoursCallback3.
         */
        public final void addToCart() {
            // 1 means pass. It stays 1 when the meal has no deal groups or when currentIndex is
            // already past lastIndex.
            int rulesOK = 1;
            if (meal.dealGroups.size() != 0) {
                if (holder.lastIndex >= holder.currentIndex) {
                    OrderSummary entry = meal.dealGroups.get(holder.currentIndex);
                    // Only the group at currentIndex is checked, and failing its rules ends the
                    // method with nothing saved.
                    rulesOK = AppUtils.checkOrderGroupRules(holder.activity, entry.rating, entry.sortOrder, entry.entries, false) ? 1 : 0;
                }
            }
            if (rulesOK == 0) {
                return;
            }
            // With this setting off, no request is made and the cart is written synchronously on
            // this thread.
            if (AppPreferences.getBoolean2(holder.activity, AppPreferences.isAppEnableCloseBusyKey)) {
                boolean isConnected = AppUtils.isConnected(holder.activity);
                if (isConnected) {
                    // The loading indicator is shown before the request and is not closed anywhere
                    // in this method.
                    AppUtils.showLoading(holder.activity, false, false);

                    // A stored area id of "-1" is sent as "0"; for example, a stored "-1" gives
                    // the URL ending in AppSettings?AreaId=0.
                    final String finalAreaId = !AppPreferences.getString2(holder.activity, AppPreferences.selectedAreaIdKey)
                            .equalsIgnoreCase("-1") ?
                            AppPreferences.getString2(holder.activity, AppPreferences.selectedAreaIdKey) : "0";

                    ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
                    String url = new StringBuilder()
                            .append(AppUtils.baseUrl).append("api/restaurantsdata/AppSettings").append("?AreaId=")
                            .append(finalAreaId).toString();
                    // Defaults to the language_arebic resource and is replaced by the stored
                    // language when one exists. "iw" is sent as "he" and "en" as "en-US"; other
                    // codes pass through unchanged.
                    String lang = holder.activity.getString(R.string.language_arebic);
                    if (AppPreferences.getString2(holder.activity, AppPreferences.selectedLanguageKey) != null)
                        lang = AppPreferences.getString2(holder.activity, AppPreferences.selectedLanguageKey);
                    if(lang.equalsIgnoreCase("iw")){
                        lang="he";
                    }else if (lang.equalsIgnoreCase("en")){
                        lang="en-US";
                    }
                    Call<JsonObject> call = apiService.getTerms(url,lang);
                    // Logged-in users get getAccountInfo with their token instead of getTerms.
                    // Both calls use the same URL, language and callback.
                    if (AppPreferences.getBoolean2(holder.activity, AppPreferences.isLoginKey)) {
                        call = apiService.getAccountInfo(url, AppPreferences.getString2(holder.activity, AppPreferences.loginUserTokenKey)
                                ,lang);
                    }
                    // The call is asynchronous, so this method returns before the response
                    // arrives; the callback receives this listener so it can continue the flow.
                    call.enqueue(new WorkingHoursCallback3(this));
                }
                else{
                    AppUtils.showConnectionError(holder.activity);
                }
            } else {

                saveCartItems();
            }

        }

    /**
     * Serialises every deal group, builds the dealGroupIds key, and then inserts or updates the
     * cart row for this meal. When groups exist but no meal is chosen, it opens the empty-meals
     * dialog instead. It queries the database directly on the caller's thread.
     */
    public final void saveCartItems() {
        // Set to 1 only when the meal has deal groups but no selected meal.
        int callAPI = 0;
        // allMeals holds only the selected meals with their enabled addons, while allMealsGroups
        // holds each group with all of its meals and all of their addons.
        JSONArray allMeals = new JSONArray();
        JSONArray allMealsGroups = new JSONArray();
        JSONObject jsonMealGroup;
        JSONArray groupMeals;
        JSONObject jsonMeal;
        JSONArray allMealAddons;
        JSONObject jsonMealAddons;
        // Comma-separated entries of mealId:addonToken:optionLabel, with -1 for any missing part.
        // For example, meal 12 with addon 5 and option 3, followed by meal 14 with no addon, gives
        // "12:5:3,14:-1:-1". This key identifies a configuration when matching existing cart rows.
        String dealGroupIds = "";
        for (int i = 0; i < meal.dealGroups.size(); i++) {
            OrderSummary group = meal.dealGroups.get(i);
            jsonMealGroup = new JSONObject();
            groupMeals = new JSONArray();
            try {
                // Key names and getter names differ (group_DealGroupId comes from minCount,
                // group_Min from getSortOrder). The keys are what ends up in the stored group
                // JSON, so they must be kept as written.
                jsonMealGroup.put("group_DealGroupId", group.minCount);
                jsonMealGroup.put("group_GroupId", group.maxCount);
                jsonMealGroup.put("group_name_Title_ar", group.getSubtitle());
                jsonMealGroup.put("group_name_Title_he", group.getCode());
                jsonMealGroup.put("group_name_Title_en",  group.getNote());
                jsonMealGroup.put("group_Min", group.getSortOrder());
                jsonMealGroup.put("group_Max", group.getRating());
                jsonMealGroup.put("group_Priority", group.getTotal());
                for (int j = 0; j < group.getEntries().size(); j++) {
                    MealItem mealItem = group.getEntries().get(j);
                    // Only selected meals go into allMeals and the key. The block after this if
                    // runs for every meal.
                    if(mealItem.isSelected()) {
                        jsonMeal = new JSONObject();
                        allMealAddons = new JSONArray();
                        jsonMeal.put("meal_name", mealItem.getName());
                        jsonMeal.put("meal_ValuePriority", mealItem.getValuePriority());
                        jsonMeal.put("meal_group_DealGroupId", mealItem.getValueDealGroup());
                        jsonMeal.put("meal_group_GroupId", mealItem.getValueGroup());
                        jsonMeal.put("meal_name_AR", mealItem.getNameAr());
                        jsonMeal.put("meal_name_HE", mealItem.getNameHe());
                        jsonMeal.put("meal_name_EN", mealItem.getNameEn());
                        jsonMeal.put("meal_img", mealItem.getImage());
                        jsonMeal.put("meal_id", mealItem.getId());
                        jsonMeal.put("meal_price", mealItem.getPrice());
                        jsonMeal.put("meal_price_default", mealItem.getPrice());
                        jsonMeal.put("meal_MealContentType", mealItem.getMealContentType());
                        jsonMeal.put("meal_qty", mealItem.getQuantity());
                        jsonMeal.put("meal_isCocaColaBrand", mealItem.isCocaColaBrand());
                        // Per meal: it turns true once any addon is enabled.
                        boolean isSub = false;
                        for (int k = 0; k < mealItem.getAddons().size(); k++) {
                            ScreenState addonSub = mealItem.getAddons().get(k);
                            if (addonSub.isEnabled()) {
                                boolean isSubSub = false;
                                jsonMealAddons = new JSONObject();
                                jsonMealAddons.put("addons_name", addonSub.getUserName());
                                jsonMealAddons.put("addons_ValuePriority", addonSub.getCurrentPage());
                                jsonMealAddons.put("addons_ValueGroup", addonSub.getPageSize());
                                jsonMealAddons.put("addons_name_AR", addonSub.getEmail());
                                jsonMealAddons.put("addons_name_HE", addonSub.getPhone());
                                jsonMealAddons.put("addons_name_EN", addonSub.getAddress());
                                jsonMealAddons.put("addons_name_FR", addonSub.getCity());
                                jsonMealAddons.put("addons_img", addonSub.getCountry());
                                jsonMealAddons.put("addons_id", addonSub.getToken());
                                jsonMealAddons.put("addons_price", addonSub.getZipCode());
                                jsonMealAddons.put("addons_price_default", addonSub.getAvatarUrl());
                                jsonMealAddons.put("addons_MealContentType", addonSub.getSelectedIndex());
                                jsonMealAddons.put("addons_AmountableDefaultAmount", addonSub.getSortOrder());
                                jsonMealAddons.put("addons_AmountableMaxAmount", addonSub.getPageCount());
                                jsonMealAddons.put("addons_AmountablePrices", addonSub.getMessage());
                                jsonMealAddons.put("addons_qty", addonSub.getZoomLevel());
                                jsonMealAddons.put("addons_isCocaColaBrand", addonSub.isLocked());
                                jsonMealAddons.put("addons_HideExtra", addonSub.isChecked());
                                // Each selected option adds its own entry to the key, but
                                // addons_sub_name and addons_sub_id keep only the last selected
                                // option.
                                for (int s = 0; s < addonSub.getContacts().size(); s++) {
                                    Option addonSubSub = addonSub.getContacts().get(s);
                                    if (addonSubSub.isSelected()) {
                                        isSubSub = true;
                                        jsonMealAddons.put("addons_sub_name", addonSubSub.getValue());
                                        jsonMealAddons.put("addons_sub_id", addonSubSub.getLabel());
                                        if (dealGroupIds.length() == 0) {
                                            dealGroupIds = mealItem.getId() + ":" + addonSub.getToken()
                                                        + ":" + addonSubSub.getLabel();
                                        } else {
                                                dealGroupIds = dealGroupIds
                                                        + "," + mealItem.getId() + ":" + addonSub.getToken()
                                                        + ":" + addonSubSub.getLabel();
                                            }
                                    }
                                }
                                // A selected addon with no selected option adds "mealId:addonToken:-1".
                                if (!isSubSub) {
                                    dealGroupIds = (dealGroupIds.length() == 0 ? "" : dealGroupIds + ",")
                                            + mealItem.getId() + ":" + addonSub.getToken() + ":-1";
                                }
                                isSub = true;
                                // Only enabled addons reach meal_addons.
                                allMealAddons.put(jsonMealAddons);
                            }
                        }
                        // A selected meal without any selected addon still adds an entry,
                        // with -1 for addon and option, so the key names every chosen meal.
                        if (!isSub) {
                            if (dealGroupIds.length() == 0) {
                                dealGroupIds = mealItem.getId() + ":-1:-1";
                            } else {
                                dealGroupIds = dealGroupIds + "," + mealItem.getId() + ":-1:-1";
                            }
                        }
                        jsonMeal.put("meal_addons", allMealAddons);
                        allMeals.put(jsonMeal);
                    }
                    // every meal of the group is also stored with all of its addons
                    jsonMeal = new JSONObject();
                    allMealAddons = new JSONArray();
                    try {
                        jsonMeal.put("meal_name", mealItem.getName());
                        jsonMeal.put("meal_ValuePriority", mealItem.getValuePriority());
                        jsonMeal.put("meal_ValueDealGroup", mealItem.getValueDealGroup());
                        jsonMeal.put("meal_ValueGroup", mealItem.getValueGroup());
                        jsonMeal.put("meal_FromDay", "");
                        jsonMeal.put("meal_ToDay", "");
                        jsonMeal.put("meal_FromTime", "");
                        jsonMeal.put("meal_ToTime", "");
                        jsonMeal.put("meal_isNotAvailable", mealItem.isNotAvailable());
                        jsonMeal.put("meal_name_AR", mealItem.getNameAr());
                        jsonMeal.put("meal_name_HE", mealItem.getNameHe());
                        jsonMeal.put("meal_name_EN", mealItem.getNameEn());
                        jsonMeal.put("meal_img", mealItem.getImage());
                        jsonMeal.put("meal_id", mealItem.getId());
                        jsonMeal.put("meal_price", mealItem.getPrice());
                        jsonMeal.put("meal_price_default", mealItem.getPrice());
                        jsonMeal.put("meal_MealContentType", mealItem.getMealContentType());
                        jsonMeal.put("meal_qty", mealItem.getQuantity());
                        jsonMeal.put("meal_isCocaColaBrand", mealItem.isCocaColaBrand());
                        for (int m1 = 0; m1 < mealItem.getAddons().size(); m1++) {
                            ScreenState addon = mealItem.getAddons().get(m1);
                            jsonMealAddons = new JSONObject();
                            jsonMealAddons.put("addons_IsPizaa", addon.isVisible());
                            jsonMealAddons.put("addons_name", addon.getUserName());
                            jsonMealAddons.put("addons_ValuePriority", addon.getCurrentPage());
                            jsonMealAddons.put("addons_ValueGroup", addon.getPageSize());
                            jsonMealAddons.put("addons_name_AR", addon.getEmail());
                            jsonMealAddons.put("addons_name_HE", addon.getPhone());
                            jsonMealAddons.put("addons_name_EN", addon.getAddress());
                            jsonMealAddons.put("addons_name_FR", addon.getCity());
                            jsonMealAddons.put("addons_img", addon.getCountry());
                            jsonMealAddons.put("addons_id", addon.getToken());
                            jsonMealAddons.put("addons_price", addon.getZipCode());
                            jsonMealAddons.put("addons_price_default", addon.getAvatarUrl());
                            jsonMealAddons.put("addons_MealContentType", addon.getSelectedIndex());
                            jsonMealAddons.put("addons_AmountableDefaultAmount", addon.getSortOrder());
                            jsonMealAddons.put("addons_AmountableMaxAmount", addon.getPageCount());
                            jsonMealAddons.put("addons_AmountablePrices", addon.getMessage());
                            jsonMealAddons.put("addons_HideExtra", addon.isChecked());
                            jsonMealAddons.put("addons_sub_name", "");
                            jsonMealAddons.put("addons_sub_id", "");
                            jsonMealAddons.put("addons_Hide", addon.isExpanded());
                            jsonMealAddons.put("addons_NotAvailable", addon.isDirty());
                            jsonMealAddons.put("addons_NonModifiable", addon.isReady());
                            jsonMealAddons.put("addons_isCocaColaBrand", addon.isLocked());
                            // Further addon fields come from CartManager.putAddonGroupInfo, which
                            // gets the cart manager and the meal, before the two pizza flags are
                            // copied from the meal itself.
                            CartManager.putAddonGroupInfo(holder.cartManager, jsonMealAddons, mealItem);
                            jsonMealAddons.put("addonsIsDisablePizzaQuarter", mealItem.isDisablePizzaQuarter());
                            jsonMealAddons.put("addonsIsPartialMealContentPricing", mealItem.isPartialMealContentPricing());
                            allMealAddons.put(jsonMealAddons);
                        }
                        jsonMeal.put("meal_addons_all", allMealAddons);
                        groupMeals.put(jsonMeal);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                jsonMealGroup.put("group_meal_all", groupMeals);
                allMealsGroups.put(jsonMealGroup);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Groups exist but no meal was selected, so the user is asked to confirm instead of the
        // meal being saved.
        if(meal.dealGroups.size() != 0) {
            if (allMeals.length() == 0) {
                callAPI = 1;
            }
        }
        if(callAPI == 1) {
            // dealGroupIds is empty here because only selected meals add to it, so the dialog
            // receives an empty key plus the JSON of all groups.
            showAddonsDialog("Dry meal", dealGroupIds,
                    String.valueOf(allMealsGroups), "0");
        } else {
            JSONArray allMealsGroupsJSONArray = allMealsGroups;
            JSONArray allMealsJSONArray = allMeals;
            String allMealsGroupsString = String.valueOf(allMealsGroupsJSONArray);
            String allMealsString = String.valueOf(allMealsJSONArray);
            int countRestaurantsById = 0;
            // The loop keeps the count from the last row. With a null cursor or no rows the count
            // stays 0, and the restaurant row is then written.
            Cursor c2 = db.countRestaurantById(holder.cartManager.restaurantId);
            if (c2 != null) {
                while (c2.moveToNext()) {
                    countRestaurantsById = c2.getInt(0);
                }
            }
            if (countRestaurantsById < 1) {
                // Uses the same mapping of a stored "-1" area to "0" as addToCart.
                final String finalAreaId2 = !AppPreferences.getString2(holder.activity, AppPreferences.selectedAreaIdKey)
                        .equalsIgnoreCase("-1") ?
                        AppPreferences.getString2(holder.activity, AppPreferences.selectedAreaIdKey) : "0";
                db.replaceRestaurant(holder.activity, holder.cartManager.restaurantId,
                        holder.cartManager.name,
                        holder.cartManager.address, holder.cartManager.phone,
                        String.valueOf(holder.cartManager.latitude), String.valueOf(holder.cartManager.longitude)
                        ,  finalAreaId2, holder.cartManager.openTime, holder.cartManager.closeTime
                        , holder.cartManager.deliveryTime, holder.cartManager.expanded , holder.cartManager.logoUrl
                        , AppUtils.orderType);
            }

            int countDeals = 0;
            // The number of cart rows for this meal in this restaurant decides between a first
            // insert and matching an existing configuration.
            Cursor c3 = db.countDealByIdAndRestaurant(meal.id, holder.cartManager.restaurantId);
            if (c3 != null) {
                while (c3.moveToNext()) {
                    countDeals = c3.getInt(0);
                }
            }
            if (countDeals == 0) {
                db.insertDeal(holder.cartManager.restaurantId,
                        meal.id, meal.name, meal.image, meal.description, meal.price,
                        areaId, allMealsString, dealGroupIds, meal.categoryId,
                        allMealsGroupsString, "0", String.valueOf(meal.displayOrder), "", "",
                        "", "", meal.nameAr, meal.nameHe, meal.nameEn,
                        meal.descriptionAr, meal.descriptionHe, meal.descriptionEn, holder.activity,
                        meal.salePrice, String.valueOf(meal.discount), meal.nameFr, meal.descriptionFr,
                        String.valueOf(meal.cocaColaBrand));

            } else {
                // x becomes true when column 9 of any existing row equals dealGroupIds, ignoring
                // case. An empty key never matches, so meals without groups never take the
                // matching branch.
                boolean x = false;
                Cursor c1 = db.getDealByIdAndRestaurant(meal.id, holder.cartManager.restaurantId);
                if (c1 != null) {
                    while (c1.moveToNext()) {
                        if (!c1.getString(9).equalsIgnoreCase("") &&
                                c1.getString(9).equalsIgnoreCase(dealGroupIds)) {
                            x = true;
                        }
                    }
                }
                if (x) {
                    String currentDealQty = "0";
                    Cursor d4 = db.getDealByAddonsAndId(dealGroupIds, meal.id);
                    if (d4 != null) {
                        while (d4.moveToNext()) {
                            currentDealQty = d4.getString(7);
                        }
                    }
                    // Column 7 of the matching row holds the quantity as text. The new quantity is
                    // parseInt(areaId) plus that value; for example, areaId "1" and stored "2"
                    // give "3". If no row is read, "0" is used.
                    int currentQty = Integer.valueOf(currentDealQty);
                    db.updateDealQty(meal.getId(),
                            String.valueOf(Integer.parseInt(areaId) + currentQty),
                            dealGroupIds);
                } else {
                    // allMeals is "[]" here only when the meal has no deal groups, since groups
                    // with nothing selected went to the dialog. In that case the row found by meal
                    // id gets a higher quantity rather than a duplicate row being added.
                    if (allMealsString.equalsIgnoreCase("[]")) {
                        Cursor d2 = db.getDealById(meal.getId());
                        String currentDealQty = "0";
                        if (d2 != null) {
                            while (d2.moveToNext()) {
                                currentDealQty = d2.getString(7);
                            }
                        }
                        int currentQty = Integer.valueOf(currentDealQty);
                        db.updateDealQty(meal.getId(),
                                String.valueOf(Integer.parseInt(areaId) + currentQty),
                                dealGroupIds);
                    } else {
                        // A new configuration of a grouped meal gets its own row under the new
                        // key.
                        db.insertDeal(holder.cartManager.restaurantId,
                                meal.id, meal.getName(), meal.getImage(), meal.getDescription(), meal.getPrice()
                                , areaId,
                                allMealsString, dealGroupIds, meal.getCategoryId(), allMealsGroupsString, "0", String.valueOf(meal.displayOrder),
                                "", "",
                                "", "", meal.getNameAr(),
                                meal.getNameHe(), meal.getNameEn(), meal.descriptionAr, meal.descriptionHe, meal.descriptionEn,
                                holder.activity, meal.salePrice, String.valueOf(meal.discount),
                                meal.getNameFr(), meal.descriptionFr, String.valueOf(meal.isCocaColaBrand()));
                    }
                }
            }
            // The listener is cast to CartAnimationCallback, so any listener set on the cart
            // manager must implement it; the meal image is animated toward the cart.
            if (holder.cartManager.listener != null) {
                ((CartAnimationCallback) holder.cartManager.listener).animateToCart(image);
            }
            // Both dialogs close only on this save path; the empty-meals dialog path leaves them
            // open.
            holder.addonsDialog.dismiss();
            progressDialog.dismiss();
        }
    }

        /**
         * Checks connectivity, then branches on restaurantStatus. Depending on the status it shows
         * a closed, busy or soon message or calls addToCart; values other than 1 to 3 are added
         * only for status 4 or within working hours.
         */
        @Override
        public void onClick(View v) {
            if (!AppUtils.isConnected(holder.activity))
                AppUtils.showConnectionError(holder.activity);
            else {
                if (meal.restaurantStatus == 1) {
                    // open now: check the valid time period
                    if ((!FeatureFlags.isOpenOverride || !FeatureFlags.isTimeOverride) || !FeatureFlags.isDayOverride) {
                        if (meal.preOrderEnabled && meal.preOrderDays > 0 && AppUtils.isWithinTimeRange(meal.workingHours, meal.preOrderDays)) {
                            if (meal.preOrderTime <= 0 || !AppUtils.isTimeLimitAllowed(meal.preOrderTime)) {
                                String title = new StringBuilder().append(holder.cartManager.name).append(" ")
                                        .append(holder.activity.getString(R.string.is_close)).toString();
                                String msg = holder.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                                AppUtils.showMessageDialog(holder.activity, title, msg);
                                return;
                            }
                        } else {
                            String title = new StringBuilder().append(holder.cartManager.name).append(" ")
                                    .append(holder.activity.getString(R.string.is_close)).toString();
                            String msg = holder.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                            AppUtils.showMessageDialog(holder.activity, title, msg);
                            return;
                        }
                    }

                    addToCart();
                } else if (meal.restaurantStatus == 2) {
                    // busy now
                    String title = new StringBuilder().append(holder.cartManager.name).append(" ")
                            .append(holder.activity.getString(R.string.is_busy)).toString();
                    String msg = holder.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                    AppUtils.showMessageDialog(holder.activity, title, msg);
                } else if (meal.restaurantStatus == 3) {
                    // will be open soon
                    String title = new StringBuilder().append(holder.cartManager.name).append(" ")
                            .append(holder.activity.getString(R.string.will_be_soon_in_Haat)).toString();
                    // The soon message has a title and an empty body.
                    AppUtils.showMessageDialog(holder.activity, title, "");
                } else {
                    // Status 4, or being within working hours with 0 pre-order days, adds the meal
                    // directly; otherwise the working hours are shown.
                    if (meal.restaurantStatus == 4 || AppUtils.isWithinTimeRange(meal.workingHours, 0)) {
                        addToCart();
                    } else {
                        AppUtils.showTimeRangeMessage(holder.activity,
                                meal.workingHours);
                    }
                }
            }
        }

}
