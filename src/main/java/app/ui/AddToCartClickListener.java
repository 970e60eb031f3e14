/*
 * Turns a tap on an add-to-cart control into a local cart entry for one restaurant item. onClick
 * checks connectivity and the status code in restaurant.itemCount, then calls loadSettingsThenAdd.
 * That method either queues a settings request whose response goes to WorkingHoursCallback2, or
 * calls submitCart directly. submitCart walks every category group to build the booked-meal JSON,
 * the all-meals JSON and the addon key string, then inserts or updates rows in CartDatabase. When
 * groups exist but nothing is booked, it instead opens the confirmation dialog, whose Yes handler
 * receives the same data. Every method works on the restaurant, db, userId, imageView and
 * progressDialog fixed in the constructor.
 */
package app.ui;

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
import app.model.CategoryGroup;
import app.model.Option;
import app.model.RestaurantInfo;
import app.model.ScreenState;
import app.ui.helpers.ViewHelper;
import app.ui.listeners3.DashboardImageLoader;
import app.util.AppPreferences;
import app.util.AppUtils;
import retrofit2.Call;

/**
 * AddToCartClickListener
 *
 * Handles the "Add to Cart" operation for a single restaurant item.
 *
 * <p><b>Behavior summary:</b></p>
 * <ul>
 *     <li>Checks network and the restaurant status (open / busy / coming soon)</li>
 *     <li>Optionally loads the app settings before adding</li>
 *     <li>Builds JSON for all selected meals and addons</li>
 *     <li>If the restaurant has groups but no meal is selected -> shows "Dry meal" confirm dialog</li>
 *     <li>Inserts or updates the restaurant and deal information in the local database</li>
 *     <li>Increments quantity if the same item/addon combination is already in the cart</li>
 *     <li>Reloads the image via {@code DashboardImageLoader}</li>
 * </ul>
 */
public class AddToCartClickListener implements View.OnClickListener {

    /**
     * Null until showConfirmDialog first runs. After that it holds the most recently built
     * confirmation dialog, so the next call can dismiss it before replacing it.
     */
    public Dialog addonsDialog;
    /**
     * Supplies the activity used for every dialog, resource string and preference read in this
     * class, plus the listener and extraDialog used once the cart row is written.
     */
    public final RestaurantSearchAdapter host;
    public final RestaurantInfo restaurant;
    public final CartDatabase db;
    public final String userId;
    public final ImageView imageView;
    /**
     * Dismissed at the end of a successful submitCart and also handed to PaymentConfirmListener.
     * On the dry-meal path it stays open until that listener or something else closes it.
     */
    public final Dialog progressDialog;

    /**
     * Constructor
     *
     * @param host            parent adapter
     * @param restaurant      restaurant data object
     * @param db              database helper for cart data
     * @param userId          value stored with a new deal row and added to the quantity of an existing one
     * @param imageView       image to refresh after operation
     * @param progressDialog  dialog dismissed once the item has been added
     */
    public AddToCartClickListener(
            RestaurantSearchAdapter host,
            RestaurantInfo restaurant,
            CartDatabase db,
            String userId,
            ImageView imageView,
            Dialog progressDialog) {
        // The constructor only stores references and does no work. Everything starts in onClick.
        this.host = host;
        this.restaurant = restaurant;
        this.db = db;
        this.userId = userId;
        this.imageView = imageView;
        this.progressDialog = progressDialog;
    }

    // ------------------------------------------------------------------------
    // Confirmation dialog for dry meals (groups exist but no meal selected)
    // ------------------------------------------------------------------------

