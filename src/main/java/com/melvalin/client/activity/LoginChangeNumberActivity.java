/*
 * Screen for entering a new phone number, as a country code plus a number, and requesting a
 * verification code for it. setupViews wires two text watchers that move focus between the code
 * and number fields. When online, it also requests phone codes from the server with a language
 * tag. onViewClicked either skips to the dashboard, or validates the input, builds a '+'-prefixed
 * URL-encoded number and requests the code through SendOtpCallback. The activity stores itself in
 * a static field, which LoginVerificationChangeNumberActivity reads to finish this screen after a
 * successful change.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvalin.client.R;

import app.api.ApiClients;
import app.api.ApiService;
import app.meal.MealParser;
import app.ui.helpers.ViewHelper;
import app.ui.listeners2.PhoneCodeCallback;
import app.ui.listeners2.SendOtpCallback;
import app.util.AppPreferences;
import app.util.AppUtils;

public class LoginChangeNumberActivity extends MealParser {

    @BindView(R.id.edtPhoneCode)
    public EditText edtPhoneCode;

    @BindView(R.id.edtPhoneNumber)
    public EditText edtPhoneNumber;
    /**
     * Static self-reference set in setupViews and used as the Context for preferences, toasts and
     * network checks. The verification screen reads it to finish this activity.
     */
    public static LoginChangeNumberActivity instance;

    @BindView(R.id.txt_btn_skip)
    public TextView txtBtnSkip;

    // Moves focus to the phone number once the country code has three characters.
    public class PhoneCodeWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public PhoneCodeWatcher() {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Checked on every change, not only while typing, so deleting from four characters
            // back to three also jumps focus to the number field.
            if (charSequence.length() == 3) {
                LoginChangeNumberActivity.this.edtPhoneNumber.requestFocus();
            }
        }
    }

    // Moves focus back to the end of the country code once the phone number is cleared.
    public class PhoneNumberWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public PhoneNumberWatcher() {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            if (charSequence.length() == 0) {
                LoginChangeNumberActivity.this.edtPhoneCode.requestFocus();
                LoginChangeNumberActivity loginChangeNumberActivity = LoginChangeNumberActivity.this;
                // Puts the cursor after the last code character so the next delete removes from
                // the end; for example, a code '123' gets selection 3.
                loginChangeNumberActivity.edtPhoneCode.setSelection(loginChangeNumberActivity.edtPhoneCode.length());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses finishWithTransition rather than the default behaviour.
        finishWithTransition();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStatusBarLight is called only on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            AppUtils.setStatusBarLight(this, false);
        }
        // Binding runs after super.onCreate. The generated binding throws if any required view id
        // is missing from the current content view.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the language was changed from settings, the flag is reset to false before the
        // restart, so the restarted app does not restart again.
        if (AppPreferences.getBoolean2(this.instance, AppPreferences.isLanguageChangeFromSettingKey)) {
            AppPreferences.putBoolean2(this.instance, AppPreferences.isLanguageChangeFromSettingKey, Boolean.FALSE);
            AppUtils.restartApp(this.instance);
        }
    }

    @Override
    public void setupViews() {
        // instance must be set before the watchers and requests below, which pass it as their
        // Context.
        this.instance = this;
        this.edtPhoneCode.requestFocus();
        this.edtPhoneCode.addTextChangedListener(new PhoneCodeWatcher());
        this.edtPhoneNumber.addTextChangedListener(new PhoneNumberWatcher());
        // The phone-code lookup uses the alternate client and runs only when online. With no
        // network nothing is requested and no message is shown.
        if (AppUtils.isNetworkConnected(this.instance)) {
            String concatStringUri = ViewHelper.appendTwoStringsToString(new StringBuilder(), AppUtils.baseUrl, "api/Countries/phone-code");
            // The language defaults to the language_arebic string resource and is replaced by the
            // stored selected language when one exists.
            String string = getString(R.string.language_arebic);
            if (AppPreferences.getString2(this.instance, AppPreferences.selectedLanguageKey) != null) {
                string = AppPreferences.getString2(this.instance, AppPreferences.selectedLanguageKey);
            }
            // The server expects "he" for Hebrew and "en-US" for English.
            if (string.equalsIgnoreCase("iw")) {
                string = "he";
            } else if (string.equalsIgnoreCase("en")) {
                string = "en-US";
            }
            ApiClients.getAlternateClient().create(ApiService.class).getSettings(concatStringUri, string).enqueue(new PhoneCodeCallback(this));
        }
    }

    @OnClick({R.id.txt_btn_skip, R.id.txt_btn_verify_phone_no})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        int id = view.getId();
        // Skip opens the dashboard, applies the exit transition and finishes this screen, so back
        // does not return here.
        if (id == R.id.txt_btn_skip) {
            startActivity(new Intent(this, DashboardActivity.class));
            AppUtils.applyExitTransition(this);
            finish();
        } else if (id == R.id.txt_btn_verify_phone_no) {
            String trimmedText = ViewHelper.getTrimmedText(this.edtPhoneCode);
            String trimmedText2 = ViewHelper.getTrimmedText(this.edtPhoneNumber);
            // Validation runs in order: empty code, code shorter than two characters (for example
            // '9'), then empty number. Only the first failing check shows a toast.
            if (trimmedText.length() == 0) {
                AppUtils.showToast(this.instance, getString(R.string.fill_country_code));
            } else if (trimmedText.length() < 2) {
                AppUtils.showToast(this.instance, getString(R.string.fill_valid_country_code));
            } else if (trimmedText2.length() == 0) {
                AppUtils.showToast(this.instance, getString(R.string.fill_mobile_no));
            } else {
                // '%2B' is the URL-encoded '+', so code '12' and number '3456' give '%2B123456'.
                // That string goes straight into the query string and is also handed to
                // SendOtpCallback.
                String concatThreeStrings = ViewHelper.concatThreeStrings("%2B", trimmedText, trimmedText2);
                if (AppUtils.isNetworkConnected(this.instance)) {
                    // The loading indicator is shown only on the network path, before the request
                    // is enqueued.
                    AppUtils.showLoading(this.instance, false, false);
                    String appendThreeStringsToString = ViewHelper.appendThreeStringsToString(new StringBuilder(), AppUtils.baseUrl, "api/UserPhoneVerfications?PhoneNumber=", concatThreeStrings);
                    String string = getString(R.string.language_arebic);
                    if (AppPreferences.getString2(this.instance, AppPreferences.selectedLanguageKey) != null) {
                        string = AppPreferences.getString2(this.instance, AppPreferences.selectedLanguageKey);
                    }
                    // Same language mapping as in setupViews.
                    if (string.equalsIgnoreCase("iw")) {
                        string = "he";
                    } else if (string.equalsIgnoreCase("en")) {
                        string = "en-US";
                    }
                    ApiClients.getClient().create(ApiService.class).requestReset(appendThreeStringsToString, string).enqueue(new SendOtpCallback(this, concatThreeStrings));
                    return;
                }
                // Offline after valid input, no loading is shown; only the no-internet dialog
                // appears.
                AppUtils.showNoInternetDialog(this.instance);
            }
        }
    }
}
