/*
 * After a successful Intercom user update, opens the Intercom messenger only when the dashboard's
 * launch intent has the isFromIntercomNotification extra set to true. A missing extra counts as
 * false, and failures are ignored.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.DashboardActivity;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.IntercomError;
import io.intercom.android.sdk.IntercomStatusCallback;

public class DashboardIntercomStatusCallback implements IntercomStatusCallback {
    public final DashboardActivity activity;

    public DashboardIntercomStatusCallback(DashboardActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess() {
        if (this.activity.getIntent().getBooleanExtra("isFromIntercomNotification", false))
            Intercom.client().displayMessenger();
    }

    @Override
    public void onFailure(IntercomError intercomError) {

    }
}
