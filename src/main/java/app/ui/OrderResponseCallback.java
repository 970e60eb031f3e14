/*
 * Handles the reply to a restaurant status request and, when the restaurant is open, writes the
 * chosen meal into the local cart database. The status is read from the reply's data value, and
 * closed or busy restaurants get a dialog instead. For an open restaurant it first makes sure the
 * restaurant has a cart row. It then inserts the meal, adds to the quantity of a matching stored
 * meal, or adds to every stored "Dry meal" row, using the quantity shown in the holder's label.
 * The cart database and the optional dashboard listener are both reached through the holder's
 * owner.
 */
package app.ui;

import android.app.Activity;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.RestaurantInfo;
import app.ui.listeners3.DashboardImageLoader;
import app.util.AppPreferences;
import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderResponseCallback implements Callback<JsonObject> {
    public final AddonCartClickListener holder;
    public final Activity activity;
    public final RestaurantInfo restaurant;
    public final String restaurantId;
    /**
     * Holds the value passed as mealName. It is stored in the meal key column and compared against
     * column 9 of stored meals.
     */
    public final String mealId;
    public final String mealType;
    public final String mealImage;

    public OrderResponseCallback(AddonCartClickListener holder, RestaurantInfo restaurant, Activity activity, String restaurantId, String mealName, String mealType, String imageUrl) {
        this.holder = holder;
        this.restaurant = restaurant;
        this.activity = activity;
        this.restaurantId = restaurantId;
        this.mealId = mealName;
        this.mealType = mealType;
        this.mealImage = imageUrl;
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        // The progress indicator is hidden first on every reply. An unsuccessful reply or an empty
        // body then ends here with no message.
        AppUtils.hideProgress();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The Gson body is turned into text and reparsed as an org.json object, so its
                // fields can be read with JSONObject getters.
                JSONObject data = new JSONObject(response.body().toString());
                String cartDescription;
                int restoId;
                // "1": restaurant closed, "2": restaurant busy, otherwise the meal goes into the cart
                if (data.getString(AppUtils.findKey(data, "data")).equalsIgnoreCase("1")) {
                    cartDescription = restaurant.getOwner() + " " + activity.getString(R.string.is_close);
                    String message = activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                    AppUtils.showDialog(activity, cartDescription, message);

                } else if (data.getString(AppUtils.findKey(data, "data")).equalsIgnoreCase("2")) {
                    cartDescription = restaurant.getOwner() + " " + activity.getString(R.string.is_busy);
                    String message = activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                    AppUtils.showDialog(activity, cartDescription, message);
                } else {
                    // These restaurant values are used only if the restaurant row has to be
                    // inserted below.
                    cartDescription = restaurant.getOwner();
                    String rating = restaurant.getReviewScore();
                    final String taxLabel = restaurant.getCartCount();
                    restoId = 0;
                    // restoId is reused as a scratch value for each lookup. Here it ends as the
                    // first column of the last matching restaurant row, or 0 when there is none.
                    Cursor cartCheckCursor = RestaurantSearchAdapter.getCartDatabase(holder.owner).queryRestaurant(restaurant.getPhotos());
                    if (cartCheckCursor != null) {
                        while (cartCheckCursor.moveToNext()) {
                            restoId = cartCheckCursor.getInt(0);
                        }
                        cartCheckCursor.close();
                    }
                    // A value below 1 means the restaurant has no cart row yet, so one is inserted
                    // before any meal is added.
                    if (restoId < 1) {
                        String areaId = "0";
                        // An area id of "-1" in preferences is stored as "0". Any other saved id
                        // is stored as it is.
                        if (!AppPreferences.getString2(activity, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
                            areaId = AppPreferences.getString2(activity, AppPreferences.selectedAreaIdKey);
                        }
                        RestaurantSearchAdapter.getCartDatabase(holder.owner).insertRestaurant(activity, restaurant.getPhotos(), cartDescription, rating, taxLabel, restaurant.getTagLine(), restaurant.getRatingText(), areaId, restaurant.getFavoriteText(), restaurant.getAddressLine(), restaurant.getClosingTime(), restaurant.getPhotoUrls(), restaurant.getOpeningTime(), AppUtils.currencySymbol);
                    }

                    // Reset before the meal count query, so a value left from the restaurant
                    // lookup is not mistaken for a meal count.
                    restoId = 0;
                    Cursor cartMealCheck = RestaurantSearchAdapter.getCartDatabase(holder.owner).queryMealCount(restaurant.getDescription(), restaurant.getPhotos());
                    if (cartMealCheck != null) {
                        while (cartMealCheck.moveToNext()) {
                            restoId = cartMealCheck.getInt(0);
                        }
                        cartMealCheck.close();
                    }
                    // With no stored meals for this restaurant, the meal is inserted with the
                    // label's quantity and four blank string fields.
                    if (restoId == 0) {
                        RestaurantSearchAdapter.getCartDatabase(holder.owner).insertMeal(restaurant.getPhotos(),
                                restaurant.getDescription(),
                                restaurant.getPhone(),
                                restaurant.getImage(),
                                restaurant.getWebsite(),
                                restaurant.getStatusText(),
                                holder.labelText.getText().toString(),
                                restaurantId,
                                mealId,
                                restaurant.getCuisineLabel(),
                                mealType,
                                mealImage,
                                String.valueOf(restaurant.getRating()),
                                "",
                                "",
                                "",
                                "",
                                restaurant.getCity(),
                                restaurant.getMenu(),
                                restaurant.getArea(),
                                restaurant.getEmail(),
                                restaurant.getTags(),
                                restaurant.getLogo(),
                                activity,
                                restaurant.getName(),
                                String.valueOf(restaurant.getItemCount()),
                                restaurant.getCuisine(),
                                restaurant.getBanner(),
                                String.valueOf(restaurant.isFavorite()),
                                "false");
                    } else {
                        restoId = 0;
                        // restoId now flags whether any stored meal's column 9 matches mealId,
                        // ignoring case. Empty column values never match.
                        Cursor c = RestaurantSearchAdapter.getCartDatabase(holder.owner).queryMealTypes(restaurant.getDescription(), restaurant.getPhotos());
                        if (c != null) {
                            while (c.moveToNext()) {
                                if (!c.getString(9).equalsIgnoreCase("") && c.getString(9).equalsIgnoreCase(mealId)) {
                                    restoId = 1;
                                }
                            }
                            c.close();
                        }
                        // A matching meal gets its stored quantity increased by the label's
                        // quantity instead of a second row. For example, a stored "2" plus a label
                        // of "3" is written back as "5".
                        if (restoId != 0) {
                            String status1 = "0";

                            // status1 starts at "0" and ends as column 7 of the last row returned,
                            // so with no rows the label's quantity alone is written.
                            Cursor ordersCloseCursor = RestaurantSearchAdapter.getCartDatabase(holder.owner).queryMealQuantity(mealId, restaurant.getDescription());
                            if (ordersCloseCursor != null) {
                                while (ordersCloseCursor.moveToNext()) {
                                    status1 = ordersCloseCursor.getString(7);
                                }
                                ordersCloseCursor.close();
                            }
                            int temp = (Integer.valueOf(status1) + Integer.valueOf(holder.labelText.getText().toString()));

                            RestaurantSearchAdapter.getCartDatabase(holder.owner).updateQuantity(restaurant.getDescription(), String.valueOf(temp), mealId);
                        } else {
                            restoId = 0;
                            // Without a match, every stored row whose column 8 is "Dry meal" gets
                            // the label's quantity added to its own column 7, keyed by that row's
                            // column 9.
                            Cursor cur = RestaurantSearchAdapter.getCartDatabase(holder.owner).queryDryMeals(restaurant.getDescription());
                            if (cur != null) {
                                while (cur.moveToNext()) {
                                    if (cur.getString(8).equalsIgnoreCase("Dry meal")) {
                                        int amount = (Integer.valueOf(cur.getString(7)) + Integer.valueOf(holder.labelText.getText().toString()));
                                        RestaurantSearchAdapter.getCartDatabase(holder.owner).updateQuantity(restaurant.getDescription(), String.valueOf(amount), cur.getString(9));
                                        restoId = 1;
                                    }
                                }
                                cur.close();
                            }
                            // The meal is inserted as a new row only when no "Dry meal" row was
                            // updated.
                            if (restoId == 0) {
                                RestaurantSearchAdapter.getCartDatabase(holder.owner).insertMeal(restaurant.getPhotos(),
                                        restaurant.getDescription(),
                                        restaurant.getPhone(),
                                        restaurant.getImage(),
                                        restaurant.getWebsite(),
                                        restaurant.getStatusText(),
                                        holder.labelText.getText().toString(),
                                        restaurantId,
                                        mealId,
                                        restaurant.getCuisineLabel(),
                                        mealType,
                                        mealImage,
                                        String.valueOf(restaurant.getRating()),
                                        "",
                                        "",
                                        "",
                                        "",
                                        restaurant.getCity(),
                                        restaurant.getMenu(),
                                        restaurant.getArea(),

                                        restaurant.getEmail(),
                                        restaurant.getTags(),
                                        restaurant.getLogo(),
                                        activity,
                                        restaurant.getName(),
                                        String.valueOf(restaurant.getItemCount()),
                                        restaurant.getCuisine(),
                                        restaurant.getBanner(),
                                        String.valueOf(restaurant.isFavorite()), "false");
                            }
                        }
                    }


                    // Runs only for an open restaurant. A registered listener is treated as a
                    // DashboardImageLoader and handed the holder's icon.
                    if (RestaurantSearchAdapter.getListener(holder.owner) != null) {
                        ((DashboardImageLoader) RestaurantSearchAdapter.getListener(holder.owner)).loadImage(holder.icon);
                    }
                }
            } catch (
                    JSONException e) {
                // A missing or unreadable field in the reply ends the write with a generic failure
                // message. Rows already written stay in the cart.
                e.printStackTrace();
                AppUtils.showMessage(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
            } catch (
                    NullPointerException e) {
                // A NullPointerException anywhere in the write gets the same generic message after
                // its stack trace is printed.
                e.printStackTrace();
                AppUtils.showMessage(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        call.toString();
        String baseUrl = AppUtils.baseUrl;
        // A failed call hides the progress indicator and shows the generic failure message, and
        // nothing is written to the cart.
        AppUtils.hideProgress();
        AppUtils.showMessage(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
    }
}
