/*
 * Holds nothing; its constructor accepts the application and ignores it.
 */
package app.notification.dispatch;

import android.app.Application;

public class NotificationBroadcaster {

    public NotificationBroadcaster(Application application) {
    }
}
