/*
 * Runs the app's startup screen. setupViews resets shared AppUtils state (location, language,
 * currency, session flag, image base path), logs the stored user into UserSdk and reads the
 * notification extras from the launching intent. It then either asks for the notification
 * permission or starts the splash sequence at once. The sequence plays a Lottie animation when
 * SplashConfig.instance exists, or otherwise cycles images on a one-second Timer. Both paths post
 * SplashStartTask, either when the animation ends or three seconds after the timer starts.
 * navigateNext picks the next screen from the intent extras and finishes the activity, and the
 * timerActive and navigated flags stop timer ticks once the timer is cancelled or navigation has
 * begun.
 */
package com.melvalin.client;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.google.android.material.snackbar.Snackbar;
import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.activity.ProfileCouponActivity;

import app.splash.ImageCycleTask;
import app.splash.StartLoadClickListener;
import app.splash.PermissionClickListener;
import app.splash.DeclineClickListener;
import app.splash.SplashLottieCallback;
import app.splash.SplashStartTask;
import app.notification.reschedule.RescheduleMessage;
import app.splash2.SplashConfig;
import app.splash2.SplashManager;
import app.meal.MealParser;
import g.k.a.startup.RemoteConfigManager;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.IntentUtils;
import app.util.LocationSettingsHelper;

import sdk.user.UserSdk;

import java.util.Timer;
import java.util.TimerTask;

/**
 * SplashActivity handles the app startup sequence and navigation logic.
 * Handles intent extras, permissions, GPS, and navigation to dashboard.
 */
public class SplashActivity extends MealParser implements LocationSettingsHelper.SettingsCallback {
    /**
     * Request code checked in onActivityResult: a result with this code restarts the splash
     * sequence, and any other code is passed to gpsHelper.
     */
    public int gpsRequestCode = 100;
    /**
     * Set to this in setupViews and used as the Context for preferences, dialogs and intents, so
     * it is null until setupViews runs.
     */
    public SplashActivity activity;
    /**
     * Read from the isFromNotification intent extra in setupViews. When it is true, orderId and
     * orderProgress are read as well and forwarded to the dashboard by navigateNext.
     */
    public boolean isFromNotification = false;
    /**
     * Both stay null unless the launch came from a notification. An orderProgress of CancelOrder,
     * in any case, also forwards the notification title and body.
     */
    public String orderId, orderProgress;
    /**
     * Built only by startSplashTimer and cancelled by onPause, onStop, onDestroy and navigateNext.
     * A cancelled Timer cannot be rescheduled, so each start creates a new one.
     */
    public Timer splashTimer;
    /**
     * Filled by ButterKnife.bind in onCreate from the view with this id in activity_splash;
     * binding fails if a required id is missing.
     */
    @BindView(R.id.img1)
    public ImageView img1;
    @BindView(R.id.img2)
    public ImageView img2;
    @BindView(R.id.img3)
    public ImageView img3;
    @BindView(R.id.llViewFoodImages)
    public LinearLayout llViewFoodImages;
    @BindView(R.id.animationLottieView)
    public LottieAnimationView animationLottieView;
    @BindView(R.id.rlLottieView)
    public RelativeLayout rlLottieView;
    @BindView(R.id.llDefaultView)
    public LinearLayout llDefaultView;
    /**
     * Read from the isChangeLanguage intent extra and handed to SplashStartTask on both the
     * animation path and the timer path.
     */
    public boolean isChangeLanguage = false;

    public SplashActivity() {
    }

    /**
     * Layout supplied to the MealParser base class; SplashDeepLinkActivity returns the same
     * layout, so both share these view ids.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    // Track Lottie resume state
    public boolean resumeAnimation = false;

    // Counter for image cycling
    public int elapsedSeconds = 0;

    // Timer running and navigation started flags
    public boolean timerActive = false;
    /**
     * Set to true only by navigateNext. The timer task checks it together with timerActive, so no
     * image tick is posted once navigation has started.
     */
    public boolean navigated = false;

