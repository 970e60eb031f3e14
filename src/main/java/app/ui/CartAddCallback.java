/*
 * Handles the server reply to an add-to-cart check and, when the restaurant is open, writes the
 * meal into the local cart database. In both callbacks the progress indicator is dismissed before
 * anything else is shown. A failed call, an unsuccessful status, an empty body, a JSON error or a
 * null error each end in the same error dialog. A "data" value of "1" or "2" only shows a closed
 * or busy alert. Otherwise the code creates the restaurant row if it is missing, then either
 * inserts the item or raises its quantity. It then resets the enabled flags on the meal's sections
 * and category items and asks the listener to reload the owner's icon.
 */
package app.ui;

import android.app.Activity;
import android.database.Cursor;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import app.model.FoodGroup;
import app.ui.listeners3.DashboardImageLoader;
import app.util.AppPreferences;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every value it needs is captured at construction, so the reply can be handled after the request
 * returns without reading the screen again, apart from owner.labelText.
 */
public class CartAddCallback implements retrofit2.Callback<JsonObject> {
    /**
     * Supplies the meal whose getters fill the database rows, the labelText holding the chosen
     * quantity, the icon, and owner.owner, which is passed to the RestaurantSearchAdapter lookups.
     */
    public final AddonCartClickListener owner;
    public final String restaurantName;
    public final Activity activity;
    /**
     * Stored with new cart rows; the exact text "[]" (case-insensitive) is treated as no add-ons
     * chosen, which lets a repeat add merge into the existing row.
     */
    public final String addonsJson;
    /**
     * Compared with column 9 of existing cart rows to find a match, and used as the key when a
     * quantity is updated.
     */
    public final String itemId;
    public final String branchId;
    public final String extraInfo;
    public CartAddCallback(AddonCartClickListener owner, String restaurantName, Activity activity, String addonsJson, String itemId, String branchId, String extraInfo) {
        this.owner = owner;
        this.restaurantName = restaurantName;
        this.activity = activity;
        this.addonsJson = addonsJson;
        this.itemId = itemId;
        this.branchId = branchId;
        this.extraInfo = extraInfo;
    }

