package app.update;

import android.util.Log;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import g.j.b.e.a.a.a;
import g.j.b.e.a.h.b_2;

public class UpdateResultListener implements b_2 {

    public final InAppUpdateManager manager;

    public UpdateResultListener(InAppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object object) {
        a appUpdateInfo = (a) object;

        // Stored before either check, so the latest info is kept even when neither branch runs.
        manager.s.updateInfo = appUpdateInfo;
        if (appUpdateInfo.c == 11) {
            InAppUpdateManager.b(manager);
            InAppUpdateManager.a(manager);
            Log.d("InAppUpdateManager", "checkNewAppVersionState(): resuming flexible update. Code: " + appUpdateInfo.b);
        }
        // Not an else: one result can trigger both branches.
        if (appUpdateInfo.b == 3) {
            InAppUpdateManager.c(manager, appUpdateInfo);
            Log.d("InAppUpdateManager", "checkNewAppVersionState(): resuming immediate update. Code: " + appUpdateInfo.b);
        }
    }
}
