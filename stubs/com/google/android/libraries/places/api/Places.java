// Stand-in for the Places SDK's entry point (com.google.android.libraries.places:places; the served
// 6.x lacks what the app calls, and the Places server can't be reached here): keeps the key and
// locale it is initialized with. Searches are answered by widget/AutocompleteActivity.
package com.google.android.libraries.places.api;

import android.content.Context;

import java.util.Locale;

public final class Places {
    private static String apiKey;
    private static Locale locale;

    public static synchronized void initialize(Context context, String key, Locale locale) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("Places must be initialized with an API key");
        Places.apiKey = key;
        Places.locale = locale;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized Locale getLocale() {
        return locale;
    }
}
