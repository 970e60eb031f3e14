/*
 * Handles a profile reply: on success it saves a header value taken from the body and reloads the
 * profile, and otherwise it shows the generic "response failed" error dialog. Both callbacks
 * return at once when the fragment is detached.
 */
package app.ui.listeners3;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentProfileNew;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileCallback2 implements Callback<JsonObject> {
    public final FragmentProfileNew profileFragment;

    public ProfileCallback2(FragmentProfileNew profileFragment) {
        this.profileFragment = profileFragment;
    }

    /**
     * Failure shows the error with code 0, since there is no HTTP response, and only then
     * dismisses the progress indicator.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        if (!this.profileFragment.isAdded()) {
            return;
        }
        call.toString();
        String baseUrl = AppUtils.baseUrl;
        AppUtils.showErrorDialog(this.profileFragment.getActivity(), this.profileFragment.getString(R.string.response_failed), this.profileFragment.getString(R.string.something_wrong), 0);
        AppUtils.dismissProgress();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (!this.profileFragment.isAdded()) {
            return;
        }
        AppUtils.dismissProgress();
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject jSONObject = new JSONObject(response.body().toString());
                // This statusCode is a field inside the body, not the HTTP code. An HTTP 200 whose
                // body carries, say, 401 still ends in the error dialog, which then reports the
                // HTTP code.
                if (jSONObject.getInt(AppUtils.resolveKey(jSONObject, "statusCode")) == 200) {
                    // Takes the first headers entry and the first string of its value array. An
                    // empty array or a missing key throws JSONException and lands in the catch
                    // below.
                    JSONObject header = jSONObject.getJSONArray(AppUtils.resolveKey(jSONObject, "headers")).getJSONObject(0);
                    AppUtils.saveHeaderValue(this.profileFragment.getActivity(), header.getJSONArray(AppUtils.resolveKey(header, "value")).getString(0));
                    this.profileFragment.loadProfile();
                    return;
                }
                AppUtils.showErrorDialog(this.profileFragment.getActivity(), this.profileFragment.getString(R.string.response_failed), this.profileFragment.getString(R.string.something_wrong), response.code());
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showErrorDialog(this.profileFragment.getActivity(), this.profileFragment.getString(R.string.response_failed), this.profileFragment.getString(R.string.something_wrong), response.code());
            }
        } else {
            AppUtils.showErrorDialog(this.profileFragment.getActivity(), this.profileFragment.getString(R.string.response_failed), this.profileFragment.getString(R.string.something_wrong), response.code());
        }
    }
}
