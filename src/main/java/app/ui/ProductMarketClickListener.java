/*
 * Responds to a tap on a product cell's market logo by launching MarketDetailsActivity for the
 * market in the item's selection, then applying the app's screen transition.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melvalin.client.activity.MarketDetailsActivity;

import java.util.List;

import app.model.market.MarketItem;
import app.util.AppUtils;

/**
 * Opens the market that sells the product of a search cell (its market logo was tapped).
 */
public final class ProductMarketClickListener implements View.OnClickListener {
    public final List<MarketItem> items;
    public final int position;
    public final MarketItem item;
    public final Context context;
    public final FragmentActivity activity;

    public ProductMarketClickListener(List<MarketItem> items, int position, MarketItem item, Context context, FragmentActivity activity) {
        this.items = items;
        this.position = position;
        this.item = item;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The id goes under the "valueMarketId" extra, the same key ShopClickListener uses, but it
        // is taken from the selection rather than from the item's own id.
        activity.startActivity(new Intent(activity, MarketDetailsActivity.class).putExtra("valueMarketId", item.selection.getMarketId()));
        AppUtils.applyTransition(activity);
    }
}
