/*
 * Retrofit callback for an OTP resend request: it always hides the progress dialog, then shows a
 * snackbar on success or an error dialog built from the response. The server's statusCode field,
 * not the HTTP status, decides success once a body has arrived.
 */
package app.ui.listeners2;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.LoginVerificationChangeNumberActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// ── OTP Resend callback ───────────────────────────────────────────────────────
public class OtpResendCallback implements Callback<JsonObject> {
    public final LoginVerificationChangeNumberActivity activity;

    public OtpResendCallback(LoginVerificationChangeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Only the call's string form is logged; the throwable itself is not.
        Log.e("Error>>", "" + call.toString());
        AppUtils.hideProgressDialog();
        // Failures use the activity's activity field as the dialog context and the generic failed
        // and wrong-number strings.
        AppUtils.showErrorDialog(activity.activity, activity.getString(R.string.response_failed), activity.getString(R.string.wrong_mobile_no));
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Hidden before any branch, so the progress dialog never stays up after a response.
        AppUtils.hideProgressDialog();
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject json = new JSONObject(response.body().toString());
                // findKey supplies the key name to look up; statusCode 200 means sent, anything
                // else is an error.
                if (json.getInt(AppUtils.findKey(json, "statusCode")) == 200) {
                    Snackbar.make(activity.rlViewFullScreen, activity.getString(R.string.otp_send), Snackbar.LENGTH_SHORT).show();
                } else {
                    // Errors are read from the first object of the headers array: its key string
                    // becomes the dialog title and the first entry of its value array the message.
                    JSONObject headers = json.getJSONArray(AppUtils.findKey(json, "headers")).getJSONObject(0);
                    JSONArray values = headers.getJSONArray(AppUtils.findKey(headers, "value"));
                    AppUtils.showErrorDialog(activity.activity, headers.getString(AppUtils.findKey(headers, "key")), values.getString(0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showErrorDialog(activity.activity, activity.getString(R.string.response_failed), activity.getString(R.string.wrong_mobile_no));
            }
        } else {
            // A non-2xx HTTP status or an empty body shows the same generic error.
            AppUtils.showErrorDialog(activity.activity, activity.getString(R.string.response_failed), activity.getString(R.string.wrong_mobile_no));
        }
    }
}
