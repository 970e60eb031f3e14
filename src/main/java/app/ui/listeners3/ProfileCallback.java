/*
 * Handles the result of a profile request made from the profile fragment, and does nothing once
 * the fragment is detached. On a response, it hides the progress dialog first. When the body has
 * statusCode 200, it shows the first header value as a toast and reloads the profile. Any other
 * outcome shows the same error dialog: an HTTP error, a null body, another status, or JSON that
 * cannot be read. That dialog carries the HTTP code, or 0 when the call itself failed.
 */
package app.ui.listeners3;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentProfile;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileCallback implements Callback<JsonObject> {
    public final FragmentProfile profile;

    public ProfileCallback(FragmentProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable th) {
        if (this.profile.isAdded()) {
            call.toString();
            FragmentProfile fragmentProfile = this.profile;
            // 0 is passed as the code because a failed call has no response to take one from.
            AppUtils.showErrorDialog(fragmentProfile.activity, fragmentProfile.getString(R.string.response_failed), this.profile.getString(R.string.something_wrong), 0);
            // In this branch the progress dialog is hidden after the error dialog appears, whereas
            // onResponse hides it before anything else.
            AppUtils.hideProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (this.profile.isAdded()) {
            AppUtils.hideProgressDialog();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    // The Gson body is turned into text and reparsed with org.json, so that getInt
                    // and getJSONArray can be used.
                    String jsonObject = response.body().toString();
                    try {
                        JSONObject json = new JSONObject(jsonObject);
                        // getInt throws JSONException when the key is missing or not numeric,
                        // which sends control to the catch block below.
                        if (json.getInt(AppUtils.getKey(json, "statusCode")) == 200) {
                            // the message to show is the first value of the first header entry
                            JSONObject header = json.getJSONArray(AppUtils.getKey(json, "headers")).getJSONObject(0);
                            // An empty headers or value array also throws JSONException here. In
                            // that case both the toast and the reload are skipped, and the error
                            // dialog shows instead.
                            AppUtils.showToast(this.profile.activity, header.getJSONArray(AppUtils.getKey(header, "value")).getString(0));
                            // Cleared before loadUserProfile runs, so that reload sees
                            // firstImageLoad as false.
                            this.profile.firstImageLoad = false;
                            this.profile.loadUserProfile();
                            // Returning here keeps the error dialog below for non-200 statuses
                            // only.
                            return;
                        }
                        FragmentProfile fragmentProfile = this.profile;
                        AppUtils.showErrorDialog(fragmentProfile.activity, fragmentProfile.getString(R.string.response_failed), this.profile.getString(R.string.something_wrong), response.code());
                    } catch (JSONException e) {
                        // A body that cannot be parsed is reported with the HTTP code of a
                        // successful response, so the dialog does not reveal the parse error.
                        e.printStackTrace();
                        FragmentProfile fragmentProfile2 = this.profile;
                        AppUtils.showErrorDialog(fragmentProfile2.activity, fragmentProfile2.getString(R.string.response_failed), this.profile.getString(R.string.something_wrong), response.code());
                    }
                } else {
                    FragmentProfile fragmentProfile3 = this.profile;
                    AppUtils.showErrorDialog(fragmentProfile3.activity, fragmentProfile3.getString(R.string.response_failed), this.profile.getString(R.string.something_wrong), response.code());
                }
            } else {
                FragmentProfile fragmentProfile4 = this.profile;
                AppUtils.showErrorDialog(fragmentProfile4.activity, fragmentProfile4.getString(R.string.response_failed), this.profile.getString(R.string.something_wrong), response.code());
            }
        }
    }
}
