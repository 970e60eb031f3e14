/*
 * Opens MarketDetailsActivity for the market of the cart entry at the stored position, unless the
 * adapter is in cart mode. The intent clears any activities above an existing copy of that screen,
 * marks the launch as coming from the cart, and carries the entry's name as RestCurrencyType only
 * when it is non-empty.
 */
package app.cart.click;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.util.AppUtils;

/**
 * Opens the market details screen
 */
public final class MarketDetailsClickListener implements View.OnClickListener {
    public final MarketCartAdapter adapter;
    public final int position;
    
    public MarketDetailsClickListener(MarketCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(View view) {
        if (adapter.cartMode) {
            return; // Don't open details in cart mode
        }
        
        Intent intent = new Intent(adapter.context, MarketDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The position is looked up in the adapter's current items at tap time, so it must still
        // be in range and its entry must have market info.
        intent.putExtra("valueMarketId", adapter.items.get(position).eItem.getId());
        intent.putExtra("isFromCart", true);
        
        if (adapter.items.get(position).name != null && !adapter.items.get(position).name.isEmpty()) {
            intent.putExtra("RestCurrencyType", adapter.items.get(position).name);
        }
        adapter.context.startActivity(intent);
        // The opening animation runs after startActivity, against the adapter's context.
        AppUtils.animateActivityOpen(adapter.context);
    }
}
