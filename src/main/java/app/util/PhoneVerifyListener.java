/*
 * Validates the country code and phone fields, then sends a verification request for the combined
 * number. Field errors show a toast and stop; if there is no network, AppUtils.showNoInternet runs
 * instead. On success the number is saved to static AppUtils fields and progress is shown. The
 * request is then queued with an Accept-Language value, and its reply goes to
 * MobileSubmitCallback.
 */
package app.util;

import app.api.ApiClients;
import app.api.ApiService;
import app.ui.helpers.ViewHelper;

import com.melvalin.client.R;

public final class PhoneVerifyListener implements android.view.View.OnClickListener {
    public final android.widget.EditText countryCodeField;
    public final android.widget.EditText phoneField;
    public final android.app.Activity activity;
    public final android.widget.TextView statusView;

    public PhoneVerifyListener(android.widget.EditText _countryCodeField, android.widget.EditText _phoneField,
                                  android.app.Activity _activity, android.widget.TextView _statusView) {
        this.countryCodeField = _countryCodeField;
        this.phoneField = _phoneField;
        this.activity = _activity;
        this.statusView = _statusView;
    }

    @Override
    public final void onClick(android.view.View view) {
        String countryCode = ViewHelper.getTrimmedText(countryCodeField);
        String phone = ViewHelper.getTrimmedText(phoneField);
        // Checks run in order, so only the first problem is shown. For example, code "1" with an
        // empty phone reports fill_valid_country_code, not fill_mobile_no.
        if (countryCode.length() == 0) {
            AppUtils.showToast(activity, activity.getString(R.string.fill_country_code));
        } else if (countryCode.length() < 2) {
            AppUtils.showToast(activity, activity.getString(R.string.fill_valid_country_code));
        } else if (phone.length() == 0) {
            AppUtils.showToast(activity, activity.getString(R.string.fill_mobile_no));
        } else {
            // The URL form joins the code and number behind "%2B", the percent-encoded plus sign,
            // unlike the "+" used for fullPhoneNumber below.
            String encoded = ViewHelper.concatThreeStrings("%2B", countryCode, phone);
            if (AppUtils.isNetworkAvailable(activity)) {
                // The shared fields are written before the request is sent, so they hold this
                // number even if the request later fails.
                AppUtils.phoneNumber = phone;
                AppUtils.fullPhoneNumber = ViewHelper.concatThreeStrings("+", countryCode, phone);
                AppUtils.showProgress(activity, false, false);
                ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
                String url = ViewHelper.appendThreeStringsToString(
                        new StringBuilder(), AppUtils.baseUrl,
                        "api/UserPhoneVerfications?PhoneNumber=", encoded);
                // Defaults to the text of the language_arebic resource; a saved selected language
                // overrides it.
                String acceptLanguage = activity.getString(R.string.language_arebic);
                if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey) != null) {
                    acceptLanguage = AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey);
                }
                // Two saved values are mapped and the rest pass unchanged: "iw" becomes "he", "en"
                // becomes "en-US", and "fr" stays "fr".
                if (acceptLanguage.equalsIgnoreCase("iw")) {
                    acceptLanguage = "he";
                } else if (acceptLanguage.equalsIgnoreCase("en")) {
                    acceptLanguage = "en-US";
                }
                // The call is queued asynchronously; MobileSubmitCallback gets the activity, the
                // percent-encoded number and the status view.
                apiService.requestReset(url, acceptLanguage).enqueue(new MobileSubmitCallback(activity, encoded, statusView));
            } else {
                AppUtils.showNoInternet(activity);
            }
        }
    }
}
