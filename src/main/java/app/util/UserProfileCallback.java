/*
 * Retrofit callback for a user-profile request that saves the returned fields and then routes the
 * user. The response is parsed into org.json, and each non-blank field is written to
 * AppPreferences, except the phone, which goes to AppUtils.userPhone. The auth token passed at
 * construction is stored as well. A usable name sends the user on to pendingAction; otherwise any
 * open shared dialogs are closed and registration is opened. Both callbacks return early once the
 * activity is no longer alive.
 */
package app.util;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileCallback implements Callback<JsonObject> {

    public final Activity activity;
    public final String authToken;
    public final String pendingAction;

    /**
     * init
     * @param activity: activity
     * @param authToken: token
     * @param pendingAction: Pending Action
     */
    public UserProfileCallback(Activity activity, String authToken, String pendingAction) {
        this.activity = activity;
        this.authToken = authToken;
        this.pendingAction = pendingAction;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // The liveness check comes before hideLoading, so nothing is done at all for a dead
        // activity.
        if (!AppUtils.isActivityAlive(activity)) return;
        AppUtils.hideLoading();
        if (!response.isSuccessful() || response.body() == null) {
            // The HTTP status code is passed to showMessage; onFailure passes 0 because there is
            // no response.
            AppUtils.showMessage(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), response.raw().code());
            return;
        }
        String sResponse = response.body().toString();
        try {
            JSONObject eventObject = new JSONObject(sResponse);
            // getString throws JSONException when id, name, email, imageUrl or phoneNumber is
            // missing, so a single absent field skips every save below and shows the failure
            // message.
            String id = eventObject.getString(AppUtils.resolveKey(eventObject, "id"));
            final String name = eventObject.getString(AppUtils.resolveKey(eventObject, "name"));

            final String email = eventObject.getString(AppUtils.resolveKey(eventObject, "email"));
            final String propic = eventObject.getString(AppUtils.resolveKey(eventObject, "imageUrl"));
            final String phone = eventObject.getString(AppUtils.resolveKey(eventObject, "phoneNumber"));

            // Only UserOrCompanyId is optional: an absent key becomes an empty string and is not
            // saved. A JSON null comes back from getString as the text "null", which is why the
            // checks below also reject that literal.
            final String userOrCompanyId = (eventObject.has(AppUtils.resolveKey(eventObject, "UserOrCompanyId")) ? eventObject.getString(AppUtils.resolveKey(eventObject, "UserOrCompanyId")) : "");

            // id
            if (id != null && !id.equalsIgnoreCase("") && !id.equalsIgnoreCase("null"))
                AppPreferences.putString2(activity, AppPreferences.loginUserIdKey, id);

            // name
            if (name != null && !name.equalsIgnoreCase("") && !name.equalsIgnoreCase("null"))
                AppPreferences.putString2(activity, AppPreferences.loginUserNameKey, name);

            // email
            if (email != null && !email.equalsIgnoreCase("") && !email.equalsIgnoreCase("null"))
                AppPreferences.putString2(activity, AppPreferences.loginUserEmailKey, email);

            // imageUrl
            if (propic != null && !propic.equalsIgnoreCase("") && !propic.equalsIgnoreCase("null"))
                AppPreferences.putString2(activity, AppPreferences.loginProfileKey, propic);

            // UserOrCompanyId
            if (userOrCompanyId != null && !userOrCompanyId.equalsIgnoreCase("") && !userOrCompanyId.equalsIgnoreCase("null"))
                AppPreferences.putString2(activity, AppPreferences.loginUserComIdKey, userOrCompanyId);

            // phoneNumber
            if (phone != null && !phone.equalsIgnoreCase("") && !phone.equalsIgnoreCase("null"))
                AppUtils.userPhone = phone;
            // The token is stored on every parsed response, even when all the other fields were
            // blank.
            AppPreferences.putString2(activity, AppPreferences.loginUserDeviceTokenKey, authToken);
            // For example, a name of "null" or "" opens registration instead of the pending
            // action, and that unsaved name is still passed along.
            if (name != null && !name.equalsIgnoreCase("") && !name.equalsIgnoreCase("null")) {
                AppUtils.navigateToNextScreen(activity, pendingAction);
            } else {
                // Each shared dialog is dismissed only when it is present and showing, so a null
                // or hidden dialog is skipped.
                if (AppUtils.firstDialog != null) {
                    if (AppUtils.firstDialog.isShowing()) {
                        AppUtils.firstDialog.dismiss();
                    }
                }
                if (AppUtils.secondDialog != null) {
                    if (AppUtils.secondDialog.isShowing()) {
                        AppUtils.secondDialog.dismiss();
                    }
                }
                AppUtils.navigateToRegister(activity, name, email, pendingAction, id);
            }
            // UserSdk exceptions are caught here, so an SDK failure never reaches the outer
            // handler or shows the failure message after navigation has started.
            try {
                if (phone != null && !phone.isEmpty()) {
                    sdk.user.UserSdk.login(phone);
                }

                if (email != null && !email.isEmpty()) {
                    sdk.user.UserSdk.getUser().addEmail(email);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showMessage(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), response.raw().code());
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        call.toString();
        // The same liveness guard as in onResponse runs before the loader is touched or anything
        // is shown.
        if (!AppUtils.isActivityAlive(activity)) return;
        AppUtils.hideLoading();
        AppUtils.showMessage(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
    }
}
