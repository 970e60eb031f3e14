/*
 * Holds one Context in a final field; the static instance slot is assigned by callers.
 */
package app.util;

import android.content.Context;

public class ContextHolder {
    public static ContextHolder instance;
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
