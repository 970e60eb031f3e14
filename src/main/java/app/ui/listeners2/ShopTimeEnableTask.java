/*
 * Runnable that, when run, re-enables the shop-time button and the shop status view of the given
 * MarketDetailsActivity.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.MarketDetailsActivity;

public final class ShopTimeEnableTask implements Runnable {
    public final MarketDetailsActivity activity;

    @Override
    public final void run() {
        this.activity.llBtnShopTime.setEnabled(true);
        this.activity.txtShopStatus.setEnabled(true);
    }

    public ShopTimeEnableTask(MarketDetailsActivity activity) {
        this.activity = activity;
    }

}
