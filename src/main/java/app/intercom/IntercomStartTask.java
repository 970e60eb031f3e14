/*
 * Wraps an Intercom instance in a Runnable whose run passes it to the static Intercom.a, so that
 * call can be posted or scheduled.
 */
package app.intercom;

import io.intercom.android.sdk.Intercom;

public final class IntercomStartTask implements Runnable {

    public final Intercom intercom;

    public IntercomStartTask(Intercom intercom) {
        this.intercom = intercom;
    }

    @Override
    public final void run() {
        Intercom.a(intercom);
    }
}
