/*
 * Validates the profile dialog's name and email fields, then sends an updateUserData request and
 * hands the reply to ProfileNewCallback. The body combines the trimmed name, email and id fields
 * with the mobile number stored in preferences. The dialog is closed as soon as validation passes,
 * before the network check and the request. The trimmed values are also passed to the callback.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.util.AppPreferences;
import app.util.AppUtils;
import app.ui.helpers.ViewHelper;
import app.api.ApiClients;
import app.api.ApiService;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentProfileNew;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileUpdateClickListener2 implements View.OnClickListener {
    public final FragmentProfileNew fragmentProfileNew;
    public final EditText editText;
    public final EditText editText2;
    public final Dialog dialog;
    public final EditText editText3;

    public ProfileUpdateClickListener2(FragmentProfileNew fragmentProfileNew, EditText editText, EditText editText2, Dialog dialog, EditText editText3) {
        this.fragmentProfileNew = fragmentProfileNew;
        this.editText = editText;
        this.editText2 = editText2;
        this.dialog = dialog;
        this.editText3 = editText3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentProfileNew fragmentProfileNew = this.fragmentProfileNew;
        EditText editText = this.editText;
        EditText editText2 = this.editText2;
        Dialog dialog = this.dialog;
        EditText editText3 = this.editText3;
        // A click on a detached fragment is ignored, before any validation runs.
        if (!fragmentProfileNew.isAdded()) {
            return;
        }
        // Checks run in order: empty name, empty email, invalid email. Only the first failing
        // field gets an error and the dialog stays open. Text made only of spaces counts as empty
        // because it is trimmed first.
        if (editText.getText().toString().trim().length() == 0) {
            editText.setError(fragmentProfileNew.getString(R.string.Fill_user_name));
        } else if (editText2.getText().toString().trim().length() == 0) {
            editText2.setError(fragmentProfileNew.getString(R.string.Fill_email_address));
        } else if (!AppUtils.isValidEmail(editText2.getText().toString().trim())) {
            editText2.setError(fragmentProfileNew.getString(R.string.Fill_valid_email_address));
        } else {
            // The dialog is closed before the connectivity check, so with no network it is already
            // gone when showNoConnection runs.
            dialog.dismiss();
            if (AppUtils.isNetworkAvailable(fragmentProfileNew.getActivity())) {
                String trimmedText = ViewHelper.getTrimmedText(editText);
                String trimmedText2 = ViewHelper.getTrimmedText(editText2);
                String trimmedText3 = ViewHelper.getTrimmedText(editText3);
                // Attachment is checked again before any UI or request work.
                if (fragmentProfileNew.isAdded()) {
                    AppUtils.showProgress(fragmentProfileNew.getActivity(), false, false);
                    fragmentProfileNew.getActivity();
                    ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // userName and phoneNumber both carry the stored mobile number. The third
                        // field is sent as typed, trimmed but not validated, so it may be empty.
                        jSONObject.put("userName", (Object) AppPreferences.getString2(fragmentProfileNew.getActivity(), AppPreferences.loginUserMobileKey));
                        jSONObject.put("name", (Object) trimmedText);
                        jSONObject.put("phoneNumber", (Object) AppPreferences.getString2(fragmentProfileNew.getActivity(), AppPreferences.loginUserMobileKey));
                        jSONObject.put("email", (Object) trimmedText2);
                        jSONObject.put("UserOrCompanyId", (Object) trimmedText3);
                    } catch (JSONException e3) {
                        // A put failure is only printed. The request is still sent with whatever
                        // fields were added before the failure.
                        e3.printStackTrace();
                    }
                    // The JSON text is sent with a text/plain media type.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jSONObject.toString());
                    // The URL is baseUrl followed by api/users/updateUserData. Auth and language
                    // headers come from the activity.
                    apiService.updateAddress(ViewHelper.concat(new StringBuilder(), AppUtils.baseUrl, "api/users/updateUserData"), requestBody,
                            AppUtils.getAuthHeader(fragmentProfileNew.getActivity()), AppUtils.getLangHeader(fragmentProfileNew.getActivity()))
                            .enqueue(new ProfileNewCallback(fragmentProfileNew, trimmedText, trimmedText2, trimmedText3));
                }
            } else {
                AppUtils.showNoConnection(fragmentProfileNew.getActivity());
            }
        }
    }
}
