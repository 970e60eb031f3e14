/*
 * The reference is copied once, at class initialization, so later reassignments elsewhere are not
 * seen here.
 */
package app.util;

import com.google.gson.Gson;

/**
 * The app's shared Gson instance (the one AppPreferences uses).
 */
public final class GsonProvider {
    public static final Gson gson = AppPreferences.gson;

    private GsonProvider() {
    }
}
