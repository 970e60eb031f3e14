/*
 * Handles a profile request's reply for FragmentProfile. A reply counts as successful only when
 * the HTTP call succeeds with a body whose statusCode field is 200. In that case the stored name,
 * email and user id are replaced with the constructor values, the name and email views are
 * updated, and the stored mobile and email are passed to UserSdk. Every other outcome shows the
 * same failure alert. Both callbacks do nothing when the fragment is detached; otherwise they hide
 * the progress indicator when done.
 */
package app.ui.listeners3;

import sdk.user.UserSdk;
import app.util.AppPreferences;
import app.util.AppUtils;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentProfile;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FetchProfileCallback implements Callback<JsonObject>
{
    /**
     * name, email and userId are written to preferences and views only after a statusCode 200
     * reply. A failure leaves the stored values as they were.
     */
    public final FragmentProfile fragment;
    public final String name;
    public final String email;
    public final String userId;

    public FetchProfileCallback(final FragmentProfile fragment, final String name, final String email, final String userId)
    {
        this.fragment = fragment;
        this.name = name;
        this.email = email;
        this.userId = userId;
    }

    @Override
    public void onFailure(final Call<JsonObject> call, final Throwable t)
    {
        // Returning here also skips hideProgress, so a progress indicator shown for this call
        // stays up when the fragment is gone.
        if (!fragment.isAdded())
        {
            return;
        }
        call.toString();
        FragmentProfile fragmentProfile = fragment;
        // Code 0 is passed because a transport failure has no HTTP status.
        AppUtils.showAlert(fragmentProfile.activity, fragmentProfile.getString(R.string.response_failed), fragment.getString(R.string.something_wrong), 0);
        AppUtils.hideProgress();
    }

    @Override
    public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response)
    {
        if (!fragment.isAdded()) {
            return;
        }
        if (response.isSuccessful() && response.body() != null)
        {
            try
            {
                String json = response.body().toString();
                JSONObject jObject = new JSONObject(json);
                // Success is decided by the body's statusCode, not the HTTP code. An HTTP 200
                // reply whose body says 400 shows the alert with code 200.
                if (jObject.getInt(AppUtils.findKey(jObject, "statusCode")) == 200) {
                    // The email is stored before the UserSdk block reads it back, so UserSdk
                    // receives the new email rather than the old one.
                    AppPreferences.putString2(fragment.activity, AppPreferences.loginUserNameKey, name);
                    fragment.txtProfileName.setText(name);
                    AppPreferences.putString2(fragment.activity, AppPreferences.loginUserEmailKey, email);
                    fragment.txtEmailAddress.setText(email);
                    AppPreferences.putString2(fragment.activity, AppPreferences.loginUserComIdKey, userId);
                    // UserSdk errors are printed and swallowed. Preferences and views are already
                    // updated by then, and no alert is shown.
                    try {
                        if ((AppPreferences.getString2(fragment.activity, AppPreferences.loginUserMobileKey) != null)
                                && !AppPreferences.getString2(fragment.activity, AppPreferences.loginUserMobileKey).isEmpty()) {
                            // Login uses the stored mobile number and is skipped when it is null
                            // or empty. The email is added to the SDK user under the same rule.
                            UserSdk.login(AppPreferences.getString2(fragment.activity, AppPreferences.loginUserMobileKey));
                        }
                        if ((AppPreferences.getString2(fragment.activity, AppPreferences.loginUserEmailKey) != null)
                                && !AppPreferences.getString2(fragment.activity, AppPreferences.loginUserEmailKey).isEmpty()) {
                            UserSdk.getUser().addEmail(AppPreferences.getString2(fragment.activity, AppPreferences.loginUserEmailKey));
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    FragmentProfile fragmentProfile = fragment;
                    AppUtils.showAlert(fragmentProfile.activity, fragmentProfile.getString(R.string.response_failed), fragment.getString(R.string.something_wrong), response.raw().code());
                }
            }
            catch (JSONException exception1)
            {
                // Malformed JSON or a missing or non-numeric statusCode ends here, and the alert
                // carries the HTTP code.
                exception1.printStackTrace();
                FragmentProfile fragmentProfile = fragment;
                AppUtils.showAlert(fragmentProfile.activity, fragmentProfile.getString(R.string.response_failed), fragment.getString(R.string.something_wrong), response.raw().code());
            }
        }
        else
        {
            FragmentProfile fragmentProfile = fragment;
            AppUtils.showAlert(fragmentProfile.activity, fragmentProfile.getString(R.string.response_failed), fragment.getString(R.string.something_wrong), response.raw().code());
        }
        AppUtils.hideProgress();
    }
}
