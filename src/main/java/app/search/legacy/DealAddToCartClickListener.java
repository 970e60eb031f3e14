package app.search.legacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.DealGroup;
import com.melvalin.client.model.MealContent;
import com.melvalin.client.model.SearchItem;
import com.melvalin.client.model.SizeOption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClients;
import app.api.ApiService;
import app.category.model.LocalizedCategory;
import app.db.CartDatabase;
import app.ui.text.ExpandableText;
import app.util.AppPreferences;
import app.util.AppUtils;

/**
 * Add-to-cart button of the older search screen's deal dialog. A deal with groups must pass the
 * shown group's checks, then a summary of the chosen meals opens (the adapter's extraDialog) and
 * its add button saves. A deal without groups is saved at once. Saving checks the connection and
 * the restaurant's status, asks the AppSettings endpoint whether the app is closed or busy when
 * that setting is on, and writes the deal into CartDatabase.
 */
public class DealAddToCartClickListener implements View.OnClickListener {
    /** The meals value stored for a deal with groups but no chosen meal. */
    public static final String DRY_MEAL = "Dry meal";

    public final SearchActivity.SearchAdapter adapter;
    public final SearchItem deal;
    public final RecyclerView addonGroupList;
    public final TextView txtGroupTitleAddons;
    public final LinearLayout llBtnNextDealMealAddon;
    public final LinearLayout llBtnBackDealMealAddon;
    public final TextView txtGroupNoAddons;
    public final LinearLayout llViewBgDealMealAddons;
    public final RecyclerView mealList;
    public final LinearLayout llViewDealMealAddons;
    public final ImageView cartImage;
    public final TextView quantityText;
    public final CartDatabase database;
    public Dialog confirmDialog;

    public DealAddToCartClickListener(SearchActivity.SearchAdapter adapter, SearchItem deal, RecyclerView addonGroupList,
                                      TextView txtGroupTitleAddons, LinearLayout llBtnNextDealMealAddon,
                                      LinearLayout llBtnBackDealMealAddon, TextView txtGroupNoAddons,
                                      LinearLayout llViewBgDealMealAddons, RecyclerView mealList,
                                      LinearLayout llViewDealMealAddons, ImageView cartImage, TextView quantityText,
                                      CartDatabase database) {
        this.adapter = adapter;
        this.deal = deal;
        this.addonGroupList = addonGroupList;
        this.txtGroupTitleAddons = txtGroupTitleAddons;
        this.llBtnNextDealMealAddon = llBtnNextDealMealAddon;
        this.llBtnBackDealMealAddon = llBtnBackDealMealAddon;
        this.txtGroupNoAddons = txtGroupNoAddons;
        this.llViewBgDealMealAddons = llViewBgDealMealAddons;
        this.mealList = mealList;
        this.llViewDealMealAddons = llViewDealMealAddons;
        this.cartImage = cartImage;
        this.quantityText = quantityText;
        this.database = database;
    }

    @Override
    public void onClick(View v) {
        if (deal.dealGroups.size() == 0) {
            checkStatusAndSave();
            return;
        }
        if (adapter.groupCount >= adapter.groupIndex && !DealNextGroupClickListener.groupPasses(adapter,
                deal.dealGroups.get(adapter.groupIndex), addonGroupList, llViewBgDealMealAddons, mealList,
                llViewDealMealAddons, txtGroupNoAddons, txtGroupTitleAddons)) {
            return;
        }
        showSummary();
    }

