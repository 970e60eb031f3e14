/*
 * On click, broadcasts a local CHANGE_TAB intent through the host adapter's activity, so receivers
 * registered with LocalBroadcastManager in the same app can switch tabs.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

public final class TabChangeListener implements View.OnClickListener {
    public final SelectableAdapter.TabAdapter host;

    @Override
    public final void onClick(View view) {
        SelectableAdapter.TabAdapter adapter = host;
        Intent intent = new Intent("android.intent.action.CHANGE_TAB");
        String tabKey = AppUtils.tabKey;
        // The tab number is always the constant 1, whatever the host or the clicked view.
        intent.putExtra("TAB_NO", 1);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(adapter.activity).sendBroadcast(intent);
    }

    public TabChangeListener(SelectableAdapter.TabAdapter host) {
        this.host = host;
    }
}
