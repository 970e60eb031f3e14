// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging). A message
// reaches it as an Intent whose extras are the message fields (as the real service receives them),
// for example from a test through startService; each becomes a RemoteMessage for onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Nothing in this stub ever calls this, while Firebase calls it whenever a new registration
     * token is issued.
     */
    public void onNewToken(String token) {
    }
}
