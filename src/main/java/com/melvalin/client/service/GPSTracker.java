/*
 * Android Service with no behaviour of its own; onBind always returns null, so binding to it is
 * refused.
 */
package com.melvalin.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GPSTracker extends Service {

    public GPSTracker() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