    /**
     * Shows a confirmation dialog when the user adds an item without a selected meal.
     *
     * @param logMsg         label handed to the confirm listener
     * @param mAddons        constructed addon list string for this item
     * @param jsonMealOrders JSON of all category groups
     * @param jsonMealAll    further value handed to the confirm listener
     */
    public final void showConfirmDialog(String logMsg, String mAddons, String jsonMealOrders, String jsonMealAll) {
        // Any exception while building or showing the dialog is printed and swallowed. In that
        // case nothing is added, and the caller has already returned.
        try {
            // Dismiss old dialog if showing
            if (addonsDialog != null && addonsDialog.isShowing())
                addonsDialog.dismiss();

            // A fresh Dialog is built on each call instead of reusing the old one, so the Yes
            // listener always carries the addon string and JSON from this call.
            addonsDialog = new Dialog(host.activity, R.style.AppCompatAlertDialogStyleBig);
            addonsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            addonsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so back presses and outside taps are ignored. The user has to choose
            // Yes or Back.
            addonsDialog.setCancelable(false);

            // Inflating with a null parent means the layout's root parameters are ignored, and the
            // dialog theme decides the window size.
            View fview = LayoutInflater.from(host.activity).inflate(R.layout.custom_dialog_add_addons, null);
            TextView txtYes = (TextView) fview.findViewById(R.id.txt_yes);
            TextView txtNo = (TextView) fview.findViewById(R.id.txt_no);
            TextView txtMsg = (TextView) fview.findViewById(R.id.tv_msg);

            // These texts replace whatever the layout defines, so the layout's own button labels
            // never show.
            txtYes.setText(host.activity.getResources().getString(R.string.continue1));
            txtNo.setText(host.activity.getResources().getString(R.string.Back));
            txtMsg.setText(host.activity.getResources().getString(R.string.adding_to_the_cart_empty_meals));

            // Yes: proceed with empty meal insert
            txtYes.setOnClickListener(new PaymentConfirmListener(
                    this, db, restaurant, userId, logMsg, mAddons, jsonMealOrders,
                    jsonMealAll, imageView, progressDialog));

            // No: just close
            txtNo.setOnClickListener(new DialogDismissListener(this));

            // The inflated view must be set as content before show(), or the dialog would appear
            // empty.
            addonsDialog.setContentView(fview);
            // Showing a dialog while its activity is finishing fails with a bad window token on
            // Android, so the dialog is built but not shown in that case.
            if (!host.activity.isFinishing())
                addonsDialog.show();

        } catch (Exception e) {
            // Only the stack trace is printed; the user gets no feedback if the dialog fails.
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------------
    // Load app settings when enabled, otherwise add directly
    // ------------------------------------------------------------------------
    public final void loadSettingsThenAdd() {
        // The settings round trip happens only when the stored close/busy flag is true. Otherwise
        // submitCart runs immediately on the calling thread.
        if (AppPreferences.getBoolean2(host.activity, AppPreferences.isAppEnableCloseBusyKey)) {
            // This network check repeats the one in onClick because this method can also be
            // reached when onClick's check is bypassed, for example by another caller.
            if (!AppUtils.isNetworkAvailable(host.activity)) {
                AppUtils.showNetworkError(host.activity);
                return;
            }

            // The loading indicator is shown before the request is queued, and this method never
            // hides it.
            AppUtils.showLoading(host.activity, false, false);
            // A stored area of "-1" is sent as AreaId=0, and any other stored value is sent
            // unchanged. For example, stored "-1" gives "?AreaId=0", while stored "17" gives
            // "?AreaId=17".
            String areaId = "0";
            if (!AppPreferences.getString2(host.activity, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1"))
                areaId = AppPreferences.getString2(host.activity, AppPreferences.selectedAreaIdKey);

            ApiService api = ApiClients.getDefaultClient().create(ApiService.class);
            // The full URL, query string included, is handed to the API method as its path
            // argument rather than being resolved against the client's base URL here.
            String path = AppUtils.baseUrl + "api/restaurantsdata/AppSettings" + "?AreaId=" + areaId;
            // The string resource is only the fallback for when no language preference is stored.
            String languagePref = host.activity.getString(R.string.language_arebic);
            if (AppPreferences.getString2(host.activity, AppPreferences.selectedLanguageKey) != null)
                languagePref = AppPreferences.getString2(host.activity, AppPreferences.selectedLanguageKey);
            String lang = languagePref;
            // Only two codes are rewritten: "iw" becomes "he" and "en" becomes "en-US". Any other
            // stored value, such as "ar", is sent as is.
            if (languagePref.equalsIgnoreCase("iw")){
                lang="he";
            }else if (languagePref.equalsIgnoreCase("en")){
                lang="en-US";

            }

            // This getTerms call object is the one used for guests. For a logged-in user it is
            // replaced below and never enqueued.
            Call<JsonObject> call = api.getTerms(path,
                    lang);
            // Logged-in users get getAccountInfo with their stored token instead, so the same path
            // and language go out with credentials.
            if (AppPreferences.getBoolean2(host.activity, AppPreferences.isLoginKey)) {
                call = api.getAccountInfo(path,
                        AppPreferences.getString2(host.activity, AppPreferences.loginUserTokenKey),
                        lang);
            }
            // enqueue is asynchronous, so this method returns at once. Whatever happens next,
            // including any add, depends on WorkingHoursCallback2 handling the response.
            call.enqueue(new WorkingHoursCallback2(this));
        } else
            submitCart();
    }

    // ------------------------------------------------------------------------
    // Main logic: Build JSON and DB insert / update
    // ------------------------------------------------------------------------
    public final void submitCart() {
        // jsonMealOrders receives only booked meals, each with its enabled addons. jsonAllGroups
        // receives every group with every meal and addon. mAddons becomes the comma-joined key
        // "mealId:addonId:optionId" that is compared with existing deal rows below.
        JSONArray jsonMealOrders = new JSONArray();
        JSONArray jsonAllGroups = new JSONArray();
        String mAddons = "";

        // ------------------------------------------------------------
        // Iterate over category groups
        // ------------------------------------------------------------
        for (int j = 0; j < restaurant.categoryGroups.size(); j++) {
            // Each group gets its own JSON object and its own meal_all array, filled inside the
            // try that follows.
            CategoryGroup categoryGroup = restaurant.categoryGroups.get(j);
            JSONObject jsonGroupObject = new JSONObject();
            JSONArray jsonMealObjectAll = new JSONArray();

            try {
                // Each key is filled from the getter on its own line. That pairing, not the
                // getter's name, defines what the stored key holds, so keep the pairs intact when
                // changing either side.
                jsonGroupObject.put("group_DealGroupId", categoryGroup.dealGroupId);
                jsonGroupObject.put("group_GroupId", categoryGroup.groupId);
                jsonGroupObject.put("group_name_Title_ar", categoryGroup.getSubtitle());
                jsonGroupObject.put("group_name_Title_he", categoryGroup.getNote());
                jsonGroupObject.put("group_name_Title_en", categoryGroup.getCode());
                jsonGroupObject.put("group_Min", categoryGroup.getSortOrder());
                jsonGroupObject.put("group_Max", categoryGroup.getRating());
                jsonGroupObject.put("group_Priority", categoryGroup.getTotal());

                // --------------------------------------------------------
                // Iterate over all meals inside this group
                // --------------------------------------------------------
                for (int z = 0; z < categoryGroup.getGroups().size(); z++) {
                    // Each entry of the group's list is treated as a meal record and cast
                    // accordingly.
                    RestaurantInfo mRestaurant = (RestaurantInfo) categoryGroup.getGroups().get(z);
                    // Only booked meals reach jsonMealOrders and mAddons. Every meal, booked or
                    // not, still gets a full record in the all-meals section below.
                    if (mRestaurant.isBooked()) {
                        // This inner try means a JSON failure on one booked meal drops only that
                        // meal from the orders, while its all-meals record is still built.
                        try {
                            JSONObject jsonMealObject = new JSONObject();
                            JSONArray jsonMealObjectAddons = new JSONArray();

                            jsonMealObject.put("meal_name", mRestaurant.getPhone());
                            jsonMealObject.put("meal_ValuePriority", mRestaurant.getRating());
                            jsonMealObject.put("meal_group_DealGroupId", mRestaurant.getTotalCount());
                            jsonMealObject.put("meal_group_GroupId", mRestaurant.getReviews());
                            jsonMealObject.put("meal_name_AR", mRestaurant.getCity());
                            jsonMealObject.put("meal_name_HE", mRestaurant.getMenu());
                            jsonMealObject.put("meal_name_EN", mRestaurant.getArea());
                            jsonMealObject.put("meal_img", mRestaurant.getImage());
                            jsonMealObject.put("meal_id", mRestaurant.getDescription());
                            jsonMealObject.put("meal_price", mRestaurant.getStatusText());
                            // meal_price and meal_price_default come from the same getter, so both
                            // start with the same value.
                            jsonMealObject.put("meal_price_default", mRestaurant.getStatusText());
                            jsonMealObject.put("meal_MealContentType", mRestaurant.getAddress());
                            jsonMealObject.put("meal_qty", mRestaurant.getPageIndex());
                            jsonMealObject.put("meal_isCocaColaBrand", mRestaurant.isFavorite());

                            // --------------------------------------------
                            // Iterate over addons and selections
                            // --------------------------------------------
                            boolean isChecked = false;
                            // isChecked starts false for each booked meal and turns true once any
                            // addon of that meal is enabled.
                            for (int q = 0; q < mRestaurant.getSections().size(); q++) {
                                // Sections of a booked meal are its addons, and only the enabled
                                // ones are written into meal_addons or the key string.
                                ScreenState screenState = (ScreenState) mRestaurant.getSections().get(q);
                                if (screenState.isEnabled()) {
                                    boolean isOptionChecked = false;
                                    JSONObject jsonAddonsObject = new JSONObject();
                                    jsonAddonsObject.put("addons_name", screenState.getUserName());
                                    jsonAddonsObject.put("addons_ValuePriority", screenState.getCurrentPage());
                                    jsonAddonsObject.put("addons_ValueGroup", screenState.getPageSize());
                                    jsonAddonsObject.put("addons_name_AR", screenState.getEmail());
                                    jsonAddonsObject.put("addons_name_HE", screenState.getPhone());
                                    jsonAddonsObject.put("addons_name_EN", screenState.getAddress());
                                    jsonAddonsObject.put("addons_name_FR", screenState.getCity());
                                    jsonAddonsObject.put("addons_img", screenState.getCountry());
                                    jsonAddonsObject.put("addons_id", screenState.getToken());
                                    jsonAddonsObject.put("addons_price", screenState.getZipCode());
                                    jsonAddonsObject.put("addons_price_default", screenState.getAvatarUrl());
                                    jsonAddonsObject.put("addons_MealContentType", screenState.getSelectedIndex());
                                    jsonAddonsObject.put("addons_AmountableDefaultAmount", screenState.getSortOrder());
                                    jsonAddonsObject.put("addons_AmountableMaxAmount", screenState.getPageCount());
                                    jsonAddonsObject.put("addons_AmountablePrices", screenState.getMessage());
                                    jsonAddonsObject.put("addons_qty", screenState.getZoomLevel());
                                    jsonAddonsObject.put("addons_isCocaColaBrand", screenState.isLocked());

                                    // The section's checked flag is stored as addons_HideExtra,
                                    // not as a selection marker. Selections come from the options
                                    // below.
                                    boolean mIsChecked = screenState.isChecked();
                                    jsonAddonsObject.put("addons_HideExtra", mIsChecked);

                                    // Each selected option appends one "meal:addon:option" entry.
                                    // With meal 12, addon 5 and options 7 and 9 both selected,
                                    // this appends "12:5:7,12:5:9". addons_sub_name and
                                    // addons_sub_id keep only the last selected option because put
                                    // overwrites the key.
                                    for (int pl = 0; pl < screenState.getContacts().size(); pl++) {
                                        Option option = (Option) screenState.getContacts().get(pl);
                                        if (option.isSelected()) {
                                            isOptionChecked = true;
                                            jsonAddonsObject.put("addons_sub_name", option.getValue());
                                            jsonAddonsObject.put("addons_sub_id", option.getLabel());

                                            // The empty check keeps the comma only between
                                            // entries, so the string never starts with a comma.
                                            if (mAddons.length() == 0)
                                                mAddons = mRestaurant.getDescription() + ":" + screenState.getToken() + ":" + option.getLabel();
                                            else
                                                mAddons = mAddons + "," + mRestaurant.getDescription() + ":" + screenState.getToken() + ":" + option.getLabel();
                                        }
                                    }
                                    // An enabled addon with no selected option adds "meal:addon:-1".
                                    if (!isOptionChecked) {
                                        // An enabled addon with nothing selected still contributes
                                        // its slot. For example, addon 5 of meal 12 adds
                                        // "12:5:-1", which keeps it distinct from a meal with no
                                        // enabled addons.
                                        if (mAddons.length() == 0)
                                            mAddons = mRestaurant.getDescription() + ":" + screenState.getToken() + ":" + -1;
                                        else
                                            mAddons = mAddons + "," + mRestaurant.getDescription() + ":" + screenState.getToken() + ":" + -1;
                                    }
                                    // Set for every enabled addon, whether or not an option was
                                    // chosen, so the base-item entry below is added only when the
                                    // meal has no enabled addon at all.
                                    isChecked = true;
                                    jsonMealObjectAddons.put(jsonAddonsObject);
                                }
                            }

                            // If meal has no addons selected -> just add base item
                            if (!isChecked) {
                                // Reached only when no addon of this meal was enabled, so the meal
                                // enters mAddons as a base item.
                                if (mAddons.length() == 0)
                                    mAddons = mRestaurant.getDescription() + ":" + -1 + ":" + -1;
                                else
                                    mAddons = mAddons + "," + mRestaurant.getDescription() + ":" + -1 + ":" + -1;
                            }

                            // meal_addons can be an empty array when the meal has no enabled
                            // addons. Its key string then ends with ":-1:-1".
                            jsonMealObject.put("meal_addons", jsonMealObjectAddons);
                            // The meal is appended only after its addons are complete, so a
                            // JSONException thrown above leaves it out entirely.
                            jsonMealOrders.put(jsonMealObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // --------------------------------------------
                    // Always add a full meal record for "meal_all"
                    // --------------------------------------------
                    JSONObject jsonMealObject = new JSONObject();
                    // This record is built for every meal in the group and describes all of its
                    // sections, regardless of booking or enabled state.
                    JSONArray jsonMealObjectAddons = new JSONArray();
                    try {
                        jsonMealObject.put("meal_name", mRestaurant.getPhone());
                        jsonMealObject.put("meal_ValuePriority", mRestaurant.getRating());
                        jsonMealObject.put("meal_ValueDealGroup", mRestaurant.getTotalCount());
                        jsonMealObject.put("meal_ValueGroup", mRestaurant.getReviews());
                        // The day and time window fields are always written as empty strings here.
                        jsonMealObject.put("meal_FromDay", "");
                        jsonMealObject.put("meal_ToDay", "");
                        jsonMealObject.put("meal_FromTime", "");
                        jsonMealObject.put("meal_ToTime", "");
                        jsonMealObject.put("meal_isNotAvailable", mRestaurant.isUnavailable());
                        jsonMealObject.put("meal_name_AR", mRestaurant.getCity());
                        jsonMealObject.put("meal_name_HE", mRestaurant.getMenu());
                        jsonMealObject.put("meal_name_EN", mRestaurant.getArea());
                        jsonMealObject.put("meal_img", mRestaurant.getImage());
                        jsonMealObject.put("meal_id", mRestaurant.getDescription());
                        jsonMealObject.put("meal_price", mRestaurant.getStatusText());
                        jsonMealObject.put("meal_price_default", mRestaurant.getStatusText());
                        jsonMealObject.put("meal_MealContentType", mRestaurant.getAddress());
                        jsonMealObject.put("meal_qty", mRestaurant.getPageIndex());
                        jsonMealObject.put("meal_isCocaColaBrand", mRestaurant.isFavorite());

                        // All sections are included here, not just enabled ones, with extra
                        // visibility and availability flags that the booked-meal record lacks.
                        for (int q = 0; q < mRestaurant.getSections().size(); q++) {
                            ScreenState screenState = (ScreenState) mRestaurant.getSections().get(q);
                            JSONObject jsonAddonsObject = new JSONObject();
                            jsonAddonsObject.put("addons_IsPizaa", screenState.isVisible());
                            jsonAddonsObject.put("addons_name", screenState.getUserName());
                            jsonAddonsObject.put("addons_ValuePriority", screenState.getCurrentPage());
                            jsonAddonsObject.put("addons_ValueGroup", screenState.getPageSize());
                            jsonAddonsObject.put("addons_name_AR", screenState.getEmail());
                            jsonAddonsObject.put("addons_name_HE", screenState.getPhone());
                            jsonAddonsObject.put("addons_name_EN", screenState.getAddress());
                            jsonAddonsObject.put("addons_name_FR", screenState.getCity());
                            jsonAddonsObject.put("addons_img", screenState.getCountry());
                            jsonAddonsObject.put("addons_id", screenState.getToken());
                            jsonAddonsObject.put("addons_price", screenState.getZipCode());
                            jsonAddonsObject.put("addons_price_default", screenState.getAvatarUrl());
                            jsonAddonsObject.put("addons_MealContentType", screenState.getSelectedIndex());
                            jsonAddonsObject.put("addons_AmountableDefaultAmount", screenState.getSortOrder());
                            jsonAddonsObject.put("addons_AmountableMaxAmount", screenState.getPageCount());
                            jsonAddonsObject.put("addons_AmountablePrices", screenState.getMessage());
                            jsonAddonsObject.put("addons_HideExtra", screenState.isChecked());
                            // These are blank in this record; chosen options appear only in the
                            // booked-meal record.
                            jsonAddonsObject.put("addons_sub_name", "");
                            jsonAddonsObject.put("addons_sub_id", "");
                            jsonAddonsObject.put("addons_Hide", screenState.isExpanded());
                            jsonAddonsObject.put("addons_NotAvailable", screenState.isDirty());
                            jsonAddonsObject.put("addons_NonModifiable", screenState.isReady());
                            jsonAddonsObject.put("addons_isCocaColaBrand", screenState.isLocked());

                            // The host adapter's static helper receives this addon object and the
                            // meal, and can add further keys before the object is stored.
                            RestaurantSearchAdapter.putAddonGroups(host, jsonAddonsObject, mRestaurant);

                            // These two flags come from the meal, not the section, so every addon
                            // of the same meal carries identical values.
                            jsonAddonsObject.put("addonsIsDisablePizzaQuarter", mRestaurant.isDelivers());
                            jsonAddonsObject.put("addonsIsPartialMealContentPricing", mRestaurant.isPartialPricing());

                            jsonMealObjectAddons.put(jsonAddonsObject);
                        }

                        jsonMealObject.put("meal_addons_all", jsonMealObjectAddons);
                        jsonMealObjectAll.put(jsonMealObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A group is appended even when it has no meals, in which case group_meal_all is
                // an empty array.
                jsonGroupObject.put("group_meal_all", jsonMealObjectAll);
                jsonAllGroups.put(jsonGroupObject);
            } catch (JSONException e) {
                // A JSONException in the group-level puts skips the rest of that group, including
                // its meals, while later groups are still processed.
                e.printStackTrace();
            }
        }

        // ------------------------------------------------------------
        // If no meals selected and groups exist -> show confirm dialog
        // ------------------------------------------------------------
        if (restaurant.categoryGroups.size() != 0 && jsonMealOrders.length() == 0) {
            // This covers groups that exist with no booked meal. Because only booked meals add to
            // mAddons, mAddons is "" here. The method returns before any database write, and
            // progressDialog stays open. A restaurant with no groups skips this check and is
            // written with meals "[]" and an empty key.
            showConfirmDialog("Dry meal", mAddons, String.valueOf(jsonAllGroups), "0");
            return;
        }

        // ------------------------------------------------------------
        // Insert or update local database (restaurant + deal)
        // ------------------------------------------------------------
        String mGroups = String.valueOf(jsonAllGroups);
        // The serialized text of both arrays is what gets stored and what the "[]" check below
        // tests.
        String mMeals = String.valueOf(jsonMealOrders);
        int restaurantCount = 0;
        // restaurant.logo serves as the restaurant key in every restaurant and deal lookup and
        // insert in this method.
        Cursor cursor = db.countRestaurantById(restaurant.logo);
        String mQty = "0";
        if (cursor != null) {
            // The loop keeps the first column of the last row. If no rows come back, the count
            // stays 0 and the restaurant row is written below.
            while (cursor.moveToNext()) {
                restaurantCount = cursor.getInt(0);
            }
        }

        // Add restaurant if not exists
        if (restaurantCount < 1) {
            // Same area rule as the settings request: "-1" is stored as "0", and any other value
            // is stored unchanged.
            String areaId = "0";
            if (!AppPreferences.getString2(host.activity, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1"))
                areaId = AppPreferences.getString2(host.activity, AppPreferences.selectedAreaIdKey);

            // Runs only for the first item from this restaurant, so restaurant details are written
            // once, with the placeholder image supplied from AppUtils.
            db.replaceRestaurant(host.activity, restaurant.logo, restaurant.name, restaurant.cuisine, restaurant.city, String.valueOf(restaurant.banner),
                    String.valueOf(restaurant.menu), areaId, restaurant.address, restaurant.phone, restaurant.email, restaurant.favorite,
                    restaurant.website, AppUtils.placeholderImage);
        }

        // Check if deal exists for this restaurant and item
        int dealCount = 0;
        boolean isDealOrderSame = false;
        // Counts existing deals for this item code under this restaurant key. A count of 0 means
        // the item is not yet in the cart.
        Cursor cursor2 = db.countDealByIdAndRestaurant(restaurant.restaurantCode, restaurant.logo);
        if (cursor2 != null) {
            while (cursor2.moveToNext()) {
                dealCount = cursor2.getInt(0);
            }
        }

        // Case: No deal yet -> insert new
        if (dealCount == 0) {
            // First time this item is added: one row stores userId, the booked meals, the addon
            // key and the group JSON, with "0" and several empty strings in fixed positions.
            db.insertDeal(restaurant.logo, restaurant.restaurantCode, restaurant.regionCode, restaurant.serviceFee, restaurant.minOrder, restaurant.deliveryTime,
                    userId, mMeals, mAddons, restaurant.pickupNote, mGroups, "0", String.valueOf(restaurant.rank), "", "", "", "",
                    restaurant.openingHours, restaurant.closingHours, restaurant.minDelivery, restaurant.deliveryArea, restaurant.deliveryCharge, restaurant.freeDeliveryFrom,
                    host.activity, restaurant.paymentMethods, String.valueOf(restaurant.sortRank), restaurant.pickupTime,
                    restaurant.deliveryNote, String.valueOf(restaurant.booked));
        } else {
            // Existing deal -> check if meal string (mAddons) matches
            Cursor dcursor2 = db.getDealByIdAndRestaurant(restaurant.restaurantCode, restaurant.logo);
            if (dcursor2 != null) {
                while (dcursor2.moveToNext()) {
                    // Column 9 is compared case-insensitively with the new addon key, and an empty
                    // stored value never matches. So stored "12:-1:-1" against new "12:-1:-1"
                    // matches, but stored "" against new "" does not. Any matching row sets the
                    // flag.
                    if (!(dcursor2.getString(9).equalsIgnoreCase("")) && dcursor2.getString(9).equalsIgnoreCase(mAddons))
                        isDealOrderSame = true;
                }
            }

            // If deal matches -> update qty
            if (isDealOrderSame) {
                // The quantity is read from column 7 of the last row found for this key and item
                // code. It stays "0" if nothing comes back.
                Cursor dcursor = db.getDealByAddonsAndId(mAddons, restaurant.restaurantCode);
                if (dcursor != null) {
                    while (dcursor.moveToNext())
                        mQty = dcursor.getString(7);
                }

                // The stored text is parsed as an integer, and parseIntPlus combines userId with
                // it to get the new quantity.
                int mValueQty = Integer.valueOf(mQty);
                int quantity = ViewHelper.parseIntPlus(userId, mValueQty);
                // The update targets the row by the item's description and the addon key, so other
                // rows of the same item with different addons are left alone.
                db.updateDealQty(restaurant.getDescription(), String.valueOf(quantity), mAddons);

            } else if (mMeals.equalsIgnoreCase("[]")) {
                // No meals selected -> increase qty of the item
                Cursor dcursor = db.getDealByIdOrDefault(restaurant.getDescription());
                // This branch handles items with no groups. Their addon key is "", which never
                // matches above, so their meals text is "[]". Repeat adds of such an item raise
                // the quantity of the row found by its description instead of inserting
                // duplicates.
                if (dcursor != null) {
                    while (dcursor.moveToNext())
                        mQty = dcursor.getString(7);
                }
                // The same quantity arithmetic as the matching-addon branch, applied to the row
                // returned by getDealByIdOrDefault.
                int mValueQty = Integer.valueOf(mQty);
                int quantity = ViewHelper.parseIntPlus(userId, mValueQty);
                db.updateDealQty(restaurant.getDescription(), String.valueOf(quantity), mAddons);

            } else {
                // Add a new separate deal row
                db.insertDeal(restaurant.logo, restaurant.restaurantCode, restaurant.regionCode, restaurant.serviceFee, restaurant.minOrder, restaurant.deliveryTime,
                        userId, mMeals, mAddons, restaurant.pickupNote, mGroups, "0", String.valueOf(restaurant.rank), "", "", "", "",
                        restaurant.openingHours, restaurant.closingHours, restaurant.minDelivery, restaurant.deliveryArea, restaurant.deliveryCharge, restaurant.freeDeliveryFrom,
                        host.activity, restaurant.paymentMethods, String.valueOf(restaurant.sortRank), restaurant.pickupTime,
                        restaurant.deliveryNote, String.valueOf(restaurant.isFavorite()));
            }
        }

        // ------------------------------------------------------------
        // Refresh UI and close
        // ------------------------------------------------------------
        if (host.listener != null)
            ((DashboardImageLoader) host.listener).loadImage(imageView);
        // Both dialogs are closed on every path that reaches the end, including the insert paths,
        // after the image reload has been requested.
        host.extraDialog.dismiss();
        progressDialog.dismiss();
    }

    // ------------------------------------------------------------------------
    // Event trigger when user presses "Add to cart"
    // ------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // When offline, only the network error is shown and no status check or add takes place.
        if (!AppUtils.isNetworkAvailable(host.activity)) {
            AppUtils.showNetworkError(host.activity);
        } else {
            // The status code drives the outcome. A value of 1 adds only inside the schedule or
            // the delivery limits, 2 and 3 show notices, and 4 adds directly. Any other value adds
            // only when isWithinLimit(photos, 0) holds, and otherwise shows the photos.
            int storeStatus = restaurant.itemCount;
            String baseUrl = AppUtils.baseUrl;

            if (storeStatus == 1) {
                // Closed unless within schedule or the delivery limits allow it
                if (restaurant.isWithinSchedule() && restaurant.isOpenNow()) {
                    // The item is added normally when both the schedule check and the open-now
                    // check pass.
                    loadSettingsThenAdd();
                } else {
                    // Outside hours, the add is still allowed when all four hold: the restaurant
                    // delivers, pageIndex is positive and within the photos limit, and totalCount
                    // is positive and within range. Failing any one of them shows the closed
                    // notice.
                    if (restaurant.hasDelivery &&
                            restaurant.pageIndex > 0 && AppUtils.isWithinLimit(restaurant.photos, restaurant.pageIndex) &&
                            restaurant.totalCount > 0 && AppUtils.isWithinRange(restaurant.totalCount)) {
                        loadSettingsThenAdd();
                    } else {
                        // The alert title is built from the restaurant name plus a space, combined
                        // with the closed string, followed by the shared suggestion text.
                        String msg = ViewHelper.appendResString(host.activity, R.string.is_close, new StringBuilder().append(restaurant.name).append(" "));
                        AppUtils.showAlertDialog(host.activity, msg, host.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
                    }
                }
            } else if (storeStatus == 2) {
                // Busy
                String msg = ViewHelper.appendResString(host.activity, R.string.is_busy, new StringBuilder().append(restaurant.name).append(" "));
                // For status 2 the busy notice is shown and nothing is added.
                AppUtils.showAlertDialog(host.activity, msg, host.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));

            } else if (storeStatus == 3) {
                // Coming soon
                String msg = ViewHelper.appendResString(host.activity, R.string.will_be_soon_in_Haat, new StringBuilder().append(restaurant.name).append(" "));
                // The coming-soon alert passes an empty second text, unlike the closed and busy
                // alerts.
                AppUtils.showAlertDialog(host.activity, msg, "");
            } else if (storeStatus == 4 || AppUtils.isWithinLimit(restaurant.photos, 0)) {
                loadSettingsThenAdd();
            } else {
                // The remaining statuses show the restaurant's photos instead of adding anything.
                AppUtils.showPhotos(host.activity, restaurant.photos);
            }
        }
    }
}
