/*
 * Handles a tap on one area in an AreaAdapter list, using the position fixed when the listener was
 * created. When online, it closes any shared loading dialog and logs an analytics event whose name
 * and source depend on the adapter's display flags. It then saves the area name under two
 * preference keys and broadcasts a local CurrentLocation intent. Offline, it only shows the
 * no-internet dialog. With no activity it does nothing.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsEvent;
import app.util.AppPreferences;
import app.util.AppUtils;

public final class LocationClickListener implements View.OnClickListener {
    public final AreaAdapter host;
    public final int position;

    @Override
    public final void onClick(final View view) {
        final AreaAdapter adapter = host;
        final int index = position;

        Activity mActivity = adapter.activity;
        if (mActivity != null) {
            if (AppUtils.isNetworkAvailable(mActivity)) {
                Dialog loadingDialog = AppUtils.loadingDialog;
                // The loading dialog is a shared static, so it is checked for null and for showing
                // before it is dismissed.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    AppUtils.loadingDialog.dismiss();
                }
                // The flags are tested in order. showSeeMore wins and tags the source MAP.
                // Otherwise showBullet together with showSelected tags SIDE_MENU. Otherwise the
                // event has no source, and its name depends on showCheck: true gives
                // SELECT_LOCATION_FROM_HOME_SCREEN_HEADER, and false gives the market tab header
                // name.
                if (adapter.showSeeMore) {
                    AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(adapter.activity);
                    eventBuilder.eventName = "SELECT_LOCATION_FROM_POPUP";
                    String outletName = adapter.areas.get(index).name;
                    // Only the area name and the source tag are filled in; every remaining
                    // HomeDetails argument is null.
                    eventBuilder.homeDetails = new AnalyticsEvent.HomeDetails(outletName, "MAP", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                    eventBuilder.build().postLogEvent();
                } else if (adapter.showBullet && adapter.showSelected) {
                    AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(adapter.activity);
                    eventBuilder.eventName = "SELECT_LOCATION_FROM_POPUP";
                    String outletName = adapter.areas.get(index).name;
                    eventBuilder.homeDetails = new AnalyticsEvent.HomeDetails(outletName, "SIDE_MENU", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                    eventBuilder.build().postLogEvent();
                } else {
                    AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(adapter.activity);
                    String eventName = adapter.showCheck ? "SELECT_LOCATION_FROM_HOME_SCREEN_HEADER" : "SELECT_LOCATION_FROM_MARKET_TAB_HEADER";
                    eventBuilder.eventName = eventName;
                    String outletName = adapter.areas.get(index).name;
                    eventBuilder.homeDetails = new AnalyticsEvent.HomeDetails(outletName, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                    eventBuilder.build().postLogEvent();
                }
                // The shared isLocationPromptPending flag is cleared on every selection made while
                // online.
                AppUtils.isLocationPromptPending = false;
                // The area name, not a separate id, is stored under both selectedAreaIdKey and
                // selectedAreaIdForViewKey, so readers of either key get the same value.
                AppPreferences.putString2(adapter.activity, AppPreferences.selectedAreaIdKey, adapter.areas.get(index).name);
                AppPreferences.putString2(adapter.activity, AppPreferences.selectedAreaIdForViewKey, adapter.areas.get(index).name);
                Intent locationIntent = new Intent("android.intent.action.CurrentLocation");
                // isFromMarket is the inverse of showCheck, matching the header event chosen
                // above: showCheck false means the market tab.
                locationIntent.putExtra("isFromMarket", !adapter.showCheck);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(adapter.activity).sendBroadcast(locationIntent);
            } else {
                AppUtils.showNoInternetDialog(adapter.activity);
            }
        }
    }

    public LocationClickListener(final AreaAdapter host, final int position) {
        this.host = host;
        this.position = position;
    }
}
