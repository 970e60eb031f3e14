/*
 * Implements the in-app update handler interface for the dashboard, keeping a reference to the
 * activity it was created with.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.DashboardActivity;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

public class DashboardUpdateListener implements InAppUpdateManager.InAppUpdateHandler {
    public final DashboardActivity activity;

    public DashboardUpdateListener(DashboardActivity activity) {
        this.activity = activity;
    }

}
