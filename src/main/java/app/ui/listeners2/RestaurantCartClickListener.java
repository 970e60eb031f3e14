/*
 * Click handler that adds a restaurant's selected meals to the local cart database. onClick runs
 * guards in order: network first, then status codes 1, 2 and 3, each of which shows its own dialog
 * and stops. Next is the hasItemsFrom check on cartItems, which is skipped for status 4. When the
 * close/busy preference is on, it requests app settings and hands the decision to
 * WorkingHoursCallback, which either shows a dialog or calls addItemsToCart. Otherwise
 * addItemsToCart runs at once.
 */
package app.ui.listeners2;

import android.database.Cursor;
import android.view.View;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.RestaurantDetailsActivity;

import app.api.ApiClients;
import app.api.ApiService;
import app.model.MealItem;
import app.util.AppPreferences;
import app.util.AppUtils;
import retrofit2.Call;

import org.json.JSONArray;

public class RestaurantCartClickListener implements View.OnClickListener {
   public final RestaurantDetailsActivity activity;

   public RestaurantCartClickListener(RestaurantDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Network is checked first, so no dialog or cart write happens offline.
      if (!AppUtils.isNetworkAvailable(RestaurantDetailsActivity.activeInstance)) {
         AppUtils.showNoNetworkMessage(RestaurantDetailsActivity.activeInstance);
         return;
      }
      if (activity.restaurantStatus == 1) {
         AppUtils.showStatusDialog(RestaurantDetailsActivity.activeInstance, activity.restaurantName + " " + activity.getString(R.string.is_close), activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
         return;
      }
      if (activity.restaurantStatus == 2) {
         AppUtils.showStatusDialog(RestaurantDetailsActivity.activeInstance, activity.restaurantName + " " + activity.getString(R.string.is_busy), activity.getString(R.string.You_can_choose_another_restaurants_in_the_app));
         return;
      }
      if (activity.restaurantStatus == 3) {
         // Status 3 passes an empty second text to the dialog.
         AppUtils.showStatusDialog(RestaurantDetailsActivity.activeInstance, activity.restaurantName + " " + activity.getString(R.string.will_be_soon_in_Haat), "");
         return;
      }
      // For status 4 this check is skipped, so the flow continues even when hasItemsFrom is false.
      if (activity.restaurantStatus != 4 && !AppUtils.hasItemsFrom(activity.cartItems, 0)) {
         AppUtils.showEmptyCartMessage(RestaurantDetailsActivity.activeInstance, activity.cartItems);
         return;
      }
      // This preference decides whether a server round-trip happens first. WorkingHoursCallback
      // sets it to false when the reply blocks nothing, so later clicks go straight to
      // addItemsToCart.
      if (AppPreferences.getBoolean2(RestaurantDetailsActivity.activeInstance, AppPreferences.isAppEnableCloseBusyKey)) {

         if (!AppUtils.isNetworkAvailable(RestaurantDetailsActivity.activeInstance)) {
            AppUtils.showNoNetworkMessage(RestaurantDetailsActivity.activeInstance);
            return;
         }

         AppUtils.refreshCartData(RestaurantDetailsActivity.activeInstance, false, false);

         // create client and interface
         String selectedAreaId;
         // A stored area id of "-1" is sent as "0"; any other value is sent unchanged.
         if (!AppPreferences.getString2(RestaurantDetailsActivity.activeInstance, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
            selectedAreaId = AppPreferences.getString2(RestaurantDetailsActivity.activeInstance, AppPreferences.selectedAreaIdKey);
         } else {
            selectedAreaId = "0";
         }
         ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
         // For example, an area id of 12 gives baseUrl +
         // "api/restaurantsdata/AppSettings?AreaId=12".
         String queryUrl = AppUtils.baseUrl + "api/restaurantsdata/AppSettings" + "?AreaId=" + selectedAreaId;
         // The default language comes from a string resource and is replaced by the stored
         // preference when that is not null.
         String language = RestaurantDetailsActivity.activeInstance.getString(R.string.language_arebic);
         Call<JsonObject> call;

         if (AppPreferences.getString2(RestaurantDetailsActivity.activeInstance, AppPreferences.selectedLanguageKey) != null) {
            language = AppPreferences.getString2(RestaurantDetailsActivity.activeInstance, AppPreferences.selectedLanguageKey);
         }
         // "iw" becomes "he" and "en" becomes "en-US"; other codes pass unchanged.
         if (language.equalsIgnoreCase("iw")) {
            language = "he";
         } else if (language.equalsIgnoreCase("en")) {
            language = "en-US";
         }
         call = apiService.getTerms(queryUrl, language);
         // For a logged-in user, getAccountInfo with the stored token replaces the getTerms call.
         // Both use the same URL and language, and the same callback handles either reply.
         if ((boolean) AppPreferences.getBoolean2(RestaurantDetailsActivity.activeInstance, AppPreferences.isLoginKey)) {
            call = apiService.getAccountInfo(queryUrl, AppPreferences.getString2(RestaurantDetailsActivity.activeInstance, AppPreferences.loginUserTokenKey), language);
         }
         call.enqueue(new WorkingHoursCallback(this));
         // Returning here defers the cart write to WorkingHoursCallback.
         return;
      }
      addItemsToCart();
   }

   /**
    * Public so that WorkingHoursCallback can call it after the settings reply.
    */
   public final void addItemsToCart() {
      MealItem meal;
      Cursor cursorRes;
      int resId = 0;
      // Options and extras are always stored as the empty JSON array text "[]".
      JSONArray optionArray = new JSONArray();
      String optionString = optionArray.toString();
      JSONArray extraArray = new JSONArray();
      String extraJson = extraArray.toString();

      // The loop keeps the first column of the last row. With a null cursor or no rows, resId
      // stays 0 and the restaurant row is written.
      cursorRes = activity.cartDatabase.countRestaurantById(activity.restaurantId);
      if (cursorRes != null) {
         while (cursorRes.moveToNext()) {
            resId = cursorRes.getInt(0);
         }
      }
      // A count below 1 means the restaurant is not stored yet, so its row is written before any
      // meal rows.
      if (resId < 1) {
         String selectedAreaId;
         if (!AppPreferences.getString2(RestaurantDetailsActivity.activeInstance, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
            selectedAreaId = AppPreferences.getString2(RestaurantDetailsActivity.activeInstance, AppPreferences.selectedAreaIdKey);
         } else {
            selectedAreaId = "0";
         }

         // Uses the same "-1" to "0" area mapping as the request. The coordinates are stored as
         // strings.
         activity.cartDatabase.replaceRestaurant(
                 RestaurantDetailsActivity.activeInstance,
                 activity.restaurantId,
                 activity.restaurantName,
                 activity.restaurantImage,
                 activity.restaurantAddress,
                 String.valueOf(activity.latitude),
                 String.valueOf(activity.longitude),
                 selectedAreaId,
                 activity.cuisine,
                 activity.city,
                 activity.street,
                 activity.zone,
                 activity.region,
                 AppUtils.defaultValue);

      }

      // Only meals with selected set are inserted. Quantity, display order, discount and the brand
      // flag are passed as strings.
      for (int i = 0; i < activity.menuItems.size(); i++) {
         meal = activity.menuItems.get(i);
         if (meal.selected) {
            activity.cartDatabase.insertFood(
                    activity.restaurantId,
                    meal.id,
                    meal.name,
                    meal.image,
                    meal.description,
                    meal.price,
                    String.valueOf(meal.quantity),
                    extraJson,
                    "",
                    meal.categoryId,
                    optionString,
                    "0",
                    String.valueOf(meal.displayOrder),
                    "",
                    "",
                    "",
                    "",
                    meal.nameAr,
                    meal.nameHe,
                    meal.nameEn,
                    meal.descriptionAr,
                    meal.descriptionHe,
                    meal.descriptionEn,
                    RestaurantDetailsActivity.activeInstance,
                    meal.salePrice,
                    String.valueOf(meal.discount),
                    meal.nameFr,
                    meal.descriptionFr,
                    String.valueOf(meal.cocaColaBrand), "false");
         }
      }
      // After the inserts, a toast is shown, the activity's loading dialog is dismissed, and the
      // cart is reloaded.
      AppUtils.showToast(RestaurantDetailsActivity.activeInstance, activity.getString(R.string.add_item_on_cart_successfully));
      activity.loadingDialog.dismiss();
      activity.reloadCart();

   }
}
