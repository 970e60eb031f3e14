/*
 * Confirms adding a meal to the cart. With a connection it asks the server for the restaurant's
 * status and hands the reply to OrderResponseCallback, which does the cart write. Without one it
 * shows the no-internet dialog. Both dialogs close right after the request is queued, before any
 * reply arrives.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import app.api.ApiClients;
import app.api.ApiService;
import app.model.RestaurantInfo;
import app.util.AppPreferences;
import app.util.AppUtils;

import retrofit2.Call;

public class RestaurantStatusClickListener implements View.OnClickListener {
    public final AddonCartClickListener holder;
    public final String restaurantId;
    public final String mealName;
    public final String mealType;
    public final String imageUrl;

    public RestaurantStatusClickListener(AddonCartClickListener holder, String restaurantId, String mealName, String mealType, String imageUrl) {
        this.holder = holder;
        this.restaurantId = restaurantId;
        this.mealName = mealName;
        this.mealType = mealType;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkConnected(holder.owner.activity)) {
            AddonCartClickListener holder = this.holder;
            RestaurantInfo meal = holder.meal;
            String restaurantId = this.restaurantId;
            String mealName = this.mealName;
            Activity activity = holder.owner.activity;
            String mealType = this.mealType;
            String imageUrl = this.imageUrl;
            AppUtils.showProgress(activity, false, false);

            // The restaurant is identified by meal.logo in the Id query parameter.
            String path = AppUtils.baseUrl + "api/restaurantsdata/v1/RestaurantStatus?Id=" + meal.logo;
            ApiService api = ApiClients.getDefaultClient().create(ApiService.class);
            // The language defaults to the language_arebic string and is replaced by a saved
            // preference when one is present. "iw" becomes "he" and "en" becomes "en-US"; other
            // codes pass unchanged.
            String lang = activity.getString(R.string.language_arebic);
            if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey) != null) {
                lang = AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey);
            }
            if (lang.equalsIgnoreCase("iw")) {
                lang = "he";
            } else if (lang.equalsIgnoreCase("en")) {
                lang = "en-US";
            }
            Call<JsonObject> call = api.getAppConfig(path, lang);

            // Logged-in users get the profile call instead, which also sends the saved login
            // token.
            if (AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey)) {
                call = api.getProfile(path,   AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey), lang);
            }
            call.enqueue(new OrderResponseCallback(holder, meal, activity, restaurantId, mealName, mealType, imageUrl));
        }else {
            AppUtils.showNoInternetDialog(holder.owner.activity);

        }
        // Runs whether or not a request was sent, so both dialogs close on every click.
        holder.dialog.dismiss();
        this.holder.owner.dealDialog.dismiss();
    }
}
