/*
 * Sends an app-local RefreshCartCount broadcast marked as coming from the GPS permission flow. The
 * extra that reports whether GPS was allowed is added only when the flag is true.
 */
package app.ui.listeners2;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvalin.client.activity.DashboardActivity;

import java.util.Objects;

public final class RefreshCartCountRunnable implements Runnable {
    public final DashboardActivity activity;
    public final boolean allowGps;

    public RefreshCartCountRunnable(DashboardActivity activity2, boolean allow) {
        activity = activity2;
        allowGps = allow;
    }

    @Override
    public final void run() {
        DashboardActivity activity2 = activity;
        boolean allow = allowGps;
        Objects.requireNonNull(activity2);
        Intent intent = new Intent("android.intent.action.RefreshCartCount");
        // Always set, so receivers can tell this broadcast apart from other RefreshCartCount
        // senders.
        intent.putExtra("isFromAllowGpsPermission", true);
        // When allow is false the extra is left out rather than set to false, so receivers see
        // their own default.
        if (allow) {
            intent.putExtra("AllowGpsPermission", true);
        }
        // LocalBroadcastManager delivers only inside this app's process, using the activity's
        // activeActivity as context.
        LocalBroadcastManager.getInstance(activity2.activeActivity).sendBroadcast(intent);
    }
}
