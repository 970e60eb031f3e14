/*
 * Handles the add-to-cart button of a meal details dialog. onClick checks connectivity and the
 * restaurant's status code. fetchSettingsThenAddItem then validates the current option page and
 * serving time and, when a preference requires it, first requests app settings from the server.
 * addItemToCart serializes the add-on groups and selected sub-options to JSON and builds a
 * "token:label" key so that the same meal with the same choices raises a quantity, while different
 * choices add a row. A meal with add-on groups but nothing selected goes through
 * showAddonsDialog's confirmation, and each successful write ends with a toast, a RefreshCartCount
 * broadcast, a cart view refresh and dismissal of the meal dialog.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.RestaurantDetailsActivity;

import app.api.ApiClients;
import app.api.ApiService;
import app.db.CartDatabase;
import app.model.FoodGroup;
import app.model.MealItem;
import app.ui.helpers.ViewHelper;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.FeatureFlags;

import retrofit2.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is bound to one meal and one restaurant context, so all three entry points read the
 * same stored item, identifiers, prices, database and comment view instead of taking them as
 * arguments.
 */
public class AddonCartClickListener implements View.OnClickListener {
    public final RestaurantDetailsActivity activity;
    public final MealItem item;
    public final String restaurantName;
    public final String itemId;
    public final String itemCategory;
    public final String itemSubtitle;
    /**
     * Written to the restaurant row as text with String.valueOf, alongside totalPrice, when the
     * restaurant is first added to the cart.
     */
    public final double unitPrice;
    public final double totalPrice;
    /**
     * Every read and write of restaurant and food rows in this class goes through this database,
     * and each cursor it returns is walked with moveToNext so only the last row's value is kept.
     */
    public final CartDatabase cartDatabase;
    /**
     * Its text is stored as the comment of a new food row and is also handed to
     * ViewHelper.addTextInt together with an existing quantity to compute the updated quantity.
     */
    public final TextView commentView;
    /**
     * Kept as a field so a second call can dismiss a dialog still showing, and so both button
     * handlers can close the same instance.
     */
    public Dialog addonDialog;

    /**
     * Only stores references; nothing is validated or copied here, so null arguments surface later
     * when the click path uses them.
     */
    public AddonCartClickListener(RestaurantDetailsActivity activity,
                                  MealItem item,
                                  String restaurantName,
                                  String itemId,
                                  String itemCategory,
                                  String itemSubtitle,
                                  double unitPrice,
                                  double totalPrice,
                                  CartDatabase cartDatabase,
                                  TextView commentView) {
        this.activity = activity;
        this.item = item;
        this.restaurantName = restaurantName;
        this.itemId = itemId;
        this.itemCategory = itemCategory;
        this.itemSubtitle = itemSubtitle;
        this.unitPrice = unitPrice;
        this.totalPrice = totalPrice;
        this.cartDatabase = cartDatabase;
        this.commentView = commentView;
    }

