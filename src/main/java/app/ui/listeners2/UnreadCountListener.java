/*
 * Receives Intercom's unread conversation count and applies it to two badges of
 * MarketDetailsActivity, txtCountChat and txtCountChatMain. Both badges always get the same
 * visibility and text. A count of zero or below hides both. Otherwise both show the count as plain
 * digits, for example 3 as "3".
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;

import io.intercom.android.sdk.UnreadConversationCountListener;

import app.util.AppPreferences;

/**
 * Mirrors the unread chat count into the market screen's two badges.
 */
public final class UnreadCountListener implements UnreadConversationCountListener {
    public final MarketDetailsActivity activity;

    public UnreadCountListener(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountUpdate(int count) {
        // Logged-out users never see a badge, whatever the count.
        boolean show = count > 0 && AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey);
        activity.txtCountChat.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.txtCountChatMain.setVisibility(show ? View.VISIBLE : View.GONE);
        // Text is set only while the badges are shown, so hidden badges keep the last number they
        // displayed.
        if (show) {
            activity.txtCountChat.setText(String.valueOf(count));
            activity.txtCountChatMain.setText(String.valueOf(count));
        }
    }
}
