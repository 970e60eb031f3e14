// Stand-in for the support-chat SDK's status callback (io.intercom.android:intercom-sdk).
package io.intercom.android.sdk;

public interface IntercomStatusCallback {
    void onSuccess();

    void onFailure(IntercomError intercomError);
}
