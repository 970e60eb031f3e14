/*
 * Handles a successful app-update query. It stores the returned AppUpdateInfo on the manager, then
 * checks the install status and the update availability. Depending on those values it calls the
 * manager's static helpers and logs that a flexible or immediate update is being resumed.
 */
package app.update;

import android.util.Log;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.gms.tasks.OnSuccessListener;

public class UpdateResultListener implements OnSuccessListener {

    public final InAppUpdateManager manager;

    public UpdateResultListener(InAppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object object) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) object;

        // The info is stored even when neither branch runs.
        manager.s.updateInfo = appUpdateInfo;
        // In Play Core, install status 11 is DOWNLOADED. The two ifs are independent, so one
        // result can run both branches.
        if (appUpdateInfo.installStatus() == 11) {
            InAppUpdateManager.b(manager);
            InAppUpdateManager.a(manager);
            Log.d("InAppUpdateManager", "checkNewAppVersionState(): resuming flexible update. Code: " + appUpdateInfo.updateAvailability());
        }
        // Availability 3 is Play Core's DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, meaning an update
        // was already started.
        if (appUpdateInfo.updateAvailability() == 3) {
            InAppUpdateManager.c(manager, appUpdateInfo);
            Log.d("InAppUpdateManager", "checkNewAppVersionState(): resuming immediate update. Code: " + appUpdateInfo.updateAvailability());
        }
    }
}
