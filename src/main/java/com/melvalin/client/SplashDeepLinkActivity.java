/*
 * Runs the startup screen for links that open the app. setupViews resets the same shared AppUtils
 * state as the main splash and turns the link's query parameters into a JSONObject kept in
 * deepLinkParams. The link is the al_applink_data bundle's target_url when present, otherwise the
 * intent's data URI. On API 33 and above it first requests the notification permission, then plays
 * a Lottie animation when SplashConfig.instance exists or cycles images on a one-second Timer.
 * Both paths post ServiceTermsDialogTask. routeDeepLink maps the parameters into a SplashDeeplink
 * with Gson and opens the tag, market, restaurant or dashboard screen in a cleared task.
 */
package com.melvalin.client;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.activity.StoreViewAllAndTagActivity;
import com.melvalin.client.model.SplashDeeplink;

import app.splash.DeepLinkImageCycleTask;
import app.splash.DeepLinkLottieCallback;
import app.splash.ServiceTermsDialogTask;
import app.splash2.SplashConfig;
import app.splash2.SplashManager;
import app.meal.MealParser;
import g.k.a.startup.RemoteConfigManager;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.GsonProvider;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * SplashDeepLinkActivity handles the deep link splash screen logic and navigation.
 * Handles app link data and routes to appropriate screens after deep link handling.
 */
public class SplashDeepLinkActivity extends MealParser {

    /**
     * Returns the layout resource for this activity.
     */
    @Override
    public int getLayoutResId() {
        // Same layout as SplashActivity, so the bound ids below refer to the same views.
        return R.layout.activity_splash;
    }

    public SplashDeepLinkActivity activity;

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

    // Track Lottie resume state
    public boolean resumeAnimation = false;

    // Counter for image cycling
    public int elapsedSeconds = 0;

    // Timer running and navigation started flags
    public boolean timerActive = false;
    public boolean navigated = false;

    public boolean deepLinkHandled = false;

    /**
     * Holds each query parameter of the link as a string. It stays null when parsing fails before
     * it is created, and routeDeepLink then opens the plain dashboard.
     */
    public JSONObject deepLinkParams;
    /**
     * Built only by startSplashTimer and cancelled by onPause, onStop and onDestroy.
     */
    public Timer splashTimer;

