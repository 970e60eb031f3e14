/*
 * Broadcast receiver that, on each broadcast, checks whether the GPS provider is on and in both
 * outcomes posts a SearchResetRunnable for the listener's search activity after 200 ms. Nothing is
 * scheduled when no listener was given or when that activity is finishing.
 */
package com.melvalin.client.utils.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

import app.search.globalsearch.GpsCheckListener;
import app.search.globalsearch.SearchResetRunnable;

public class GPSCheck extends BroadcastReceiver {
    public LocationCallback listener;

    /**
     * Built this way, listener stays null and onReceive schedules nothing.
     */
    public GPSCheck() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (listener != null) {
                // The listener must be a GpsCheckListener, because any other LocationCallback
                // makes this cast throw ClassCastException.
                GpsCheckListener gpsListener = (GpsCheckListener) listener;
                if (!gpsListener.activity.isFinishing()) {
                    GlobalSearchActivity activity = gpsListener.activity;
                    // A Handler made without a Looper uses the looper of the calling thread, here
                    // the one onReceive runs on.
                    new Handler().postDelayed(new SearchResetRunnable(activity), 200L);
                }
            }
        } else {
            if (listener != null) {
                GpsCheckListener gpsListener = (GpsCheckListener) listener;
                if (!gpsListener.activity.isFinishing()) {
                    GlobalSearchActivity activity = gpsListener.activity;
                    new Handler().postDelayed(new SearchResetRunnable(activity), 200L);
                }
            }
        }
    }

    public interface LocationCallback {
    }

    public GPSCheck(LocationCallback eventListener) {
        listener = eventListener;
    }
}
