// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here
// serves: each event is written to the log and kept in memory (getLoggedEvents) instead of being
// sent to Firebase.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "event " + name + " " + params);
        synchronized (loggedEvents) {
            loggedEvents.add(new Pair<>(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }

    /**
     * Only this stub offers a way to read events back; Firebase Analytics sends them and exposes
     * no such getter.
     */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }

    public static class Event {
        public static final String ADD_PAYMENT_INFO = "add_payment_info";
        public static final String PURCHASE = "purchase";
    }

    public static class Param {
        public static final String CURRENCY = "currency";
        public static final String PAYMENT_TYPE = "payment_type";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String VALUE = "value";
    }
}
