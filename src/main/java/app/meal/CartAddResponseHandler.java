/*
 * Handles the server's reply to an add-to-cart request made from an item view, taking the
 * restaurant and food data from holder.cartItem and the context from holder.parent. The "data"
 * field picks between a closed alert, a busy alert and the cart update. The update makes sure a
 * restaurant row exists, then inserts or increments the food row, with a split on whether extras
 * is exactly "[]" when no row matches the menu item. Afterwards, the selected flag of every
 * section and category item is reset to match its isLoading flag, and a toast confirms success.
 * Failed calls, unsuccessful responses, JSON errors and null pointers all end in the same generic
 * failure message.
 */
package app.meal;

import android.app.Activity;
import android.database.Cursor;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import app.db.CartDatabase;
import app.model.FoodGroup;
import app.model.ScreenState;
import app.util.AppPreferences;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartAddResponseHandler implements Callback<JsonObject> {
    /**
     * Used only at the start of the closed or busy alert title.
     */
    public final String restaurantName;
    public final Activity activity;
    public final CartDatabase database;
    /**
     * Supplies cartItem, parent and quantityInput, all read when the reply arrives, so they must
     * still reflect the item being added.
     */
    public final ResultCallback2 holder;
    /**
     * Compared case-insensitively with "[]" to choose between merging quantities and inserting a
     * new row when no stored row has menuItemId.
     */
    public final String extras;
    public final String menuItemId;
    public final String deliveryType;
    public final String comment;

    public CartAddResponseHandler(ResultCallback2 holder, String restaurantName, Activity activity, CartDatabase database, String extras, String menuItemId, String deliveryType, String comment) {
        this.holder = holder;
        this.restaurantName = restaurantName;
        this.activity = activity;
        this.database = database;
        this.extras = extras;
        this.menuItemId = menuItemId;
        this.deliveryType = deliveryType;
        this.comment = comment;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        call.toString();
        String baseUrl = AppUtils.baseUrl;
        AppUtils.hideLoading();
        AppUtils.showMessage(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Cleared first so each outcome below, including the generic failure in the outer else,
        // starts with the indicator hidden.
        AppUtils.hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The Gson body is turned back into text so it can be read with org.json's
                // JSONObject.
                String mainResponse = response.body().toString();
                JSONObject jsonObject = new JSONObject(mainResponse);

                // "1" means closed and "2" busy; either shows an alert and skips both the cart
                // update and the flag reset below.
                if (jsonObject.getString(AppUtils.getKey(jsonObject, "data")).equalsIgnoreCase("1")) {
                    AppUtils.showAlert(activity, restaurantName + " " + activity.getString(R.string.is_close), activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
                }
                else if (jsonObject.getString(AppUtils.getKey(jsonObject, "data")).equalsIgnoreCase("2")) {
                    AppUtils.showAlert(activity, restaurantName + " " + activity.getString(R.string.is_busy), activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
                }
                else {
                    // These three values become the third, fourth and fifth arguments of
                    // replaceRestaurant; only their positions matter to that call.
                    String address = holder.cartItem.getOwner();
                    String image = holder.cartItem.getReviewScore();
                    String phone = holder.cartItem.getCartCount();
                    // The loop keeps the first column of the last row; a null cursor leaves count
                    // at 0, so the restaurant row gets written.
                    Cursor cursor = database.countRestaurantById(holder.cartItem.getPhotos());
                    int count = 0;
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            count = cursor.getInt(0);
                        }
                        cursor.close();
                    }

                    // Written only when the restaurant has no row, so later items from the same
                    // restaurant leave it unchanged.
                    if (count < 1) {
                        String areaID;
                        // Preferences are read through holder.parent here; a stored area id of
                        // "-1" is saved as "0", and any other value as it is.
                        if (!AppPreferences.getString2(holder.parent, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
                            areaID = AppPreferences.getString2(holder.parent, AppPreferences.selectedAreaIdKey);
                        } else {
                            areaID = "0";
                        }

                        database.replaceRestaurant(holder.parent, holder.cartItem.getPhotos(), address, image, phone,
                                holder.cartItem.getTagLine(), holder.cartItem.getRatingText(),
                                areaID,
                                holder.cartItem.getFavoriteText(), holder.cartItem.getAddressLine(),
                                holder.cartItem.getClosingTime(), holder.cartItem.getMinimumOrder(),
                                holder.cartItem.getOpeningTime(),
                                AppUtils.defaultComment);

                    }

                    // A count of 0 for this getRestaurantId()/getPhotos() pair means a brand new
                    // row with the entered quantity.
                    Cursor db_count = database.countFoodByIdAndRestaurant(holder.cartItem.getRestaurantId(), holder.cartItem.getPhotos());
                    int dbCount = 0;
                    if (db_count != null) {
                        while (db_count.moveToNext()) {
                            dbCount = db_count.getInt(0);
                        }
                        db_count.close();
                    }

                    // The argument order must match insertFood's parameters; the empty strings and
                    // the trailing "false" are fixed values.
                    if (dbCount == 0) {
                        database.insertFood(
                                holder.cartItem.getPhotos(),
                                holder.cartItem.getRestaurantId(),
                                holder.cartItem.getLogo(),
                                holder.cartItem.getImage(),
                                holder.cartItem.getWebsite(),
                                holder.cartItem.getStatusText(),
                                holder.quantityInput.getText().toString(),
                                extras,
                                menuItemId,
                                holder.cartItem.getCuisineLabel(),
                                deliveryType, comment,
                                String.valueOf(holder.cartItem.getRating()),
                                "", "", "", "",
                                holder.cartItem.getCity(),
                                holder.cartItem.getMenu(),
                                holder.cartItem.getArea(),
                                holder.cartItem.getEmail(),
                                holder.cartItem.getTags(),
                                holder.cartItem.getCoverImage(),
                                activity,
                                holder.cartItem.getName(),
                                String.valueOf(holder.cartItem.getItemCount()),
                                holder.cartItem.getCuisine(),
                                holder.cartItem.getBanner(),
                                String.valueOf(holder.cartItem.isFavorite()),
                                "false"
                        );
                    }
                    else {
                        // foodItemFound becomes true if any row's column 9 equals menuItemId
                        // ignoring case; an empty column 9 never matches.
                        Cursor cursor2 = database.getFoodByIdAndRestaurant(holder.cartItem.getRestaurantId(), holder.cartItem.getPhotos());
                        boolean foodItemFound = false;
                        if (cursor2 != null) {
                            while (cursor2.moveToNext()) {
                                String foodId = cursor2.getString(9);
                                if (!foodId.equalsIgnoreCase("") && foodId.equalsIgnoreCase(menuItemId)) {
                                    foodItemFound = true;
                                }
                            }
                            cursor2.close();
                        }

                        if (!foodItemFound) {
                            // With no extras the quantity is merged: column 7 of the last row from
                            // getFoodByIdOrDefault is added to the entered amount and written
                            // under menuItemId.
                            if (extras.equalsIgnoreCase("[]")) {
                                String Qty = "0";
                                Cursor rawQuery4 = database.getFoodByIdOrDefault(holder.cartItem.getRestaurantId());
                                if (rawQuery4 != null) {
                                    while (rawQuery4.moveToNext()) {
                                        Qty = rawQuery4.getString(7);
                                    }
                                    rawQuery4.close();
                                }
                                // Example: last row holds "2" and the user enters "1", so "3" is
                                // written; a null or empty cursor leaves Qty at "0", so just the
                                // entered amount is written.
                                int i8 = Integer.valueOf(Qty).intValue() + Integer.valueOf(holder.quantityInput.getText().toString()).intValue();

                                database.updateFoodQty(
                                        holder.cartItem.getRestaurantId(),
                                        String.valueOf(i8),
                                        menuItemId
                                );
                            }
                            else {
                                // Any other extras value stores the item as a new row instead of
                                // merging quantities.
                                database.insertFood(
                                        holder.cartItem.getPhotos(),
                                        holder.cartItem.getRestaurantId(),
                                        holder.cartItem.getLogo(),
                                        holder.cartItem.getImage(),
                                        holder.cartItem.getWebsite(),
                                        holder.cartItem.getStatusText(),
                                        holder.quantityInput.getText().toString(),
                                        extras,
                                        menuItemId,
                                        holder.cartItem.getCuisineLabel(),
                                        deliveryType, comment,
                                        String.valueOf(holder.cartItem.getReviewCount()),
                                        "", "", "", "",
                                        holder.cartItem.getCity(),
                                        holder.cartItem.getMenu(),
                                        holder.cartItem.getArea(),
                                        holder.cartItem.getEmail(),
                                        holder.cartItem.getTags(),
                                        holder.cartItem.getCoverImage(),
                                        activity,
                                        holder.cartItem.getName(),
                                        String.valueOf(holder.cartItem.getItemCount()),
                                        holder.cartItem.getCuisine(),
                                        holder.cartItem.getBanner(),
                                        String.valueOf(holder.cartItem.isFavorite()),
                                        "false"
                                );
                            }
                        }
                        else {
                            // A row with this menu item id exists: its column 7 quantity is read,
                            // with the last row winning, and the entered amount is added.
                            String Qty = "0";
                            Cursor rawQuery5 = database.getFoodByAddonsAndId(menuItemId, holder.cartItem.getRestaurantId());
                            if (rawQuery5 != null) {
                                while (rawQuery5.moveToNext()) {
                                    Qty = rawQuery5.getString(7);
                                }
                                rawQuery5.close();
                            }
                            // Example: stored "5" plus entered "2" writes "7" under menuItemId;
                            // both texts must parse as integers.
                            int i9 = Integer.valueOf(Qty).intValue() + Integer.valueOf(holder.quantityInput.getText().toString()).intValue();

                            database.updateFoodQty(
                                    holder.cartItem.getRestaurantId(),
                                    String.valueOf(i9),
                                    menuItemId
                            );
                        }
                    }

                    // Each section is cleared and then reselected only when isLoading() is true,
                    // so afterwards every section's selected flag equals its isLoading flag.
                    if (holder.cartItem.getSections() != null && holder.cartItem.getSections().size() > 0) {
                        for (int x = 0; x < holder.cartItem.getSections().size(); x++) {
                            holder.cartItem.getSections().get(x).setSelected(false);
                            if (holder.cartItem.getSections().get(x).isLoading()) {
                                holder.cartItem.getSections().get(x).setSelected(true);
                            }
                        }
                    }

                    // The same reset runs over every item of every category; each category's
                    // getItems() is used without a null check, so a null list reaches the
                    // NullPointerException handler.
                    if (holder.cartItem.getCategories() != null && holder.cartItem.getCategories().size() > 0) {
                        for (int x = 0; x < holder.cartItem.getCategories().size(); x++) {
                            FoodGroup categories = holder.cartItem.getCategories().get(x);
                            for (int y = 0; y < categories.getItems().size(); y++) {
                                ScreenState foodItems = categories.getItems().get(y);
                                foodItems.setSelected(false);
                                if (foodItems.isLoading()) {
                                    foodItems.setSelected(true);
                                }
                            }
                        }
                    }
                    // The text comes from holder.parent's resources while the toast is shown on
                    // activity.
                    AppUtils.showToast(activity, holder.parent.getString(R.string.add_item_on_cart_successfully));
                }

            }
            catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showMessage(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
            }
            catch (NullPointerException e2) {
                e2.printStackTrace();
                AppUtils.showMessage(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
            }

        }
        else {
            // An unsuccessful status or missing body gets the same generic message as a failed
            // call.
            AppUtils.showMessage(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
        }
    }
}
