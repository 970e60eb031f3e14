/*
 * Handles taps on the switch. While enabled is false, a tap only notifies the SwitchListener, if
 * one is set. Otherwise it flips checked, clears enabled, and after animDuration ms a
 * SwitchEnableRunnable on the main looper restores it. Taps during the animation therefore reach
 * the listener instead of toggling again.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.melvalin.client.ui.views.HaatSwitchComponent;

public final class SwitchClickListener implements View.OnClickListener {
    public final HaatSwitchComponent switchComponent;

    @Override
    public final void onClick(View view) {
        HaatSwitchComponent component = this.switchComponent;
        if (!component.enabled) {
            HaatSwitchComponent.SwitchListener switchListener = component.switchListener;
            if (switchListener != null) {
                switchListener.onSwitchTapped();
            }
        } else {
            component.setChecked(component.checked ^= true);
            component.enabled = false;
            (new Handler(Looper.getMainLooper())).postDelayed(new SwitchEnableRunnable(component), component.animDuration);
        }
    }

    public SwitchClickListener(HaatSwitchComponent switchComponent) {
        this.switchComponent = switchComponent;
    }
}
