/*
 * Handles a tap that adds a meal to the local cart database. onClick checks the network and the
 * meal's status code, then calls checkAndSubmit. checkAndSubmit tests the selected food group's
 * time window. It then either requests app settings from the server and hands the response to
 * WorkingHoursResponseCallback, or calls buildAddonsAndSave directly. buildAddonsAndSave turns the
 * addons into two JSON arrays and a comma-separated "addonId:optionId" key. When addons exist but
 * none is picked, it defers to showAddonsDialog, which saves the meal as "Dry meal" only after
 * confirmation. Both save paths add the restaurant row if missing, insert or merge the meal row,
 * fire the cart animation and close the holder's add-to-cart dialog.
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
import app.model.FoodGroup;
import app.model.MealItem;
import app.model.ScreenState;
import app.ui.helpers.ViewHelper;
import app.ui.listeners2.CartAnimationCallback;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.FeatureFlags;
import retrofit2.Call;

/** Adds a meal together with its selected addons to the cart when clicked. */
public class AddonsClickHandler implements View.OnClickListener {
    /** Sub food adapter reference. */
    public final CartManager.SubFoodAdapter holder;

    /** Meal item being processed. */
    public final MealItem meal;

    /** Cart database helper. */
    public final CartDatabase db;

    /** Text view to update quantity. */
    public final TextView countView;

    /** Image view for cart animation callback. */
    public final ImageView imageView;

    /** Confirmation dialog shown when the meal is added without any addon. */
    public Dialog dialog;

    /** Constructor for `AddonsClickHandler`. */
    public AddonsClickHandler(CartManager.SubFoodAdapter holder, MealItem meal,
                              CartDatabase db, TextView countView, ImageView imageView) {
        this.holder = holder;
        this.meal = meal;
        this.db = db;
        this.countView = countView;
        this.imageView = imageView;
    }

