/*
 * Screen that takes the verification code sent to the new phone number and submits it to change
 * the user's number. setupViews reads the encoded number from the MobileNo intent extra and shows
 * it decoded. It also installs a pin listener that submits as soon as more than three characters
 * are entered; the verify button submits the same way after a length check, and resend asks the
 * server for a new code. changePhoneNumber sends the number, code, stored user token and language
 * tag. On a 200 statusCode it stores the decoded number, sets AppUtils.mobileUpdated and finishes
 * both this screen and LoginChangeNumberActivity; otherwise it clears the pin and shows an error.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.goodiebag.pinview.Pinview;
import com.google.gson.JsonObject;
import com.melvalin.client.R;

import app.api.ApiClients;
import app.api.ApiService;
import app.meal.MealParser;
import app.ui.helpers.ViewHelper;
import app.ui.listeners2.FocusPinRunnable;
import app.ui.listeners2.OtpResendCallback;
import app.util.AppPreferences;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class LoginVerificationChangeNumberActivity extends MealParser {
    /**
     * Self-reference set in setupViews and used as the Context in callbacks; it is null until
     * then.
     */
    public LoginVerificationChangeNumberActivity activity;

    @BindView(R.id.img_btn_back)
    public ImageView imgBtnBack;

    @BindView(R.id.pinview)
    public Pinview pinview;

    @BindView(R.id.rl_view_full_screen)
    public RelativeLayout rlViewFullScreen;

    @BindView(R.id.txt_btn_resend_otp)
    public TextView txtBtnResendOtp;

    @BindView(R.id.txt_btn_verify_phone_no)
    public TextView txtBtnVerifyPhoneNo;

    @BindView(R.id.txt_label_phone)
    public TextView txtLabelPhone;
    /**
     * URL-encoded number received from the previous screen, for example '%2B123456'. It goes
     * unchanged into request URLs and is decoded only for display and storage.
     */
    public String mobileNo = "";

    // Clears the entered pin by sending a delete key event (KEYCODE_DEL, ACTION_UP) per digit.
    public static void clearPinView(LoginVerificationChangeNumberActivity verificationActivity) {
        try {
            // Sends one delete per pin slot, so a full pin is emptied whatever its length. Any
            // exception from the Pinview is printed and ignored, which leaves the remaining digits
            // in place.
            for (int i = 0; i < verificationActivity.pinview.getPinLength(); i++) {
                Pinview pinview = verificationActivity.pinview;
                pinview.onKey(pinview.getFocusedChild(), 67, new KeyEvent(1, 67));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithTransition();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_verification;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= 23) {
            AppUtils.setStatusBarLight(this, false);
        }
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before the restart so the restarted app does not restart again; the
        // pin focus step is skipped on this path.
        if (AppPreferences.getBoolean2(this.activity, AppPreferences.isLanguageChangeFromSettingKey)) {
            AppPreferences.putBoolean2(this.activity, AppPreferences.isLanguageChangeFromSettingKey, Boolean.FALSE);
            AppUtils.restartApp(this.activity);
            return;
        }
        // Posted so the focus step runs on a later pass of the main thread rather than inside
        // onResume.
        this.pinview.post(new FocusPinRunnable(this));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setupViews() {
        this.activity = this;
        this.mobileNo = getIntent().getStringExtra("MobileNo");
        TextView textView = this.txtLabelPhone;
        // Uri.decode turns an encoded value such as '%2B123456' into '+123456' for the label.
        textView.setText(getString(R.string.verification_label_mobile_no) + " " + android.net.Uri.decode(this.mobileNo));
        this.pinview.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                String value = pinview.getValue();
                // More than three characters (four or more) submits automatically, which matches
                // the minimum of four checked by the verify button. When offline, the no-internet
                // dialog is shown instead.
                if (value.length() > 3) {
                    if (AppUtils.isNetworkConnected(LoginVerificationChangeNumberActivity.this.activity)) {
                        LoginVerificationChangeNumberActivity.this.changePhoneNumber(value);
                    } else {
                        AppUtils.showNoInternetDialog(LoginVerificationChangeNumberActivity.this.activity);
                    }
                }
            }
        });
    }

    @OnClick({R.id.img_btn_back, R.id.txt_btn_verify_phone_no, R.id.txt_btn_resend_otp, R.id.llBtnPinView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_btn_back:
                onBackPressed();
                return;
            // Tapping the row around the pin focuses it and opens the keyboard.
            case R.id.llBtnPinView:
                this.pinview.requestFocus();
                AppUtils.showKeyboard(this.activity);
                return;
            case R.id.txt_btn_resend_otp:
                if (AppUtils.isNetworkConnected(this.activity)) {
                    AppUtils.showLoading(this.activity, false, false);
                    ApiService apiService = ApiClients.getClient().create(ApiService.class);
                    // Resend reuses the verification request endpoint with the already encoded
                    // number, so no second encoding is applied.
                    String str = AppUtils.baseUrl + "api/UserPhoneVerfications?PhoneNumber=" + this.mobileNo;
                    String string = getString(R.string.language_arebic);
                    if (AppPreferences.getString2(this.activity, AppPreferences.selectedLanguageKey) != null) {
                        string = AppPreferences.getString2(this.activity, AppPreferences.selectedLanguageKey);
                    }
                    if (string.equalsIgnoreCase("iw")) {
                        string = "he";
                    } else if (string.equalsIgnoreCase("en")) {
                        string = "en-US";
                    }
                    // The loading indicator was shown just before, and OtpResendCallback receives
                    // this activity.
                    apiService.requestReset(str, string).enqueue(new OtpResendCallback(this));
                    return;
                }
                AppUtils.showNoInternetDialog(this.activity);
                return;
            case R.id.txt_btn_verify_phone_no:
                String value = this.pinview.getValue();
                // Fewer than four characters shows a toast and sends nothing; for example, '123'
                // is rejected.
                if (value.length() < 4) {
                    AppUtils.showToast(this.activity, getString(R.string.fill_valid_otp));
                    return;
                } else if (AppUtils.isNetworkConnected(this.activity)) {
                    changePhoneNumber(value);
                    return;
                } else {
                    AppUtils.showNoInternetDialog(this.activity);
                    return;
                }
            default:
                return;
        }
    }

    public final void changePhoneNumber(String str) {
        // The keyboard is hidden and loading shown before the request is built. Every failure path
        // below hides loading and clears the pin so the user can retry.
        AppUtils.hideKeyboard(this.activity);
        AppUtils.showLoading(this.activity, false, false);
        ApiService apiService = ApiClients.getClient().create(ApiService.class);
        // Builds baseUrl + 'api/Users/ChangePhoneNumber?PhoneNumber=' + mobileNo + '&Code=' +
        // code, for example ending in 'PhoneNumber=%2B123456&Code=1234'.
        String appendThreeStringsToString = ViewHelper.appendThreeStringsToString(new StringBuilder().append(AppUtils.baseUrl).append("api/Users/ChangePhoneNumber?PhoneNumber="), this.mobileNo, "&Code=", str);
        String string = getString(R.string.language_arebic);
        if (AppPreferences.getString2(this.activity, AppPreferences.selectedLanguageKey) != null) {
            string = AppPreferences.getString2(this.activity, AppPreferences.selectedLanguageKey);
        }
        if (string.equalsIgnoreCase("iw")) {
            string = "he";
        } else if (string.equalsIgnoreCase("en")) {
            string = "en-US";
        }
        // The request carries the stored login token as read at call time, and the response body
        // is handled as a JsonObject.
        apiService.changePassword(appendThreeStringsToString, AppPreferences.getString2(this.activity, AppPreferences.loginUserTokenKey), string).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable th) {
                // Transport failure: the pin is cleared, loading is hidden, and a generic error
                // dialog is shown with code 0, since there is no HTTP status.
                LoginVerificationChangeNumberActivity.clearPinView(LoginVerificationChangeNumberActivity.this);
                Log.e("Error>>", "" + call.toString());
                AppUtils.hideLoading();
                LoginVerificationChangeNumberActivity loginVerificationChangeNumberActivity = LoginVerificationChangeNumberActivity.this;
                AppUtils.showErrorDialog(loginVerificationChangeNumberActivity.activity, loginVerificationChangeNumberActivity.getString(R.string.response_failed), LoginVerificationChangeNumberActivity.this.getString(R.string.something_wrong), 0);
            }

            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        try {
                            String jsonObject = body.toString();
                            JSONObject jSONObject = new JSONObject(jsonObject);
                            // Success is decided by the statusCode inside the body, not by the
                            // HTTP status alone. findJsonKey resolves the key name in the object
                            // before the value is read.
                            if (jSONObject.getInt(AppUtils.findJsonKey(jSONObject, "statusCode")) == 200) {
                                // Stores the decoded number, for example '+123456', so the saved
                                // value holds a literal '+'.
                                AppPreferences.putString2(LoginVerificationChangeNumberActivity.this.activity, AppPreferences.loginUserMobileKey, android.net.Uri.decode(LoginVerificationChangeNumberActivity.this.mobileNo));
                                AppUtils.mobileUpdated = true;
                                // Finishes the number-entry screen through its static instance
                                // when one is set, so both screens close together.
                                Activity activity = LoginChangeNumberActivity.instance;
                                if (activity != null) {
                                    activity.finish();
                                }
                                LoginVerificationChangeNumberActivity.this.finishWithTransition();
                                AppUtils.showToast(LoginVerificationChangeNumberActivity.this.activity, LoginVerificationChangeNumberActivity.this.activity.getString(R.string.total_message_update_mobile_success));
                                return;
                            }
                            LoginVerificationChangeNumberActivity.clearPinView(LoginVerificationChangeNumberActivity.this);
                            AppUtils.hideLoading();
                            // For a non-200 body, the message comes from the first entry of
                            // headers, using its key as the title and the first element of its
                            // value array as the text. A missing entry throws JSONException and
                            // falls into the generic error below.
                            JSONObject jSONObject2 = jSONObject.getJSONArray(AppUtils.findJsonKey(jSONObject, "headers")).getJSONObject(0);
                            JSONArray jSONArray = jSONObject2.getJSONArray(AppUtils.findJsonKey(jSONObject2, "value"));
                            AppUtils.showAlertDialog(LoginVerificationChangeNumberActivity.this.activity, jSONObject2.getString(AppUtils.findJsonKey(jSONObject2, "key")), jSONArray.getString(0));
                            return;
                        } catch (JSONException e) {
                            // Malformed or unexpected JSON ends here, and the error dialog shows
                            // the HTTP code.
                            LoginVerificationChangeNumberActivity.clearPinView(LoginVerificationChangeNumberActivity.this);
                            e.printStackTrace();
                            AppUtils.hideLoading();
                            LoginVerificationChangeNumberActivity loginVerificationChangeNumberActivity = LoginVerificationChangeNumberActivity.this;
                            AppUtils.showErrorDialog(loginVerificationChangeNumberActivity.activity, loginVerificationChangeNumberActivity.getString(R.string.response_failed), LoginVerificationChangeNumberActivity.this.getString(R.string.something_wrong), response.code());
                            return;
                        }
                    }
                }
                // Reached for a non-2xx response or a null body; shows the generic error with the
                // HTTP code.
                LoginVerificationChangeNumberActivity.clearPinView(LoginVerificationChangeNumberActivity.this);
                AppUtils.hideLoading();
                LoginVerificationChangeNumberActivity loginVerificationChangeNumberActivity2 = LoginVerificationChangeNumberActivity.this;
                AppUtils.showErrorDialog(loginVerificationChangeNumberActivity2.activity, loginVerificationChangeNumberActivity2.getString(R.string.response_failed), LoginVerificationChangeNumberActivity.this.getString(R.string.something_wrong), response.code());
            }
        });
    }
}
