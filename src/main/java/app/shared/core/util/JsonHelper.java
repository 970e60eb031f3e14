/*
 * Parses JSON through the shared GsonProvider.gson; taking a Type rather than a Class keeps
 * generic arguments such as list element types.
 */
package app.shared.core.util;

import java.lang.reflect.Type;

import app.util.GsonProvider;

/**
 * Parses JSON text into the given (generic) type with the app's Gson.
 */
public final class JsonHelper {
    private JsonHelper() {
    }

    public static <T> T fromJson(String json, Type type) {
        return GsonProvider.gson.fromJson(json, type);
    }
}
