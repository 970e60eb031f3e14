/*
 * Click handler that opens MarketDetailsActivity for the market of the product selected in a
 * MarketItem, then ends the current activity through AppUtils.finishWithTransition. The list and
 * position serve only as a bounds check: once the position is outside the list, a click does
 * nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.model.market.MarketItem;
import app.product.model.ProductItem;
import app.util.AppUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public final class MarketDetailsClickListener implements View.OnClickListener {
    public final Context context;
    public final FragmentActivity fragMan;
    public final List items;
    public final MarketItem model;
    public final int position;

    public MarketDetailsClickListener(List items, int position, MarketItem model, Context context, FragmentActivity fragMan) {
        this.items = items;
        this.position = position;
        this.model = model;
        this.context = context;
        this.fragMan = fragMan;
    }

    @Override
    public final void onClick(View view) {
        List catalogueList = items;
        int position = this.position;
        MarketItem model = this.model;
        Context context = this.context;
        FragmentActivity fragMan = this.fragMan;
        if (catalogueList.size() > position) {
            // The product comes from the model's selection, not from the list entry at position.
            ProductItem item = model.selection;
            // The market id is passed under the extra key valueMarketId.
            context.startActivity(new Intent(context, MarketDetailsActivity.class).putExtra("valueMarketId", item.getMarketId()));
            AppUtils.finishWithTransition(fragMan);
        }
    }
}
