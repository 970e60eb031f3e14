/*
 * Settings screen with a language change, a collapsible advanced section that reveals the
 * delete-account entry, and a back button. setupViews shows the label of the stored language and
 * attaches touch listeners, while the bound click handler dispatches on the view id. onStop and
 * onDestroy cancel whatever call is held in the static AppUtils.pendingCall, which is shared state
 * rather than a call owned by this screen.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvalin.client.R;

import app.meal.MealParser;
import app.util.AppPreferences;
import app.util.AppUtils;

/**
 * Switching on R.id values trips the lint check for non-constant resource ids, which this
 * suppresses for the switch in onViewClicked.
 */
@SuppressLint("NonConstantResourceId")
public class ProfileSettingsActivity extends MealParser {

    @BindView(R.id.imgBtnBack)
    public ImageView imgBtnBack;
    @BindView(R.id.llBtnDeleteAccount)
    public LinearLayout llBtnDeleteAccount;
    @BindView(R.id.imgAdvanceSettings)
    public ImageView imgAdvanceSettings;
    @BindView(R.id.llBtnAdvanceSettings)
    public LinearLayout llBtnAdvanceSettings;
    @BindView(R.id.llBtnLanguage)
    public LinearLayout llBtnLanguage;
    @BindView(R.id.txtLanguage)
    public TextView txtLanguage;
    @BindView(R.id.progressBarLanguage)
    public ProgressBar progressBarLanguage;
    /**
     * Self-reference set in setupViews and onResume and passed to the AppUtils helpers.
     */
    public ProfileSettingsActivity activity;

    @Override
    public void onBackPressed() {
        // Back closes through AppUtils.finishActivity using the stored activity reference.
        AppUtils.finishActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.setLightStatusBar(this, false);
        }
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only an executed call is cancelled, but any call stored there is cancelled, whichever
        // screen started it.
        if (AppUtils.pendingCall != null && AppUtils.pendingCall.isExecuted()) {
            AppUtils.pendingCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity == null) {
            activity = this;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The same cancellation runs when the screen stops.
        if (AppUtils.pendingCall != null && AppUtils.pendingCall.isExecuted()) {
            AppUtils.pendingCall.cancel();
        }
    }

    @OnClick({R.id.imgBtnBack,
            R.id.llBtnDeleteAccount,
            R.id.llBtnAdvanceSettings,
            R.id.llBtnLanguage})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBtnBack:
                onBackPressed();
                break;
            case R.id.llBtnDeleteAccount:
                // Opens UserDeletionActivity.
                AppUtils.openActivity(activity, UserDeletionActivity.class);
                break;
            case R.id.llBtnAdvanceSettings:
                // The row toggles: when visible it is hidden and the arrow turns to 90 degrees;
                // when hidden it is shown and the arrow turns to 270.
                if (llBtnDeleteAccount.getVisibility() == View.VISIBLE) {
                    llBtnDeleteAccount.setVisibility(View.GONE);
                    imgAdvanceSettings.setRotation(90.0f);
                } else {
                    llBtnDeleteAccount.setVisibility(View.VISIBLE);
                    imgAdvanceSettings.setRotation(270.0f);
                }
                break;
            case R.id.llBtnLanguage:
                // progressBarLanguage is passed to changeLanguage together with false.
                AppUtils.changeLanguage(activity, false, progressBarLanguage);
                break;
            default:
                break;
        }
    }

    @Override
    public void setupViews() {

        activity = this;

        // The stored language value is compared case-insensitively with language_french, then
        // language_arebic, then the two Hebrew strings.
        if(AppPreferences.getString2(this,AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_french))){
            txtLanguage.setText(getString(R.string.language_french_label));
        }
        else if(AppPreferences.getString2(activity,AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_arebic))){
            txtLanguage.setText(getString(R.string.language_arebic_label));
        }
        else if(AppPreferences.getString2(activity,AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_hebrew)) ||
                AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_hebrew_he))){
            // Either Hebrew value, language_hebrew or language_hebrew_he, gives the Hebrew label.
            txtLanguage.setText(getString(R.string.language_hebrew_label));
        }
        else {
            // Any other stored value falls back to the English label.
            txtLanguage.setText(getString(R.string.language_english_label));
        }
        // Touch listeners go on the four clickable views only.
        AppUtils.attachTouchListener(imgBtnBack);
        AppUtils.attachTouchListener(llBtnLanguage);
        AppUtils.attachTouchListener(llBtnAdvanceSettings);
        AppUtils.attachTouchListener(llBtnDeleteAccount);

    }

    @Override
    public int getLayoutResId() {
        // Layout for this screen, returned to the base class.
        return R.layout.activity_profile_settings;
    }


}
