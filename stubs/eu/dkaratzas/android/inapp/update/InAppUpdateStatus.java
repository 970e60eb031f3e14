// Stand-in for the in-app update helper's status (eu.dkaratzas:android-inapp-update): whether an update
// is available.
package eu.dkaratzas.android.inapp.update;

public class InAppUpdateStatus {
    private final boolean updateAvailable;

    public InAppUpdateStatus(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }
}
