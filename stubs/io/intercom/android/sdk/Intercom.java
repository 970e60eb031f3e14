// Stand-in for the support-chat SDK's client (io.intercom.android:intercom-sdk), which no registry here
// serves. It keeps the signed-in user and the attributes sent for it, counts the conversation
// pushes that IntercomPushClient hands it as unread, and "shows" the messenger by clearing that
// count; nothing is sent anywhere.
package io.intercom.android.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Intercom {
    private static Intercom client;

    private final List<UnreadConversationCountListener> unreadListeners = new ArrayList<>();
    private final Map<String, Object> userAttributes = new LinkedHashMap<>();
    private Registration registration;
    private int unreadConversationCount;
    private int messengerShownCount;

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) client = new Intercom();
    }

    public static synchronized Intercom client() {
        if (client == null) client = new Intercom();
        return client;
    }

    public void loginIdentifiedUser(Registration registration, IntercomStatusCallback callback) {
        synchronized (this) {
            this.registration = registration;
        }
        if (callback != null) callback.onSuccess();
    }

    public void updateUser(UserAttributes attributes, IntercomStatusCallback callback) {
        synchronized (this) {
            if (registration == null) {
                if (callback != null) callback.onFailure(new IntercomError(401, "no user is logged in"));
                return;
            }
            userAttributes.putAll(attributes.toMap());
        }
        if (callback != null) callback.onSuccess();
    }

    public void logout() {
        synchronized (this) {
            registration = null;
            userAttributes.clear();
        }
        setUnreadConversationCount(0);
    }

    public void displayMessenger() {
        synchronized (this) {
            messengerShownCount++;
        }
        setUnreadConversationCount(0);
    }

    public synchronized int getUnreadConversationCount() {
        return unreadConversationCount;
    }

    public synchronized void addUnreadConversationCountListener(UnreadConversationCountListener listener) {
        unreadListeners.add(listener);
    }

    public synchronized void removeUnreadConversationCountListener(UnreadConversationCountListener listener) {
        unreadListeners.remove(listener);
    }

    public synchronized Registration getRegistration() {
        return registration;
    }

    public synchronized Map<String, Object> getUserAttributes() {
        return new LinkedHashMap<>(userAttributes);
    }

    public synchronized int getMessengerShownCount() {
        return messengerShownCount;
    }

    /** A conversation push arrived (see IntercomPushClient): one more unread conversation. */
    public void onConversationPush() {
        int count;
        synchronized (this) {
            count = unreadConversationCount + 1;
        }
        setUnreadConversationCount(count);
    }

    private void setUnreadConversationCount(int count) {
        final List<UnreadConversationCountListener> listeners;
        synchronized (this) {
            if (unreadConversationCount == count) return;
            unreadConversationCount = count;
            listeners = new ArrayList<>(unreadListeners);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (UnreadConversationCountListener l : listeners) l.onCountUpdate(count);
        });
    }
}