    /**
     * Called when the activity is first created. Sets the status bar color and binds the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set status bar color
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));

        // Fills the @BindView fields; every bound view is null until this call runs.
        ButterKnife.bind(this);
    }

    /**
     * Sets up the initial views and logic for splash and deep link handling.
     */
    @Override
    public void setupViews() {
        activity = this;
        AppUtils.configureWindow(activity, false, false, false);

        // Access RemoteConfig in SPlashActivity
        RemoteConfigManager.switchToProductionMode(activity);

        resumeAnimation = false;
        // Reset GPS data on app start
        AppUtils.setCurrentLocation(0.0f, 0.0f, "", true);

        // Set language for the app
        AppUtils.currentLanguage = getString(R.string.language_english);
        String baseUrl = AppUtils.baseUrl;
        AppUtils.currencyCode = "NIS";
        AppUtils.currencySymbol = "NIS";
        AppUtils.applyLanguage(activity);

        // The food images are made visible here, while startSplashTimer only shows the surrounding
        // default view.
        llViewFoodImages.setVisibility(View.VISIBLE);

        AppPreferences.putBoolean2(activity, AppPreferences.isLanguageChangeFromSettingKey, false);

        AppUtils.isSessionActive = false;
        // Parse deep link/app link data from intent
        try {
            // For example, a link ending in ?a=1&b=x gives {"a":"1","b":"x"}. Each name appears
            // once, and a repeated name keeps its first value, since getQueryParameter returns the
            // first.
            Intent getIntent = getIntent();
            Bundle appLinkData = getIntent.getBundleExtra("al_applink_data");
            String targetUrl;
            Uri targetUri;
            // target_url in the app-link bundle wins over the intent's own data URI. With neither,
            // targetUri is null, the next line throws, the catch prints it and deepLinkParams
            // stays null.
            if (appLinkData != null && (targetUrl = appLinkData.getString("target_url")) != null) {
                targetUri = Uri.parse(targetUrl);
            } else {
                targetUri = getIntent.getData();
            }
            String[] getKeys = targetUri.getQueryParameterNames().toArray(new String[0]);
            deepLinkParams = new JSONObject();
            for (final String key : getKeys) {
                deepLinkParams.put(key, targetUri.getQueryParameter(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image base path gets the same default as in SplashActivity when none is stored.
        if (AppPreferences.getString2(activity, AppPreferences.mainUrlGlidePathKey) == null || AppPreferences.getString2(activity, AppPreferences.mainUrlGlidePathKey).isEmpty()) {
            AppPreferences.putString2(activity, AppPreferences.mainUrlGlidePathKey, "https://storage.example/");
        }

        if (AppPreferences.getString2(activity, AppPreferences.mainUrlGlidePathKey) != null && !AppPreferences.getString2(activity, AppPreferences.mainUrlGlidePathKey).isEmpty()) {
            AppUtils.mainUrlGlidePath = AppPreferences.getString2(activity, AppPreferences.mainUrlGlidePathKey);
        } else {
            AppUtils.mainUrlGlidePath = "https://storage.example/";
        }

        llDefaultView.setVisibility(View.GONE);
        rlLottieView.setVisibility(View.GONE);

        // Initialize Lottie animation
        animationLottieView.setRenderMode(RenderMode.HARDWARE);
        // Whenever the animation ends, ServiceTermsDialogTask is posted with zero delay, so it
        // runs after the animator callback returns.
        animationLottieView
                .addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        new Handler()
                                .postDelayed(
                                        new ServiceTermsDialogTask(activity),
                                        0);
                    }
                });

        // Check and request notification permission if needed
        boolean isNotificationPermissionRequired = !AppUtils.hasNotificationPermission(activity) && Build.VERSION.SDK_INT >= 33;
        // The sequence starts here only when no permission request is needed; otherwise
        // onRequestPermissionsResult starts it.
        if (isNotificationPermissionRequired) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, AppUtils.notificationPermissionRequestCode);
        } else {
            startLottieSequence();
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
     * Cancel the timer on destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the timer is cancelled here; this activity has no request to cancel.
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
        // Pausing cancels the image timer for good and marks a running animation so that onResume
        // continues it.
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
        // The sequence starts whether the notification permission was granted or denied.
        if (requestCode == AppUtils.notificationPermissionRequestCode) {
            startLottieSequence();
        }
    }

    /**
     * Resume Lottie animation when activity is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Continues only an animation that onPause interrupted, then clears the flag.
        if (resumeAnimation) {
            resumeAnimation = false;
            animationLottieView.resumeAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The same timer cleanup as onDestroy, run when the activity leaves the screen.
        if (splashTimer != null) {
            splashTimer.cancel();
            timerActive = false;
        }
    }
    /**
     * Starts the Lottie animation sequence (or falls back to timer-based splash).
     */
    public final void startLottieSequence() {
        // The Lottie container is hidden again only when no SplashConfig exists and the image
        // timer is used instead.
        rlLottieView.setVisibility(View.VISIBLE);
        SplashConfig instance = SplashConfig.instance;
        if (instance != null) {
            SplashManager.loadAnimation(instance, animationLottieView, new DeepLinkLottieCallback(this));
        } else {
            rlLottieView.setVisibility(View.GONE);
            startSplashTimer();
        }
    }

