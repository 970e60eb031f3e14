/*
 * Callback that ignores the value it receives and switches the dashboard to tab index 2.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.DashboardActivity;

import java.util.Objects;

import app.util.AppUtils;
import app.util.ValueCallback;

public final class DashboardRefreshListener implements ValueCallback {
    private final DashboardActivity activity;

    public DashboardRefreshListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        DashboardActivity activity = this.activity;
        // Only null can pass this cast, since Void has no instances. Any other object throws
        // ClassCastException.
        Void ignored = (Void) obj;

        Objects.requireNonNull(activity);
        String baseUrl = AppUtils.baseUrl;
        activity.selectTab(2);
    }
}
