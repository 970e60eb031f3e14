/*
 * Retrofit callback for OTP verification. On a statusCode of 200 it scans the headers array for
 * three entries: Token becomes a "bearer " string, TokenExpireDate is parsed as yyyyMMdd and saved
 * as epoch milliseconds, and Admin sets the admin flag and id in AppPreferences. A non-empty token
 * then completes login through AppUtils.completeLogin; without one, an invalid-OTP alert is shown.
 * Other statuses, parse errors, HTTP errors and network failures clear the pin view, hide progress
 * and show an error.
 */
package app.util;

import android.app.Activity;
import android.util.Log;

import com.goodiebag.pinview.Pinview;
import com.google.gson.JsonObject;
import com.melvalin.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpVerifyCallback implements Callback<JsonObject> {
    public final Activity activity;
    public final String phoneNumber;
    public final Pinview pinView;

    public OtpVerifyCallback(Activity activity, String phoneNumber, Pinview pinView) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.pinView = pinView;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject jsonObject = new JSONObject(response.body().toString());
                int statusCode = jsonObject.getInt(AppUtils.resolveKey(jsonObject, "statusCode"));
                // Header keys are matched with equalsIgnoreCase, so "token" or "TOKEN" also match
                // these names.
                final String RESULT_KEY = "Token";
                final String RESULT_TOKEN_EXP_DATE = "TokenExpireDate";
                final String RESULT_ADMIN_FLAG = "Admin";

                if (statusCode == 200) {
                    JSONArray headersArray = jsonObject.getJSONArray(AppUtils.resolveKey(jsonObject, "headers"));
                    // Stays empty unless a Token header appears; if several appear, the last one
                    // wins.
                    String token = "";

                    for (int i = 0; i < headersArray.length(); i++) {
                        JSONObject headerObject = headersArray.getJSONObject(i);
                        String key = headerObject.getString(AppUtils.resolveKey(headerObject, "key"));
                        // Retrieve the token from the response
                        if (key.equalsIgnoreCase(RESULT_KEY)) {
                            JSONArray valuesArray = headerObject.getJSONArray(AppUtils.resolveKey(headerObject, "value"));
                            // For example, a value array ["abc"] gives "bearer abc". An empty
                            // value array throws JSONException, which lands in the outer catch.
                            token = "bearer " + valuesArray.get(0);
                        }

                        if (key.equalsIgnoreCase(RESULT_TOKEN_EXP_DATE)) {
                            JSONArray valuesArray = headerObject.getJSONArray(AppUtils.resolveKey(headerObject, "value"));
                            // Empty values and the literal text "null" are skipped, so nothing is
                            // saved for them.
                            if (valuesArray.get(0) != null && !valuesArray.get(0).equals("") && !valuesArray.get(0).equals("null")) {
                                try {
                                    // Parses to midnight in the device's default time zone; a
                                    // parse failure is caught here, so a bad date does not stop
                                    // the login.
                                    SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd");
                                    Date date = parser.parse(String.valueOf(valuesArray.get(0)));
                                    if (date != null) {
                                        AppPreferences.putString2(activity, AppPreferences.loginUserTokenExpDateKey, String.valueOf(date.getTime()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (key.equalsIgnoreCase(RESULT_ADMIN_FLAG)) {
                            JSONArray valuesArray = headerObject.getJSONArray(AppUtils.resolveKey(headerObject, "value"));
                            if (valuesArray.get(0) != null && !valuesArray.get(0).equals("") && !valuesArray.get(0).equals("null")) {
                                // Any non-empty Admin value marks the user as admin and stores
                                // that value as the admin id; without the header, admin values
                                // saved earlier are left as they are.
                                AppPreferences.putBoolean2(activity, AppPreferences.isAdminKey, true);
                                AppPreferences.putString2(activity, AppPreferences.adminIdKey, valuesArray.get(0).toString());
                            }
                        }
                    }

                    // Login depends on the token alone; the expiry and admin headers are optional.
                    if (!token.isEmpty()) {
                        AppUtils.completeLogin(activity, token, phoneNumber);
                    } else {
                        AppUtils.showAlert(activity, activity.getString(R.string.error), activity.getString(R.string.otp_invalid));
                    }

                } else {
                    // Wrong code: the pin is cleared for another try, then the server message is
                    // read from the first header, in the same shape MobileSubmitCallback uses.
                    AppUtils.clearPinView(pinView);
                    AppUtils.hideProgress();
                    JSONArray messagesArray = jsonObject.getJSONArray(AppUtils.resolveKey(jsonObject, "headers"));
                    JSONObject messagesObject = messagesArray.getJSONObject(0);
                    JSONArray valuesArray = messagesObject.getJSONArray(AppUtils.resolveKey(messagesObject, "value"));
                    AppUtils.showAlert(activity, messagesObject.getString(AppUtils.resolveKey(messagesObject, "key")), valuesArray.getString(0));
                }

            } catch (JSONException e) {
                // A malformed body clears the pin, hides progress and shows the generic snackbar
                // instead of an alert.
                AppUtils.clearPinView(pinView);
                e.printStackTrace();
                AppUtils.hideProgress();
                AppUtils.showSnackbar(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
            }

        } else {
            AppUtils.clearPinView(pinView);
            AppUtils.hideProgress();
            AppUtils.showSnackbar(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        AppUtils.clearPinView(pinView);
        // Only the call's description is logged; the Throwable is not.
        Log.e("Error>>", "" + call.toString());
        AppUtils.hideProgress();
        AppUtils.showSnackbar(activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
    }
}
