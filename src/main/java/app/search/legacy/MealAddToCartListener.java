/*
 * Control runs from onClick to checkStatusAndSave to requestAppSettings and on to save, then to
 * saveRestaurant and added. Every stage reads shared state from the adapter: activity, groupIndex,
 * helper (the CartDatabase) and both dialogs. A failed request, an unsuccessful answer or
 * unreadable JSON still ends in save, so the server check can only stop a save when it answers
 * clearly.
 */
package app.search.legacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.MealContent;
import com.melvalin.client.model.MealContentGroup;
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
import app.util.AppPreferences;
import app.util.AppUtils;

/**
 * Add-to-cart button of the older search screen's meal dialog. Once the group on screen passes its
 * rules, checkStatusAndSave (shared with the deal dialog's button) checks the connection, the
 * restaurant's status and, when that setting is on, the AppSettings close/busy answer; then save()
 * puts the meal into CartDatabase with the quantity shown and its chosen contents.
 */
public class MealAddToCartListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;
    public final SearchItem meal;
    public final TextView quantityView;

    public MealAddToCartListener(SearchActivity.SearchAdapter adapter, SearchItem meal, TextView quantityView) {
        this.adapter = adapter;
        this.meal = meal;
        this.quantityView = quantityView;
    }

    @Override
    public void onClick(View view) {
        // Only the group at adapter.groupIndex is validated; when the index is past the last group
        // (e.g. a meal with no groups) the check is skipped and saving goes ahead.
        if (meal.mealContentGroups.size() > adapter.groupIndex) {
            MealContentGroup shown = meal.mealContentGroups.get(adapter.groupIndex);
            if (!AppUtils.isSelectionValid(adapter.activity, shown.maxSelect, shown.minSelect, shown.contents, true))
                return;
        }
        checkStatusAndSave();
    }

    /** The dialog this button belongs to: the deal dialog for a deal, else the meal dialog. */
    public final Dialog dialog() {
        // The dialog names are crossed: a deal closes addonDialog and a plain meal closes
        // dealDialog, the same dialog MealDialogCancelListener closes.
        return meal.deal ? adapter.addonDialog : adapter.dealDialog;
    }

    /**
     * Restaurant status: 1 closed (saved only while its working hours say open), 2 busy, 3 opening
     * soon, 4 open; any other status is saved only while the working hours say open, else the hours
     * are shown.
     */
    public final void checkStatusAndSave() {
        Activity activity = adapter.activity;
        // Connectivity is checked first, so an offline user sees only the no-internet message and
        // no status message.
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showNoInternet(activity);
        } else if (meal.restStatus == 1) {
            if (AppUtils.isOpenNow(meal.workingHours, 0)) {
                requestAppSettings();
            } else {
                AppUtils.showMessageDialog(activity, meal.restName + " " + activity.getString(R.string.is_close), activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
            }
        } else if (meal.restStatus == 2) {
            AppUtils.showMessageDialog(activity, meal.restName + " " + activity.getString(R.string.is_busy), activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
        } else if (meal.restStatus == 3) {
            AppUtils.showMessageDialog(activity, meal.restName + " " + activity.getString(R.string.will_be_soon_in_Haat), "");
        } else if (meal.restStatus == 4 || AppUtils.isOpenNow(meal.workingHours, 0)) {
            requestAppSettings();
        } else {
            AppUtils.showWorkingHours(activity, meal.workingHours);
        }
    }

    /** With the close/busy setting on, the AppSettings answer decides; otherwise save() runs at once. */
    public final void requestAppSettings() {
        final Activity activity = adapter.activity;
        // With the preference off, nothing is requested and no loading indicator is shown.
        if (!AppPreferences.getBoolean2(activity, AppPreferences.isAppEnableCloseBusyKey)) {
            save();
            return;
        }
        AppUtils.showLoading(activity, false, false);
        String areaId = AppPreferences.getString2(activity, AppPreferences.selectedAreaIdKey);
        // A missing area or "-1" is sent as AreaId=0.
        if (areaId == null || areaId.equalsIgnoreCase("-1")) {
            areaId = "0";
        }
        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
        String url = AppUtils.baseUrl + "api/restaurantsdata/AppSettings?AreaId=" + areaId;
        // Both calls are given the same AppSettings URL; a logged-in user gets getAccountInfo
        // instead, which also carries the token.
        retrofit2.Call<JsonObject> call = apiService.getTerms(url, AppUtils.getLanguage(activity));
        if (AppUtils.isLoggedIn(activity)) {
            call = apiService.getAccountInfo(url, AppUtils.getToken(activity), AppUtils.getLanguage(activity));
        }
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                AppUtils.dismissLoading();
                // An unsuccessful or empty answer still saves, so an outage does not block adding
                // to the cart.
                if (!response.isSuccessful() || response.body() == null) {
                    save();
                    return;
                }
                try {
                    JSONObject settings = new JSONObject(response.body().toString());
                    // Close is tested before busy, so when both report status true only the close
                    // message shows. In each blocking branch the dialog is dismissed and nothing
                    // is saved.
                    JSONObject close = settings.optJSONObject(AppUtils.getKey(settings, "closeDescription"));
                    JSONObject busy = settings.optJSONObject(AppUtils.getKey(settings, "busy"));
                    if (close != null && close.optBoolean(AppUtils.getKey(close, "status"))) {
                        AppUtils.showDialogMessage(activity, AppUtils.getLocalizedValue(activity, close, AppUtils.getKey(close, "text")), AppUtils.getLocalizedValue(activity, close, AppUtils.getKey(close, "title")));
                        dialog().dismiss();
                    } else if (busy != null && busy.optBoolean(AppUtils.getKey(busy, "status"))) {
                        AppUtils.showDialogMessage(activity, AppUtils.getLocalizedValue(activity, busy, AppUtils.getKey(busy, "text")), AppUtils.getLocalizedValue(activity, busy, AppUtils.getKey(busy, "title")));
                        dialog().dismiss();
                    } else if ("1".equals(settings.optString(AppUtils.getKey(settings, "appWorkingHoursStatus")))
                            && !AppUtils.isOpenNow(readHours(activity, settings.optJSONArray(AppUtils.getKey(settings, "pickupHours"))), 0)) {
                        // outside the app's hours: they are shown and nothing is saved
                        AppUtils.showWorkingHours(activity, readHours(activity, settings.optJSONArray(AppUtils.getKey(settings, "appWorkingHours"))), false,
                                readHours(activity, settings.optJSONArray(AppUtils.getKey(settings, "pickupHours"))), false);
                        // The dialog is closed after the hours are shown, so the user's choices in
                        // it are dropped.
                        dialog().dismiss();
                    } else {
                        // A clear answer writes the preference false, which makes the next
                        // requestAppSettings save at once unless it is set again.
                        AppPreferences.putBoolean2(activity, AppPreferences.isAppEnableCloseBusyKey, Boolean.FALSE);
                        save();
                    }
                } catch (JSONException e) {
                    // Unreadable JSON, including a missing hour field thrown from readHours, falls
                    // back to saving.
                    e.printStackTrace();
                    save();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                // A network failure also ends the loading state and saves.
                AppUtils.dismissLoading();
                save();
            }
        });
    }

    /** Day entries of an AppSettings hours array: day in nameEn, hours in nameAr/nameHe, area in nameFr. */
    public static ArrayList<LocalizedCategory> readHours(Activity activity, JSONArray array) throws JSONException {
        // A null array gives an empty list.
        ArrayList<LocalizedCategory> hours = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject day = array.getJSONObject(i);
            LocalizedCategory entry = new LocalizedCategory();
            // getString throws on a missing key, so a day without dayOfWeek, fromHour or toHour
            // aborts the whole list with JSONException.
            entry.nameEn = day.getString(AppUtils.getKey(day, "dayOfWeek"));
            entry.nameAr = AppUtils.formatTime(day.getString(AppUtils.getKey(day, "fromHour")));
            entry.nameHe = AppUtils.formatTime(day.getString(AppUtils.getKey(day, "toHour")));
            JSONObject area = day.optJSONObject(AppUtils.getKey(day, "area"));
            // The area name is used only when the key is present and not JSON null; otherwise
            // nameFr is "".
            entry.nameFr = area != null && area.has(AppUtils.getKey(area, "name")) && !area.isNull(AppUtils.getKey(area, "name"))
                    ? AppUtils.getLocalizedValue(activity, area, AppUtils.getKey(area, "name")) : "";
            hours.add(entry);
        }
        return hours;
    }

    /** The meal's cart write: the same meal with the same contents already in the cart gets the quantity added. */
    public void save() {
        // chosen: the selected contents with their portion; all: every content; key: "contentId:portionId,..."
        JSONArray chosen = new JSONArray();
        // Both arrays are filled in one pass over every group's contents.
        JSONArray all = new JSONArray();
        String key = "";
        for (MealContentGroup group : meal.mealContentGroups) {
            for (MealContent content : group.contents) {
                if (content.selected) {
                    SizeOption portion = null;
                    if (content.sizeOptions != null) {
                        for (SizeOption size : content.sizeOptions) {
                            // When several sizes are selected, the last one in the list becomes
                            // the portion.
                            if (size.selected) portion = size;
                        }
                    }
                    chosen.put(contentJson(meal, content, portion));
                    // Example: content 12 with portion 3, then content 40 with no portion, gives
                    // key "12:3,40:". The same choices in the same order always give the same key,
                    // which is what matches cart rows.
                    key = (key.isEmpty() ? "" : key + ",") + content.id + ":" + (portion == null ? "" : portion.id);
                }
                // Every content goes into all whether selected or not, always without a portion.
                all.put(contentJson(meal, content, null));
            }
        }

        CartDatabase db = adapter.helper;
        // The restaurant row is written before the food row.
        saveRestaurant(db);
        String quantity = quantityView.getText().toString();
        // Column 7 of the row found for this key and meal is read as the quantity already in the
        // cart.
        int inCart = firstInt(db.getFoodByAddonsAndId(key, meal.mealId), 7);
        if (inCart > 0) {
            // Example: 2 already in the cart with "3" shown gives "5". A non-numeric quantity text
            // makes parseInt throw NumberFormatException.
            db.updateFoodQty(meal.mealId, String.valueOf(inCart + Integer.parseInt(quantity)), key);
        } else {
            db.insertFood(meal.restId, meal.mealId, meal.name, meal.image, meal.description, meal.price, quantity,
                    String.valueOf(chosen), key, meal.categoryId, String.valueOf(all), "true".equalsIgnoreCase(meal.isPizza) ? "1" : "0",
                    String.valueOf(meal.priority), "", "", "", "", meal.nameAr, meal.nameHe, meal.nameEn,
                    meal.descriptionAr, meal.descriptionHe, meal.descriptionEn, adapter.activity, meal.priceAfterDiscount,
                    String.valueOf(meal.discountPercentage), meal.nameFr, meal.descriptionFr, String.valueOf(meal.cocaColaBrand), "false");
        }
        // added runs after either the update or the insert.
        added();
    }

    /** The restaurant row, written first when the cart has none for this restaurant. */
    public final void saveRestaurant(CartDatabase db) {
        // Nothing is written when the cart already has at least one row for this restaurant, so
        // its stored details stay as first saved.
        if (firstInt(db.countRestaurantById(meal.restId), 0) < 1) {
            String areaId = AppPreferences.getString2(adapter.activity, AppPreferences.selectedAreaIdKey);
            if (areaId == null || areaId.equalsIgnoreCase("-1")) areaId = "0";
            db.replaceRestaurant(adapter.activity, meal.restId, meal.restName, restaurantImage(), meal.restAddress, meal.latitude, meal.longitude,
                    areaId, meal.restNameAr, meal.restNameHe, meal.restNameEn, false, meal.restNameFr, AppUtils.defaultValue);
        }
    }

    /**
     * Success step after any cart write: it shows a toast, broadcasts RefreshCartCount locally so
     * listeners can update the cart count, then closes the dialog.
     */
    public final void added() {
        Activity activity = adapter.activity;
        AppUtils.showToast(activity, activity.getString(R.string.add_item_on_cart_successfully));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("android.intent.action.RefreshCartCount"));
        dialog().dismiss();
    }

    /** One content as the cart stores it; portion null leaves the portion fields empty. */
    public static JSONObject contentJson(SearchItem meal, MealContent content, SizeOption portion) {
        JSONObject json = new JSONObject();
        try {
            json.put("addons_name", content.name);
            json.put("addons_ValuePriority", content.priority);
            json.put("addons_ValueGroup", content.group);
            json.put("addons_name_AR", content.nameAr);
            json.put("addons_name_HE", content.nameHe);
            json.put("addons_name_EN", content.nameEn);
            json.put("addons_name_FR", content.nameFr);
            json.put("addons_img", content.image);
            json.put("addons_id", content.id);
            json.put("addons_price", content.price);
            json.put("addons_price_default", content.originalPrice);
            json.put("addons_MealContentType", content.mealContentType);
            json.put("addons_AmountableDefaultAmount", content.defaultAmount);
            json.put("addons_AmountableMaxAmount", content.maxAmount);
            json.put("addons_AmountablePrices", content.amountablePricesJson);
            json.put("addons_qty", content.amount);
            json.put("addons_isCocaColaBrand", content.cocaColaBrand);
            json.put("addons_HideExtra", content.hideExtra);
            json.put("addons_sub_name", portion == null ? "" : portion.name);
            json.put("addons_sub_id", portion == null ? "" : portion.id);
            json.put("addons_Hide", content.hide);
            json.put("addons_NotAvailable", content.unavailable);
            json.put("addons_NonModifiable", content.nonModifiable);
            json.put("addonsIsDisablePizzaQuarter", meal.disablePizzaQuarter);
            json.put("addonsIsPartialMealContentPricing", meal.partialMealContentPricing);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The restaurant's first server image from the restImages JSON that SearchActivity builds. */
    public final String restaurantImage() {
        try {
            JSONArray images = new JSONArray(meal.restImages);
            // The first element's serverImageUrl is used, and optString gives "" when that field
            // is absent.
            return images.length() > 0 ? images.getJSONObject(0).optString("serverImageUrl") : "";
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    /** The int in the given column of the cursor's last row (0 when there is none); closes it. */
    public static int firstInt(Cursor cursor, int column) {
        int value = 0;
        if (cursor != null) {
            // Each row overwrites the value, so the last row wins: rows holding 2 then 5 give 5. A
            // null cursor gives 0, and a non-null cursor is closed once it has been read.
            while (cursor.moveToNext()) {
                value = cursor.getInt(column);
            }
            cursor.close();
        }
        return value;
    }
}
