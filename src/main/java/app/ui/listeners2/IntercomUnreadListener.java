/*
 * Receives the unread conversation count from the Intercom SDK and drives the dashboard's static
 * chat badge, showing the count only for a logged-in user.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.DashboardActivity;

import io.intercom.android.sdk.UnreadConversationCountListener;

import app.util.AppPreferences;

public final class IntercomUnreadListener implements UnreadConversationCountListener {
    public final DashboardActivity activity;

    public IntercomUnreadListener(DashboardActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onCountUpdate(int count) {
        // Login state is read from preferences on each update rather than cached, so a logout
        // takes effect on the next count update.
        boolean isLoggedIn = AppPreferences.getBoolean2(activity.activeActivity, AppPreferences.isLoginKey);
        
        // The badge is visible only when logged in and the count is positive: a count of 3 shows
        // "3", while 0 or a logged-out user hides it.
        if (isLoggedIn) {
            if (count > 0) {
                DashboardActivity.chatCountText.setVisibility(View.VISIBLE);
                DashboardActivity.chatCountText.setText(String.valueOf(count));
            } else {
                DashboardActivity.chatCountText.setVisibility(View.GONE);
            }
        } else {
            DashboardActivity.chatCountText.setVisibility(View.GONE);
        }
    }
}
