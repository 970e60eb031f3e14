/*
 * Runs when a task yielding a string completes and, if the task succeeded, sends a phone
 * verification request. The task result goes into the URL as DeviceToken, next to the phone number
 * and code captured at construction. The request is sent through ApiService.getCoupons with a
 * language code and answered by OtpVerifyCallback; a failed task only shows a message.
 */
package app.util;

import android.app.Activity;

import com.goodiebag.pinview.Pinview;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.melvalin.client.R;

import app.api.ApiClients;
import app.api.ApiService;

public final class PhoneVerifyListener2 implements OnCompleteListener<String> {
    public final Activity activity;

    public final String phoneNumber;

    public final String verificationCode;

    public final Pinview pinView;

    @Override
    public final void onComplete(Task<String> task) {
        Activity a = activity;
        final String mobile = phoneNumber;
        String code = verificationCode;
        Pinview pin = pinView;

        String identifier;
        String language;

        if (!task.isSuccessful()) {
            AppUtils.showMessage(a, a.getString(R.string.response_failed), a.getString(R.string.something_wrong), 0);
        } else {
            identifier = task.getResult();
            // The loader is shown here and is not hidden anywhere in this class.
            AppUtils.showLoader(a, false, false);
            ApiService api = ApiClients.getDefaultClient().create(ApiService.class);
            final String url1 = new StringBuilder()
                    .append(AppUtils.baseUrl)
                    .append("api/UserPhoneVerfications?PhoneNumber=")
                    .append(mobile)
                    .append("&DeviceToken=")
                    .append(identifier)
                    .append("&Code=")
                    .append(code)
                    .toString();
            // The language defaults to the language_arebic resource and is replaced by the stored
            // selection when one exists. A stored "iw" becomes "he" and "en" becomes "en-US"; any
            // other value, such as "fr", is passed unchanged.
            language = a.getString(R.string.language_arebic);
            if (AppPreferences.getString2(a, AppPreferences.selectedLanguageKey) != null) {
                language = AppPreferences.getString2(a, AppPreferences.selectedLanguageKey);
            }
            if (language.equalsIgnoreCase("iw")) {
                language = "he";
            } else if (language.equalsIgnoreCase("en")) {
                language = "en-US";
            }
            // OtpVerifyCallback receives the phone number and the pin view.
            api.getCoupons(url1, language).enqueue(new OtpVerifyCallback(a, mobile, pin));
        }
    }

    public PhoneVerifyListener2(Activity activity, String phoneNumber, String verificationCode, Pinview pinView) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.verificationCode = verificationCode;
        this.pinView = pinView;
    }
}