    /** Shows addons dialog. */
    public final void showAddonsDialog(final String SubFoodName, final String SubFoodDescription, String Addonsresult, String addons) {
        // Any exception while building or showing the dialog is printed and swallowed, so the meal
        // is then simply not saved.
        try {
            // A previous confirmation is dismissed before the field is reassigned; otherwise it
            // would stay on screen with no reference left to close it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new Dialog(holder.activity, R.style.AppCompatAlertDialogStyleBig);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            // Not cancelable, so the user must choose Continue or Back; back presses and outside
            // taps do nothing.
            dialog.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(holder.activity);
            // Inflated with a null parent; the dialog supplies the window once setContentView is
            // called below.
            View dialogview = inflater.inflate(R.layout.custom_dialog_add_addons, null);

            TextView btnyes = dialogview.findViewById(R.id.txt_yes);
            TextView btnno = dialogview.findViewById(R.id.txt_no);
            TextView txt_msg = dialogview.findViewById(R.id.tv_msg);

            btnyes.setText(holder.activity.getResources().getString(R.string.continue1));
            btnno.setText(holder.activity.getResources().getString(R.string.Back));
            txt_msg.setText(holder.activity.getResources().getString(R.string.adding_to_the_cart_empty_meals));

            // Continue repeats the save logic of buildAddonsAndSave. SubFoodName (the caller
            // passes "Dry meal") and SubFoodDescription (the addon key) fill the sub-food columns
            // instead of the JSON and key used there.
            btnyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The loop keeps the first column of the last row, read as the restaurant's
                    // row count. A null cursor leaves cr2 at 0, which leads to inserting the
                    // restaurant.
                    Cursor cur = db.getRestaurantCount(holder.this$0.restaurantId);
                    int cr2 = 0;
                    if (cur != null) {
                        while (cur.moveToNext()) {
                            cr2 = cur.getInt(0);
                        }
                        cur.close();
                    }
                    // The restaurant row is written before any meal row, so the cart always has a
                    // restaurant entry for the meal it holds.
                    if (cr2 < 1) {
                        // A stored area id of "-1" is replaced by "0"; any other stored value is
                        // saved as is.
                        String R_ID = "0";
                        if (!AppPreferences.getString(holder.activity, AppPreferences.AREA_ID).equalsIgnoreCase("-1")) {
                            R_ID = AppPreferences.getString(holder.activity, AppPreferences.AREA_ID);
                        }
                        db.insertRestaurant(holder.activity, holder.this$0.restaurantId, holder.this$0.restaurantName, holder.this$0.logo, holder.this$0.coverImage, String.valueOf(holder.this$0.deliveryPrice),
                                String.valueOf(holder.this$0.minOrderPrice), R_ID, holder.this$0.phone, holder.this$0.address, holder.this$0.deliveryTime, holder.this$0.workingHours,
                                holder.this$0.currency, AppUtils.orderType);
                    }
                    int id = 0;

                    // Counts cart rows for this meal in this restaurant. Zero means a fresh
                    // insert; otherwise the existing rows are searched for one to merge into.
                    Cursor cursor = db.getMealCount(meal.id,
                            holder.this$0.restaurantId);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            id = cursor.getInt(0);
                        }
                        cursor.close();
                    }
                    if (id == 0) {
                        // The quantity saved is the text currently shown in countView, passed as a
                        // string.
                        db.insertMeal(holder.this$0.restaurantId,
                                meal.id, meal.name, meal.description,
                                meal.image, meal.price,
                                countView.getText().toString(), SubFoodName, SubFoodDescription, meal.categoryId, Addonsresult, addons,
                                String.valueOf(meal.points), "", "",
                                "", "", meal.nameAr, meal.nameHe, meal.nameEn,
                                meal.descriptionAr, meal.descriptionHe, meal.descriptionEn,
                                holder.activity,
                                meal.nameFr, String.valueOf(meal.sortOrder),
                                meal.descriptionFr, meal.originalPrice, String.valueOf(meal.maxQuantity), "false");
                    } else {
                        int id1 = 0;
                        // Column 9 of each row holds the addon key. A blank key never matches, and
                        // the comparison ignores case.
                        Cursor cursor1 = db.getMealRows(meal.id, holder.this$0.restaurantId);
                        if (cursor1 != null) {
                            while (cursor1.moveToNext()) {
                                String subName = cursor1.getString(9);
                                if (!subName.equalsIgnoreCase("")) {
                                    if (subName.equalsIgnoreCase(SubFoodDescription)) {
                                        id1 = 1;
                                    }
                                }
                            }
                            cursor1.close();
                        }
                        if (id1 != 0) {
                            String qty = "0";
                            // Reads column 7 (quantity) of the last row whose key equals
                            // SubFoodDescription, defaulting to "0" when no row is returned.
                            Cursor cursor2 = db.getMealByAddons(SubFoodDescription, meal.id);
                            if (cursor2 != null) {
                                while (cursor2.moveToNext()) {
                                    qty = cursor2.getString(7);
                                }
                                cursor2.close();
                            }
                            // The stored quantity must be an integer string, because
                            // Integer.valueOf throws on anything else.
                            int subtotal = Integer.valueOf(qty);
                            // The new quantity comes from ViewHelper.addTextInt with countView and
                            // the stored value, and the row is updated by its addon key.
                            subtotal = ViewHelper.addTextInt(countView, subtotal);
                            db.updateMealQuantity(meal.id, String.valueOf(subtotal), SubFoodDescription);
                        } else {
                            int id2 = 0;
                            // With no key match, the meal's rows are searched for one whose column
                            // 8 is "Dry meal". Every such row is updated, using that row's own
                            // column 9 key.
                            Cursor cursor5 = db.getMealsById(meal.id);
                            if (cursor5 != null) {
                                while (cursor5.moveToNext()) {
                                    String subName = cursor5.getString(8);
                                    if (subName.equalsIgnoreCase("Dry meal")) {
                                        int subtotal = ViewHelper.getIntColumn(cursor5, 7);
                                        subtotal = ViewHelper.addTextInt(countView, subtotal);
                                        db.updateMealQuantity(meal.id, String.valueOf(subtotal), cursor5.getString(9));
                                        id2 = 1;
                                    }
                                }
                                cursor5.close();
                            }

                            // Only when no "Dry meal" row exists is a new row added, so repeated
                            // addon-free confirmations merge into one row.
                            if (id2 == 0) {
                                db.insertMeal(holder.this$0.restaurantId,
                                        meal.id, meal.name, meal.description,
                                        meal.image, meal.price, countView.getText().toString(), SubFoodName, SubFoodDescription, meal.categoryId, Addonsresult, addons,
                                        String.valueOf(meal.points), "", "",
                                        "", "", meal.nameAr, meal.nameHe,
                                        meal.nameEn,
                                        meal.descriptionAr, meal.descriptionHe,
                                        meal.descriptionEn,
                                        holder.activity,
                                        meal.nameFr, String.valueOf(meal.sortOrder),
                                        meal.descriptionFr, meal.originalPrice, String.valueOf(meal.maxQuantity), "false");
                            }
                        }
                    }
                    // The cart listener must implement CartAnimationCallback; the cast fails
                    // otherwise.
                    if (holder.this$0.cartListener != null)
                        ((CartAnimationCallback) holder.this$0.cartListener).onAddedToCart(imageView);

