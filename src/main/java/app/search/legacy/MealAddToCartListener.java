package app.search.legacy;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvalin.client.R;
import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.MealContent;
import com.melvalin.client.model.MealContentGroup;
import com.melvalin.client.model.SearchItem;
import com.melvalin.client.model.SizeOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.CartDatabase;
import app.util.AppPreferences;
import app.util.AppUtils;

/**
 * Add-to-cart button of the older search screen's meal dialog. After the network and restaurant
 * status checks and the rules of the group on screen, the meal goes into CartDatabase with the
 * quantity shown and its chosen contents, and the dialog closes.
 */
public final class MealAddToCartListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;
    public final SearchItem meal;
    public final TextView quantityView;

    public MealAddToCartListener(SearchActivity.SearchAdapter adapter, SearchItem meal, TextView quantityView) {
        this.adapter = adapter;
        this.meal = meal;
        this.quantityView = quantityView;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = adapter.activity;
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showNoInternetDialog(activity);
            return;
        }
        // Restaurant status 1, 2 and 3 (closed, busy, coming soon) only show a message.
        if (meal.restStatus == 1 || meal.restStatus == 2) {
            AppUtils.showAlert(activity, meal.restName + " " + activity.getString(meal.restStatus == 1 ? R.string.is_close : R.string.is_busy), activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
            return;
        }
        if (meal.restStatus == 3) {
            AppUtils.showAlert(activity, meal.restName + " " + activity.getString(R.string.will_be_soon_in_Haat), "");
            return;
        }
        if (meal.mealContentGroups.size() > adapter.groupIndex) {
            MealContentGroup shown = meal.mealContentGroups.get(adapter.groupIndex);
            if (!AppUtils.isSelectionValid(activity, shown.maxSelect, shown.minSelect, shown.contents, true))
                return;
        }

        // chosen: the selected contents with their portion; all: every content; key: "contentId:portionId,..."
        JSONArray chosen = new JSONArray();
        JSONArray all = new JSONArray();
        String key = "";
        for (MealContentGroup group : meal.mealContentGroups) {
            for (MealContent content : group.contents) {
                if (content.selected) {
                    SizeOption portion = null;
                    if (content.sizeOptions != null) {
                        for (SizeOption size : content.sizeOptions) {
                            if (size.selected) portion = size;
                        }
                    }
                    chosen.put(contentJson(content, portion));
                    key = (key.isEmpty() ? "" : key + ",") + content.id + ":" + (portion == null ? "" : portion.id);
                }
                all.put(contentJson(content, null));
            }
        }

        CartDatabase db = adapter.helper;
        if (firstInt(db.countRestaurantById(meal.restId), 0) < 1) {
            String areaId = AppPreferences.getString2(activity, AppPreferences.selectedAreaIdKey);
            if (areaId == null || areaId.equalsIgnoreCase("-1")) areaId = "0";
            db.replaceRestaurant(activity, meal.restId, meal.restName, restaurantImage(), meal.restAddress, meal.latitude, meal.longitude,
                    areaId, meal.restNameAr, meal.restNameHe, meal.restNameEn, false, meal.restNameFr, AppUtils.defaultValue);
        }

        String quantity = quantityView.getText().toString();
        // The same meal with the same contents already in the cart gets the quantity added.
        int inCart = firstInt(db.getFoodByAddonsAndId(key, meal.mealId), 7);
        if (inCart > 0) {
            db.updateFoodQty(meal.mealId, String.valueOf(inCart + Integer.parseInt(quantity)), key);
        } else {
            db.insertFood(meal.restId, meal.mealId, meal.name, meal.image, meal.description, meal.price, quantity,
                    String.valueOf(chosen), key, meal.categoryId, String.valueOf(all), "true".equalsIgnoreCase(meal.isPizza) ? "1" : "0",
                    String.valueOf(meal.priority), "", "", "", "", meal.nameAr, meal.nameHe, meal.nameEn,
                    meal.descriptionAr, meal.descriptionHe, meal.descriptionEn, activity, meal.priceAfterDiscount,
                    String.valueOf(meal.discountPercentage), meal.nameFr, meal.descriptionFr, String.valueOf(meal.cocaColaBrand), "false");
        }

        AppUtils.showToast(activity, activity.getString(R.string.add_item_on_cart_successfully));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("android.intent.action.RefreshCartCount"));
        adapter.dealDialog.dismiss();
    }

    /** One content as the cart stores it; portion null leaves the portion fields empty. */
    public final JSONObject contentJson(MealContent content, SizeOption portion) {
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
            return images.length() > 0 ? images.getJSONObject(0).optString("serverImageUrl") : "";
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    /** The int in the given column of the cursor's last row (0 when there is none); closes it. */
    public static int firstInt(Cursor cursor, int column) {
        int value = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                value = cursor.getInt(column);
            }
            cursor.close();
        }
        return value;
    }
}
