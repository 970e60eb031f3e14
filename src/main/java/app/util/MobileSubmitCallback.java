/*
 * Retrofit callback for submitting a mobile number. It hides the progress indicator, then goes on
 * to OTP entry through AppUtils.navigateToOtp when the JSON body's statusCode is 200. Any other
 * statusCode shows the first header's key as the alert title and that header's first value as the
 * message. HTTP errors, empty bodies, JSON parse errors and network failures all end in the same
 * generic wrong-number alert.
 */
package app.util;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ui.helpers.ViewHelper;

public class MobileSubmitCallback implements Callback<JsonObject> {
    public final Activity activity;
    public final String mobileNumber;
    public final TextView statusView;

    public MobileSubmitCallback(Activity activity, String mobileNumber, TextView statusView) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
        this.statusView = statusView;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Progress is hidden before any branch, so it is closed whatever the outcome.
        AppUtils.hideProgress();

        if (response.isSuccessful() && response.body() != null) {
            try {
                // The Gson JsonObject is written back to text and parsed with org.json, and each
                // key name is looked up through AppUtils.resolveKey before it is read.
                JSONObject jsonObject = new JSONObject(response.body().toString());
                int statusCode = jsonObject.getInt(AppUtils.resolveKey(jsonObject, "statusCode"));
                if (statusCode == 200) {
                    AppUtils.navigateToOtp(activity, mobileNumber, statusView);
                } else {
                    // Expected error shape: headers is an array whose first element has a key
                    // (used as the title) and a value array whose first string is the message. An
                    // empty headers or value array throws JSONException and falls through to the
                    // generic alert.
                    JSONArray messagesArray = jsonObject.getJSONArray(AppUtils.resolveKey(jsonObject, "headers"));
                    JSONObject messagesObject = messagesArray.getJSONObject(0);
                    JSONArray valuesArray = messagesObject.getJSONArray(AppUtils.resolveKey(messagesObject, "value"));
                    AppUtils.showAlert(activity, messagesObject.getString(AppUtils.resolveKey(messagesObject, "key")), valuesArray.getString(0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showAlert(activity, activity.getString(R.string.response_failed), activity.getString(R.string.wrong_mobile_no));
            }
        } else {
            AppUtils.showAlert(activity, activity.getString(R.string.response_failed), activity.getString(R.string.wrong_mobile_no));
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The failure logs only the call's description; the Throwable is not logged.
        Log.e("Error>>", ViewHelper.newBuilderWithString("").append(call.toString()).toString());
        AppUtils.hideProgress();
        AppUtils.showAlert(activity, activity.getString(R.string.response_failed), activity.getString(R.string.wrong_mobile_no));
    }
}
