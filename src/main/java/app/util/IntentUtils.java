/*
 * Three entry points that all route to getSerializableExtra. It reads the raw extra and checks it
 * with Class.isInstance, so a missing key and a value of another type both yield null rather than
 * a ClassCastException.
 */
package app.util;

import android.content.Intent;

import java.io.Serializable;

/**
 * Reads a Serializable extra of a given type from an intent; null when it is absent or of another
 * type.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static <T extends Serializable> T getSerializableExtra(Intent intent, String key, Class<T> type) {
        Serializable value = intent.getSerializableExtra(key);
        // isInstance is false for null, so an absent key needs no separate check.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T extends Serializable> T getSerializable(Intent intent, String key, Class<T> type) {
        return getSerializableExtra(intent, key, type);
    }

    public static <T extends Serializable> T getExtra(Intent intent, String key, Class<T> type) {
        return getSerializableExtra(intent, key, type);
    }
}