    /**
     * Created in setupViews. It receives every activity result whose code is not gpsRequestCode,
     * and it is asked again to check location settings each time onSettingsResult reports GPS off.
     */
    public LocationSettingsHelper gpsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set status bar color
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        // Fills the @BindView fields through SplashActivity_ViewBinding; those views are null
        // until this call has run.
        ButterKnife.bind(this);
    }

    /**
     * Base-class hook that redoes all startup state on each launch, then starts either the
     * permission request or the splash sequence.
     */
    @Override
    public void setupViews() {
        activity = this;
        AppUtils.configureWindow(activity, false, false, false);

        // Access RemoteConfig in SPlashActivity
        RemoteConfigManager.switchToProductionMode(activity);

        // Check if Lottie animation should resume
        resumeAnimation = false;
        // Both flags are reset so a relaunch starts with timer ticks allowed and no Lottie resume
        // pending.
        navigated = false;
        // Reset GPS data on app start
        AppUtils.setCurrentLocation(0.0f, 0.0f, "", true);

        // Set language for the app
        AppUtils.currentLanguage = getString(R.string.language_english);
        String baseUrl = AppUtils.baseUrl;
        // Currency code and symbol get the same literal on every start, replacing any earlier
        // value held in AppUtils.
        AppUtils.currencyCode = "NIS";
        AppUtils.currencySymbol = "NIS";
        AppUtils.applyLanguage(activity);


        AppPreferences.putBoolean2(activity, AppPreferences.isLanguageChangeFromSettingKey, false);

        // Initialize GPS helper
        gpsHelper = new LocationSettingsHelper(activity);
        AppUtils.isSessionActive = false;

        // Register the logged-in user's mobile number and e-mail
        try {
            // The SDK is used only when the login flag is stored. Mobile and e-mail are each sent
            // only when present and non-empty, so a user with a mobile but no e-mail is logged in
            // without an e-mail. Any exception is printed and startup continues.
            if (AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey)) {
                if (AppPreferences.getString2(activity, AppPreferences.loginUserMobileKey) != null && !AppPreferences.getString2(activity, AppPreferences.loginUserMobileKey).isEmpty()) {
                    UserSdk.login(AppPreferences.getString2(activity, AppPreferences.loginUserMobileKey));
                }

                if (AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey) != null && !AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey).isEmpty()) {
                    UserSdk.getUser().addEmail(AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or empty stored image base path is replaced by the default and saved, so the
        // check below normally finds a value. Its else branch sets the same default directly.
        if (AppPreferences.getString2(activity, AppPreferences.mainUrlGlidePathKey) == null || AppPreferences.getString2(activity, AppPreferences.mainUrlGlidePathKey).isEmpty()) {
            AppPreferences.putString2(activity, AppPreferences.mainUrlGlidePathKey, "https://storage.example/");
        }

        if (AppPreferences.getString2(activity, AppPreferences.mainUrlGlidePathKey) != null && !AppPreferences.getString2(activity, AppPreferences.mainUrlGlidePathKey).isEmpty()) {
            AppUtils.mainUrlGlidePath = AppPreferences.getString2(activity, AppPreferences.mainUrlGlidePathKey);
        } else {
            AppUtils.mainUrlGlidePath = "https://storage.example/";
        }

        // Handle intent extras for notification or language change
        isFromNotification = false;
        isChangeLanguage = false;
        // Both flags are cleared and then read with false as the default, so an intent without
        // these extras leaves them false.
        isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        isChangeLanguage = getIntent().getBooleanExtra("isChangeLanguage", false);
        if (isFromNotification) {
            // Read only for notification launches; otherwise the fields keep their previous
            // values, which are null on a fresh instance.
            orderId = getIntent().getStringExtra("OrderId");
            orderProgress = getIntent().getStringExtra("OrderProgress");
        }

        // Both splash containers start hidden; startSplashSequence later shows the Lottie
        // container, or the default image view when no config exists.
        llDefaultView.setVisibility(View.GONE);
        rlLottieView.setVisibility(View.GONE);

        // Initialize Lottie animation
        animationLottieView.setRenderMode(RenderMode.HARDWARE);
        // Each time the animation ends, SplashStartTask is posted with zero delay, so it runs on a
        // later main-loop pass rather than inside the animator callback. The two flags are read at
        // the moment the animation ends.
        animationLottieView
                .addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        new Handler()
                                .postDelayed(
                                        new SplashStartTask(activity, isChangeLanguage, isFromNotification),
                                        0);
                    }
                });

        // Check and request notification permission if needed
        boolean isNotificationPermissionRequired = !AppUtils.hasNotificationPermission(activity) && Build.VERSION.SDK_INT >= 33;
        // The permission is requested only on API 33 and above when it is not yet granted.
        // onRequestPermissionsResult then starts the sequence whether the user grants or denies
        // it.
        if (isNotificationPermissionRequired) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, AppUtils.notificationPermissionRequestCode);
        } else {
            startSplashSequence();
        }

    }

    /**
     * Holds the single service-terms dialog; showServiceTermsDialog dismisses a showing one before
     * building another, so two never stack.
     */
    public Dialog termsDialog;
    /**
     * Toggled by the privacy row, and the submit button refuses to go on while it is false. It is
     * not reset when a new dialog is built.
     */
    public boolean privacyChecked = false;

    /**
     * Shows the service terms dialog with language selection, permission and privacy check boxes.
     */
    public final void showServiceTermsDialog(final boolean isFromNotification) {
        try {
            if (termsDialog != null && termsDialog.isShowing()) {
                termsDialog.dismiss();
                termsDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            termsDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
            termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            termsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is not cancelable, so the back key and outside taps leave it open. Only
            // the close icon or a valid submit dismisses it.
            termsDialog.setCancelable(false);
            View view = LayoutInflater.from(activity).inflate(R.layout.dlg_service_terms, null);
            TextView txtSelectedLanguage = (TextView) view.findViewById(R.id.txtSelectedLanguage);
            // The label follows the stored language, compared ignoring case: French, Arabic,
            // Hebrew (either of two codes), and English for anything else.
            if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getResources().getString(R.string.language_french))) {
                txtSelectedLanguage.setText(getString(R.string.language_french_label));
            } else if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getResources().getString(R.string.language_arebic))) {
                txtSelectedLanguage.setText(getString(R.string.language_arebic_label));
            } else if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getResources().getString(R.string.language_hebrew))
                    || AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getResources().getString(R.string.language_hebrew_he))) {
                txtSelectedLanguage.setText(getString(R.string.language_hebrew_label));
            } else {
                txtSelectedLanguage.setText(getString(R.string.language_english_label));
            }
            LinearLayout llBtnSelectLanguage = (LinearLayout) view.findViewById(R.id.llBtnSelectLanguage);
            ProgressBar progressBarLanguage = (ProgressBar) view.findViewById(R.id.progressBarLanguage);
            llBtnSelectLanguage.setOnClickListener(new StartLoadClickListener(this, progressBarLanguage, llBtnSelectLanguage));
            LinearLayout llBtnCheckBoxPermission = (LinearLayout) view.findViewById(R.id.llBtnCheckBoxPermission);
            ImageView imgCheckBoxPermission = (ImageView) view.findViewById(R.id.imgCheckBoxPermission);
            // When the permission is already granted, the box is drawn checked and its row
            // disabled. The listener is still attached, but a disabled row does not deliver
            // clicks.
            if (AppUtils.isPermissionGranted(activity)) {
                imgCheckBoxPermission.setImageResource(R.drawable.ic_check_box);
                llBtnCheckBoxPermission.setEnabled(false);
            }
            llBtnCheckBoxPermission.setOnClickListener(new PermissionClickListener(this, imgCheckBoxPermission, llBtnCheckBoxPermission));
            LinearLayout llBtnCheckBoxPrivacy = (LinearLayout) view.findViewById(R.id.llBtnCheckBoxPrivacy);
            final ImageView imgCheckBoxPrivacy = (ImageView) view.findViewById(R.id.imgCheckBoxPrivacy);
            // Each tap flips privacyChecked and swaps the icon to match, so the icon and the flag
            // stay in step while the dialog is open.
            llBtnCheckBoxPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle the privacy check box
                    if (privacyChecked) {
                        privacyChecked = false;
                        imgCheckBoxPrivacy.setImageResource(R.drawable.ic_uncheck_box);
                    } else {
                        privacyChecked = true;
                        imgCheckBoxPrivacy.setImageResource(R.drawable.ic_check_box);
                    }
                }
            });
            ((LinearLayout) view.findViewById(R.id.llBtnReadMore)).setOnClickListener(new DeclineClickListener(this));
            ((TextView) view.findViewById(R.id.txtBtnSubmit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the privacy box is required here; the permission box is not checked.
                    // Without it a message is shown and the dialog stays open.
                    if (!privacyChecked) {
                        AppUtils.showMessage(activity, getString(R.string.check_permission_security));
                        return;
                    }
                    // The terms flag is saved before navigateNext, which starts the next screen
                    // and finishes the activity; the dialog is dismissed afterwards.
                    AppPreferences.putBoolean2(activity, AppPreferences.isShowTermsKey, true);
                    navigateNext(isFromNotification);
                    termsDialog.dismiss();
                }
            });
            ((ImageView) view.findViewById(R.id.img_btn_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    termsDialog.dismiss();
                }
            });
            termsDialog.setContentView(view);
            // The dialog is shown only while the activity is not finishing, because showing a
            // dialog for a finishing activity can fail.
            if (!isFinishing()) {
                termsDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle callback when GPS settings result is received.
     */
    @Override
    public void onSettingsResult(boolean isEnable) {
        String blueTextString = "";
        // With GPS on, a short Snackbar is shown and navigation runs with the notification flag
        // forced to false. With GPS off, a Snackbar is shown and the helper checks the settings
        // again, so this callback repeats until location is enabled.
        if (isEnable) {
            // GPS is enabled
            blueTextString = "GPS is enabled.";
            Snackbar.make(findViewById(android.R.id.content), blueTextString, Snackbar.LENGTH_SHORT).show();
            navigateNext(false);
        } else {
            // GPS is not enabled
            blueTextString = "GPS is disabled, Please enable location of your device";
            Snackbar.make(findViewById(android.R.id.content), blueTextString, Snackbar.LENGTH_SHORT).show();
            gpsHelper.checkLocationSettings();
        }
    }

    @Override
    public void onRetry() {
        String baseUrl = AppUtils.baseUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for gpsRequestCode restarts the splash sequence; results with any other request
        // code are handed to gpsHelper.
        if (requestCode == gpsRequestCode) {
            startSplashSequence();
        } else {
            gpsHelper.handleActivityResult(requestCode, resultCode);
        }
    }

    /**
     * Handle back button press. Disabled to prevent exit.
     */
    @Override
    public void onBackPressed() {
        // Disabled to prevent exiting from here
    }

    /**
     * Cancel the pending request and the timer on destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared AppUtils request is cancelled only if it is non-null and already executed; a
        // call that was never executed is left alone.
        if (AppUtils.jsonArrayCall != null && AppUtils.jsonArrayCall.isExecuted()) {
            AppUtils.jsonArrayCall.cancel();
        }
        // Cancelling the timer and clearing timerActive stops any further image ticks.
        if (splashTimer != null) {
            splashTimer.cancel();
            timerActive = false;
        }
    }

    /**
     * Pause Lottie animation when activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pausing ends the image timer for good, since onResume does not rebuild it. The Lottie
        // animation is only cancelled and marked so that onResume can continue it.
        if (splashTimer != null) {
            splashTimer.cancel();
            timerActive = false;
        }
        if (animationLottieView != null && animationLottieView.isAnimating()) {
            resumeAnimation = true;
            animationLottieView.cancelAnimation();
        }
    }

    /**
     * Handle permission request result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The sequence starts for any result of the notification request, granted or denied; other
        // request codes are ignored here.
        if (requestCode == AppUtils.notificationPermissionRequestCode) {
            startSplashSequence();
        }
    }

    /**
     * Resume Lottie animation when activity is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Continues only an animation that onPause interrupted, and clears the flag so a later
        // resume does nothing.
        if (resumeAnimation) {
            resumeAnimation = false;
            animationLottieView.resumeAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The same cleanup as onDestroy, done earlier when the activity leaves the screen;
        // cancelling a Timer a second time has no further effect.
        if (AppUtils.jsonArrayCall != null && AppUtils.jsonArrayCall.isExecuted()) {
            AppUtils.jsonArrayCall.cancel();
        }
        if (splashTimer != null) {
            splashTimer.cancel();
            timerActive = false;
        }
    }

    /**
     * Start the splash sequence (Lottie/JSON or timer fallback).
     */
    public final void startSplashSequence() {
        // The Lottie container is shown first and hidden again only on the fallback path.
        rlLottieView.setVisibility(View.VISIBLE);
        SplashConfig instance = SplashConfig.instance;
        // A non-null SplashConfig.instance selects the animation, loaded by SplashManager with
        // SplashLottieCallback. Null selects the image timer, using the flags read from the
        // intent.
        if (instance != null) {
            SplashManager.loadAnimation(instance, animationLottieView, new SplashLottieCallback(this));
        } else {
            // No override available - show default image cycling
            rlLottieView.setVisibility(View.GONE);
            startSplashTimer(isFromNotification, isChangeLanguage);
        }
    }

    /**
     * Starts the timer-based image cycling splash animation.
     */
    public final void startSplashTimer(final boolean value, boolean isChangeLanguage) {
        // value is the notification flag; it and isChangeLanguage are only forwarded to
        // SplashStartTask. The counter is reset before the first tick.
        elapsedSeconds = 0;
        llDefaultView.setVisibility(View.VISIBLE);
        llViewFoodImages.setVisibility(View.VISIBLE);

        // The Handler is created on the calling main thread, so ticks posted from the Timer's
        // background thread run ImageCycleTask on the main thread, where views may be changed.
        final Handler handler = new Handler();
        final Runnable tick = new ImageCycleTask(this);

        timerActive = true;
        splashTimer = new Timer();
        // The first tick comes after 1000 ms and then one every 1000 ms, each skipped once
        // timerActive is false or navigation has begun. Ticks at about 1 s and 2 s come before the
        // 3000 ms start task below.
        splashTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!timerActive || navigated) return;
                handler.post(tick);
            }
        }, 1000, 1000);

        // SplashStartTask is posted 3000 ms later, independently of the timer, so cancelling the
        // timer does not remove this post.
        new Handler().postDelayed(new SplashStartTask(this, isChangeLanguage, value), 3 * 1000);
    }

    /**
     * Navigate to the next screen (dashboard, coupons, etc.) based on app state.
     */
    public final void navigateNext(final boolean isFromNotification) {
        // Set first so that any timer tick already in flight returns without posting; timerActive
        // is left unchanged.
        navigated = true;
        // Stop Lottie animation if running
        if (animationLottieView != null && animationLottieView.isAnimating()) {
            animationLottieView.cancelAnimation();
        }
        if (splashTimer != null) {
            splashTimer.cancel();
        }

        // Handle rescheduled order intent
        RescheduleMessage rescheduledOrder = IntentUtils.getExtra(getIntent(), "RESCHEDULED_ORDER_INTENT", RescheduleMessage.class);
        // Destinations are tried in a fixed order: rescheduled-order extra, coupon-notification
        // flag, the notification parameter, replacement-suggestions flag, then the plain
        // dashboard. For example, an intent with both a rescheduled order and the coupon flag
        // opens the dashboard with only the order.
        if (rescheduledOrder != null) {
            Intent intent = new Intent(activity, DashboardActivity.class);
            intent.putExtra("RESCHEDULED_ORDER_INTENT", rescheduledOrder);
            startActivity(intent);
            AppUtils.animateTransition(this);
        } else if (getIntent().getBooleanExtra("isFromCouponNotificationClick", false)) {
            Intent intent = new Intent(activity, ProfileCouponActivity.class);
            intent.putExtra("isFromCouponNotificationClick", true);
            startActivity(intent);
            AppUtils.animateTransition(this);
        } else if (isFromNotification) {
            // This branch uses the parameter, not the field, so onSettingsResult's false skips it
            // even for a notification launch.
            Intent newIntent = new Intent(activity, DashboardActivity.class);
            newIntent.putExtra("OrderId", orderId);
            newIntent.putExtra("OrderProgress", orderProgress);
            // Title and body are forwarded only for a cancelled-order progress, compared ignoring
            // case; a null progress skips them.
            if (orderProgress != null && orderProgress.equalsIgnoreCase("CancelOrder")) {
                newIntent.putExtra("strTitle", getIntent().getStringExtra("strTitle"));
                newIntent.putExtra("strBody", getIntent().getStringExtra("strBody"));
            }
            newIntent.putExtra("isFromNotification", true);
            startActivity(newIntent);
            AppUtils.animateTransition(this);
        } else if (getIntent().getBooleanExtra("ProductReplacementSuggestions", false)) {
            Intent intent = new Intent(activity, DashboardActivity.class);
            intent.putExtra("ProductReplacementSuggestions", true);
            startActivity(intent);
            AppUtils.animateTransition(this);

        } else {
            // Default navigation to dashboard
            startActivity(new Intent(this, DashboardActivity.class));
            AppUtils.animateTransition(this);
        }

        // Finish SplashActivity
        finish();
    }



}
