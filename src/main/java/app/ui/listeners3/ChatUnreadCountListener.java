/*
 * Forwards each unread conversation count that Intercom reports to the shop fragment's
 * updateUnreadCount.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentShop;

import io.intercom.android.sdk.UnreadConversationCountListener;

public final class ChatUnreadCountListener implements UnreadConversationCountListener {
    public final FragmentShop fragment;

    @Override
    public final void onCountUpdate(int count) {
        FragmentShop s = fragment;
        int idx = FragmentShop.UNSET_INDEX;
        // No isAdded check comes first, so updateUnreadCount may be reached while the fragment is
        // detached.
        s.updateUnreadCount(count);
    }

    public ChatUnreadCountListener(FragmentShop fragment) {
        this.fragment = fragment;
    }
}
