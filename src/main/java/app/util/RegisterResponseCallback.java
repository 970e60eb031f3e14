package app.util;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the registration reply: hides progress, logs the event, stores both codes, then opens
 * nextScreen.
 */
public class RegisterResponseCallback implements t.f_2<JsonObject> {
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
    public void onResponse(t.d_2<JsonObject> call, t.y<JsonObject> response) {
        // Hidden first so every outcome below, errors included, leaves no spinner behind.
        CommonUtils.hideProgress();
        if (response.c() && response.b != null) {
            String jsonData = response.b.toString();
            try {
                JSONObject object = new JSONObject(jsonData);
                // A missing key or non-integer value makes getInt throw, which lands in the
                // JSONException branch.
                int statusCode = object.getInt(CommonUtils.findKey(object, "statusCode"));
                if (statusCode == 200) {
                    // Analytics errors are caught separately so they never block saving
                    // preferences or navigation.
                    try {
                        Bundle params = new Bundle();
                        String baseUrl = CommonUtils.baseUrl;
                        params.putString("userId", registeredUserId);
                        g.g.z0.w.a(context).a_4.e("user_registered", params);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    AppPreferences.putString2(context, AppPreferences.loginUserNameKey, countryCode);
                    AppPreferences.putString2(context, AppPreferences.loginUserEmailKey, languageCode);
                    CommonUtils.openNextScreen(context, nextScreen);
                } else {
                    // Any status other than 200 shows the same generic failure as a parse error.
                    CommonUtils.showResponseError(context, context.getString(R.string.response_failed),
                            context.getString(R.string.something_wrong), response.a.o);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                CommonUtils.showResponseError(context, context.getString(R.string.response_failed),
                        context.getString(R.string.something_wrong), response.a.o);
            }
        } else {
            CommonUtils.showResponseError(context, context.getString(R.string.response_failed),
                    context.getString(R.string.something_wrong), response.a.o);
        }
    }

    @Override
    public void onFailure(t.d_2<JsonObject> call, Throwable t) {
        call.toString();
        // There is no response on transport failure, so 0 is passed as the code.
        CommonUtils.showResponseError(context, context.getString(R.string.response_failed),
                context.getString(R.string.something_wrong), 0);
        CommonUtils.hideProgress();
    }
}
