/*
 * Mutable holder for a Play Core AppUpdateInfo, null until assigned.
 */
package app.update;

public class UpdateInfoHolder {
    public com.google.android.play.core.appupdate.AppUpdateInfo updateInfo;
}
