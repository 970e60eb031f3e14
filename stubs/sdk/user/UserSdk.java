// Stand-in for the user/messaging SDK that the app reaches as sdk.user.UserSdk (also under the short
// name g.p and the names ChatSdk and AnalyticReportingTag; the SDK is not identified for certain and
// is not served): it keeps the signed-in user's external id and e-mail addresses, and sends nothing.
package sdk.user;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class UserSdk {
    private static final User user = new User();

    /** Signs the device's user in under the app's own id for them (here the mobile number). */
    public static void login(String externalId) {
        Log.d("UserSdk", "login " + externalId);
        synchronized (user) {
            user.externalId = externalId;
            user.emails.clear();
        }
    }

    public static User getUser() {
        return user;
    }

    public static final class User {
        private String externalId;
        private final List<String> emails = new ArrayList<>();

        public synchronized void addEmail(String email) {
            if (email != null && !email.isEmpty() && !emails.contains(email)) emails.add(email);
        }

        public synchronized String getExternalId() {
            return externalId;
        }

        public synchronized List<String> getEmails() {
            return new ArrayList<>(emails);
        }
    }
}