    // Asks for confirmation before adding a meal with no sub-option selected
    public final void showAddonsDialog(String typeMealFlag,
                                       String group,
                                       String typeMeal,
                                       String hasAddon,
                                       String mealId,
                                       String restaurantName,
                                       String category,
                                       String group1,
                                       double deliveryFee,
                                       double maxDuration) {
        try {
            // Closes a confirmation left open by an earlier call so two stacked dialogs cannot
            // both commit the same meal.
            if (addonDialog != null && addonDialog.isShowing())
                addonDialog.dismiss();
            addonDialog = new Dialog(RestaurantDetailsActivity.instance, R.style.AppCompatAlertDialogStyleBig);
            addonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            addonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With cancel disabled the user can leave only through the Continue or Back button, so
            // the dialog never closes without one of the two outcomes.
            addonDialog.setCancelable(false);
            View mView = LayoutInflater.from(RestaurantDetailsActivity.instance).inflate(R.layout.custom_dialog_add_addons, null);
            TextView txt_yes = mView.findViewById(R.id.txt_yes);
            TextView txt_no = mView.findViewById(R.id.txt_no);
            TextView tv_msg = mView.findViewById(R.id.tv_msg);
            txt_yes.setText(RestaurantDetailsActivity.instance.getResources().getString(R.string.continue1));
            txt_no.setText(RestaurantDetailsActivity.instance.getResources().getString(R.string.Back));
            tv_msg.setText(RestaurantDetailsActivity.instance.getResources().getString(R.string.adding_to_the_cart_empty_meals));
            txt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count query returns a single number in column 0; if the cursor is null
                    // or empty, City stays 0 and the restaurant is treated as not yet in the cart.
                    Cursor CityCursor = cartDatabase.countRestaurantById(mealId);
                    int City = 0;
                    if (CityCursor != null) {
                        while (CityCursor.moveToNext()) {
                            City = CityCursor.getInt(0);
                        }
                        CityCursor.close();
                    }

                    // The restaurant row must exist before any food row is written, so it is
                    // created first whenever the count is below one.
                    if (City < 1) {
                        String areaId;
                        // A stored area id of "-1" is sent as "0"; any other value, such as "14",
                        // is passed through unchanged.
                        if (!AppPreferences.getString2(RestaurantDetailsActivity.instance, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1"))
                            areaId = AppPreferences.getString2(RestaurantDetailsActivity.instance, AppPreferences.selectedAreaIdKey);
                        else
                            areaId = "0";

                        cartDatabase.replaceRestaurant(
                                RestaurantDetailsActivity.instance,
                                mealId,
                                restaurantName,
                                category,
                                group1,
                                String.valueOf(deliveryFee),
                                String.valueOf(maxDuration),
                                areaId,
                                activity.restaurantLogo,
                                activity.restaurantCover,
                                activity.restaurantMinOrder,
                                activity.restaurantDeliveryTime,
                                activity.restaurantRating,
                                AppUtils.orderMode);
                    }

                    int City1 = 0;

                    // Counts food rows for this meal id under this restaurant; zero means the meal
                    // has never been added and a fresh row is inserted.
                    Cursor cursor = cartDatabase.countFoodByIdAndRestaurant(item.id, mealId);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            City1 = cursor.getInt(0);
                        }
                        cursor.close();
                    }


                    boolean hasExist = false;
                    if (City1 == 0) {
                        cartDatabase.insertFood(
                                mealId,
                                item.id,
                                item.name,
                                item.description,
                                item.image,
                                item.price,
                                commentView.getText().toString(),
                                typeMealFlag,
                                group,
                                item.categoryId,
                                typeMeal,
                                hasAddon,
                                String.valueOf(item.displayOrder),
                                "",
                                "",
                                "",
                                "",
                                item.nameAr,
                                item.nameHe,
                                item.nameEn,
                                item.descriptionAr,
                                item.descriptionHe,
                                item.descriptionEn,
                                RestaurantDetailsActivity.instance,
                                item.salePrice,
                                String.valueOf(item.discount),
                                item.nameFr,
                                item.descriptionFr,
                                String.valueOf(item.cocaColaBrand),
                                "false");

                    } else {

                        Cursor cursor1 = cartDatabase.getFoodByIdAndRestaurant(item.id, mealId);
                        if (cursor1 != null) {
                            while (cursor1.moveToNext()) {
                                // A row matches only when its column 9 key is non-empty and equals
                                // the current group key, compared ignoring case; with nothing
                                // selected the key is usually "", so this rarely matches here.
                                if (!cursor1.getString(9).equalsIgnoreCase("")
                                        && cursor1.getString(9).equalsIgnoreCase(group))
                                    hasExist = true;
                            }
                            cursor1.close();
                        }

                        if (hasExist) {

                            int oldCount = 0;
                            Cursor cursor2 = cartDatabase.getFoodByAddonsAndId(group, item.id);
                            if (cursor2 != null) {
                                while (cursor2.moveToNext()) {
                                    oldCount = Integer.valueOf(cursor2.getString(7));
                                }
                            }
                            // The new quantity comes from ViewHelper.addTextInt using the comment
                            // view and the last matching row's column 7 count, and updateFoodQty
                            // then writes it to the row keyed by meal id and group.
                            int round = ViewHelper.addTextInt(commentView, oldCount);
                            cartDatabase.updateFoodQty(item.id, String.valueOf(round), group);

                        } else {
                            boolean hasExist2 = false;
                            Cursor cursor2 = cartDatabase.getFoodByIdOrDefault(item.id);
                            if (cursor2 != null) {
                                while (cursor2.moveToNext()) {
                                    // Every row for this meal whose column 8 equals "Dry meal"
                                    // gets its quantity updated under its own column 9 key, so
                                    // earlier no-option additions are increased rather than
                                    // duplicated.
                                    if (cursor2.getString(8).equalsIgnoreCase("Dry meal")) {
                                        int counter = ViewHelper.getIntColumn(cursor2, 7);
                                        int round = ViewHelper.addTextInt(commentView, counter);
                                        cartDatabase.updateFoodQty(item.id, String.valueOf(round), cursor2.getString(9));
                                        hasExist2 = true;
                                    }
                                }

                            }
                            // A new row is inserted only when no "Dry meal" row was found, which
                            // covers a meal already in the cart with other option choices.
                            if (!hasExist2) {
                                cartDatabase.insertFood(
                                        mealId,
                                        item.id,
                                        item.name,
                                        item.description,
                                        item.image,
                                        item.price,
                                        commentView.getText().toString(),
                                        typeMealFlag,
                                        group,
                                        item.categoryId,
                                        typeMeal,
                                        hasAddon,
                                        String.valueOf(item.displayOrder),
                                        "",
                                        "",
                                        "",
                                        "",
                                        item.nameAr,
                                        item.nameHe,
                                        item.nameEn,
                                        item.descriptionAr,
                                        item.descriptionHe,
                                        item.descriptionEn,
                                        RestaurantDetailsActivity.instance,
                                        item.salePrice,
                                        String.valueOf(item.discount),
                                        item.nameFr,
                                        item.descriptionFr,
                                        String.valueOf(item.cocaColaBrand),
                                        "false");
                            }
                        }

                    }


                    // The broadcast action is sent through LocalBroadcastManager, so only
                    // receivers registered in this app process for that action refresh their
                    // counters.
                    AppUtils.showToast(RestaurantDetailsActivity.instance, activity.getString(R.string.add_item_on_cart_successfully));
                    Intent intent1 = new Intent("android.intent.action.RefreshCartCount");
                    LocalBroadcastManager.getInstance(RestaurantDetailsActivity.instance).sendBroadcast(intent1);

                    RestaurantDetailsActivity.refreshCartViews(activity);
                    // Both dialogs close only after the write, so pressing Continue returns the
                    // user to the restaurant screen with the cart already updated.
                    addonDialog.dismiss();
                    activity.mealDetailsDialog.dismiss();
                }
            });

            txt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back only closes the confirmation; the meal dialog stays open so the user
                    // can still pick options.
                    addonDialog.dismiss();
                }
            });

            addonDialog.setContentView(mView);
            // show is skipped while the activity is finishing, because showing a dialog on a
            // finishing activity's window can fail.
            if (!RestaurantDetailsActivity.instance.isFinishing())
                addonDialog.show();
        } catch (Exception e) {
            // Any exception while building or showing the dialog is only printed, so the click
            // then has no visible effect.
            e.printStackTrace();
        }
    }

    /**
     * Either returns early on a failed check, shows a no-connection dialog, starts a settings
     * request whose callback receives this listener, or adds the item directly when the close/busy
     * preference is off.
     */
    public final void fetchSettingsThenAddItem() {
        // Check group limit values: the page shown (the last, where the add button is) must pass
        // its min and max, as Next checks the pages before it.
        if (item.addonGroups.size() != 0 && activity.optionPageCount >= activity.currentOptionPage) {
            // Indexes the groups by the current page number. With optionPageCount 2 and
            // currentOptionPage 2, the group at index 2 is checked against its maxSelect and
            // minSelect.
            FoodGroup group = item.addonGroups.get(activity.currentOptionPage);
            if (!AppUtils.validateOptionSelection(RestaurantDetailsActivity.activeInstance, group.maxSelect, group.minSelect, group.items, false))
                return;
        }
        // Validates the serving time chosen by selectedTimeIndex against its day and start and end
        // times; the method returns before any network or cart work if that slot is not valid now.
        if (item.servingTimes.size() != 0 && activity.lastTimeIndex >= activity.selectedTimeIndex) {
            if (!AppUtils.isServingTimeValid(RestaurantDetailsActivity.instance, item.servingTimes.get(activity.selectedTimeIndex).day,
                    item.servingTimes.get(activity.selectedTimeIndex).startTime, item.servingTimes.get(activity.selectedTimeIndex).endTime, false))
                return;
        }
        if (AppPreferences.getBoolean2(RestaurantDetailsActivity.instance, AppPreferences.isAppEnableCloseBusyKey)) {
            if (!AppUtils.isNetworkAvailable(RestaurantDetailsActivity.instance))
                AppUtils.showNoInternetDialog(RestaurantDetailsActivity.instance);
            else {
                // The progress dialog is opened before the request is enqueued; dismissing it is
                // left to the response handling.
                AppUtils.showProgressDialog(RestaurantDetailsActivity.instance, false, false);
                String areaId ;

                if (!AppPreferences.getString2(RestaurantDetailsActivity.instance, AppPreferences.selectedAreaIdKey)
                        .equalsIgnoreCase("-1"))
                    areaId = AppPreferences.getString2(RestaurantDetailsActivity.instance, AppPreferences.selectedAreaIdKey);
                else
                    areaId = "0";

                ApiService apiInterface = ApiClients.getDefaultClient().create(ApiService.class);
                // Produces a query such as AppUtils.baseUrl +
                // "api/restaurantsdata/AppSettings?AreaId=0" when no area is selected.
                String url = AppUtils.baseUrl + "api/restaurantsdata/AppSettings" + "?" +
                        "AreaId=" + areaId;

                // The language defaults to the app's language_arebic resource string and is
                // replaced by the stored preference whenever that preference is not null.
                String selectedLanguage = activity.getString(R.string.language_arebic);

                if (AppPreferences.getString2(RestaurantDetailsActivity.instance, AppPreferences.selectedLanguageKey) != null)
                    selectedLanguage = AppPreferences.getString2(RestaurantDetailsActivity.instance, AppPreferences.selectedLanguageKey);

                // Maps the stored Android locale codes to the values the server takes: "iw"
                // becomes "he" and "en" becomes "en-US"; any other code is sent as stored.
                if (selectedLanguage.equalsIgnoreCase("iw"))
                    selectedLanguage = "he";
                else if (selectedLanguage.equalsIgnoreCase("en"))
                    selectedLanguage = "en-US";

                // The anonymous request is built first and then replaced for logged-in users, so
                // exactly one call is enqueued.
                Call<JsonObject> call = apiInterface.getTerms(url, selectedLanguage);

                // Logged-in users request the settings with their token
                if (AppPreferences.getBoolean2(RestaurantDetailsActivity.instance, AppPreferences.isLoginKey)) {
                    String token = AppPreferences.getString2(RestaurantDetailsActivity.instance, AppPreferences.loginUserTokenKey);
                    call = apiInterface.getAccountInfo(url, token,
                            selectedLanguage);
                }
                // The callback is given this listener so that, once settings arrive, it can reach
                // this item and its add logic.
                call.enqueue(new RestaurantDetailsCallback(this));
            }
        } else addItemToCart();
    }

    /**
     * Builds the JSON and option key from the item's add-ons, then either asks for confirmation
     * through showAddonsDialog or writes the restaurant and food rows directly.
     */
    public final void addItemToCart() {
        String hasAddon;

        // hasAddon is "1" only when the list is non-null, non-empty and its first entry is
        // visible; the rest of the list does not affect it.
        if (item.addons != null && item.addons.size() != 0 && item.addons.get(0).visible)
            hasAddon = "1";
        else
            hasAddon = "0";

        // This local array shadows the item field, so the loop below refers to the meal as
        // this.item while item collects one object per selected sub-option.
        JSONArray item = new JSONArray();
        JSONArray addons = new JSONArray();
        String group = "";
        for (int i = 0; i < this.item.addons.size(); i++) {
            // Only enabled groups contribute selected sub-options, but the block after this loop
            // appends every group to addons whether enabled or not.
            if (this.item.addons.get(i).enabled)
                for (int j = 0; j < this.item.addons.get(i).contacts.size(); j++) {
                    if (this.item.addons.get(i).contacts.get(j).selected) {
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("addons_name", this.item.addons.get(i).userName);
                            jo.put("addons_ValuePriority", this.item.addons.get(i).currentPage);
                            jo.put("addons_ValueGroup", this.item.addons.get(i).pageSize);
                            jo.put("addons_name_AR", this.item.addons.get(i).email);
                            jo.put("addons_name_HE", this.item.addons.get(i).phone);
                            jo.put("addons_name_EN", this.item.addons.get(i).address);
                            jo.put("addons_name_FR", this.item.addons.get(i).city);
                            jo.put("addons_img", this.item.addons.get(i).country);
                            jo.put("addons_id", this.item.addons.get(i).token);
                            jo.put("addons_price", this.item.addons.get(i).zipCode);
                            jo.put("addons_price_default", this.item.addons.get(i).avatarUrl);
                            jo.put("addons_MealContentType", this.item.addons.get(i).selectedIndex);
                            jo.put("addons_AmountableDefaultAmount", this.item.addons.get(i).sortOrder);
                            jo.put("addons_AmountableMaxAmount", this.item.addons.get(i).pageCount);
                            jo.put("addons_AmountablePrices", this.item.addons.get(i).message);
                            jo.put("addons_qty", this.item.addons.get(i).zoomLevel);
                            jo.put("addons_isCocaColaBrand", this.item.addons.get(i).locked);
                            jo.put("addons_HideExtra", this.item.addons.get(i).checked);
                            jo.put("addons_sub_name", this.item.addons.get(i).contacts.get(j).value);
                            jo.put("addons_sub_id", this.item.addons.get(i).contacts.get(j).label);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Accumulates "token:label" pairs joined by commas. Two picks, group token
                        // "5" with sub-option label "12", then token "7" with label "3", give
                        // "5:12,7:3", which later identifies this option combination in the cart.
                        group = group.length() == 0 ? this.item.addons.get(i).token + ":" + this.item.addons.get(i).contacts.get(j).label
                                : ViewHelper.newBuilderTwoStrings(group, ",").append(this.item.addons.get(i).token).append(":").append(this.item.addons.get(i).contacts.get(j).label).toString();
                        item.put(jo);
                    }
                }
            // The group-level object has no sub-option, so its sub_name and sub_id are empty
            // strings, and it adds the Hide, NotAvailable and NonModifiable flags that
            // per-selection objects do not carry.
            JSONObject jo = new JSONObject();

            try {
                jo.put("addons_name", this.item.addons.get(i).userName);
                jo.put("addons_ValuePriority", this.item.addons.get(i).currentPage);
                jo.put("addons_ValueGroup", this.item.addons.get(i).pageSize);
                jo.put("addons_name_AR", this.item.addons.get(i).email);
                jo.put("addons_name_HE", this.item.addons.get(i).phone);
                jo.put("addons_name_EN", this.item.addons.get(i).address);
                jo.put("addons_name_FR", this.item.addons.get(i).city);
                jo.put("addons_img", this.item.addons.get(i).country);
                jo.put("addons_id", this.item.addons.get(i).token);
                jo.put("addons_price", this.item.addons.get(i).zipCode);
                jo.put("addons_price_default", this.item.addons.get(i).avatarUrl);
                jo.put("addons_MealContentType", this.item.addons.get(i).selectedIndex);
                jo.put("addons_AmountableDefaultAmount", this.item.addons.get(i).sortOrder);
                jo.put("addons_AmountableMaxAmount", this.item.addons.get(i).pageCount);
                jo.put("addons_AmountablePrices", this.item.addons.get(i).message);
                jo.put("addons_HideExtra", this.item.addons.get(i).checked);
                jo.put("addons_sub_name", "");
                jo.put("addons_sub_id", "");
                jo.put("addons_Hide", this.item.addons.get(i).isExpanded());
                jo.put("addons_NotAvailable", this.item.addons.get(i).dirty);
                jo.put("addons_NonModifiable", this.item.addons.get(i).isReady());
                jo.put("addons_isCocaColaBrand", this.item.addons.get(i).locked);

                // The activity adds its own extra keys to the group object before the two pizza
                // and pricing flags are written.
                RestaurantDetailsActivity.appendAddonExtras(activity, jo, this.item);

                jo.put("addonsIsDisablePizzaQuarter", this.item.isDisablePizzaQuarter);
                jo.put("addonsIsPartialMealContentPricing", this.item.isPartialMealContentPricing);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            addons.put(jo);
        }

        // This marker is later stored for confirmed no-option additions and is the value
        // showAddonsDialog's fallback matches in column 8.
        String str = "Dry meal";

        // Groups exist but nothing was selected, so the user must confirm. The group key is ""
        // here, and the constructor values are forwarded in the same order that the direct path
        // passes them to replaceRestaurant.
        if (this.item.addons.size() != 0 && item.length() == 0)
            showAddonsDialog(str,
                    group,
                    String.valueOf(addons),
                    hasAddon,
                    itemId,
                    restaurantName,
                    itemCategory,
                    itemSubtitle,
                    unitPrice,
                    totalPrice);
        else {
            // itemString holds every group and addonsString only the selected sub-options;
            // insertFood receives them in separate argument positions.
            String itemString = String.valueOf(addons);
            String addonsString = String.valueOf(item);
            int City = 0;

            Cursor CityCursor = cartDatabase.countRestaurantById(itemId);
            if (CityCursor != null) {
                while (CityCursor.moveToNext()) {
                    City = CityCursor.getInt(0);
                }
                CityCursor.close();
            }
            // As in the dialog path, the restaurant row is created first, with "-1" area ids sent
            // as "0", so food rows never exist without their restaurant.
            if (City < 1) {
                String areaId ;

                if (!AppPreferences.getString2(RestaurantDetailsActivity.instance, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1"))
                    areaId = AppPreferences.getString2(RestaurantDetailsActivity.instance, AppPreferences.selectedAreaIdKey);
                else
                    areaId = "0";

                cartDatabase.replaceRestaurant(
                        RestaurantDetailsActivity.instance,
                        itemId,
                        restaurantName,
                        itemCategory,
                        itemSubtitle,
                        String.valueOf(unitPrice),
                        String.valueOf(totalPrice),
                        areaId,
                        activity.restaurantLogo,
                        activity.restaurantCover,
                        activity.restaurantMinOrder,
                        activity.restaurantDeliveryTime,
                        activity.restaurantRating,
                        AppUtils.orderMode);
            }

            int City1 = 0;
            Cursor cursor = cartDatabase.countFoodByIdAndRestaurant(this.item.id, itemId);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    City1 = cursor.getInt(0);
                }
                cursor.close();
            }

            boolean hasExist = false;
            // No row yet for this meal under this restaurant, so the selections are inserted as a
            // new row whatever they are.
            if (City1 == 0) {
                cartDatabase.insertFood(
                        itemId,
                        this.item.id,
                        this.item.name,
                        this.item.description,
                        this.item.image,
                        this.item.price,
                        commentView.getText().toString(),
                        addonsString,
                        group,
                        this.item.categoryId,
                        itemString,
                        hasAddon,
                        String.valueOf(this.item.displayOrder),
                        "",
                        "",
                        "",
                        "",
                        this.item.nameAr,
                        this.item.nameHe,
                        this.item.nameEn,
                        this.item.descriptionAr,
                        this.item.descriptionHe,
                        this.item.descriptionEn,
                        RestaurantDetailsActivity.instance,
                        this.item.salePrice,
                        String.valueOf(this.item.discount),
                        this.item.nameFr,
                        this.item.descriptionFr,
                        String.valueOf(this.item.cocaColaBrand),
                        "false");

            } else {

                Cursor cursor1 = cartDatabase.getFoodByIdAndRestaurant(this.item.id, itemId);
                if (cursor1 != null) {
                    while (cursor1.moveToNext()) {
                        // Looks for an existing row with the same non-empty option key; an
                        // identical combination is updated instead of inserted again.
                        if (!cursor1.getString(9).equalsIgnoreCase("")
                                && cursor1.getString(9).equalsIgnoreCase(group))
                            hasExist = true;
                    }
                    cursor1.close();
                }
                if (hasExist) {
                    int oldCount = 0;
                    Cursor cursor2 = cartDatabase.getFoodByAddonsAndId(group, this.item.id);
                    if (cursor2 != null) {
                        while (cursor2.moveToNext()) {
                            oldCount = Integer.valueOf(cursor2.getString(7));
                        }
                        cursor2.close();
                    }
                    // The quantity is recomputed from the stored column 7 count of the last
                    // matching row and the comment view, and then written back under the same key.
                    int round = ViewHelper.addTextInt(commentView, oldCount);
                    cartDatabase.updateFoodQty(this.item.id, String.valueOf(round), group);
                } else {
                    // An empty selection array can reach this branch only when the item has no
                    // add-on groups, since groups with nothing selected went to the dialog, so the
                    // existing plain row's quantity is increased under the empty key.
                    if (addonsString.equalsIgnoreCase("[]")) {
                        int oldCount = 0;
                        Cursor cursor2 = cartDatabase.getFoodByIdOrDefault(this.item.id);
                        if (cursor2 != null) {
                            while (cursor2.moveToNext()) {
                                oldCount = Integer.valueOf(cursor2.getString(7));
                            }
                            cursor2.close();
                        }
                        int round = ViewHelper.addTextInt(commentView, oldCount);
                        cartDatabase.updateFoodQty(this.item.id, String.valueOf(round), group);
                    } else
                        cartDatabase.insertFood(
                                itemId,
                                this.item.id,
                                this.item.name,
                                this.item.description,
                                this.item.image,
                                this.item.price,
                                commentView.getText().toString(),
                                addonsString,
                                group,
                                this.item.categoryId,
                                itemString,
                                hasAddon,
                                String.valueOf(this.item.displayOrder),
                                "",
                                "",
                                "",
                                "",
                                this.item.nameAr,
                                this.item.nameHe,
                                this.item.nameEn,
                                this.item.descriptionAr,
                                this.item.descriptionHe,
                                this.item.descriptionEn,
                                RestaurantDetailsActivity.instance,
                                this.item.salePrice,
                                String.valueOf(this.item.discount),
                                this.item.nameFr,
                                this.item.descriptionFr,
                                String.valueOf(this.item.cocaColaBrand),
                                "false");

                }

            }

            // Unlike the dialog path there is no confirmation to dismiss; only the meal details
            // dialog is closed after the refresh.
            AppUtils.showToast(RestaurantDetailsActivity.instance, activity.getString(R.string.add_item_on_cart_successfully));
            Intent intent1 = new Intent("android.intent.action.RefreshCartCount");
            LocalBroadcastManager.getInstance(RestaurantDetailsActivity.instance).sendBroadcast(intent1);
            RestaurantDetailsActivity.refreshCartViews(activity);
            activity.mealDetailsDialog.dismiss();
        }
    }

    /**
     * Runs the add flow only with a network connection. Status 1 proceeds only under the three
     * developer flags or when pre-order is allowed, 2 and 3 show busy or coming-soon alerts, and 4
     * or a currently open schedule proceeds.
     */
    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(RestaurantDetailsActivity.instance)) {
            AppUtils.showNoInternetDialog(RestaurantDetailsActivity.instance);
        } else {
            String baseUrl = AppUtils.baseUrl;
            if (item.restaurantStatus == 1) {
                // All three developer flags must be true together to skip the working-hours check
                // for status 1.
                if (FeatureFlags.isDeveloperMode && FeatureFlags.isTestUser && FeatureFlags.ignoreWorkingHours)
                    fetchSettingsThenAddItem();
                else if (item.preOrderEnabled && item.preOrderDays > 0 && AppUtils.isOpenWithin(item.workingHours, item.preOrderDays) && item.preOrderTime > 0 && AppUtils.isTimeAvailable(item.preOrderTime))
                    fetchSettingsThenAddItem();
                else {
                    String title = restaurantName + " " + RestaurantDetailsActivity.instance.getString(R.string.is_close);
                    String message = RestaurantDetailsActivity.instance.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                    AppUtils.showAlert(RestaurantDetailsActivity.instance, title, message);
                }
            } else if (item.restaurantStatus == 2) {
                String title = restaurantName + " " + RestaurantDetailsActivity.instance.getString(R.string.is_busy);
                String message = RestaurantDetailsActivity.instance.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                AppUtils.showAlert(RestaurantDetailsActivity.instance, title, message);
            } else if (item.restaurantStatus == 3) {
                String title = restaurantName + " " + RestaurantDetailsActivity.instance.getString(R.string.will_be_soon_in_Haat);
                // The coming-soon alert has a title only; its message is passed as an empty
                // string.
                AppUtils.showAlert(RestaurantDetailsActivity.instance, title, "");
            } else if (item.restaurantStatus == 4 || AppUtils.isOpenWithin(item.workingHours, 0)) {
                fetchSettingsThenAddItem();
            } else {
                // Falls back to a closed message built from the item's working hours when neither
                // status 4 nor the open-now check allowed the add.
                AppUtils.showClosedMessage(RestaurantDetailsActivity.instance, item.workingHours);
            }
        }
    }


}
