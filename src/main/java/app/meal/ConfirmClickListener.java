/*
 * Confirms an item from the confirm popup. A logged-out user gets the login prompt. A logged-in
 * user gets a loader and an asynchronous restaurant-status request, whose reply goes to
 * CartAddDryMealResponseHandler along with the item details and a new CartDatabase. The request
 * uses the profile endpoint with the stored token when the isLogin preference is true, and the
 * app-config endpoint otherwise. Both dialogs are dismissed right after the request is queued,
 * before any response arrives.
 */
package app.meal;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import app.api.ApiClients;
import app.api.ApiService;
import app.db.CartDatabase;
import app.model.RestaurantInfo;
import app.util.AppPreferences;
import app.util.AppUtils;

import retrofit2.Call;

// Confirm order click handler
public final class ConfirmClickListener implements View.OnClickListener {

    public final WorkingHoursActivity.ConfirmPopup owner;
    public final RestaurantInfo menuItem;
    public final String itemId;
    public final String itemName;
    public final String itemType;
    public final String itemCode;

    public ConfirmClickListener(WorkingHoursActivity.ConfirmPopup owner, RestaurantInfo menuItem, String itemId, String itemName, String itemType, String itemCode) {
        this.owner = owner;
        this.menuItem = menuItem;
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemType = itemType;
        this.itemCode = itemCode;
    }

    @Override
    public void onClick(View v) {

        WorkingHoursActivity.ConfirmPopup confirmPopup = this.owner;

        final RestaurantInfo meal =  menuItem;
        final String itemId =  this.itemId;
        final String itemName =   this.itemName;
        final String itemType =   this.itemType;
        final String itemCode =   this.itemCode;

        if (AppUtils.isLoggedIn(confirmPopup.owner)) {

            Activity activity = confirmPopup.owner;
            AppUtils.showLoader(activity, false, false);

            // The restaurant's logo value becomes the Id query parameter; for example, logo "15"
            // gives a URL ending in RestaurantStatus?Id=15.
            final String orderReference = AppUtils.baseUrl + "api/restaurantsdata/v1/RestaurantStatus?Id=" + meal.logo;
            final CartDatabase cartdb = new CartDatabase(confirmPopup.owner);
            final ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
            // Starts as the language_arebic string resource and is replaced by the stored language
            // preference whenever that is non-null.
            String language = activity.getResources().getString(R.string.language_arebic);

            if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey) != null) {
                language = AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey);
            }

            // Maps the legacy Java code "iw" to "he" and "en" to "en-US"; any other code, such as
            // "ar", is sent unchanged.
            if (language.equalsIgnoreCase("iw")) {
                language = "he";
            } else if (language.equalsIgnoreCase("en")) {
                language = "en-US";
            }

            // Built on every click, but enqueued only when the login flag preference is false.
            Call<JsonObject> defaultCall = apiService.getAppConfig(orderReference, language);
            Call<JsonObject> pendingCall;

            if (AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey)) {

                final String userToken = AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey);
                pendingCall = apiService.getProfile(orderReference, userToken, language);

            } else {
                pendingCall = defaultCall;
            }

            // Retrofit's enqueue is asynchronous, so the dismissals below run before the handler
            // sees any response.
            pendingCall.enqueue(new CartAddDryMealResponseHandler(confirmPopup, menuItem, activity, cartdb, itemId, itemName, itemType, itemCode));
        } else {
            AppUtils.showLoginPrompt(confirmPopup.owner);
        }

        // Runs on both paths, whether or not the user is logged in.
        confirmPopup.dialog.dismiss();
        confirmPopup.owner.loadingDialog.dismiss();
    }
}
