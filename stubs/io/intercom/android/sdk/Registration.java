// Stand-in for the support-chat SDK's user registration (io.intercom.android:intercom-sdk).
package io.intercom.android.sdk;

public class Registration {
    private String userId;
    private String email;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }
}
