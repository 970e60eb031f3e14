/*
 * Runnable that marks the user deletion state as true for the web view client's activity when it
 * runs.
 */
package app.ui.listeners2;

import app.util.AppUtils;

public final class ThankYouDelayTask implements Runnable {
    public final UserDeletionWebViewClient webClient;

    public ThankYouDelayTask(UserDeletionWebViewClient client) {
        webClient = client;
    }

    public final void run() {
        // Reads the activity through the client at run time.
        AppUtils.setUserDeletionState(webClient.activity, true);
    }
}
