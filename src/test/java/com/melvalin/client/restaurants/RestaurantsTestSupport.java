/*
 * Prepares each restaurants test by starting the backend server, fixing the clock at noon and
 * pointing the app's URLs at the server. It then drops the cached broadcast manager and writes the
 * area and optional sign-in preferences into the current Robolectric application. Tests use the
 * returned server.
 */
package com.melvalin.client.restaurants;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.util.AppPreferences;
import app.util.AppUtils;
import backend.BackendServer;

/** Shared setup of the restaurants tests: the backend stand-in and a signed-in user. */
final class RestaurantsTestSupport {
    /**
     * The token written at sign-in is issued for this number.
     */
    static final String PHONE = "+972501234567";

    private RestaurantsTestSupport() {
    }

    /** Points the app at the stand-in; with signIn, user 1 is signed in; the area "1" is the chosen one. */
    static BackendServer start(boolean signIn) throws Exception {
        System.setProperty("backend.port", "0"); // a free loopback port
        BackendServer server = BackendServer.start();
        server.reset();
        com.melvalin.client.StandInClock.noon();
        AppUtils.baseUrl = server.baseUrl();
        // Both static fields get the same address, so code reading either one reaches this server.
        AppUtils.BASE_URL = server.baseUrl();
        Context c = RuntimeEnvironment.getApplication();
        // Each test has a new application, but LocalBroadcastManager's instance outlives it with the
        // receivers of earlier tests' dashboards (never destroyed): an area pick would rebuild their
        // home tabs too, and the last answer would take CategoriesAdapter.clickListener to one of them.
        java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        // Nulling the static singleton makes the next lookup build a fresh manager with no
        // receivers left from earlier tests.
        broadcasts.set(null, null);
        AppPreferences.putString2(c, AppPreferences.selectedAreaIdForViewKey, "1");
        AppPreferences.putString2(c, AppPreferences.selectedAreaIdKey, "1");
        if (signIn) {
            // The value is stored with its "bearer " prefix already attached.
            AppPreferences.putString2(c, AppPreferences.loginUserTokenKey, "bearer " + server.tokenFor(PHONE));
            AppPreferences.putString2(c, AppPreferences.loginUserIdKey, "1");
            AppPreferences.putBoolean2(c, AppPreferences.isLoginKey, true);
        }
        return server;
    }
}
