/*
 * Save-button listener for a name-entry dialog that sends the user's profile to the updateUserData
 * endpoint. It validates the field, closes the dialog, checks connectivity, then posts a JSON body
 * built from the typed name, the stored login mobile and the given email. The reply goes to
 * RegisterResponseCallback along with the stored user id, the name, the email and the callback
 * string.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melvalin.client.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClients;
import app.api.ApiService;
import app.ui.helpers.ViewHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SaveUserNameClickListener implements View.OnClickListener {

    public final EditText nameInput;
    public final Activity activity;
    public final Dialog dialog;
    public final String email;
    public final String authToken;
    public final String callback;

    public SaveUserNameClickListener(EditText nameInput, Activity activity, Dialog dialog, String email, String authToken,
            String callback) {
        this.nameInput = nameInput;
        this.activity = activity;
        this.dialog = dialog;
        this.email = email;
        this.authToken = authToken;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        int length = nameInput.getText().toString().trim().length();
        // A blank or whitespace-only name sets an error on the field and returns while the dialog
        // is still open, so the user can correct it.
        if (length == 0) {
            this.nameInput.setError(this.activity.getString(R.string.Fill_user_name));
            return;
        }

        // The dialog is dismissed before the network check, so with no connection it closes and
        // only the no-network notice remains.
        this.dialog.dismiss();
        if (!AppUtils.isNetworkAvailable(this.activity)) {
            AppUtils.showNoNetwork(this.activity);
            return;
        }

        Activity activity = this.activity;
        String name = ViewHelper.getTrimmedText(nameInput);
        String email = this.email;
        String authToken = this.authToken;
        String callback = this.callback;
        String language;

        AppUtils.showLoader(activity, false, false);
        ApiService api = ApiClients.getDefaultClient().create(ApiService.class);
        JSONObject parameter = new JSONObject();
        try {
            // userName and phoneNumber both carry the stored login mobile. A JSONException is only
            // logged, and the body is sent with whatever fields were added before it.
            parameter.put("userName", AppPreferences.getString2(activity, AppPreferences.loginUserMobileKey));
            parameter.put("name", name);
            parameter.put("phoneNumber",
                    AppPreferences.getString2(activity, AppPreferences.loginUserMobileKey));
            parameter.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), parameter.toString());
        final String url1 = ViewHelper.appendTwoStrings(new StringBuilder(), AppUtils.baseUrl,
                "api/users/updateUserData");
        // The language is chosen the same way as in PhoneVerifyListener2: the language_arebic
        // resource unless a selection is stored, with "iw" sent as "he" and "en" as "en-US".
        language = activity.getString(R.string.language_arebic);
        if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey) != null) {
            language = AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey);
        }
        if (language.equalsIgnoreCase("iw")) {
            language = "he";
        } else if (language.equalsIgnoreCase("en")) {
            language = "en-US";
        }
        api.updateAddress(url1, body, authToken, language).enqueue(new RegisterResponseCallback(
                AppPreferences.getString2(activity, AppPreferences.loginUserIdKey), activity, name, email, callback));
    }
}
