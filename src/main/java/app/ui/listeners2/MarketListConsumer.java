/*
 * Forwards each accepted list straight to MarketDetailsActivity.updateProducts with no copy or
 * filtering, so an empty or null list reaches it as it is.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.MarketDetailsActivity;

import java.util.List;

import app.market.model.ProductChanged;
import app.util.ValueCallback;

/**
 * Hands the quantities changed in the product sheet back to the market screen.
 */
public final class MarketListConsumer implements ValueCallback<List<ProductChanged>> {
    public final MarketDetailsActivity activity;

    public MarketListConsumer(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(List<ProductChanged> changes) {
        activity.updateProducts(changes);
    }
}
