/*
 * Turns a deal and the user's choices in its meal groups into a cart entry, starting from a click
 * on the view this listener is attached to. onClick first checks the deal's current group. A deal
 * without groups then passes restaurant status checks and reaches fetchAppSettings, which either
 * requests app settings asynchronously and hands the reply to WorkingHoursCallback, or calls
 * saveCartItems directly; a deal with groups instead gets a summary dialog whose add button is
 * handled by CartAddListener. saveCartItems serializes the groups into JSON plus a comma-separated
 * key of meal, addon and sub-option ids, then either asks for confirmation through showAddonDialog
 * or inserts or updates the deal's row in the cart database. The views, the deal and the database
 * are all passed in at construction and read at the time of each call.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import java.util.ArrayList;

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
import app.ui.helpers.ViewHelper;
import app.ui.listeners2.CartAnimationCallback;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.FeatureFlags;

import androidx.recyclerview.widget.DefaultItemAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.ui.text.ExpandableText;
import retrofit2.Call;

public class OrderSheet implements View.OnClickListener {
    /**
     * Supplies the activity, the cartManager with the restaurant's details and listener, the
     * detail and addons dialogs, and the group indices that onClick compares.
     */
    public final CartManager.SubFoodAdapter cartHolder;
    /**
     * The deal being ordered; its dealGroups drive both the validation in onClick and the JSON
     * built by saveCartItems.
     */
    public final MealItem deal;
    public final RecyclerView groupRecycler;
    public final TextView summaryText;
    public final LinearLayout groupLayout;
    public final LinearLayout mealLayout;
    public final TextView hintText;
    public final LinearLayout footerLayout;
    public final RecyclerView mealRecycler;
    public final LinearLayout loadingLayout;
    public final ImageView imageView;
    /**
     * Its current text is read as the quantity when saving, and it is shown in the summary dialog.
     */
    public final TextView quantityText;
    /**
     * Database used by saveCartItems and passed on to OrderConfirmListener; the summary dialog in
     * onClick opens its own CartDatabase instead.
     */
    public final CartDatabase dbHelper;
    /**
     * Confirmation dialog from showAddonDialog, kept so that a later call can dismiss the earlier
     * one before opening another; null until that method runs.
     */
    public Dialog dialog;

    /**
     * Only stores references, so the deal's selections and the quantity text are read when a click
     * or save happens, not here.
     */
    public OrderSheet(CartManager.SubFoodAdapter cartHolder, MealItem mealItem,
                      RecyclerView recyclerView, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout1,
                      TextView textView1, LinearLayout linearLayout2, RecyclerView recyclerView1,
                      LinearLayout linearLayout3, ImageView imageView, TextView textView2, CartDatabase cartDatabase) {
        this.cartHolder = cartHolder;
        deal = mealItem;
        this.groupRecycler = recyclerView;
        this.summaryText = textView;
        this.groupLayout = linearLayout;
        this.mealLayout = linearLayout1;
        this.hintText = textView1;
        this.footerLayout = linearLayout2;
        this.mealRecycler = recyclerView1;
        this.loadingLayout = linearLayout3;
        this.imageView = imageView;
        this.quantityText = textView2;
        this.dbHelper = cartDatabase;
    }

    /**
     * Shows a confirmation dialog whose continue button hands all four arguments, plus the deal,
     * quantity view, database and image, to OrderConfirmListener, and whose back button goes to
     * BottomSheetDismissListener. saveCartItems calls it with the key string as mealIds and the
     * groups JSON as str4. Any exception while building the dialog is printed, and the dialog may
     * then stay unshown.
     */
    public final void showAddonDialog(String str2, final String mealIds, final String str4,
                         final String strinGroup) {
        try {
            // Dismissing the previous dialog first keeps at most one confirmation from this object
            // on screen.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // Built on the holder's activity with no title and a transparent window background, so
            // the inflated layout alone defines the look.
            dialog = new Dialog(cartHolder.activity, R.style.AppCompatAlertDialogStyleBig);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps are ignored; leaving the dialog is up to the two
            // button listeners.
            dialog.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(cartHolder.activity);
            View reportDialogView = inflater.inflate(R.layout.custom_dialog_add_addons, null);
            TextView txt_yes = reportDialogView.findViewById(R.id.txt_yes);
            TextView txt_no = reportDialogView.findViewById(R.id.txt_no);
            TextView tv_msg = reportDialogView.findViewById(R.id.tv_msg);

            txt_yes.setText(cartHolder.activity.getResources().getString(R.string.continue1));
            txt_no.setText(cartHolder.activity.getResources().getString(R.string.Back));
            tv_msg.setText(cartHolder.activity.getResources().getString(R.string.adding_to_the_cart_empty_meals));

            txt_yes.setOnClickListener(new OrderConfirmListener(OrderSheet.this, dbHelper, deal, quantityText, str2, mealIds, str4, strinGroup, imageView));

            txt_no.setOnClickListener(new BottomSheetDismissListener(OrderSheet.this));

            dialog.setContentView(reportDialogView);
            // Showing a dialog for a finishing activity can fail with a bad window token, so it is
            // skipped then, though the dialog is still stored in the field.
            if (!cartHolder.activity.isFinishing())
                dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gate before saving: when the app-enable-close-busy preference is off, it saves at once
     * through saveCartItems. When it is on, a network connection is required; it sets the loading
     * state and fetches app settings, leaving the next step to WorkingHoursCallback. Without a
     * network, it only shows the no-internet notice and nothing is saved.
     */
    public final void fetchAppSettings() {
        if (AppPreferences.getBoolean2(cartHolder.activity, AppPreferences.isAppEnableCloseBusyKey)) {
            if (AppUtils.isNetworkAvailable(cartHolder.activity)) {
                AppUtils.setLoadingState(cartHolder.activity, false, false);
                // Area id sent to the server: the stored selected area, or "0" when the stored
                // value is "-1".
                String area_id = "0";
                if (!AppPreferences.getString2(cartHolder.activity, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1"))
                    area_id = AppPreferences.getString2(cartHolder.activity, AppPreferences.selectedAreaIdKey);
                ApiService serviceAPI = ApiClients.getDefaultClient().create(ApiService.class);
                // The language value starts from a string resource and is replaced by the stored
                // language when that is non-null. Then "iw" becomes "he" and "en" becomes "en-US";
                // any other code passes through unchanged, e.g. "ar" stays "ar".
                String api_url = cartHolder.activity.getString(R.string.language_arebic);
                String url = AppUtils.baseUrl + "api/restaurantsdata/AppSettings" + "?AreaId=" + area_id;
                if (AppPreferences.getString2(cartHolder.activity, AppPreferences.selectedLanguageKey) != null)
                    api_url = AppPreferences.getString2(cartHolder.activity, AppPreferences.selectedLanguageKey);
                if (api_url.equalsIgnoreCase("iw"))
                    api_url = "he";
                else if (api_url.equalsIgnoreCase("en"))
                    api_url = "en-US";
                // Anonymous users get the getTerms request; for a logged-in user it is replaced by
                // getAccountInfo with the stored login token, on the same URL and language.
                Call<JsonObject> getAppSetttings = serviceAPI.getTerms(url, api_url);
                if (AppPreferences.getBoolean2(cartHolder.activity, AppPreferences.isLoginKey)) {
                    getAppSetttings = serviceAPI.getAccountInfo(url, AppPreferences.getString2(cartHolder.activity, AppPreferences.loginUserTokenKey), api_url);
                }
                // Asynchronous: this method returns before the reply, and the callback receives
                // this OrderSheet in order to continue.
                getAppSetttings.enqueue(new WorkingHoursCallback(OrderSheet.this));
            } else {
                AppUtils.showNoInternet(cartHolder.activity);
            }
        } else {
            saveCartItems();
        }

    }


    /**
     * Builds two JSON arrays and a key from the deal's groups, then writes to the cart. jsonArray
     * holds one entry per meal that has addons, listing only enabled addons. jsonGroupArray holds
     * every group with all its meals and every addon, and groupMealIds joins
     * "mealId:addonId:subId" parts with commas. A JSONException outside the per-meal try leaves
     * that group out of jsonGroupArray, while anything already added to jsonArray and the key
     * stays.
     */
    public final void saveCartItems() {
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonGroupArray = new JSONArray();
        String groupMealIds = "";
        for (int i = 0; i < deal.dealGroups.size(); i++) {
            OrderSummary groupedMissing = deal.dealGroups.get(i);
            JSONObject object_group = new JSONObject();
            JSONArray array_group0 = new JSONArray();


            try {
                // Keys do not follow the getter names: group_DealGroupId comes from getMinCount,
                // group_GroupId from getMaxCount, group_Min from getSortOrder and group_Max from
                // getRating.
                object_group.put("group_DealGroupId", groupedMissing.getMinCount());
                object_group.put("group_GroupId", groupedMissing.getMaxCount());
                object_group.put("group_name_Title_ar", groupedMissing.getSubtitle());
                object_group.put("group_name_Title_he", groupedMissing.getCode());
                object_group.put("group_name_Title_en", groupedMissing.getNote());
                object_group.put("group_Min", groupedMissing.getSortOrder());
                object_group.put("group_Max", groupedMissing.getRating());
                object_group.put("group_Priority", groupedMissing.getTotal());

                for (int j = 0; j < groupedMissing.getEntries().size(); j++) {
                    MealItem mealItem = groupedMissing.getEntries().get(j);
                    // meals with addons also get an entry holding only the selected addons
                    if (mealItem.hasAddons()) {
                        JSONObject object = new JSONObject();
                        JSONArray array = new JSONArray();
                        // Set once an enabled addon is written; if it stays false, the meal still
                        // gets its jsonArray entry, with an empty meal_addons array.
                        boolean isSelect = false;
                        object.put("meal_name", mealItem.getName());
                        object.put("meal_ValuePriority", mealItem.getValuePriority());
                        object.put("meal_group_DealGroupId", mealItem.getValueDealGroup());
                        object.put("meal_group_GroupId", mealItem.getValueGroup());
                        object.put("meal_name_AR", mealItem.getNameAr());
                        object.put("meal_name_HE", mealItem.getNameHe());
                        object.put("meal_name_EN", mealItem.getNameEn());
                        object.put("meal_img", mealItem.getImage());
                        object.put("meal_id", mealItem.getId());
                        object.put("meal_price", mealItem.getPrice());
                        object.put("meal_price_default", mealItem.getPrice());
                        object.put("meal_MealContentType", mealItem.getMealContentType());
                        object.put("meal_qty", mealItem.getQuantity());
                        object.put("meal_isCocaColaBrand", mealItem.isCocaColaBrand());
                        for (int k = 0; k < mealItem.getAddons().size(); k++) {
                            ScreenState addons = mealItem.getAddons().get(k);
                            // Only enabled addons reach jsonArray and the key; disabled ones
                            // appear only in the meal_addons_all list built below.
                            if (addons.isEnabled()) {
                                boolean isSubSelect = false;
                                JSONObject object_addons = new JSONObject();
                                object_addons.put("addons_name", addons.getUserName());
                                object_addons.put("addons_ValuePriority", addons.getCurrentPage());
                                object_addons.put("addons_ValueGroup", addons.getPageSize());
                                object_addons.put("addons_name_AR", addons.getEmail());
                                object_addons.put("addons_name_HE", addons.getPhone());
                                object_addons.put("addons_name_EN", addons.getAddress());
                                object_addons.put("addons_name_FR", addons.getCity());
                                object_addons.put("addons_img", addons.getCountry());
                                object_addons.put("addons_id", addons.getToken());
                                object_addons.put("addons_price", addons.getZipCode());
                                object_addons.put("addons_price_default", addons.getAvatarUrl());
                                object_addons.put("addons_MealContentType", addons.getSelectedIndex());
                                object_addons.put("addons_AmountableDefaultAmount", addons.getSortOrder());
                                object_addons.put("addons_AmountableMaxAmount", addons.getPageCount());
                                object_addons.put("addons_AmountablePrices", addons.getMessage());
                                object_addons.put("addons_qty", addons.getZoomLevel());
                                object_addons.put("addons_isCocaColaBrand", addons.isLocked());
                                object_addons.put("addons_HideExtra", addons.isChecked());
                                // Each selected sub-option adds its own key part, but
                                // addons_sub_name and addons_sub_id are overwritten. With two
                                // selected options, the JSON keeps only the later one while the
                                // key lists both.
                                for (int l = 0; l < addons.getContacts().size(); l++) {
                                    Option subaddonsItems = addons.getContacts().get(l);

                                    if (subaddonsItems.isSelected()) {
                                        object_addons.put("addons_sub_name", subaddonsItems.getValue());
                                        object_addons.put("addons_sub_id", subaddonsItems.getLabel());

                                        // Example: meal 12 with addon 5 and sub-option 7 selected,
                                        // then addon 6 with none selected, yields
                                        // "12:5:7,12:6:-1"; the comma is added only when the key
                                        // is already non-empty.
                                        if (groupMealIds.length() == 0)
                                            groupMealIds = mealItem.getId() + ":" + addons.getToken() + ":" + subaddonsItems.getLabel();
                                        else
                                            groupMealIds = groupMealIds + "," + mealItem.getId() + ":" + addons.getToken() + ":" + subaddonsItems.getLabel();
                                        isSubSelect = true;
                                    }

                                }
                                // A selected addon with no selected sub-addon adds
                                // "mealId:addonId:-1"; a meal with no selected addon gets ":-1:-1".
                                if (!isSubSelect) {
                                    if (groupMealIds.length() == 0)
                                        groupMealIds = mealItem.getId() + ":" + addons.getToken() + ":-1";
                                    else
                                        groupMealIds = groupMealIds + "," + mealItem.getId() + ":" + addons.getToken() + ":-1";
                                }
                                isSelect = true;
                                array.put(object_addons);
                            }
                        }
                        if (!isSelect) {
                            if (groupMealIds.length() != 0)
                                groupMealIds = groupMealIds + "," + mealItem.getId() + ":-1:-1";
                            else
                                groupMealIds = mealItem.getId() + ":-1:-1";
                        }
                        // This entry names the group ids meal_group_DealGroupId and
                        // meal_group_GroupId, while the full entry below stores the same values as
                        // meal_ValueDealGroup and meal_ValueGroup.
                        object.put("meal_addons", array);
                        jsonArray.put(object);
                    }

                    // Every meal, with or without addons, gets this full entry in its group; the
                    // day and time fields are always written empty.
                    JSONObject object = new JSONObject();
                    JSONArray array = new JSONArray();
                    try {
                        object.put("meal_name", mealItem.getName());
                        object.put("meal_ValuePriority", mealItem.getValuePriority());
                        object.put("meal_ValueDealGroup", mealItem.getValueDealGroup());
                        object.put("meal_ValueGroup", mealItem.getValueGroup());
                        object.put("meal_FromDay", "");
                        object.put("meal_ToDay", "");
                        object.put("meal_FromTime", "");
                        object.put("meal_ToTime", "");
                        object.put("meal_isNotAvailable", mealItem.isNotAvailable());
                        object.put("meal_name_AR", mealItem.getNameAr());
                        object.put("meal_name_HE", mealItem.getNameHe());
                        object.put("meal_name_EN", mealItem.getNameEn());
                        object.put("meal_img", mealItem.getImage());
                        object.put("meal_id", mealItem.getId());
                        object.put("meal_price", mealItem.getPrice());
                        object.put("meal_price_default", mealItem.getPrice());
                        object.put("meal_MealContentType", mealItem.getMealContentType());
                        object.put("meal_qty", mealItem.getQuantity());
                        object.put("meal_isCocaColaBrand", mealItem.isCocaColaBrand());

                        // All addons are written here whatever their enabled state, with empty
                        // sub-option fields and no quantity key.
                        for (int k = 0; k < mealItem.getAddons().size(); k++) {
                            ScreenState addonsss = mealItem.getAddons().get(k);
                            JSONObject object_addons = new JSONObject();

                            object_addons.put("addons_IsPizaa", addonsss.isVisible());

                            object_addons.put("addons_name", addonsss.getUserName());
                            object_addons.put("addons_ValuePriority", addonsss.getCurrentPage());
                            object_addons.put("addons_ValueGroup", addonsss.getPageSize());
                            object_addons.put("addons_name_AR", addonsss.getEmail());
                            object_addons.put("addons_name_HE", addonsss.getPhone());
                            object_addons.put("addons_name_EN", addonsss.getAddress());
                            object_addons.put("addons_name_FR", addonsss.getCity());
                            object_addons.put("addons_img", addonsss.getCountry());
                            object_addons.put("addons_id", addonsss.getToken());
                            object_addons.put("addons_price", addonsss.getZipCode());
                            object_addons.put("addons_price_default", addonsss.getAvatarUrl());
                            object_addons.put("addons_MealContentType", addonsss.getSelectedIndex());
                            object_addons.put("addons_AmountableDefaultAmount", addonsss.getSortOrder());
                            object_addons.put("addons_AmountableMaxAmount", addonsss.getPageCount());
                            object_addons.put("addons_AmountablePrices", addonsss.getMessage());

                            object_addons.put("addons_HideExtra", addonsss.isChecked());
                            object_addons.put("addons_sub_name", "");
                            object_addons.put("addons_sub_id", "");
                            object_addons.put("addons_Hide", addonsss.isExpanded());
                            object_addons.put("addons_NotAvailable", addonsss.isDirty());
                            object_addons.put("addons_NonModifiable", addonsss.isReady());
                            object_addons.put("addons_isCocaColaBrand", addonsss.isLocked());
                            // CartManager adds the meal's addon group details to object_addons;
                            // the two pizza flags after it come from the meal, so they repeat for
                            // each of its addons.
                            CartManager.putAddonGroupInfo(cartHolder.cartManager, object_addons, mealItem);
                            object_addons.put("addonsIsDisablePizzaQuarter", mealItem.isDisablePizzaQuarter());
                            object_addons.put("addonsIsPartialMealContentPricing", mealItem.isPartialMealContentPricing());
                            array.put(object_addons);
                        }
                        // The per-meal try means a failure here drops only this meal's full entry,
                        // not the whole group.
                        object.put("meal_addons_all", array);
                        array_group0.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // group_meal_all collects the full meal entries; a group whose meal entry was
                // skipped is still added with its remaining meals.
                object_group.put("group_meal_all", array_group0);
                jsonGroupArray.put(object_group);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        // When groups exist but no meal carries addons, jsonArray is empty and nothing is saved
        // here. Instead, the user is asked to confirm through showAddonDialog, which receives "Dry
        // meal", the key, the groups JSON and "0". Every other case, including a deal with no
        // groups, goes straight to the database.
        if (deal.dealGroups.size() != 0 && jsonArray.length() == 0) {
            showAddonDialog("Dry meal", groupMealIds, String.valueOf(jsonGroupArray), "0");
        } else {
            String groupedmiss_mealiButtonsall = String.valueOf(jsonGroupArray);
            String missing_itembuttons_all = String.valueOf(jsonArray);
            int cartCount = 0;
            // The loop keeps column 0 of the last row, so the count is that row's value, or 0 when
            // the cursor is null or empty.
            Cursor cursor = dbHelper.countRestaurantById(cartHolder.cartManager.restaurantId);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cartCount = cursor.getInt(0);
                }
                cursor.close();
            }
            // No cart row exists for this restaurant yet, so its details are stored first with
            // replaceRestaurant, using area "0" when the selected area is "-1".
            if (cartCount < 1) {
                String area_id = "0";
                if (!AppPreferences.getString2(cartHolder.activity, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1"))
                    area_id = AppPreferences.getString2(cartHolder.activity, AppPreferences.selectedAreaIdKey);
                dbHelper.replaceRestaurant(cartHolder.activity, cartHolder.cartManager.restaurantId, cartHolder.cartManager.name, cartHolder.cartManager.address, cartHolder.cartManager.phone, String.valueOf(cartHolder.cartManager.latitude), String.valueOf(cartHolder.cartManager.longitude), area_id, cartHolder.cartManager.openTime, cartHolder.cartManager.closeTime, cartHolder.cartManager.deliveryTime, cartHolder.cartManager.expanded, cartHolder.cartManager.logoUrl, AppUtils.defaultValue);
            }
            int cartDealCount = 0;
            Cursor cursorCartDealCount = dbHelper.countDealByIdAndRestaurant(deal.id, cartHolder.cartManager.restaurantId);
            if (cursorCartDealCount != null) {
                while (cursorCartDealCount.moveToNext()) {
                    cartDealCount = cursorCartDealCount.getInt(0);
                }
                cursorCartDealCount.close();
            }
            boolean sameKeyInCart = false;

            // First copy of this deal for this restaurant: inserted with the quantity text,
            // jsonArray as the missing-items JSON, the key and the groups JSON.
            if (cartDealCount == 0) {
                dbHelper.insertDeal(cartHolder.cartManager.restaurantId, deal.id, deal.name, deal.image,
                        deal.description, deal.price, quantityText.getText().toString(), missing_itembuttons_all, groupMealIds,
                        deal.categoryId, groupedmiss_mealiButtonsall, "0", String.valueOf(deal.displayOrder), "", "", "", "",
                        deal.nameAr, deal.nameHe, deal.nameEn, deal.descriptionAr, deal.descriptionHe, deal.descriptionEn, cartHolder.activity, deal.salePrice, String.valueOf(deal.discount),
                        deal.nameFr, deal.descriptionFr, String.valueOf(deal.isCocaColaBrand()));
            } else {
                // Column 9 of each row for this deal is compared to the new key, ignoring case. An
                // empty stored key never counts, so an empty new key, from a deal whose meals have
                // no addons, never matches.
                Cursor cursor_groupKeyCOntains = dbHelper.getDealByIdAndRestaurant(deal.id, cartHolder.cartManager.restaurantId);
                if (cursor_groupKeyCOntains != null) {
                    while (cursor_groupKeyCOntains.moveToNext()) {
                        if (!cursor_groupKeyCOntains.getString(9).equalsIgnoreCase("") && cursor_groupKeyCOntains.getString(9).equalsIgnoreCase(groupMealIds)) {
                            sameKeyInCart = true;
                        }
                    }
                    cursor_groupKeyCOntains.close();
                }
                // The same choices are already in the cart. The quantity in column 7 of the row
                // found by key and deal id is combined with quantityText through
                // ViewHelper.addTextInt and written back under that key, instead of adding a row.
                // strQty stays "0" when no row is found.
                if (sameKeyInCart) {
                    String strQty = "0";
                    Cursor cursorSearch = dbHelper.getDealByAddonsAndId(groupMealIds, deal.getId());
                    if (cursorSearch != null) {
                        while (cursorSearch.moveToNext()) {
                            strQty = cursorSearch.getString(7);
                        }
                        cursorSearch.close();
                    }
                    int addformerandcurr = Integer.valueOf(strQty);
                    int finalQty = ViewHelper.addTextInt(quantityText, addformerandcurr);
                    dbHelper.updateDealQty(deal.getId(), String.valueOf(finalQty), groupMealIds);
                } else {
                    // "[]" is an empty jsonArray, meaning no meal had addons; the row found by
                    // getDealByIdOrDefault then gets its quantity updated the same way, with no
                    // new row.
                    if (missing_itembuttons_all.equalsIgnoreCase("[]")) {
                        String strQty = "0";
                        Cursor cursorSearch = dbHelper.getDealByIdOrDefault(deal.getId());
                        if (cursorSearch != null) {
                            while (cursorSearch.moveToNext()) {
                                strQty = cursorSearch.getString(7);
                            }
                            cursorSearch.close();
                        }
                        int addformerandcurr = Integer.valueOf(strQty);
                        int fianlqty = ViewHelper.addTextInt(quantityText, addformerandcurr);
                        dbHelper.updateDealQty(deal.getId(), String.valueOf(fianlqty), groupMealIds);

                    } else {
                        // The addon choices differ from every stored row, so a separate row is
                        // inserted; one deal can sit in the cart several times under different
                        // keys.
                        dbHelper.insertDeal(cartHolder.cartManager.restaurantId, deal.getId(), deal.getName(), deal.getImage(), deal.getDescription(),
                                deal.getPrice(), quantityText.getText().toString(), missing_itembuttons_all, groupMealIds, (deal.getCategoryId()), groupedmiss_mealiButtonsall, "0", String.valueOf(deal.displayOrder), "", "", "", "",
                                deal.getNameAr(), deal.getNameHe(), deal.getNameEn(), deal.descriptionAr, deal.descriptionHe, deal.descriptionEn,
                                cartHolder.activity, deal.salePrice, String.valueOf(deal.discount), deal.getNameFr(), deal.descriptionFr,
                                String.valueOf(deal.isCocaColaBrand()));
                    }
                }
            }

            // The listener is cast to CartAnimationCallback, so any listener set on the
            // cartManager has to implement it, or a ClassCastException follows; the deal image is
            // animated toward the cart.
            if (cartHolder.cartManager.listener != null) {
                ((CartAnimationCallback) cartHolder.cartManager.listener).animateToCart(imageView);
            }
            // Closing the detail dialog ends the save branch; this does not run when the
            // confirmation dialog was shown instead.
            CartManager.SubFoodAdapter.getDetailDialog(cartHolder).dismiss();
        }


    }


    /**
     * A deal without groups is checked against the network and restaurant status before saving; a
     * deal with groups gets a summary dialog whose buttons decide the rest.
     */
    @Override
    public void onClick(View v) {
        // While currentIndex has not passed lastIndex, the current group must pass allGroupsDone
        // first. On success, the meal list is shown and the loading, hint and summary views are
        // hidden; a failing group stops the click here.
        if (deal.dealGroups.size() != 0 && cartHolder.lastIndex >= cartHolder.currentIndex) {
            OrderSummary groupedMealInCart = deal.dealGroups.get(cartHolder.currentIndex);
            if (cartHolder.allGroupsDone(groupedMealInCart, groupRecycler, footerLayout)) {
                mealRecycler.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                summaryText.setVisibility(View.GONE);
            } else {
                return;
            }

            // Availability uses the group's rating and sortOrder, the values saveCartItems writes
            // as group_Max and group_Min, with its entries; an unavailable deal stops the click.
            if (!AppUtils.checkDealAvailable(cartHolder.activity, groupedMealInCart.rating, groupedMealInCart.sortOrder, groupedMealInCart.entries, false)) {
                return;
            }

        }

        // Deals without groups: with no network only the notice is shown; otherwise
        // restaurantStatus picks the outcome.
        if (deal.dealGroups == null || deal.dealGroups.size() <= 0) {
            if (!AppUtils.isNetworkAvailable(cartHolder.activity)) {
                AppUtils.showNoInternet(cartHolder.activity);
                return;
            }
            final int status = deal.restaurantStatus;
            // Status 1: when ordering, delivery and pickup are all enabled, saving proceeds
            // through fetchAppSettings. Otherwise only a valid pre-order can proceed, and every
            // other case gets the closed message.
            if (status == 1) {
                if (FeatureFlags.orderingEnabled &&
                        FeatureFlags.deliveryEnabled &&
                        FeatureFlags.pickupEnabled) {
                    fetchAppSettings();
                } else {
                    // All five pre-order checks must hold: pre-order enabled, positive days,
                    // working hours in range for those days, positive time, and the day open for
                    // that time. Passing returns early, so the closed message is skipped.
                    if (deal.preOrderEnabled &&
                            deal.preOrderDays > 0 &&
                            AppUtils.isTimeInRange(deal.workingHours, deal.preOrderDays) &&
                            deal.preOrderTime > 0 &&
                            AppUtils.isDayOpen(deal.preOrderTime)) {
                        fetchAppSettings();
                        return;
                    }
                    // The title is the is_close string combined with the restaurant name and a
                    // trailing space through ViewHelper.appendResString.
                    AppUtils.showMessageDialog(cartHolder.activity,
                            ViewHelper.appendResString(cartHolder.activity, R.string.is_close,
                                    new StringBuilder().
                                            append(cartHolder.cartManager.name).append(" ")),
                            cartHolder.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
                }
            } else if (status == 2) {
                // Status 2 shows the busy message, and nothing is saved.
                AppUtils.showMessageDialog(cartHolder.activity,
                        ViewHelper.appendResString(cartHolder.activity, R.string.is_busy,
                                new StringBuilder().
                                        append(cartHolder.cartManager.name).
                                        append(" ")),
                        cartHolder.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
            } else if (status == 3) {
                // Status 3 shows the coming-soon message with an empty second text.
                AppUtils.showMessageDialog(cartHolder.activity,
                        ViewHelper.appendResString(cartHolder.activity, R.string.will_be_soon_in_Haat,
                                new StringBuilder().
                                        append(cartHolder.cartManager.name).
                                        append(" ")), "");
            } else if (status == 4 || AppUtils.isTimeInRange(deal.workingHours, 0)) {
                // Any status other than 1, 2 and 3 proceeds when it is 4 or when
                // AppUtils.isTimeInRange(workingHours, 0) is true. For example, status 0 with that
                // check false falls through to the working-hours notice below.
                fetchAppSettings();
            } else {
                AppUtils.showWorkingHours(cartHolder.activity, this.deal.workingHours);
            }

        } else {
            // qty and detailDialog are read now and handed to CartAddListener, so later
            // changes to them do not reach that click.
            CartManager.SubFoodAdapter holder = cartHolder;
            String qty = quantityText.getText().toString();
            Dialog detailDialog = cartHolder.detailDialog;
            try {
                // The addons dialog lives on cartHolder, so an older one from the same holder is
                // closed before this one replaces it.
                if (holder.addonsDialog != null && holder.addonsDialog.isShowing()) {
                    holder.addonsDialog.dismiss();
                }
                holder.addonsDialog = new Dialog(holder.activity, R.style.AppCompatAlertDialogStyleBig);
                holder.addonsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                holder.addonsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Unlike the confirmation dialog, this one can be cancelled by a back press or an
                // outside tap.
                holder.addonsDialog.setCancelable(true);
                View summaryView = LayoutInflater.from(holder.activity).inflate(R.layout.dlg_item_add_cart_for_deal_summary, null);
                // A new CartDatabase on the activity is handed to CartAddListener, separate from
                // dbHelper.
                CartDatabase cartDatabase = new CartDatabase(holder.activity);
                RelativeLayout rlViewResFifa = summaryView.findViewById(R.id.rlViewResFifa);
                rlViewResFifa.setVisibility(View.GONE);
                if (deal.fifaBadge) {
                    rlViewResFifa.setVisibility(View.VISIBLE);
                }
                ((TextView) summaryView.findViewById(R.id.txtDealName)).setText(deal.name);
                TextView txtDealDesc = summaryView.findViewById(R.id.txtDealDesc);
                // A description that is null or the text "null" hides the view. One longer than 20
                // characters gets an expandable text trimmed to 2 lines, with read more and read
                // less labels.
                if (deal.description != null && !deal.description.equalsIgnoreCase("null")) {
                    txtDealDesc.setText(deal.description);
                    txtDealDesc.setVisibility(View.VISIBLE);
                    if (deal.description.length() > 20) {
                        ExpandableText readMore = new ExpandableText();
                        readMore.textView = txtDealDesc;
                        readMore.maxLines = 2;
                        readMore.trimType = 2;
                        readMore.lessLabel = holder.activity.getString(R.string.read_less);
                        readMore.moreLabel = holder.activity.getString(R.string.read_more);
                        readMore.labelColor = "#FFFFFF";
                        readMore.apply();
                    }
                } else {
                    txtDealDesc.setText("");
                    txtDealDesc.setVisibility(View.GONE);
                }
                ImageView imgDeal = summaryView.findViewById(R.id.imgDeal);
                RelativeLayout rlViewMealDiscount = summaryView.findViewById(R.id.rlViewMealDiscount);
                TextView txtViewSale = summaryView.findViewById(R.id.txtViewSale);
                LinearLayout llViewDiscount = summaryView.findViewById(R.id.llViewDiscount);
                TextView txtSaleValue = summaryView.findViewById(R.id.txtSaleValue);
                TextView txtUpTo = summaryView.findViewById(R.id.txtUpTo);
                // The discount badge needs both a positive discount and a non-empty salePrice; a
                // discount of 10 with an empty salePrice still hides it.
                if (deal.discount > 0 && deal.salePrice != null && !deal.salePrice.isEmpty()) {
                    AppUtils.showDiscountBadge(holder.activity, 0, deal.discount, txtViewSale, llViewDiscount, txtSaleValue, txtUpTo, false, false);
                    rlViewMealDiscount.setVisibility(View.VISIBLE);
                } else {
                    rlViewMealDiscount.setVisibility(View.GONE);
                }
                if (deal.image != null) {
                    // image urls come as "thumbnail>full image"
                    String[] images = deal.image.split(">");
                    // Both parts must be present and neither empty nor "null". For example,
                    // "a.jpg>b.jpg" loads imageBaseUrl+"b.jpg" with imageBaseUrl+"a.jpg" as its
                    // thumbnail, while "a.jpg" alone has one part and gets the placeholder.
                    if (images.length > 1 && images[0] != null && !images[0].isEmpty() && !images[0].equalsIgnoreCase("null")
                            && images[1] != null && !images[1].isEmpty() && !images[1].equalsIgnoreCase("null")) {
                        String thumbUrl = AppUtils.imageBaseUrl + images[0];
                        String imageUrl = AppUtils.imageBaseUrl + images[1];
                        // Glide can throw IllegalArgumentException here; it is caught and printed,
                        // and no image is loaded into the view.
                        try {
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(holder.activity).load(imageUrl).centerCrop())
                                    .thumbnail((RequestBuilder) Glide.with(holder.activity).load(thumbUrl).centerCrop()).placeholder(R.drawable.place_holder_square)).centerCrop())
                                    .into(imgDeal);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(holder.activity).load(R.drawable.place_holder_square).centerCrop())
                                .placeholder(R.drawable.place_holder_square)).centerCrop()).into(imgDeal);
                    }
                } else {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(holder.activity).load(R.drawable.place_holder_square).centerCrop())
                            .placeholder(R.drawable.place_holder_square)).centerCrop()).into(imgDeal);
                }
                ((TextView) summaryView.findViewById(R.id.txtDealQty)).setText(holder.activity.getString(R.string.qty) + ": " + qty);
                // Only meals marked selected are listed in the summary, taken from every group in
                // group order.
                ArrayList<MealItem> selectedMeals = new ArrayList<>();
                for (int i = 0; i < deal.dealGroups.size(); i++) {
                    OrderSummary summary = deal.dealGroups.get(i);
                    for (int j = 0; j < summary.entries.size(); j++) {
                        MealItem meal = summary.entries.get(j);
                        if (meal.selected) {
                            selectedMeals.add(meal);
                        }
                    }
                }
                RecyclerView recycleViewDealMeals = summaryView.findViewById(R.id.recycleViewDealMeals);
                LinearLayoutManager manager = new LinearLayoutManager(holder.activity);
                recycleViewDealMeals.setItemAnimator(new DefaultItemAnimator());
                recycleViewDealMeals.setLayoutManager(manager);
                // The adapter shows the selected meals; nested scrolling is turned off so the list
                // moves with the dialog's own scrolling.
                recycleViewDealMeals.setAdapter(new FoodDetailAdapter(holder.activity, selectedMeals));
                recycleViewDealMeals.setNestedScrollingEnabled(false);
                ((LinearLayout) summaryView.findViewById(R.id.llBtnAddToCart)).setOnClickListener(new CartAddListener(holder, deal, cartDatabase, qty, imageView, detailDialog));
                ((LinearLayout) summaryView.findViewById(R.id.llBtnBack)).setOnClickListener(new DismissDialogClick(holder));
                ((ImageView) summaryView.findViewById(R.id.img_btn_cancel)).setOnClickListener(new CartDismissListener(holder));
                holder.addonsDialog.setContentView(summaryView);
                // Shown only when the activity is not finishing. Any exception while building is
                // printed, and holder.addonsDialog may then hold a dialog that was never shown.
                if (!holder.activity.isFinishing()) {
                    holder.addonsDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
