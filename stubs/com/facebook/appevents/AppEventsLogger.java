// Stand-in for the Facebook SDK's app-event logger (com.facebook.android:facebook-core; served, but it
// needs a Facebook app id and sends events to Facebook's servers): events and purchases are written
// to the log and kept in memory (getLoggedEvents) instead.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    public static final String EVENT_NAME_PURCHASED = "fb_mobile_purchase";
    public static final String PARAMETER_CURRENCY = "fb_currency";

    private static final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    /**
     * Only writes the event to the log and keeps it in memory, where the SDK queues it for upload
     * to Facebook.
     */
    public void logEvent(String eventName, Bundle parameters) {
        Bundle kept = parameters == null ? new Bundle() : new Bundle(parameters);
        Log.d("AppEventsLogger", "event " + eventName + " " + kept);
        synchronized (loggedEvents) {
            loggedEvents.add(new Pair<>(eventName, kept));
        }
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle kept = parameters == null ? new Bundle() : new Bundle(parameters);
        kept.putString(PARAMETER_CURRENCY, currency.getCurrencyCode());
        // The SDK passes the amount as the event's numeric value to sum, not as a text entry in
        // the parameter bundle.
        kept.putString("_valueToSum", purchaseAmount.toPlainString());
        logEvent(EVENT_NAME_PURCHASED, kept);
    }

    public static List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }
}