    /**
     * A network or conversion failure gets the same generic dialog as a bad response.
     */
    @Override public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
        call.toString();
        String tag = AppUtils.TAG;
        AppUtils.dismissProgress();
        AppUtils.showMessageDialog(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
        // Dismissed before the status check so no outcome leaves the progress indicator on screen.
        AppUtils.dismissProgress();
        // An error status or a missing body falls through to the generic dialog in the else
        // branch.
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The Gson body is turned into text and parsed again as org.json; a missing key
                // makes getString throw JSONException, which the first catch handles.
                String strResponse = response.body().toString();
                JSONObject jsonResponse = new JSONObject(strResponse);
                // "1": restaurant closed, "2": restaurant busy, anything else: add the item to the cart
                if (jsonResponse.getString(AppUtils.resolveKey(jsonResponse, "data")).equalsIgnoreCase("1")) {
                    // The restaurant name and the localized suffix are joined with one space, for
                    // example "Pizza Place" plus the closed text.
                    String title = this.restaurantName + " " + activity.getString(R.string.is_close);
                    String message = activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                    AppUtils.showAlertDialog(activity, title, message);
                } else if (jsonResponse.getString(AppUtils.resolveKey(jsonResponse, "data")).equalsIgnoreCase("2")) {
                    String title = this.restaurantName + " " + activity.getString(R.string.is_busy);
                    String message = activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                    AppUtils.showAlertDialog(activity, title, message);
                } else {
                    // These three meal values are read once and passed to insertRestaurant below.
                    String strAddName = owner.meal.getOwner();
                    String strAddReview = owner.meal.getReviewScore();
                    String strAddCartCount = owner.meal.getCartCount();
                    int count = 0;
                    // The loop keeps only the last row's first column; with no rows or a null
                    // cursor, count stays 0.
                    Cursor cursor = RestaurantSearchAdapter.getCartDatabase(owner.owner).getRestaurantCount(owner.meal.getPhotos());
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            count = cursor.getInt(0);
                        }
                        cursor.close();
                    }
                    // The restaurant row is inserted only when the count is 0, so adding a second
                    // item from the same restaurant does not duplicate it.
                    if (count < 1) {
                        String mAreaId;
                        // A stored area id of "-1" is saved as "0"; any other stored value is
                        // copied as is.
                        if (!AppPreferences.getString2(RestaurantSearchAdapter.getActivity(owner.owner), AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
                            mAreaId = AppPreferences.getString2(RestaurantSearchAdapter.getActivity(owner.owner), AppPreferences.selectedAreaIdKey);
                        } else {
                            mAreaId = "0";
                        }
                        RestaurantSearchAdapter.getCartDatabase(owner.owner).insertRestaurant(
                                RestaurantSearchAdapter.getActivity(owner.owner),
                                owner.meal.getPhotos(), strAddName, strAddReview,
                                strAddCartCount,
                                owner.meal.getTagLine(),
                                owner.meal.getRatingText(), mAreaId,
                                owner.meal.getFavoriteText(),
                                owner.meal.getAddressLine(),
                                owner.meal.getClosingTime(),
                                owner.meal.getScheduleText(),
                                owner.meal.getOpeningTime(), AppUtils.currency);
                    }
                    int count1 = 0;
                    // Counts cart rows for this meal image within this restaurant; 0 means the
                    // item is new to the cart.
                    Cursor cursor1 = RestaurantSearchAdapter.getCartDatabase(owner.owner).getCartItemCount(owner.meal.getImage(), owner.meal.getPhotos());
                    if (cursor1 != null) {
                        while (cursor1.moveToNext()) {
                            count1 = cursor1.getInt(0);
                        }
                        cursor1.close();
                    }
                    // Stays "0" if the lookups below return no row, so the new total then equals
                    // just the chosen count.
                    String quantity = "0";
                    // A first-time item is inserted with the label's count as its quantity.
                    if (count1 == 0) {
                        RestaurantSearchAdapter.getCartDatabase(owner.owner).insertCartItem
                                (owner.meal.getPhotos(), owner.meal.getImage(),
                                        owner.meal.getPhone(), owner.meal.getWebsite(), owner.meal.getDescription(),
                                        owner.meal.getStatusText(), owner.labelText.getText().toString(),
                                        this.addonsJson, itemId, owner.meal.getCuisineLabel(),
                                        this.branchId, this.extraInfo, String.valueOf(owner.meal.getRating()),
                                        "", "", "", "",
                                        owner.meal.getCity(),
                                        owner.meal.getMenu(),
                                        owner.meal.getArea(),
                                        owner.meal.getEmail(), owner.meal.getTags(), owner.meal.getLogo(), this.activity,
                                        owner.meal.getName(),
                                        String.valueOf(owner.meal.getItemCount()), owner.meal.getCuisine(), owner.meal.getBanner(),
                                        String.valueOf(owner.meal.isFavorite()), "false");
                    } else {
                        // Set to 1 when any existing row has a non-empty column 9 equal to itemId,
                        // ignoring case; a null column 9 throws and reaches the
                        // NullPointerException catch.
                        int count2 = 0;
                        Cursor cursor2 = RestaurantSearchAdapter.getCartDatabase(owner.owner).getCartItems(owner.meal.getImage(), owner.meal.getPhotos());
                        if (cursor2 != null) {
                            while (cursor2.moveToNext()) {
                                if (!cursor2.getString(9).equalsIgnoreCase("")) {
                                    if (cursor2.getString(9).equalsIgnoreCase(itemId))
                                    {
                                        count2 = 1;
                                    }
                                }
                            }
                            cursor2.close();
                        }

                        // Same add-on set already in the cart: the stored quantity in column 7 is
                        // added to the new count; for example a stored "2" plus a label "3" saves
                        // "5".
                        if (count2 != 0) {
                            Cursor cursor3 = RestaurantSearchAdapter.getCartDatabase(owner.owner).getCartItemByAddons(itemId, owner.meal.getImage());
                            if (cursor3 != null) {
                                while (cursor3.moveToNext()) {
                                    quantity = cursor3.getString(7);
                                }
                                cursor3.close();
                            }
                            int quan = Integer.valueOf(quantity) + Integer.valueOf(owner.labelText.getText().toString());
                            RestaurantSearchAdapter.getCartDatabase(owner.owner).updateItemQuantity(owner.meal.getImage(), String.valueOf(quan), itemId);
                        } else {
                            // With no add-ons, the new count is merged into the row found by image
                            // alone; with a different add-on set a separate row is inserted below.
                            if (this.addonsJson.equalsIgnoreCase("[]")) {
                                Cursor cursor4 = RestaurantSearchAdapter.getCartDatabase(owner.owner).getCartItemById(owner.meal.getImage());
                                if (cursor4 != null) {
                                    while (cursor4.moveToNext()) {
                                        quantity = cursor4.getString(7);
                                    }
                                    cursor4.close();
                                }
                                int quan = Integer.valueOf(quantity) + Integer.valueOf(owner.labelText.getText().toString());
                                RestaurantSearchAdapter.getCartDatabase(owner.owner).updateItemQuantity(owner.meal.getImage(), String.valueOf(quan), itemId);
                            } else {
                                RestaurantSearchAdapter.getCartDatabase(owner.owner).insertCartItem(owner.meal.getPhotos(), owner.meal.getImage(),
                                        owner.meal.getPhone(), owner.meal.getWebsite(), owner.meal.getDescription(),
                                        owner.meal.getStatusText(), owner.labelText.getText().toString(),
                                        this.addonsJson, itemId, owner.meal.getCuisineLabel(),
                                        this.branchId, this.extraInfo, String.valueOf(owner.meal.getRestaurantId()),
                                        "", "", "", "", owner.meal.getCity(),
                                        owner.meal.getMenu(),
                                        owner.meal.getArea(),
                                        owner.meal.getEmail(), owner.meal.getTags(), owner.meal.getLogo(), this.activity,
                                        owner.meal.getName(),
                                        String.valueOf(owner.meal.getItemCount()), owner.meal.getCuisine(), owner.meal.getBanner(),
                                        String.valueOf(owner.meal.isFavorite()), "false");
                            }
                        }
                    }
                    // Each section ends up enabled exactly when isLoading() is true, since it is
                    // first disabled and then re-enabled only in that case.
                    if (owner.meal.getSections() != null && owner.meal.getSections().size() > 0) {
                        for (int i = 0; i < owner.meal.getSections().size(); i++) {
                            owner.meal.getSections().get(i).setEnabled(false);
                            if (owner.meal.getSections().get(i).isLoading()) {
                                owner.meal.getSections().get(i).setEnabled(true);
                            }
                        }
                    }
                    // Category items get the same reset as sections; every category's getItems()
                    // must be non-null, or a NullPointerException is caught below.
                    if (owner.meal.getCategories() != null && owner.meal.getCategories().size() > 0) {
                        for (int i = 0; i < owner.meal.getCategories().size(); i++) {
                            FoodGroup foodGroup = owner.meal.getCategories().get(i);
                            for (int j = 0; j < foodGroup.getItems().size(); j++) {
                                owner.meal.getCategories().get(i).getItems().get(j).setEnabled(false);
                                if (owner.meal.getCategories().get(i).getItems().get(j).isLoading()) {
                                    owner.meal.getCategories().get(i).getItems().get(j).setEnabled(true);
                                }
                            }
                        }
                    }
                    // The listener is cast to DashboardImageLoader without a type check, so any
                    // non-null listener set here must be of that type.
                    if (RestaurantSearchAdapter.getListener(owner.owner) != null) {
                        ((DashboardImageLoader) RestaurantSearchAdapter.getListener(owner.owner)).loadImage(owner.icon);
                    }
                }
            } catch (JSONException e) {
                // A reply that cannot be parsed or lacks the expected key is reported with the
                // generic dialog.
                e.printStackTrace();
                AppUtils.showMessageDialog(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
            } catch (NullPointerException e) {
                // Null values from the meal, the label or a cursor column end here with the same
                // generic dialog.
                e.printStackTrace();
                AppUtils.showMessageDialog(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
            }
        } else {
            AppUtils.showMessageDialog(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
        }
    }
}
