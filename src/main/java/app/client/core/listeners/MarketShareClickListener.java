/*
 * Builds an ACTION_SEND plain-text intent and hands it to the system chooser. The text comes from
 * the selected market's buildShareText, with the activity as its context.
 */
package app.client.core.listeners;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;

/**
 * Shares the market's message and link through the system chooser, once the market has loaded.
 */
public final class MarketShareClickListener implements View.OnClickListener {
    public final MarketDetailsActivity activity;

    public MarketShareClickListener(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no selectedMarket the tap does nothing, instead of failing on a null market.
        if (activity.selectedMarket == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.selectedMarket.buildShareText(activity));
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
