/*
 * Handles the server's reply to an add-to-cart request for a single item, reading the restaurant
 * and food data from cartItem and the quantity from holder.quantityInput when the reply arrives.
 * The "data" field picks the path: "1" shows a closed alert, "2" a busy alert, and any other value
 * runs the cart update. The update first makes sure a restaurant row exists, then either inserts a
 * food row or adds the entered quantity to a stored row's quantity, and ends with a success toast.
 * JSON and null-pointer errors show a generic failure message.
 */
package app.meal;

import android.app.Activity;
import android.database.Cursor;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import app.db.CartDatabase;
import app.model.RestaurantInfo;
import app.util.AppPreferences;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartAddDryMealResponseHandler implements Callback<JsonObject> {
    /**
     * Every restaurant and food column written below comes from this object; the restaurant
     * lookups and inserts are keyed by its getPhotos() value, and the food lookups pair that value
     * with getRestaurantId().
     */
    public final RestaurantInfo cartItem;
    public final Activity activity;
    public final CartDatabase database;
    /**
     * Read only for quantityInput, whose text is taken when the reply arrives, not when the
     * request was sent, so the field must still hold the amount then.
     */
    public final ResultCallback2 holder;
    public final String extras;
    /**
     * Matched case-insensitively against column 9 of stored food rows and used as the key when an
     * existing row's quantity is updated.
     */
    public final String menuItemId;
    public final String deliveryType;
    public final String comment;

    public CartAddDryMealResponseHandler(ResultCallback2 holder, RestaurantInfo cartItem, Activity activity, CartDatabase database, String extras, String menuItemId, String deliveryType, String comment) {
        this.holder = holder;
        this.cartItem = cartItem;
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
        // The loading indicator is cleared before the generic error dialog, so a network failure
        // does not leave it showing.
        AppUtils.hideLoading();
        AppUtils.showMessage(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Hidden before anything else so every outcome clears it; an unsuccessful status or
        // missing body does nothing further in this handler.
        AppUtils.hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The Gson tree is turned back into text and parsed with org.json so the rest of
                // the method can use JSONObject lookups.
                String mainResponse = response.body().toString();
                JSONObject jsonObject = new JSONObject(mainResponse);

                // getKey supplies the name under which "data" is read; a JSONException from a
                // missing key ends in the catch below. The alert title begins with
                // cartItem.getOwner().
                if (jsonObject.getString(AppUtils.getKey(jsonObject, "data")).equalsIgnoreCase("1")) {
                    AppUtils.showAlert(activity, cartItem.getOwner() + " " + activity.getString(R.string.is_close), activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
                }
                else if (jsonObject.getString(AppUtils.getKey(jsonObject, "data")).equalsIgnoreCase("2")) {
                    AppUtils.showAlert(activity, cartItem.getOwner() + " " + activity.getString(R.string.is_busy), activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
                }
                else {
                    // These three values become the third, fourth and fifth arguments of
                    // replaceRestaurant; only their positions matter to that call.
                    String address = cartItem.getOwner();
                    String image = cartItem.getReviewScore();
                    String phone = cartItem.getCartCount();
                    // The loop keeps the first column of the last row; a null cursor leaves count
                    // at 0, which means the restaurant will be written.
                    Cursor cursor = database.countRestaurantById(cartItem.getPhotos());
                    int count = 0;
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            count = cursor.getInt(0);
                        }
                        cursor.close();
                    }

                    // The restaurant is stored only when no row exists yet, so adding a second
                    // item from the same restaurant leaves its stored row unchanged.
                    if (count < 1) {
                        String areaID;
                        // A stored area id of "-1" is saved as "0"; any other stored value is
                        // saved unchanged.
                        if (!AppPreferences.getString2(activity, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
                            areaID = AppPreferences.getString2(activity, AppPreferences.selectedAreaIdKey);
                        } else {
                            areaID = "0";
                        }
                        database.replaceRestaurant(
                                activity,
                                cartItem.getPhotos(),
                                address, image, phone,
                                cartItem.getTagLine(),
                                cartItem.getRatingText(),
                                areaID,
                                cartItem.getFavoriteText(),
                                cartItem.getAddressLine(),
                                cartItem.getClosingTime(),
                                cartItem.getMinimumOrder(),
                                cartItem.getOpeningTime(),
                                AppUtils.defaultComment
                        );
                    }

                    // Counts the food rows for this getRestaurantId()/getPhotos() pair. A count of
                    // 0 means nothing from it is in the cart yet, so a new row is inserted with
                    // the entered quantity.
                    Cursor db_count = database.countFoodByIdAndRestaurant(cartItem.getRestaurantId(), cartItem.getPhotos());
                    int dbCount = 0;
                    if (db_count != null) {
                        while (db_count.moveToNext()) {
                            dbCount = db_count.getInt(0);
                        }
                        db_count.close();
                    }

                    if (dbCount == 0) {
                        // The argument order must match insertFood's parameter order; the four
                        // empty strings and the trailing "false" are fixed values in their
                        // positions.
                        database.insertFood(
                                cartItem.getPhotos(),
                                cartItem.getRestaurantId(),
                                cartItem.getLogo(),
                                cartItem.getImage(),
                                cartItem.getWebsite(),
                                cartItem.getStatusText(),
                                holder.quantityInput.getText().toString(), extras, menuItemId,
                                cartItem.getCuisineLabel(),
                                deliveryType, comment,
                                String.valueOf(cartItem.getRating()),
                                "", "", "", "",
                                cartItem.getCity(), cartItem.getMenu(),
                                cartItem.getArea(),
                                cartItem.getEmail(),
                                cartItem.getTags(),
                                cartItem.getCoverImage(),
                                activity,
                                cartItem.getName(),
                                String.valueOf(cartItem.getItemCount()),
                                cartItem.getCuisine(),
                                cartItem.getBanner(),
                                String.valueOf(cartItem.isFavorite()),
                                "false"
                        );
                    }
                    else {
                        // Checks every matching row, setting foodItemFound when column 9 equals
                        // menuItemId ignoring case; an empty column 9 never counts as a match.
                        Cursor cursor2 = database.getFoodByIdAndRestaurant(cartItem.getRestaurantId(), cartItem.getPhotos());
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
                            // No row carries this menu item id, so the rows returned here are
                            // checked and each one whose column 8 is "Dry meal" has the entered
                            // amount added to its own quantity.
                            Cursor rawQuery4 = database.getFoodByIdOrDefault(cartItem.getRestaurantId());
                            boolean foodFound = false;
                            if (rawQuery4 != null) {
                                while (rawQuery4.moveToNext()) {
                                    if (rawQuery4.getString(8).equalsIgnoreCase("Dry meal")) {
                                        String Qty = rawQuery4.getString(7);

                                        foodFound = true;
                                        // Example: a stored quantity of "2" plus an entered "3"
                                        // gives 5, written to the row named by that row's column
                                        // 9. Both strings must parse as integers for
                                        // Integer.valueOf.
                                        int i8 = Integer.valueOf(Qty).intValue() + Integer.valueOf(holder.quantityInput.getText().toString()).intValue();

                                        database.updateFoodQty(
                                                cartItem.getRestaurantId(),
                                                String.valueOf(i8),
                                                rawQuery4.getString(9)
                                        );
                                    }
                                }
                                rawQuery4.close();
                            }
                            // When no "Dry meal" row was updated, the item is stored as a new row
                            // with the same arguments as the first insert.
                            if (!foodFound) {
                                database.insertFood(
                                        cartItem.getPhotos(),
                                        cartItem.getRestaurantId(),
                                        cartItem.getLogo(),
                                        cartItem.getImage(),
                                        cartItem.getWebsite(),
                                        cartItem.getStatusText(),
                                        holder.quantityInput.getText().toString(), extras, menuItemId,
                                        cartItem.getCuisineLabel(),
                                        deliveryType, comment,
                                        String.valueOf(cartItem.getRating()),
                                        "", "", "", "",
                                        cartItem.getCity(), cartItem.getMenu(),
                                        cartItem.getArea(),
                                        cartItem.getEmail(),
                                        cartItem.getTags(),
                                        cartItem.getCoverImage(),
                                        activity,
                                        cartItem.getName(),
                                        String.valueOf(cartItem.getItemCount()),
                                        cartItem.getCuisine(),
                                        cartItem.getBanner(),
                                        String.valueOf(cartItem.isFavorite()),
                                        "false"
                                );
                            }
                        }
                        else {
                            // A row with this menu item id exists: its column 7 quantity is read,
                            // with the last row winning and "0" if the cursor is null or empty.
                            String Qty = "0";
                            Cursor rawQuery5 = database.getFoodByAddonsAndId(menuItemId, cartItem.getRestaurantId());
                            if (rawQuery5 != null) {
                                while (rawQuery5.moveToNext()) {
                                    Qty = rawQuery5.getString(7);
                                }
                                rawQuery5.close();
                            }
                            // Example: stored "4" plus entered "1" writes "5" under menuItemId;
                            // with no stored row, the entered amount alone is written.
                            int i9 = Integer.valueOf(Qty).intValue() + Integer.valueOf(holder.quantityInput.getText().toString()).intValue();

                            database.updateFoodQty(
                                    cartItem.getRestaurantId(),
                                    String.valueOf(i9),
                                    menuItemId
                            );
                        }
                    }
                    // Shown after every insert or update path of the cart branch, but not after
                    // the closed or busy alerts.
                    AppUtils.showToast(activity, activity.getString(R.string.add_item_on_cart_successfully));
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

    }

}