    /** The summary dialog: the deal, the quantity and the chosen meals of every group. */
    @SuppressLint("SetTextI18n")
    public final void showSummary() {
        Activity activity = adapter.activity;
        try {
            if (adapter.extraDialog != null && adapter.extraDialog.isShowing()) {
                adapter.extraDialog.dismiss();
            }
            adapter.extraDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
            adapter.extraDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adapter.extraDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adapter.extraDialog.setCancelable(true);
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.dlg_item_add_cart_for_deal_summary, null);
            dialogView.findViewById(R.id.rlViewResFifa).setVisibility(deal.cocaColaBrand ? View.VISIBLE : View.GONE);
            ((TextView) dialogView.findViewById(R.id.txtDealName)).setText(deal.name);
            TextView txtDealDesc = dialogView.findViewById(R.id.txtDealDesc);
            if (deal.description != null && !deal.description.equalsIgnoreCase("null")) {
                txtDealDesc.setText(deal.description);
                txtDealDesc.setVisibility(View.VISIBLE);
                if (deal.description.length() > 20) {
                    ExpandableText readMore = new ExpandableText();
                    readMore.textView = txtDealDesc;
                    readMore.maxLines = 2;
                    readMore.trimType = 2;
                    readMore.lessLabel = activity.getString(R.string.read_less);
                    readMore.moreLabel = activity.getString(R.string.read_more);
                    readMore.labelColor = "#FFFFFF";
                    readMore.apply();
                }
            } else {
                txtDealDesc.setText("");
                txtDealDesc.setVisibility(View.GONE);
            }
            RelativeLayout rlViewMealDiscount = dialogView.findViewById(R.id.rlViewMealDiscount);
            if (deal.discountPercentage > 0 && deal.priceAfterDiscount != null && !deal.priceAfterDiscount.isEmpty()) {
                AppUtils.showDiscount(activity, 0, deal.discountPercentage, dialogView.findViewById(R.id.txtViewSale),
                        dialogView.findViewById(R.id.llViewDiscount), dialogView.findViewById(R.id.txtSaleValue),
                        dialogView.findViewById(R.id.txtUpTo), false, false);
                rlViewMealDiscount.setVisibility(View.VISIBLE);
            } else {
                rlViewMealDiscount.setVisibility(View.GONE);
            }
            AppUtils.loadImage(activity, AppUtils.getImageUrl(deal.image), null, dialogView.findViewById(R.id.imgDeal),
                    activity.getResources().getDrawable(R.drawable.place_holder_square), false, false, deal.blurHash);
            ((TextView) dialogView.findViewById(R.id.txtDealQty)).setText(activity.getString(R.string.qty) + ": " + quantityText.getText());

            ArrayList<SearchItem> chosenMeals = new ArrayList<>();
            for (DealGroup group : deal.dealGroups) {
                for (SearchItem meal : group.meals) {
                    if (meal.selectionDone) {
                        chosenMeals.add(meal);
                    }
                }
            }
            RecyclerView recycleViewDealMeals = dialogView.findViewById(R.id.recycleViewDealMeals);
            recycleViewDealMeals.setLayoutManager(new LinearLayoutManager(activity));
            recycleViewDealMeals.setAdapter(new DealSummaryMealAdapter(activity, chosenMeals));
            recycleViewDealMeals.setNestedScrollingEnabled(false);

            dialogView.findViewById(R.id.llBtnAddToCart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkStatusAndSave();
                }
            });
            View.OnClickListener close = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.extraDialog.dismiss();
                }
            };
            dialogView.findViewById(R.id.llBtnBack).setOnClickListener(close);
            dialogView.findViewById(R.id.img_btn_cancel).setOnClickListener(close);
            adapter.extraDialog.setContentView(dialogView);
            if (!activity.isFinishing()) {
                adapter.extraDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restaurant status: 1 is open within its working hours, 2 busy, 3 opening soon, 4 open; any
     * other status is saved only while the working hours say open, else the hours are shown.
     */
    public final void checkStatusAndSave() {
        Activity activity = adapter.activity;
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showNoInternet(activity);
        } else if (deal.restStatus == 1) {
            if (AppUtils.isOpenNow(deal.workingHours, 0)) {
                requestAppSettings();
            } else {
                AppUtils.showMessageDialog(activity, deal.restName + " " + activity.getString(R.string.is_close), activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
            }
        } else if (deal.restStatus == 2) {
            AppUtils.showMessageDialog(activity, deal.restName + " " + activity.getString(R.string.is_busy), activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
        } else if (deal.restStatus == 3) {
            AppUtils.showMessageDialog(activity, deal.restName + " " + activity.getString(R.string.will_be_soon_in_Haat), "");
        } else if (deal.restStatus == 4 || AppUtils.isOpenNow(deal.workingHours, 0)) {
            requestAppSettings();
        } else {
            AppUtils.showWorkingHours(activity, deal.workingHours);
        }
    }

    /** With the close/busy setting on, the AppSettings answer decides; otherwise the deal is saved. */
    public final void requestAppSettings() {
        final Activity activity = adapter.activity;
        if (!AppPreferences.getBoolean2(activity, AppPreferences.isAppEnableCloseBusyKey)) {
            saveDeal();
            return;
        }
        AppUtils.showLoading(activity, false, false);
        String areaId = AppPreferences.getString2(activity, AppPreferences.selectedAreaIdKey);
        if (areaId == null || areaId.equalsIgnoreCase("-1")) {
            areaId = "0";
        }
        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
        String url = AppUtils.baseUrl + "api/restaurantsdata/AppSettings?AreaId=" + areaId;
        retrofit2.Call<JsonObject> call = apiService.getTerms(url, AppUtils.getLanguage(activity));
        if (AppUtils.isLoggedIn(activity)) {
            call = apiService.getAccountInfo(url, AppUtils.getToken(activity), AppUtils.getLanguage(activity));
        }
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                AppUtils.dismissLoading();
                if (!response.isSuccessful() || response.body() == null) {
                    saveDeal();
                    return;
                }
                try {
                    JSONObject settings = new JSONObject(response.body().toString());
                    JSONObject close = settings.optJSONObject(AppUtils.getKey(settings, "closeDescription"));
                    JSONObject busy = settings.optJSONObject(AppUtils.getKey(settings, "busy"));
                    if (close != null && close.optBoolean(AppUtils.getKey(close, "status"))) {
                        AppUtils.showDialogMessage(activity, AppUtils.getLocalizedValue(activity, close, AppUtils.getKey(close, "text")), AppUtils.getLocalizedValue(activity, close, AppUtils.getKey(close, "title")));
                        adapter.addonDialog.dismiss();
                    } else if (busy != null && busy.optBoolean(AppUtils.getKey(busy, "status"))) {
                        AppUtils.showDialogMessage(activity, AppUtils.getLocalizedValue(activity, busy, AppUtils.getKey(busy, "text")), AppUtils.getLocalizedValue(activity, busy, AppUtils.getKey(busy, "title")));
                        adapter.addonDialog.dismiss();
                    } else if ("1".equals(settings.optString(AppUtils.getKey(settings, "appWorkingHoursStatus")))
                            && !AppUtils.isOpenNow(readHours(activity, settings.optJSONArray(AppUtils.getKey(settings, "pickupHours"))), 0)) {
                        // outside the app's hours: they are shown and nothing is saved
                        AppUtils.showWorkingHours(activity, readHours(activity, settings.optJSONArray(AppUtils.getKey(settings, "appWorkingHours"))), false,
                                readHours(activity, settings.optJSONArray(AppUtils.getKey(settings, "pickupHours"))), false);
                        adapter.addonDialog.dismiss();
                    } else {
                        AppPreferences.putBoolean2(activity, AppPreferences.isAppEnableCloseBusyKey, Boolean.FALSE);
                        saveDeal();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    saveDeal();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                AppUtils.dismissLoading();
                saveDeal();
            }
        });
    }

    /** Day entries of an AppSettings hours array: day in nameEn, hours in nameAr/nameHe, area in nameFr. */
    public static ArrayList<LocalizedCategory> readHours(Activity activity, JSONArray array) throws JSONException {
        ArrayList<LocalizedCategory> hours = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject day = array.getJSONObject(i);
            LocalizedCategory entry = new LocalizedCategory();
            entry.nameEn = day.getString(AppUtils.getKey(day, "dayOfWeek"));
            entry.nameAr = AppUtils.formatTime(day.getString(AppUtils.getKey(day, "fromHour")));
            entry.nameHe = AppUtils.formatTime(day.getString(AppUtils.getKey(day, "toHour")));
            JSONObject area = day.optJSONObject(AppUtils.getKey(day, "area"));
            entry.nameFr = area != null && area.has(AppUtils.getKey(area, "name")) && !area.isNull(AppUtils.getKey(area, "name"))
                    ? AppUtils.getLocalizedValue(activity, area, AppUtils.getKey(area, "name")) : "";
            hours.add(entry);
        }
        return hours;
    }

    /**
     * Writes the deal: "meals" holds the chosen meals with their selected contents, "groups" every
     * group with all its meals and contents, and the key ("mealId:contentId:portionId,...", with
     * -1 for none) tells one combination from another. A deal with groups and no chosen meal asks
     * first.
     */
    public final void saveDeal() {
        JSONArray groups = new JSONArray();
        JSONArray meals = new JSONArray();
        String key = "";
        for (DealGroup group : deal.dealGroups) {
            JSONObject groupJson = new JSONObject();
            JSONArray groupMeals = new JSONArray();
            try {
                groupJson.put("group_DealGroupId", group.dealGroupId);
                groupJson.put("group_GroupId", group.groupId);
                groupJson.put("group_name_Title_ar", group.titleAr);
                groupJson.put("group_name_Title_he", group.titleHe);
                groupJson.put("group_name_Title_en", group.titleEn);
                groupJson.put("group_Min", group.minCount);
                groupJson.put("group_Max", group.maxCount);
                groupJson.put("group_Priority", group.priority);
                for (SearchItem meal : group.meals) {
                    MealAddToCartListener contents = new MealAddToCartListener(adapter, meal, quantityText);
                    if (meal.selectionDone) {
                        JSONObject mealJson = mealJson(meal);
                        mealJson.put("meal_group_DealGroupId", meal.dealGroupId);
                        mealJson.put("meal_group_GroupId", meal.mealsGroupId);
                        JSONArray chosen = new JSONArray();
                        boolean anyPortion = false;
                        for (MealContent content : meal.mealContents) {
                            if (content.selected) {
                                JSONObject contentJson = contents.contentJson(content, null);
                                for (SizeOption size : content.sizeOptions) {
                                    if (size.selected) {
                                        contentJson.put("addons_sub_name", size.name);
                                        contentJson.put("addons_sub_id", size.id);
                                        key = (key.isEmpty() ? "" : key + ",") + meal.mealId + ":" + content.id + ":" + size.id;
                                        anyPortion = true;
                                    }
                                }
                                chosen.put(contentJson);
                            }
                        }
                        if (!anyPortion) {
                            key = (key.isEmpty() ? "" : key + ",") + meal.mealId + ":-1:-1";
                        }
                        mealJson.put("meal_addons", chosen);
                        meals.put(mealJson);
                    }
                    JSONObject mealJson = mealJson(meal);
                    mealJson.put("meal_ValueDealGroup", meal.dealGroupId);
                    mealJson.put("meal_ValueGroup", meal.mealsGroupId);
                    mealJson.put("meal_FromDay", "");
                    mealJson.put("meal_ToDay", "");
                    mealJson.put("meal_FromTime", "");
                    mealJson.put("meal_ToTime", "");
                    mealJson.put("meal_isNotAvailable", meal.unavailable);
                    JSONArray all = new JSONArray();
                    for (MealContent content : meal.mealContents) {
                        JSONObject contentJson = contents.contentJson(content, null);
                        contentJson.put("addons_IsPizaa", content.pizza);
                        putAddonGroups(contentJson, meal);
                        all.put(contentJson);
                    }
                    mealJson.put("meal_addons_all", all);
                    groupMeals.put(mealJson);
                }
                groupJson.put("group_meal_all", groupMeals);
                groups.put(groupJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (deal.dealGroups.size() != 0 && meals.length() == 0) {
            showEmptyMealsDialog(key, String.valueOf(groups));
        } else {
            writeDeal(String.valueOf(meals), key, String.valueOf(groups));
        }
    }

    /** The fields a meal has in both lists. */
    public final JSONObject mealJson(SearchItem meal) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("meal_name", meal.name);
        json.put("meal_ValuePriority", meal.priority);
        json.put("meal_name_AR", meal.nameAr);
        json.put("meal_name_HE", meal.nameHe);
        json.put("meal_name_EN", meal.nameEn);
        json.put("meal_img", meal.image);
        json.put("meal_id", meal.mealId);
        json.put("meal_price", meal.price);
        json.put("meal_price_default", meal.price);
        json.put("meal_qty", meal.quantity);
        json.put("meal_isCocaColaBrand", meal.cocaColaBrand);
        return json;
    }

    /** The meal's five content groups (max, min, title and its three languages), as the cart reads them for groups 0 to 8. */
    public static void putAddonGroups(JSONObject json, SearchItem meal) throws JSONException {
        int[] max = {meal.maxGroup0, meal.maxGroup1, meal.maxGroup2, meal.maxGroup3, meal.maxGroup4};
        int[] min = {meal.minGroup0, meal.minGroup1, meal.minGroup2, meal.minGroup3, meal.minGroup4};
        String[][] titles = {{meal.title0, meal.title0Ar, meal.title0En, meal.title0He}, {meal.title1, meal.title1Ar, meal.title1En, meal.title1He},
                {meal.title2, meal.title2Ar, meal.title2En, meal.title2He}, {meal.title3, meal.title3Ar, meal.title3En, meal.title3He},
                {meal.title4, meal.title4Ar, meal.title4En, meal.title4He}};
        for (int i = 0; i <= 8; i++) {
            json.put("addons_MaxGroup" + i, i < max.length ? max[i] : 0);
            json.put("addons_MinGroup" + i, i < min.length ? min[i] : 0);
            json.put("addons_TitleGroup" + i, i < titles.length ? titles[i][0] : "");
            json.put("addons_TitleGroup" + i + "_AR", i < titles.length ? titles[i][1] : "");
            json.put("addons_TitleGroup" + i + "_EN", i < titles.length ? titles[i][2] : "");
            json.put("addons_TitleGroup" + i + "_HE", i < titles.length ? titles[i][3] : "");
        }
    }

    /** Asks before a deal with groups is saved with no meal chosen; continuing stores it as a dry meal. */
    public final void showEmptyMealsDialog(final String key, final String groups) {
        Activity activity = adapter.activity;
        try {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            confirmDialog.setCancelable(false);
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_add_addons, null);
            TextView yes = dialogView.findViewById(R.id.txt_yes);
            TextView no = dialogView.findViewById(R.id.txt_no);
            yes.setText(activity.getString(R.string.continue1));
            no.setText(activity.getString(R.string.Back));
            ((TextView) dialogView.findViewById(R.id.tv_msg)).setText(activity.getString(R.string.adding_to_the_cart_empty_meals));
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    writeDeal(DRY_MEAL, key, groups);
                    confirmDialog.dismiss();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setContentView(dialogView);
            if (!activity.isFinishing()) {
                confirmDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cart write. The restaurant row comes first. The same combination already in the cart
     * (column 9 equals the key) gets the quantity added; a deal saved with no meals adds to its
     * row without meals ("[]" any row of the deal, a dry meal a row whose column 8 is a dry meal);
     * otherwise a new row is inserted.
     */
    public final void writeDeal(String meals, String key, String groups) {
        Activity activity = adapter.activity;
        MealAddToCartListener restaurant = new MealAddToCartListener(adapter, deal, quantityText);
        if (MealAddToCartListener.firstInt(database.countRestaurantById(deal.restId), 0) < 1) {
            String areaId = AppPreferences.getString2(activity, AppPreferences.selectedAreaIdKey);
            if (areaId == null || areaId.equalsIgnoreCase("-1")) {
                areaId = "0";
            }
            database.replaceRestaurant(activity, deal.restId, deal.restName, restaurant.restaurantImage(), deal.restAddress,
                    deal.latitude, deal.longitude, areaId, deal.restNameAr, deal.restNameHe, deal.restNameEn, false,
                    deal.restNameFr, AppUtils.defaultValue);
        }
        int quantity = Integer.parseInt(quantityText.getText().toString());
        boolean updated = false;
        if (MealAddToCartListener.firstInt(database.countDealByIdAndRestaurant(deal.mealId, deal.restId), 0) > 0) {
            boolean sameKey = false;
            Cursor cursor = database.getDealByIdAndRestaurant(deal.mealId, deal.restId);
            while (cursor != null && cursor.moveToNext()) {
                if (!cursor.getString(9).equalsIgnoreCase("") && cursor.getString(9).equalsIgnoreCase(key)) {
                    sameKey = true;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            if (sameKey) {
                int inCart = MealAddToCartListener.firstInt(database.getDealByAddonsAndId(key, deal.mealId), 7);
                database.updateDealQty(deal.mealId, String.valueOf(inCart + quantity), key);
                updated = true;
            } else if (meals.equalsIgnoreCase("[]")) {
                int inCart = MealAddToCartListener.firstInt(database.getDealByIdOrDefault(deal.mealId), 7);
                database.updateDealQty(deal.mealId, String.valueOf(inCart + quantity), key);
                updated = true;
            } else if (meals.equals(DRY_MEAL)) {
                cursor = database.getDealByIdOrDefault(deal.mealId);
                while (cursor != null && cursor.moveToNext()) {
                    if (cursor.getString(8).equalsIgnoreCase(DRY_MEAL)) {
                        database.updateDealQty(deal.mealId, String.valueOf(cursor.getInt(7) + quantity), key);
                        updated = true;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (!updated) {
            database.insertDeal(deal.restId, deal.mealId, deal.name, deal.image, deal.description, deal.price,
                    String.valueOf(quantity), meals, key, deal.categoryId, groups, "0", String.valueOf(deal.priority),
                    "", "", "", "", deal.nameAr, deal.nameHe, deal.nameEn, deal.descriptionAr, deal.descriptionHe,
                    deal.descriptionEn, activity, deal.priceAfterDiscount, String.valueOf(deal.discountPercentage),
                    deal.nameFr, deal.descriptionFr, String.valueOf(deal.cocaColaBrand));
        }
        AppUtils.showToast(activity, activity.getString(R.string.add_item_on_cart_successfully));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("android.intent.action.RefreshCartCount"));
        if (adapter.extraDialog != null) {
            adapter.extraDialog.dismiss();
        }
        adapter.addonDialog.dismiss();
    }
}
