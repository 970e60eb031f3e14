// Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging), which no
// registry here serves. The registration token is made on this machine (a random id, kept for the
// process) instead of being issued by the Firebase server.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = "local:" + UUID.randomUUID().toString().replace("-", "");
        // The task is already complete when returned, where Firebase's getToken completes later,
        // once its server has answered.
        return Tasks.forResult(token);
    }

}
