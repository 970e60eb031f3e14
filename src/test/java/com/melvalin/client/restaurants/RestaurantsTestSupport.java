package com.melvalin.client.restaurants;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.AppPreferences;
import app.util.AppUtils;
import backend.BackendServer;

/** Shared setup of the restaurants tests: the backend stand-in, a signed-in user, waiting on the main looper. */
final class RestaurantsTestSupport {
    static final String PHONE = "+972501234567";

    private RestaurantsTestSupport() {
    }

    /** Points the app at the stand-in; with signIn, user 1 is signed in; the area "1" is the chosen one. */
    static BackendServer start(boolean signIn) throws Exception {
        System.setProperty("backend.port", "0"); // a free loopback port
        BackendServer server = BackendServer.start();
        server.reset();
        AppUtils.baseUrl = server.baseUrl();
        AppUtils.BASE_URL = server.baseUrl();
        Context c = RuntimeEnvironment.getApplication();
        AppPreferences.putString2(c, AppPreferences.selectedAreaIdForViewKey, "1");
        AppPreferences.putString2(c, AppPreferences.selectedAreaIdKey, "1");
        if (signIn) {
            AppPreferences.putString2(c, AppPreferences.loginUserTokenKey, "bearer " + server.tokenFor(PHONE));
            AppPreferences.putString2(c, AppPreferences.loginUserIdKey, "1");
            AppPreferences.putBoolean2(c, AppPreferences.isLoginKey, true);
        }
        return server;
    }

    /** Idles the main looper in small steps until the condition holds (or about 10 s pass). */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }
}
