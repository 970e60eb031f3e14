/*
 * IntentService that runs one token refresh for each start intent. It ignores what the intent
 * carries.
 */
package com.melvalin.client.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.background.RefreshTokenRunnable;

/**
 * Service to refresh the logged-in user's token
 */
public class MyServiceRefreshUserToken extends IntentService {

    public MyServiceRefreshUserToken() {
        // The name labels the worker thread that IntentService creates.
        super("MyServiceRefreshUserToken");
    }

    /**
     * IntentService calls this on its worker thread. The request is enqueued there and
     * RefreshTokenCallback stores the new token and expiry when the answer arrives.
     */
    @Override
    public void onHandleIntent(@Nullable final Intent intent) {
        // run() executes directly on the worker thread and is not posted elsewhere. The intent is
        // not passed on.
        new RefreshTokenRunnable(this).run();
    }
}
