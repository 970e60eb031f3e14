/*
 * Sets the switch's enabled flag back to true; SwitchClickListener posts it to run after the
 * toggle animation's duration.
 */
package app.ui.listeners;

import com.melvalin.client.ui.views.HaatSwitchComponent;

public final class SwitchEnableRunnable implements Runnable {
    public final HaatSwitchComponent switchComponent;

    @Override
    public final void run() {
        this.switchComponent.enabled = true;
    }

    public SwitchEnableRunnable(HaatSwitchComponent switchComponent) {
        this.switchComponent = switchComponent;
    }
}
