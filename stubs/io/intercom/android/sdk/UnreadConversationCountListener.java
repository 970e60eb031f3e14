// Stand-in for the support-chat SDK's unread-count listener (io.intercom.android:intercom-sdk).
package io.intercom.android.sdk;

public interface UnreadConversationCountListener {
    void onCountUpdate(int unreadCount);
}
