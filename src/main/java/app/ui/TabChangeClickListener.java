/*
 * Click listener that asks the fragment's activity, through an in-process local broadcast, to
 * switch to tab number 1.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

public final class TabChangeClickListener implements View.OnClickListener {
  public final SelectableAdapter fragment;

  public TabChangeClickListener(SelectableAdapter fragment1) {
    this.fragment = fragment1;
  }

  @Override
  public final void onClick(View it) {
    // Sends a CHANGE_TAB intent carrying TAB_NO 1 through androidx.localbroadcastmanager.content.LocalBroadcastManager for the fragment's activity.
    Intent intent = new Intent("android.intent.action.CHANGE_TAB");
    String baseUrl = AppUtils.baseUrl;
    intent.putExtra("TAB_NO", 1);
    // Only receivers registered with LocalBroadcastManager for this action in the same process
    // receive the intent. A system-wide receiver does not.
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.fragment.activity).sendBroadcast(intent);
  }
}
