/*
 * start checks location permission, announces the start and asks the fused provider for one
 * high-accuracy update on the main looper. locationCallback then cancels the request and passes
 * the position to deliver. It calls fail when the result has no position or location becomes
 * unavailable, and a rejected request reaches fail too. The handler chosen by the builder receives
 * each event through deliver, fail or the permission and start branches of start, which call every
 * alias of the event in a fixed order. client exists only after start, so refreshLocation does
 * nothing before the first start.
 */
package com.melvalin.client.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Gets the device's current position once, through the fused location provider, and reports it
 * to the listener set on its builder. Listeners name the same events in many ways, so each event
 * is sent under every name; the listener overrides the ones it uses.
 */
public class LocationProvider {

    /** Every callback name the app's listeners use; all do nothing unless overridden. */
    public interface AndroidHandler {
        // the request started
        default void onStart() {}
        default void onStarted() {}
        default void onLocationStart() {}
        default void onLocationStarted() {}
        default void onLocationRequested() {}
        default void onLocationReady() {}
        default void onConnected() {}
        default void onLocationEnabled() {}

        // a position arrived
        default void onLocationChanged(float latitude, float longitude) {}
        default void onLocationUpdated(float latitude, float longitude) {}
        default void onLocationReceived(float latitude, float longitude) {}
        default void onLocationUpdate(float latitude, float longitude) {}
        default void onLocationFound(float latitude, float longitude) {}
        default void onLocationRefresh(float latitude, float longitude) {}
        default void onLocationPreview(float latitude, float longitude) {}
        default void onLocationProgress(float latitude, float longitude) {}
        default void onBackgroundLocationUpdate(float latitude, float longitude) {}
        default void updateLocationInBackground(float latitude, float longitude) {}
        default void updateLocation(float latitude, float longitude) {}
        default void onLocationAlreadyFound() {}

        // no position could be had
        default void onError() {}
        default void onFailed() {}
        default void onFailure() {}
        default void onLocationError() {}
        default void onLocationFailed() {}
        default void onLocationUpdateFailed() {}
        default void onLocationTimeout() {}
        default void onLocationUnavailable() {}

        // no location permission
        default void onPermissionDenied() {}
        default void onPermissionRequired() {}
        default void onProviderDisabled() {}
        default void onLocationDisabled() {}

        // the request ended, or its owner lets it go
        default void onStop() {}
        default void onStopped() {}
        default void onLocationStop() {}
        default void onLocationStopped() {}
        default void onLocationIdle() {}
        default void onLocationReset() {}
        default void onRelease() {}
        default void onDisconnected() {}
        default void cancel() {}
    }

    /**
     * These interfaces have no members of their own. A handler of any of them, or a plain
     * AndroidHandler, can be passed in.
     */
    public interface LocationListener extends AndroidHandler {
    }

    public interface LocationCallback2 extends AndroidHandler {
    }

    public interface LocationResultListener extends AndroidHandler {
    }

    /** Set context or activity, and one of listener, callback or locationListener, then build(). */
    public static class LocationRequestBuilder {
        /**
         * The builder fields are public and set directly; there are no setter methods.
         */
        public Context context;
        public Activity activity;
        public AndroidHandler listener;
        public AndroidHandler callback;
        public AndroidHandler locationListener;

        public LocationProvider build() {
            // Takes the first non-null of listener, callback and locationListener. If all three
            // are null, the provider holds a null handler, and the first event throws
            // NullPointerException.
            AndroidHandler handler = listener != null ? listener : callback != null ? callback : locationListener;
            // activity takes priority over context when both are set. An Activity is a Context, so
            // either serves the permission check and the client.
            return new LocationProvider(activity != null ? activity : context, handler);
        }
    }

    /**
     * Adds nothing, so Builder and LocationRequestBuilder build the same way.
     */
    public static class Builder extends LocationRequestBuilder {
    }

    public final Context context;
    public final AndroidHandler handler;
    /**
     * client is null until start runs, and each start assigns it again.
     */
    public FusedLocationProviderClient client;

    /** Takes the one position asked for, then ends the request. */
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult result) {
            // Updates are removed first, so the request is over before the handler runs, and a
            // handler that calls start again begins a new one.
            refreshLocation();
            // getLastLocation gives the newest location in the result; with one update requested,
            // that is the only one.
            Location location = result.getLastLocation();
            if (location != null) {
                // Narrowing to float keeps about 7 significant digits. For a value between 128 and
                // 256 degrees, the step is about 0.000015 degrees, under 2 metres.
                deliver((float) location.getLatitude(), (float) location.getLongitude());
            } else {
                fail();
            }
        }

        @Override
        public void onLocationAvailability(@NonNull LocationAvailability availability) {
            // Only a loss of availability ends the request. A report that location is available is
            // ignored, and the update is still awaited.
            if (!availability.isLocationAvailable()) {
                refreshLocation();
                fail();
            }
        }
    };

    public LocationProvider(Context context, AndroidHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void start() {
        // Either fine or coarse permission is enough. Only when both are missing are the four
        // permission events sent and nothing requested.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            handler.onPermissionDenied();
            handler.onPermissionRequired();
            handler.onProviderDisabled();
            handler.onLocationDisabled();
            return;
        }
        // The start events go out before the client is created, so they arrive even if the request
        // later fails.
        handler.onStart();
        handler.onStarted();
        handler.onLocationStart();
        handler.onLocationStarted();
        handler.onLocationRequested();
        handler.onLocationReady();
        handler.onConnected();
        handler.onLocationEnabled();
        client = LocationServices.getFusedLocationProviderClient(context);
        // setNumUpdates(1) makes the provider end the request after the first fix. The one-second
        // interval applies only until that fix arrives.
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(1000L)
                .setFastestInterval(1000L)
                .setNumUpdates(1);
        // Callbacks come on the main looper, so every handler method runs on the main thread. If
        // the request itself is rejected, the failure listener calls fail.
        client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        fail();
                    }
                });
    }

    /**
     * Another name for start, identical in effect.
     */
    public void startLocationUpdates() {
        start();
    }

    /**
     * Another name for start, identical in effect.
     */
    public void requestLocation() {
        start();
    }

    /** Drops the pending request, so the next start asks for a fresh position. */
    public void refreshLocation() {
        // Does nothing before start has created client. Removing an already finished request
        // leaves nothing pending either way.
        if (client != null) {
            client.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Every position alias gets the same values in this order. A handler that overrides several of
     * them hears the same fix several times.
     */
    public void deliver(float latitude, float longitude) {
        handler.onLocationChanged(latitude, longitude);
        handler.onLocationUpdated(latitude, longitude);
        handler.onLocationReceived(latitude, longitude);
        handler.onLocationUpdate(latitude, longitude);
        handler.onLocationFound(latitude, longitude);
        handler.onLocationRefresh(latitude, longitude);
        handler.onLocationPreview(latitude, longitude);
        handler.onLocationProgress(latitude, longitude);
        handler.onBackgroundLocationUpdate(latitude, longitude);
        handler.updateLocationInBackground(latitude, longitude);
        handler.updateLocation(latitude, longitude);
    }

    /**
     * All eight error aliases are sent whatever the cause: no position, lost availability or a
     * rejected request. The cause is not passed on.
     */
    public void fail() {
        handler.onError();
        handler.onFailed();
        handler.onFailure();
        handler.onLocationError();
        handler.onLocationFailed();
        handler.onLocationUpdateFailed();
        handler.onLocationTimeout();
        handler.onLocationUnavailable();
    }
}
