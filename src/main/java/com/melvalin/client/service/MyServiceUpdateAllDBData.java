/*
 * IntentService whose onHandleIntent wraps itself and the received intent in an UpdateAdsRunnable
 * and invokes its run method on the worker thread that IntentService uses for queued intents.
 */
package com.melvalin.client.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.background.UpdateAdsRunnable;

/**
 * Service to update data in database
 */
public class MyServiceUpdateAllDBData extends IntentService {

    public MyServiceUpdateAllDBData() {
        super("MyServiceUpdateAllDBData");
    }

    @Override
    public void onHandleIntent(@Nullable final Intent intent) {
        final Runnable runnable = new UpdateAdsRunnable(this, intent);
        final Thread thread = new Thread(runnable);
        thread.run();
    }
}
