// Stand-in for the support-chat SDK's push client (io.intercom.android:intercom-sdk): a push is the
// SDK's when its data names a conversation ("conversation_id", as the app reads it); keeps the
// device token it is given; handlePush counts such a push as unread on the Intercom stand-in.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

import io.intercom.android.sdk.Intercom;

public class IntercomPushClient {
    private static String deviceToken;

    public boolean isIntercomPush(Map<String, String> data) {
        return data != null && data.get("conversation_id") != null;
    }

    public void sendTokenToIntercom(Application application, String token) {
        deviceToken = token;
    }

    public void handlePush(Application application, Map<String, String> data) {
        if (isIntercomPush(data)) Intercom.client().onConversationPush();
    }

    public static String getDeviceToken() {
        return deviceToken;
    }
}