                    // Both dialogs close, so after confirming the user is back on the list with
                    // the meal in the cart.
                    dialog.dismiss();
                    holder.addToCartDialog.dismiss();
                }
            });

            // Back closes only the confirmation, leaving the add-to-cart dialog open so addons can
            // still be chosen.
            btnno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(dialogview);
            // Showing a dialog on a finishing activity raises a window token error on Android, so
            // the show is skipped then.
            if (!holder.activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Checks the food group availability and, if required, loads the app settings before adding the meal. */
    public final void checkAndSubmit() {
        // The method does nothing only when the meal has food groups, holder.position is not past
        // holder.lastPosition, and the group at holder.position is not available now. An empty
        // foodGroups list short-circuits before get(). For example, with lastPosition 2, position
        // 1 and group 1 outside its hours, the tap is ignored silently.
        if (!(meal.foodGroups.size() != 0 && (holder.lastPosition >= holder.position &&
                !AppUtils.isAvailableNow(holder.activity, meal.foodGroups.get(holder.position).fromTime, meal.foodGroups.get(holder.position).toTime, meal.foodGroups.get(holder.position).days, false)))) {

            // The CHECK_SETTINGS preference decides whether a server round-trip happens before
            // saving.
            if (AppPreferences.getBoolean(holder.activity, AppPreferences.CHECK_SETTINGS)) {
                if (AppUtils.isNetworkAvailable(holder.activity)) {
                    // The progress indicator is shown here and is not hidden anywhere in this
                    // class.
                    AppUtils.showProgress(holder.activity, false, false);


                    String R_ID = "0";
                    if (!AppPreferences.getString(holder.activity, AppPreferences.AREA_ID).equalsIgnoreCase("-1")) {
                        R_ID = AppPreferences.getString(holder.activity, AppPreferences.AREA_ID);
                    }

                    ApiService apiService = ApiClients.getClient().create(ApiService.class);
                    // The settings URL carries the area id, with "0" when the stored id is "-1",
                    // the same rule used when inserting the restaurant.
                    String url = AppUtils.BASE_URL + "api/restaurantsdata/AppSettings" + "?AreaId=" + R_ID;
                    // Falls back to the Arabic language string resource when no language
                    // preference is stored.
                    String language = holder.activity.getString(R.string.language_arebic);
                    if (AppPreferences.getString(holder.activity, AppPreferences.LANGUAGE) != null) {
                        language = AppPreferences.getString(holder.activity, AppPreferences.LANGUAGE);
                    }
                    // The server expects "he" for Hebrew and "en-US" for English
                    if (language.equalsIgnoreCase("iw")) {
                        // Java's Locale reports Hebrew with the legacy code "iw".
                        language = "he";
                    } else if (language.equalsIgnoreCase("en")) {
                        language = "en-US";
                    }
                    // Guests use getTerms. The next statement replaces the call with
                    // getAccountInfo, which sends the user token, when the user is logged in. Both
                    // use the same URL and language.
                    Call<JsonObject> call = apiService.getTerms(url, language);

                    if (AppPreferences.getBoolean(holder.activity, AppPreferences.LOGGED_IN))
                        call = apiService.getAccountInfo(url, AppPreferences.getString(holder.activity, AppPreferences.USER_TOKEN), language);

                    // The request is asynchronous, so this method returns at once. The response
                    // goes to WorkingHoursResponseCallback, which holds a reference to this
                    // handler.
                    call.enqueue(new WorkingHoursResponseCallback(this));

                } else {
                    AppUtils.showNoInternetDialog(holder.activity);
                }
            } else {
                // With the settings check off, the meal is saved immediately on the calling
                // thread.
                buildAddonsAndSave();
            }
        }
    }

    /** Collects the selected addons as JSON and stores the meal in the cart. */
    public final void buildAddonsAndSave() {
        // ReorderMeals becomes the key that identifies an addon combination in cart rows (column
        // 9). Merging depends on two identical selections producing the same key.
        String ReorderMeals = "";
        // Only the first addon's withName flag is consulted.
        String AddonswithName = "0";

        if (!(meal.addons == null || meal.addons.size() == 0)) {
            if (meal.addons.get(0).withName) {
                AddonswithName = "1";
            }
        }

        // addonearray gets one object per selected option of each enabled addon. addonearrayX gets
        // one summary object per addon, whether or not it is enabled or selected.
        JSONArray addonearray = new JSONArray();
        JSONArray addonearrayX = new JSONArray();
        // meal.addons must be non-null here; the null check above only guards AddonswithName.
        for (int i = 0; i < meal.addons.size(); i++) {
            if (meal.addons.get(i).enabled) {
                JSONObject addonesingleobject = null;
                // Each selected option yields its own object, so an addon with two selected
                // options contributes two entries.
                for (int k = 0; k < meal.addons.get(i).options.size(); k++) {
                    if (meal.addons.get(i).options.get(k).selected) {
                        // Each put's JSONException is caught and printed, and the object is still
                        // added to the array afterwards.
                        addonesingleobject = new JSONObject();
                        try {
                            addonesingleobject.put("addons_name", meal.getAddons().get(i).getName());
                            addonesingleobject.put("addons_ValuePriority", meal.getAddons().get(i).getValuePriority());
                            addonesingleobject.put("addons_ValueGroup", meal.getAddons().get(i).getValueGroup());
                            addonesingleobject.put("addons_name_AR", meal.getAddons().get(i).getNameAr());
                            addonesingleobject.put("addons_name_HE", meal.getAddons().get(i).getNameHe());
                            addonesingleobject.put("addons_name_EN", meal.getAddons().get(i).getNameEn());
                            addonesingleobject.put("addons_name_FR", meal.getAddons().get(i).getNameFr());
                            addonesingleobject.put("addons_img", meal.getAddons().get(i).getImage());
                            addonesingleobject.put("addons_id", meal.getAddons().get(i).getId());
                            addonesingleobject.put("addons_price", meal.getAddons().get(i).getPrice());
                            addonesingleobject.put("addons_price_default", meal.getAddons().get(i).getDefaultPrice());
                            addonesingleobject.put("addons_MealContentType", meal.getAddons().get(i).getMealContentType());
                            addonesingleobject.put("addons_AmountableDefaultAmount", meal.getAddons().get(i).getAmountableDefaultAmount());
                            addonesingleobject.put("addons_AmountableMaxAmount", meal.getAddons().get(i).getAmountableMaxAmount());
                            addonesingleobject.put("addons_AmountablePrices", meal.getAddons().get(i).getAmountablePrices());
                            addonesingleobject.put("addons_qty", meal.getAddons().get(i).getQty());
                            addonesingleobject.put("addons_isCocaColaBrand", meal.getAddons().get(i).isCocaColaBrand());
                            addonesingleobject.put("addons_HideExtra", meal.getAddons().get(i).isHideExtra());
                            addonesingleobject.put("addons_sub_name", meal.getAddons().get(i).getOptions().get(k).getName());
                            addonesingleobject.put("addons_sub_id", meal.getAddons().get(i).getOptions().get(k).getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Pairs are joined in addon order, then option order. With addon 5
                        // (options 11 and 12 selected) and addon 7 (option 3 selected), the key is
                        // "5:11,5:12,7:3".
                        if (ReorderMeals.length() == 0) {
                            ReorderMeals = meal.getAddons().get(i).getId() + ":" + meal.getAddons().get(i).getOptions().get(k).getId();
                        } else {
                            ReorderMeals = ReorderMeals + "," + meal.getAddons().get(i).getId() + ":" + meal.getAddons().get(i).getOptions().get(k).getId();
                        }

                        addonearray.put(addonesingleobject);
                    }
                }
            }

            // The summary object has empty sub name and id, plus the visibility flags. It is
            // passed to RestaurantAdapter.addAddonsToJson with holder.this$0 and the meal, and
            // then gets the two meal-level flags.
            JSONObject addonesingleobject = new JSONObject();
            try {
                addonesingleobject.put("addons_name", meal.addons.get(i).getName());
                addonesingleobject.put("addons_ValuePriority", meal.getAddons().get(i).getValuePriority());
                addonesingleobject.put("addons_ValueGroup", meal.getAddons().get(i).getValueGroup());
                addonesingleobject.put("addons_name_AR", meal.getAddons().get(i).getNameAr());
                addonesingleobject.put("addons_name_HE", meal.getAddons().get(i).getNameHe());
                addonesingleobject.put("addons_name_EN", meal.getAddons().get(i).getNameEn());
                addonesingleobject.put("addons_name_FR", meal.getAddons().get(i).getNameFr());
                addonesingleobject.put("addons_img", meal.getAddons().get(i).getImage());
                addonesingleobject.put("addons_id", meal.getAddons().get(i).getId());
                addonesingleobject.put("addons_price", meal.getAddons().get(i).getPrice());
                addonesingleobject.put("addons_price_default", meal.getAddons().get(i).getDefaultPrice());
                addonesingleobject.put("addons_MealContentType", meal.getAddons().get(i).getMealContentType());
                addonesingleobject.put("addons_AmountableDefaultAmount", meal.getAddons().get(i).getAmountableDefaultAmount());
                addonesingleobject.put("addons_AmountableMaxAmount", meal.getAddons().get(i).getAmountableMaxAmount());
                addonesingleobject.put("addons_AmountablePrices", meal.getAddons().get(i).getAmountablePrices());
                addonesingleobject.put("addons_HideExtra", meal.getAddons().get(i).isHideExtra());
                addonesingleobject.put("addons_sub_name", "");
                addonesingleobject.put("addons_sub_id", "");
                addonesingleobject.put("addons_Hide", meal.getAddons().get(i).isHide());
                addonesingleobject.put("addons_NotAvailable", meal.getAddons().get(i).isNotAvailable());
                addonesingleobject.put("addons_NonModifiable", meal.getAddons().get(i).isNonModifiable());
                addonesingleobject.put("addons_isCocaColaBrand", meal.getAddons().get(i).isCocaColaBrand());
                RestaurantAdapter.addAddonsToJson(holder.this$0, addonesingleobject, meal);
                addonesingleobject.put("addonsIsDisablePizzaQuarter", meal.isDisablePizzaQuarter());
                addonesingleobject.put("addonsIsPartialMealContentPricing", meal.isPartialMealContentPricing());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            addonearrayX.put(addonesingleobject);
        }

        // Addons exist but none is selected, so the key is "" and nothing is saved yet. The
        // confirmation dialog saves under "Dry meal" only if the user continues.
        if (meal.addons.size() != 0 && addonearray.length() == 0) {
            showAddonsDialog("Dry meal", ReorderMeals, String.valueOf(addonearrayX), AddonswithName);
        } else {
            int id = 0;
            // Addonsresult is the per-addon array text. ReorderMealsLast is the selected-options
            // array text, and is "[]" for a meal without addons.
            String Addonsresult = String.valueOf(addonearrayX);
            String ReorderMealsLast = String.valueOf(addonearray);

            // Same restaurant-row insertion as the confirmation path, so the restaurant row exists
            // before the meal row is written.
            Cursor cur = db.getRestaurantCount(holder.this$0.restaurantId);
            int cr2 = 0;
            if (cur != null) {
                while (cur.moveToNext()) {
                    cr2 = cur.getInt(0);
                }
                cur.close();
            }
            if (cr2 < 1) {
                String R_ID = "0";
                if (!AppPreferences.getString(holder.activity, AppPreferences.AREA_ID).equalsIgnoreCase("-1")) {
                    R_ID = AppPreferences.getString(holder.activity, AppPreferences.AREA_ID);
                }
                db.insertRestaurant(holder.activity, holder.this$0.restaurantId, holder.this$0.restaurantName, holder.this$0.logo, holder.this$0.coverImage, String.valueOf(holder.this$0.deliveryPrice),
                        String.valueOf(holder.this$0.minOrderPrice), R_ID, holder.this$0.phone, holder.this$0.address, holder.this$0.deliveryTime, holder.this$0.workingHours,
                        holder.this$0.currency, AppUtils.orderType);
            }
            Cursor cursor = db.getMealCount(meal.id, holder.this$0.restaurantId);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    id = cursor.getInt(0);
                }
                cursor.close();
            }
            if (id == 0) {
                // Unlike the confirmation path, the sub-food name column gets the selected-options
                // JSON and the description column gets the key.
                db.insertMeal(holder.this$0.restaurantId,
                        meal.id, meal.name, meal.description, meal.image, meal.price, countView.getText().toString(),
                        ReorderMealsLast, ReorderMeals, meal.categoryId, Addonsresult, AddonswithName,
                        String.valueOf(meal.points), "", "", "", "", meal.nameAr, meal.nameHe, meal.nameEn, meal.descriptionAr, meal.descriptionHe, meal.descriptionEn,
                        holder.activity,
                        meal.nameFr, String.valueOf(meal.sortOrder), meal.descriptionFr, meal.originalPrice, String.valueOf(meal.maxQuantity), "false");
            } else {
                int id1 = 0;
                // A matching non-blank key means this exact combination is already in the cart. A
                // meal without addons has key "", never matches here, and falls to the "[]"
                // branch.
                Cursor cursor1 = db.getMealRows(meal.id, holder.this$0.restaurantId);
                if (cursor1 != null) {
                    while (cursor1.moveToNext()) {
                        String subName = cursor1.getString(9);
                        if (!subName.equalsIgnoreCase("")) {
                            if (subName.equalsIgnoreCase(ReorderMeals)) {
                                id1 = 1;
                            }
                        }
                    }
                    cursor1.close();
                }
                if (id1 != 0) {
                    String qty = "0";
                    Cursor cursor12 = db.getMealByAddons(ReorderMeals, meal.id);
                    if (cursor12 != null) {
                        while (cursor12.moveToNext()) {
                            qty = cursor12.getString(7);
                        }
                        cursor12.close();
                    }
                    // The stored quantity text must be an integer for Integer.valueOf.
                    int subtotal = Integer.valueOf(qty);
                    subtotal = ViewHelper.addTextInt(countView, subtotal);
                    db.updateMealQuantity(meal.getId(), String.valueOf(subtotal), ReorderMeals);
                } else if (ReorderMealsLast.equalsIgnoreCase("[]")) {
                    String qty = "0";
                    Cursor cursor12 = db.getMealsById(meal.getId());
                    if (cursor12 != null) {
                        while (cursor12.moveToNext()) {
                            qty = cursor12.getString(7);
                        }
                        cursor12.close();
                    }
                    int subtotal = Integer.valueOf(qty);
                    subtotal = ViewHelper.addTextInt(countView, subtotal);
                    db.updateMealQuantity(meal.getId(), String.valueOf(subtotal), ReorderMeals);
                } else {

                    // A new addon combination always gets its own row, even for a meal already in
                    // the cart.
                    db.insertMeal(holder.this$0.restaurantId,
                            meal.getId(), meal.getName(), meal.getDescription(), meal.getImage(), meal.getPrice(),
                            countView.getText().toString(), ReorderMealsLast, ReorderMeals, meal.getCategoryId(), Addonsresult,
                            AddonswithName, String.valueOf(meal.getPoints()), "", "", "", "", meal.getNameAr(), meal.getNameHe(), meal.getNameEn(), meal.getDescriptionAr(), meal.getDescriptionHe(), meal.getDescriptionEn(),
                            CartManager.SubFoodAdapter.getActivity(holder), meal.getNameFr(), String.valueOf(meal.getSortOrder()), meal.getDescriptionFr(),
                            meal.getOriginalPrice(), String.valueOf(meal.getMaxQuantity()), "false");
                }
            }
            // After saving, addon selections go back to their defaults so the next time the meal
            // is opened it starts fresh.
            if (meal.addons != null) {
                if (meal.addons.size() > 0) {
                    for (int i = 0; i < meal.getAddons().size(); i++) {
                        meal.getAddons().get(i).setSelected(false);
                        if (meal.getAddons().get(i).isDefaultSelected()) {
                            meal.getAddons().get(i).setSelected(true);
                        }
                    }
                }
            }

            // Food group items are reset to their defaults the same way.
            if (meal.foodGroups != null) {
                if (meal.getFoodGroups().size() > 0) {
                    for (int i = 0; i < meal.getFoodGroups().size(); i++) {
                        FoodGroup items = meal.getFoodGroups().get(i);


                        for (int i1 = 0; i1 < items.getItems().size(); i1++) {
                            ScreenState item = items.getItems().get(i1);
                            item.setSelected(false);
                            if (item.isDefaultSelected()) {
                                item.setSelected(true);
                            }
                        }
                    }
                }
            }


            // The animation runs only when the adapter has a listener, which must implement
            // CartAnimationCallback.
            if (RestaurantAdapter.getListener(holder.this$0) != null) {
                ((CartAnimationCallback) RestaurantAdapter.getListener(holder.this$0)).onAddedToCart(imageView);
            }
            // Closing the add-to-cart dialog ends this path; the dialog path closes it in its own
            // Continue handler instead.
            CartManager.SubFoodAdapter.getAddToCartDialog(holder).dismiss();
        }
    }

    /** Checks the restaurant status and adds the meal to the cart when ordering is possible. */
    @Override
    public void onClick(View view) {
        // Without a network, only the no-internet dialog is shown and nothing else runs.
        if (AppUtils.isNetworkAvailable(holder.activity)) {
            if (meal.status == 1) {
                // When all three FeatureFlags fields are true, the time-limit test below is
                // skipped.
                if ((FeatureFlags.enabled && FeatureFlags.active && FeatureFlags.confirmed)) {
                    checkAndSubmit();
                } else if (!(meal.hasTimeLimit &&
                        meal.startHour > 0 && AppUtils.isOpenAt(meal.openTime, meal.startHour) &&
                        meal.endHour > 0 && AppUtils.isBeforeHour(meal.endHour))) {
                    // The closed message appears unless the meal has a time limit, a start hour
                    // above 0 passing isOpenAt, and an end hour above 0 passing isBeforeHour. For
                    // example, startHour 9 and endHour 17 continue only when both checks hold,
                    // while startHour 0 always shows this message.
                    AppUtils.showMessageDialog(holder.activity, ViewHelper.appendResString(holder.activity, R.string.is_close, new StringBuilder().append(holder.this$0.restaurantName).append(" ")), holder.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
                } else {
                    checkAndSubmit();
                }
            } else if (meal.status == 2) {
                // Status 2 shows the busy message with the restaurant name and hint.
                AppUtils.showMessageDialog(holder.activity, ViewHelper.appendResString(holder.activity, R.string.is_busy, new StringBuilder().append(holder.this$0.restaurantName).append(" ")), holder.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
            } else if (meal.status == 3) {
                // Status 3 shows its message with an empty second text.
                AppUtils.showMessageDialog(holder.activity, ViewHelper.appendResString(holder.activity, R.string.will_be_soon_in_Haat, new StringBuilder().append(holder.this$0.restaurantName).append(" ")), "");
            } else if (meal.status != 4 && !AppUtils.isOpenAt(meal.openTime, 0)) {
                AppUtils.showOpensAtDialog(holder.activity, meal.openTime);
            } else {
                // Remaining statuses whose open-time check passes continue to submit.
                checkAndSubmit();
            }
        } else {
            AppUtils.showNoInternetDialog(holder.activity);
        }
    }
}
