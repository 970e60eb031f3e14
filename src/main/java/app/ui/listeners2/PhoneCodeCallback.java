/*
 * Retrofit callback that pre-fills the phone code field from the server's phoneCode value. Any
 * failure, whether HTTP, JSON or number parsing, leaves the field untouched.
 */
package app.ui.listeners2;

import com.google.gson.JsonObject;
import com.melvalin.client.activity.LoginChangeNumberActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// ── Phone code fetch callback ─────────────────────────────────────────────────
public class PhoneCodeCallback implements Callback<JsonObject> {
    public final LoginChangeNumberActivity activity;

    public PhoneCodeCallback(LoginChangeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject json = new JSONObject(response.body().toString());
                // The key must exist, not be JSON null and not be an empty string before it is
                // used.
                if (json.has(AppUtils.findKey(json, "phoneCode")) && !json.isNull(AppUtils.findKey(json, "phoneCode")) && !json.getString(AppUtils.findKey(json, "phoneCode")).isEmpty()) {
                    // Plus signs are stripped, e.g. "+971" becomes "971".
                    String phoneCode = json.getString(AppUtils.findKey(json, "phoneCode")).replace("+", "");
                    try {
                        int phoneCodeInt = Integer.parseInt(phoneCode);
                        // Only codes above 100 are written: "+971" gives 971 and fills the field,
                        // while "+44" gives 44 and is ignored.
                        if (phoneCodeInt > 100) {
                            // Cleared before setText so the field holds just the fetched code.
                            activity.edtPhoneCode.getText().clear();
                            activity.edtPhoneCode.setText(phoneCode);
                        }
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Network failure has no visible effect; the field keeps what the user typed.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Silently ignore phone code fetch failure
    }
}
