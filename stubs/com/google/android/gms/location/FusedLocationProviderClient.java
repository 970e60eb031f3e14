// Stand-in for Play services' fused location client (com.google.android.gms:play-services-location,
// which needs Play services and fails under Robolectric). It is fed by the platform LocationManager
// (Robolectric's shadow under tests): the last known fix is the newest of the GPS, network and
// fused providers' fixes, and updates come from the GPS provider for high accuracy, else from the
// network provider. Without location permission the platform throws SecurityException, as the
// real client does.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        // the device's one location service, as Play services' provider serves every screen alike
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER}) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null && (newest == null || l.getTime() > newest.getTime())) newest = l;
        }
        return Tasks.forResult(newest);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        final int[] left = {request.getNumUpdates()};
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (left[0]-- <= 0) return;
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                if (left[0] == 0) removeLocationUpdates(callback);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(false));
            }
        };
        // Only the GPS or network provider is used, so a PRIORITY_NO_POWER request still asks the
        // network provider for fixes, where the Play services client takes only fixes other apps
        // cause.
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        synchronized (listeners) {
            LocationListener old = listeners.put(callback, listener);
            if (old != null) locationManager.removeUpdates(old);
        }
        // The fastest interval becomes the platform's minimum time between fixes and the interval
        // itself is unused, while the Play services client aims at the interval and lets fixes
        // arrive as often as the fastest one.
        locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener,
                looper != null ? looper : Looper.getMainLooper());
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
