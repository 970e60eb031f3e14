/*
 * Close handler for the force-update dialog that can first ask the host screen to show its first
 * tab.
 */
package app.util;

public final class TabChangeDismissListener implements android.view.View.OnClickListener {
    public final boolean switchTab;
    public final android.app.Activity activity;

    public TabChangeDismissListener(boolean _switchTab, android.app.Activity _activity) {
        this.switchTab = _switchTab;
        this.activity = _activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        if (switchTab) {
            // Local broadcast asking the host screen to switch to the first tab.
            android.content.Intent intent = new android.content.Intent(
                    "android.intent.action.CHANGE_TAB");
            // Tab index 0 is sent under the extra key TAB_NO, which receivers of CHANGE_TAB must
            // read.
            intent.putExtra("TAB_NO", 0);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
        // The dialog is dismissed whether or not a broadcast was sent; it is read from the static
        // field at click time.
        AppUtils.forceUpdateDialog.dismiss();
    }
}
