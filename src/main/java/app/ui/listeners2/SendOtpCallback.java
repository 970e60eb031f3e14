/*
 * Retrofit callback for the send-OTP request on the change-number screen: it always hides the
 * progress dialog, then either opens the verification screen with the mobile number or shows an
 * error dialog. Success is decided by the statusCode field inside the body, not by the HTTP status
 * alone.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.LoginChangeNumberActivity;
import com.melvalin.client.activity.LoginVerificationChangeNumberActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// ── Send OTP callback ─────────────────────────────────────────────────────────
public class SendOtpCallback implements Callback<JsonObject> {
    public final LoginChangeNumberActivity activity;
    /**
     * Kept so the verification screen gets the same number the request was sent for.
     */
    public final String mobileNo;

    public SendOtpCallback(LoginChangeNumberActivity activity, String mobileNo) {
        this.activity = activity;
        this.mobileNo = mobileNo;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Only the call's string form is logged before the generic error dialog.
        Log.e("Error>>", "" + call.toString());
        AppUtils.hideProgressDialog();
        AppUtils.showErrorDialog(LoginChangeNumberActivity.instance, activity.getString(R.string.response_failed), activity.getString(R.string.wrong_mobile_no));
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Hidden first so no branch leaves the progress dialog showing.
        AppUtils.hideProgressDialog();
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject json = new JSONObject(response.body().toString());
                // statusCode 200 means the OTP was sent; any other value is treated as an error
                // payload.
                if (json.getInt(AppUtils.findKey(json, "statusCode")) == 200) {
                    Intent intent = new Intent(LoginChangeNumberActivity.instance, LoginVerificationChangeNumberActivity.class);
                    // Passed under the extra name MobileNo, which the verification screen reads.
                    intent.putExtra("MobileNo", mobileNo);
                    activity.startActivity(intent);
                    // The transition animation is applied to the activity's static instance right
                    // after starting the new screen.
                    AppUtils.animateForward(LoginChangeNumberActivity.instance);
                } else {
                    // Error details come from the first object of the headers array and the first
                    // entry of its value array.
                    JSONObject headers = json.getJSONArray(AppUtils.findKey(json, "headers")).getJSONObject(0);
                    JSONArray values = headers.getJSONArray(AppUtils.findKey(headers, "value"));
                    // The title is read with the literal key name "key" rather than through
                    // findKey, so it must appear under exactly that name.
                    AppUtils.showErrorDialog(LoginChangeNumberActivity.instance, headers.getString("key"), values.getString(0));
                }
            } catch (JSONException e) {
                // Malformed or missing fields fall back to the generic error dialog.
                e.printStackTrace();
                AppUtils.showErrorDialog(LoginChangeNumberActivity.instance, activity.getString(R.string.response_failed), activity.getString(R.string.wrong_mobile_no));
            }
        } else {
            // A non-2xx status or empty body shows the same generic error.
            AppUtils.showErrorDialog(LoginChangeNumberActivity.instance, activity.getString(R.string.response_failed), activity.getString(R.string.wrong_mobile_no));
        }
    }
}
