/*
 * A stateless shared runnable that reads MarketDetailsActivity.activeInstance only when it runs,
 * so a screen that was closed in the meantime gets no keyboard.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.util.AppUtils;

/**
 * Posted by SearchFocusRunnable once the market search box has focus: opens the keyboard on it.
 */
public final class MarketSearchDelayedRunnable implements Runnable {
    public static final MarketSearchDelayedRunnable INSTANCE = new MarketSearchDelayedRunnable();

    @Override
    public final void run() {
        MarketDetailsActivity activity = MarketDetailsActivity.activeInstance;
        if (activity != null && !activity.isFinishing()) {
            AppUtils.showKeyboard(activity.edtSearch);
        }
    }
}
