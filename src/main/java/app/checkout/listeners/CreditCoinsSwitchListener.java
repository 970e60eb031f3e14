/*
 * Relays the credit coins switch. It stores the new state on the component, forwards it to the
 * component's switch callback, and when the switch turns on logs a USE_COIN_TURN_ON analytics
 * event carrying the available credit total. Taps alone are ignored.
 */
package app.checkout.listeners;

import com.melvalin.client.ui.components.checkout.ComponentCreditCoins;
import com.melvalin.client.ui.views.HaatSwitchComponent;

import app.analytics.AnalyticsEvent;

public class CreditCoinsSwitchListener implements HaatSwitchComponent.SwitchListener {
    public final ComponentCreditCoins coins;

    public CreditCoinsSwitchListener(ComponentCreditCoins coins) {
        this.coins = coins;
    }

    @Override
    public void onCheckedChanged(boolean isOn) {

        // Stored before the callback runs, so a callback that reads creditsEnabled sees the new
        // value.
        coins.creditsEnabled = isOn;
        if (coins.switchListener != null) {
            coins.switchListener.accept(isOn);
        }
        if (isOn) {
            AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(coins.getContext());
            builder.eventName = "USE_COIN_TURN_ON";
            builder.availableCreditCoinsValue = coins.totalAvailableCredits;
            builder.build().postLogEvent();
        }

    }

    @Override
    public void onSwitchTapped() {
        // Ignore
    }
}
