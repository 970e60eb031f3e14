/*
 * Application subclass whose onCreate sets up process-wide services in a fixed order. The chat SDK
 * comes first, then the remote config settings, an initial fetch-and-activate and a real-time
 * update listener, and the activity tracker last. Every listener gets the Application as its
 * context, so each one outlives individual screens.
 */
package com.melvalin.client;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.notification.dispatch.ActivityTracker;
import g.k.a.startup.RemoteConfigManager;
import g.k.a.startup.RemoteConfigUpdateListener;
import g.k.a.startup.SplashConfigListener;

import io.intercom.android.sdk.Intercom;

/**
 * Set up once per process, before any screen: the support chat, the remote config that the splash
 * reads, and the tracker that shows notification sheets over the current screen.
 */
public class MyApplication extends Application {
    /**
     * The support-chat account's keys.
     */
    public static String intercomApiKey = "android_sdk-intercom-api-key";
    public static String intercomAppId = "intercom-app-id";

    /**
     * Held on the Application so the tracker lives as long as the process does.
     */
    public ActivityTracker activityTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before any Intercom.client() call, such as the dashboard's;
        // Application.onCreate runs before any activity is created.
        Intercom.initialize(this, intercomApiKey, intercomAppId);

        // The fetch interval comes from RemoteConfigManager.settings. Each activation, and each
        // real-time update, reapplies the splash config.
        FirebaseRemoteConfig remoteConfig = RemoteConfigManager.remoteConfig;
        remoteConfig.setConfigSettingsAsync(RemoteConfigManager.settings);
        remoteConfig.fetchAndActivate().addOnSuccessListener(new SplashConfigListener(this));
        // Unlike the one-time success listener above, this one keeps firing for every update while
        // the process runs.
        remoteConfig.addOnConfigUpdateListener(new RemoteConfigUpdateListener(this));

        // Registers itself for activity callbacks and the notification broadcasts.
        activityTracker = new ActivityTracker(this);
    }
}
