/*
 * Retrofit callback for an OTP send request that always hides the loader first, then parses the
 * body into org.json through its string form. A statusCode of 200 produces a confirmation toast,
 * and any other code shows an alert built from the first header entry. Unsuccessful responses,
 * empty bodies, JSON errors and network failures all end in the same failed-response alert.
 */
package app.util;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpSendCallback implements Callback<JsonObject> {

    public final Activity activity;

    public OtpSendCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        AppUtils.hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            String sResponse = response.body().toString();
            try {
                JSONObject eventObject = new JSONObject(sResponse);

                // getInt throws JSONException if the resolved key is absent or not numeric, which
                // drops into the generic alert in the catch block.
                int statusCode = eventObject.getInt(AppUtils.resolveKey(eventObject, "statusCode"));
                if (statusCode == 200) {
                    AppUtils.showToast(this.activity, activity.getString(R.string.otp_send));
                } else {
                    // For a body whose first header entry holds key K and value array [V, ...],
                    // the alert shows K as title and V as message; an empty headers or value array
                    // throws and is caught.
                    JSONArray headers = eventObject.getJSONArray(AppUtils.resolveKey(eventObject, "headers"));
                    JSONObject objectHeader = headers.getJSONObject(0);
                    JSONArray value = objectHeader.getJSONArray(AppUtils.resolveKey(objectHeader, "value"));
                    String key = objectHeader.getString(AppUtils.resolveKey(objectHeader, "key"));
                    AppUtils.showAlert(this.activity, key, value.getString(0));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showAlert(activity, activity.getString(R.string.response_failed), this.activity.getString(R.string.wrong_mobile_no));
            }
        } else {
            AppUtils.showAlert(activity, activity.getString(R.string.response_failed), this.activity.getString(R.string.wrong_mobile_no));
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.e("Error>>", "" + call.toString());
        AppUtils.hideLoading();
        AppUtils.showAlert(this.activity, activity.getString(R.string.response_failed), this.activity.getString(R.string.wrong_mobile_no));
    }
}
