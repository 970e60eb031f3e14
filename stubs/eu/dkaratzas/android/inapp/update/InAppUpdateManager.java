// Stand-in for the in-app update helper (eu.dkaratzas:android-inapp-update, not served here), which
// asks Google Play whether a newer version of the app exists. There is no Play Store here, so a check
// reports that no update is available; the handler hears that status on the main thread.
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InAppUpdateManager {
    private final Activity activity;
    private final int requestCode;
    private Constants.UpdateMode mode = Constants.UpdateMode.FLEXIBLE;
    private boolean resumeUpdates = true;
    private InAppUpdateHandler handler;

    private InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager(activity, requestCode);
    }

    /**
     * Mode and resumeUpdates are only stored here, where the library uses them to choose the Play
     * update flow and to resume one left unfinished.
     */
    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        this.mode = mode;
        return this;
    }

    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        this.resumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        this.handler = handler;
        return this;
    }

    public void checkForAppUpdate() {
        final InAppUpdateHandler h = handler;
        if (h != null) new Handler(Looper.getMainLooper()).post(() -> h.onInAppUpdateStatus(new InAppUpdateStatus(false)));
    }

    public interface InAppUpdateHandler {
        default void onInAppUpdateError(int code, Throwable error) {
        }

        default void onInAppUpdateStatus(InAppUpdateStatus status) {
        }
    }
}