    /**
     * Starts the timer-based image cycling splash animation.
     */
    public final void startSplashTimer() {
        // Unlike SplashActivity's timer this takes no flags, and ServiceTermsDialogTask receives
        // only the activity.
        elapsedSeconds = 0;
        llDefaultView.setVisibility(View.VISIBLE);

        // Created on the main thread, so ticks posted from the Timer thread run
        // DeepLinkImageCycleTask where views may be changed.
        final Handler handler = new Handler();
        final Runnable tick = new DeepLinkImageCycleTask(this);

        timerActive = true;
        splashTimer = new Timer();
        // Ticks come every 1000 ms after a 1000 ms delay, and each is skipped once the timer is
        // cancelled or navigation has begun.
        splashTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!timerActive || navigated) return;
                handler.post(tick);
            }
        }, 1000, 1000);

        // Posted 3000 ms later, independently of the timer, so cancelling the timer does not stop
        // it.
        new Handler().postDelayed(new ServiceTermsDialogTask(this), 3 * 1000);
    }

    /**
     * Navigate to the next screen (dashboard, market/restaurant details, etc.) based on app link data.
     */
    public final void routeDeepLink() {
        // A plain integer tag id other than "0" wins whatever the type. Otherwise a plain integer
        // market id is used for market links and a restaurant id for the rest, and "0" means none. Tag and market ids go out as
        // ints, for example "12" becomes 12, while the restaurant id stays a string.
        navigated = true;
        // navigated is set before routing so that pending timer ticks are skipped. With no parsed
        // parameters, the else branch opens the plain dashboard.
        if (deepLinkParams != null) {
            String params = deepLinkParams.toString();
            Gson gson = GsonProvider.gson;
            SplashDeeplink splashDeeplink = null;
            try {
                // Gson maps the parameter names onto SplashDeeplink fields. On a
                // JsonSyntaxException the params are cleared and the method calls itself, taking
                // the null branch, so it recurses only one level.
                splashDeeplink = GsonProvider.gson.fromJson(params, SplashDeeplink.class);
            } catch (JsonSyntaxException e) {
                // Malformed parameters open the plain dashboard
                deepLinkParams = null;
                routeDeepLink();
                return;
            }
            // These globals are set before the target is chosen, so every parsed link records its
            // market type and area id.
            AppUtils.isFromDeepLink = true;
            AppUtils.isDeepLinkMarket = splashDeeplink.isTypeMarket();
            AppUtils.deepLinkAreaId = splashDeeplink.getAreaId();
            Intent dashboardIntent;
            // For example, tag "5" with market "9" opens the tag screen with valueTagId 5, while
            // tag "abc" is not a plain int and falls through. isFromRestaurant is true whenever
            // the type is not market.
            if (!splashDeeplink.getTagId().equalsIgnoreCase("0") && isPlainInt(splashDeeplink.getTagId())) {
                dashboardIntent = new Intent(this, StoreViewAllAndTagActivity.class);
                dashboardIntent.putExtra("isFromRestaurant", !splashDeeplink.isTypeMarket());
                dashboardIntent.putExtra("isFromClickTagItem", true);
                dashboardIntent.putExtra("valueTagId", Integer.parseInt(splashDeeplink.getTagId()));
                dashboardIntent.putExtra("strAreaId", splashDeeplink.getAreaId());
                dashboardIntent.putExtra("isFromDeepLinkClick", true);
            } else if (splashDeeplink.isTypeMarket() && !splashDeeplink.getMarketId().equalsIgnoreCase("0") && isPlainInt(splashDeeplink.getMarketId())) {
                dashboardIntent = new Intent(this, MarketDetailsActivity.class);
                dashboardIntent.putExtra("valueMarketId", Integer.parseInt(splashDeeplink.getMarketId()));
                dashboardIntent.putExtra("isFromDeepLinkClick", true);
            } else if (!splashDeeplink.isTypeMarket() && !splashDeeplink.getRestaurantId().equalsIgnoreCase("0")) {
                dashboardIntent = new Intent(this, RestaurantDetailsActivity.class);
                dashboardIntent.putExtra("RestId", splashDeeplink.getRestaurantId());
                dashboardIntent.putExtra("RestName", "");
                dashboardIntent.putExtra("isFromDeepLinkClick", true);
            } else {
                dashboardIntent = new Intent(this, DashboardActivity.class);
            }
            // New-task and clear-task flags make the chosen screen the root of a fresh task, so
            // back does not return to the splash.
            dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(dashboardIntent);
        } else {
            Intent dashboardIntent = new Intent(this, DashboardActivity.class);
            dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(dashboardIntent);
        }
        // Finish SplashDeepLinkActivity
        finish();
        AppUtils.animateTransition(this);
    }

    /**
     * True only for text Integer.parseInt accepts: an optional sign and decimal digits within int
     * range. "+7" and "-3" pass, while "", " 7", "1.0" and "3000000000" fail, and null also
     * returns false because parseInt throws NumberFormatException for it.
     */
    private static boolean isPlainInt(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
