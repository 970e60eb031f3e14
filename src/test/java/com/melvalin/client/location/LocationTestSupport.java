/*
 * Puts the app into a signed-in state against a BackendServer on a local port and feeds GPS
 * positions to Robolectric's LocationManager. signIn rewrites static app settings (the base URL
 * and the API client) and the shared preferences the app reads for login and language. deviceAt
 * grants the location permissions, enables both providers and posts a position; feedUntil repeats
 * deviceAt until a condition holds. signIn has to run before anything that reaches the API.
 */
package com.melvalin.client.location;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import app.api.ApiClients;
import app.util.AppPreferences;
import app.util.AppUtils;
import backend.BackendServer;

/** Shared setup for the location tests: a signed-in user on the backend stand-in and a device fix. */
final class LocationTestSupport {
    static final String PHONE = "+972501234567";

    private LocationTestSupport() {
    }

    /** Starts the stand-in with its file's data and signs user 1 in as the app stores it. */
    static BackendServer signIn() {
        // Retrofit 2.9 posts its callbacks to the main looper only on a VM that names itself Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("backend.port", "0"); // a free loopback port
        BackendServer server = BackendServer.start();
        // reset follows start on every call, so each test begins from the file's data.
        server.reset();
        com.melvalin.client.StandInClock.noon();
        AppUtils.baseUrl = server.baseUrl();
        // Cleared together with the new baseUrl; both are static and outlive a single test.
        ApiClients.defaultClient = null;
        Context c = RuntimeEnvironment.getApplication();
        // Stored with a "bearer " prefix; readers of loginUserTokenKey pass it on unchanged.
        AppPreferences.putString2(c, AppPreferences.loginUserTokenKey, "bearer " + server.tokenFor(PHONE));
        AppPreferences.putBoolean2(c, AppPreferences.isLoginKey, true);
        AppPreferences.putString2(c, AppPreferences.loginUserIdKey, "1");
        AppPreferences.putString2(c, AppPreferences.selectedLanguageKey, "en");
        return server;
    }

    /** Grants the location permission and puts a GPS fix on the device. */
    static void deviceAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // a second on, as a device reports: a request asks for at most one fix a second
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5f);
        // The time and elapsed-realtime stamps are taken after the 1.1 s advance, so each position
        // is newer than the one before.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
    }

    /** The device keeps reporting this fix, a second apart, until the condition holds. */
    static void feedUntil(double lat, double lng, java.util.function.BooleanSupplier done) {
        // Stops as soon as done holds, or after ten rounds (about 11 s of main-looper time)
        // without failing.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            deviceAt(lat, lng);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
