/*
 * Click handler for a profile edit dialog that checks the name and email fields, then sends the
 * updated profile to the server. Checks stop at the first failure, putting an error on that field
 * and leaving the dialog open. On success the dialog closes; with a network it shows a progress
 * dialog and posts a JSON body with the stored login mobile, name, email and company id to
 * api/users/updateUserData, with the stored token and a language code. FetchProfileCallback
 * receives the response with the entered values; without a network the no-internet dialog appears.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentProfile;

import app.api.ApiClients;
import app.api.ApiService;
import app.ui.helpers.ViewHelper;
import app.util.AppPreferences;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileUpdateClickListener implements View.OnClickListener {
    public final FragmentProfile fragment;
    public final EditText nameField;
    public final EditText emailField;
    public final Dialog dialog;
    public final EditText companyIdField;


    @Override
    public final void onClick(View view) {
        FragmentProfile fragmentProfile = this.fragment;
        EditText nameField = this.nameField;
        EditText emailField = this.emailField;
        Dialog dialog = this.dialog;
        EditText companyIdField = this.companyIdField;
        if (fragmentProfile.isAdded()) {
            // Trimmed length is checked, so a name of only spaces counts as empty.
            if (nameField.getText().toString().trim().length() == 0) {
                nameField.setError(fragmentProfile.getString(R.string.Fill_user_name));
            } else if (emailField.getText().toString().trim().length() == 0) {
                emailField.setError(fragmentProfile.getString(R.string.Fill_email_address));
            } else if (!AppUtils.isValidEmail(emailField.getText().toString().trim())) {
                emailField.setError(fragmentProfile.getString(R.string.Fill_valid_email_address));
            } else {
                // The dialog closes before the network check, so a no-internet result does not
                // bring it back.
                dialog.dismiss();
                if (AppUtils.isNetworkAvailable(fragmentProfile.activity)) {
                    String name = ViewHelper.getTrimmedText(nameField);
                    String email = ViewHelper.getTrimmedText(emailField);
                    String companyId = ViewHelper.getTrimmedText(companyIdField);
                    if (fragmentProfile.isAdded()) {
                        AppUtils.showProgressDialog(fragmentProfile.activity, false, false);
                        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
                        JSONObject jsonObject = new JSONObject();
                        // A JSONException is only printed, so the request still goes out with
                        // whatever keys were put before it.
                        try {
                            jsonObject.put("userName", AppPreferences.getString2(fragmentProfile.activity, AppPreferences.loginUserMobileKey));
                            jsonObject.put("name", name);
                            jsonObject.put("phoneNumber", AppPreferences.getString2(fragmentProfile.activity, AppPreferences.loginUserMobileKey));
                            jsonObject.put("email", email);
                            jsonObject.put("UserOrCompanyId", companyId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), jsonObject.toString());
                        String url = ViewHelper.appendTwoStrings(new StringBuilder(), AppUtils.baseUrl, "api/users/updateUserData");
                        // Default is the language_arebic string resource, replaced by the stored
                        // selected language when one exists; then iw becomes he and en becomes
                        // en-US, ignoring case, while any other value, such as ar, is sent as
                        // stored.
                        String language = fragmentProfile.getString(R.string.language_arebic);
                        if (AppPreferences.getString2(fragmentProfile.activity, AppPreferences.selectedLanguageKey) != null) {
                            language = AppPreferences.getString2(fragmentProfile.activity, AppPreferences.selectedLanguageKey);
                        }
                        if (language.equalsIgnoreCase("iw")) {
                            language = "he";
                        } else if (language.equalsIgnoreCase("en")) {
                            language = "en-US";
                        }
                        // The entered values go to the callback as read here, not re-read from the
                        // fields when the response arrives.
                        apiService.updateAddress(url, requestBody, AppPreferences.getString2(fragmentProfile.activity, AppPreferences.loginUserTokenKey), language).enqueue(new FetchProfileCallback(fragmentProfile, name, email, companyId));
                    }
                } else {
                    AppUtils.showNoInternetDialog(fragmentProfile.activity);
                }
            }
        }
    }

    public ProfileUpdateClickListener(FragmentProfile fragmentProfile, EditText nameField, EditText emailField, Dialog dialog, EditText companyIdField) {
        this.fragment = fragmentProfile;
        this.nameField = nameField;
        this.emailField = emailField;
        this.dialog = dialog;
        this.companyIdField = companyIdField;
    }
}
