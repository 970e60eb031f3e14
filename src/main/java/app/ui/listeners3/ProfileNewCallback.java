/*
 * Handles the result of a profile request made from FragmentProfileNew, and only while the
 * fragment is attached. On statusCode 200, it writes the name, email and phone given at
 * construction into preferences. It then logs the stored mobile in to UserSdk and adds the stored
 * email, each only if present. Every other outcome shows the generic error dialog with the HTTP
 * code. The progress dialog is hidden after any attached response.
 */
package app.ui.listeners3;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentProfileNew;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppPreferences;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileNewCallback implements Callback<JsonObject> {
    public final FragmentProfileNew fragment;
    /**
     * The name, email and phone are captured at construction and stored on success; they are never
     * read from the response.
     */
    public final String name;
    public final String email;
    public final String phone;

    public ProfileNewCallback(FragmentProfileNew fragment, String name, String email, String phone) {
        this.fragment = fragment;
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable th) {
        // A failure after the fragment is detached is ignored, because getString needs an attached
        // fragment.
        if (this.fragment.isAdded()) {
            FragmentProfileNew fragment = this.fragment;
            AppUtils.showErrorDialog(fragment.getActivity(), fragment.getString(R.string.response_failed), this.fragment.getString(R.string.something_wrong), 0);
            AppUtils.hideProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (this.fragment.isAdded()) {
            // Success needs both a 2xx code and a non-null body. If either is missing, control
            // goes straight to the error dialog.
            if (response.isSuccessful() && response.body() != null) {
                String jsonObject = response.body().toString();
                try {
                    JSONObject json = new JSONObject(jsonObject);
                    // A missing or non-numeric statusCode throws JSONException and ends in the
                    // catch block's error dialog.
                    if (json.getInt(AppUtils.getKey(json, "statusCode")) == 200) {
                        AppPreferences.putString2(this.fragment.getActivity(), AppPreferences.loginUserNameKey, this.name);
                        AppPreferences.putString2(this.fragment.getActivity(), AppPreferences.loginUserEmailKey, this.email);
                        // The phone value is stored under loginUserComIdKey.
                        AppPreferences.putString2(this.fragment.getActivity(), AppPreferences.loginUserComIdKey, this.phone);
                        // phone is not written under this key, so this login uses whatever mobile
                        // number was already saved.
                        if (AppUtils.hasPreference(this.fragment.getActivity(), AppPreferences.loginUserMobileKey)) {
                            sdk.user.UserSdk.login(AppUtils.getPreference(this.fragment.getActivity(), AppPreferences.loginUserMobileKey));
                        }
                        // The email was written under this key just above, so the check reads that
                        // preference back rather than using the email field.
                        if (AppUtils.hasPreference(this.fragment.getActivity(), AppPreferences.loginUserEmailKey)) {
                            sdk.user.UserSdk.getUser().addEmail(AppUtils.getPreference(this.fragment.getActivity(), AppPreferences.loginUserEmailKey));
                        }
                    } else {
                        // A parsed body whose status is not 200 is reported with the HTTP code,
                        // which is a success code on this path.
                        FragmentProfileNew fragmentProfileNew = this.fragment;
                        AppUtils.showErrorDialog(fragmentProfileNew.getActivity(), this.fragment.getString(R.string.response_failed), this.fragment.getString(R.string.something_wrong), response.code());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FragmentProfileNew fragmentProfileNew2 = this.fragment;
                    AppUtils.showErrorDialog(fragmentProfileNew2.getActivity(), this.fragment.getString(R.string.response_failed), this.fragment.getString(R.string.something_wrong), response.code());
                }
            } else {
                FragmentProfileNew fragmentProfileNew3 = this.fragment;
                AppUtils.showErrorDialog(fragmentProfileNew3.getActivity(), this.fragment.getString(R.string.response_failed), this.fragment.getString(R.string.something_wrong), response.code());
            }
            // Runs after the success and error branches alike, so every attached response ends
            // with the progress dialog hidden.
            AppUtils.hideProgressDialog();
        }
    }
}
