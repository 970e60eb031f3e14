/*
 * Responds to a tap on a product cell by wrapping the selection's market id and status in a fresh
 * MarketDetailResponse and opening the product details bottom sheet for that selection on the
 * given activity. All inputs arrive through the constructor and stay fixed for the listener's
 * life.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.cart.select.ProductDetailsBottomSheet;
import app.model.market.MarketItem;
import app.product.model.MarketDetailResponse;

/**
 * Opens the details sheet of the product of a search cell, for the market that sells it.
 */
public final class ProductClickListener implements View.OnClickListener {
    public final List<MarketItem> items;
    public final int position;
    public final MarketItem item;
    public final Context context;
    public final FragmentActivity activity;

    public ProductClickListener(List<MarketItem> items, int position, MarketItem item, Context context, FragmentActivity activity) {
        this.items = items;
        this.position = position;
        this.item = item;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The sheet keys the cart row by the market's id and checks its status.
        MarketDetailResponse market = new MarketDetailResponse();
        // Only id and status are set; every other field of the response keeps its default.
        market.setId(item.selection.getMarketId());
        market.setStatus(item.selection.getMarketStatus());
        ProductDetailsBottomSheet.showProductDetails(activity, market, item.selection, false, null);
    }
}
