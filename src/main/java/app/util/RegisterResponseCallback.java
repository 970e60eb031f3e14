/*
 * Retrofit callback for a registration request that hides progress, then checks both the HTTP
 * result and a statusCode inside the JSON body. Only a JSON statusCode of 200 logs an analytics
 * event, saves two preference values and opens the next screen. Every other path shows the same
 * response_failed and something_wrong error through AppUtils.showResponseError.
 */
package app.util;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResponseCallback implements retrofit2.Callback<JsonObject> {
    public final Activity context;
    public final String countryCode, languageCode, registeredUserId, nextScreen;

    public RegisterResponseCallback(String registeredUserId, Activity context, String countryCode,
                                     String languageCode, String nextScreen) {
        this.registeredUserId = registeredUserId;
        this.context = context;
        this.countryCode = countryCode;
        this.languageCode = languageCode;
        this.nextScreen = nextScreen;
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
        // Progress is hidden before any branch, so it is gone on success and on every error path.
        AppUtils.hideProgress();
        if (response.isSuccessful() && response.body() != null) {
            String jsonData = response.body().toString();
            try {
                // The Gson body is reparsed as org.json through its string form, so
                // AppUtils.findKey can locate the statusCode key.
                JSONObject object = new JSONObject(jsonData);
                int statusCode = object.getInt(AppUtils.findKey(object, "statusCode"));
                // An HTTP success can still fail here. For example, a body with statusCode 400
                // shows the error with the HTTP code 200 passed along.
                if (statusCode == 200) {
                    // Event logging has its own try, so an analytics failure does not stop saving
                    // or navigating.
                    try {
                        Bundle params = new Bundle();
                        String baseUrl = AppUtils.baseUrl;
                        params.putString("userId", registeredUserId);
                        com.facebook.appevents.AppEventsLogger.newLogger(context).logEvent("user_registered", params);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Preferences are written before openNextScreen, so the next screen can read
                    // them.
                    AppPreferences.putString2(context, AppPreferences.loginUserNameKey, countryCode);
                    AppPreferences.putString2(context, AppPreferences.loginUserEmailKey, languageCode);
                    AppUtils.openNextScreen(context, nextScreen);
                } else {
                    AppUtils.showResponseError(context, context.getString(R.string.response_failed),
                            context.getString(R.string.something_wrong), response.code());
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                AppUtils.showResponseError(context, context.getString(R.string.response_failed),
                        context.getString(R.string.something_wrong), response.code());
            }
        } else {
            AppUtils.showResponseError(context, context.getString(R.string.response_failed),
                    context.getString(R.string.something_wrong), response.code());
        }
    }

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
        call.toString();
        // No HTTP response exists on failure, so 0 is passed as the code.
        AppUtils.showResponseError(context, context.getString(R.string.response_failed),
                context.getString(R.string.something_wrong), 0);
        AppUtils.hideProgress();
    }
}
