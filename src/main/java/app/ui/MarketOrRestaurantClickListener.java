/*
 * Click handler for a main-page list item that opens the market details screen or the restaurant
 * details screen, depending on the item's isMarket flag.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.model.IntentModel;
import app.util.AppUtils;
import app.util.EventLogger;
import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.ArrayList;

public class MarketOrRestaurantClickListener implements View.OnClickListener {
    public final RestaurantListAdapter.RestaurantItemsAdapter holder;
    public final int position;

    public MarketOrRestaurantClickListener(RestaurantListAdapter.RestaurantItemsAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder.items.get(position).isMarket) {
            // The market click is logged with the item's name and id before navigating.
            EventLogger.logEvent(holder.activity, "CLICK_MARKET_FROM_MAIN_PAGE", null, null, holder.items.get(position).name, holder.items.get(position).id, null, true);
            ArrayList<IntentModel> models = new ArrayList<>();
            // A blank id adds no model, so the market screen opens with an empty list. A non-blank
            // id must parse as an integer, or parseInt throws NumberFormatException; for example
            // "42" is passed as 42.
            if (!holder.items.get(position).id.isBlank()) {
                models.add(new IntentModel("valueMarketId", Integer.parseInt(holder.items.get(position).id)));
            }
            AppUtils.openActivityWithModels(holder.listAdapter.activity, MarketDetailsActivity.class, models);
        } else {
            // Restaurants get id, name and open state as string-keyed extras, and the transition
            // is applied after startActivity.
            Intent intent = new Intent(holder.activity, RestaurantDetailsActivity.class);
            intent.putExtra("RestId", holder.items.get(position).id);
            intent.putExtra("RestName", holder.items.get(position).name);
            intent.putExtra("RestOpen", holder.items.get(position).restOpen);
            holder.activity.startActivity(intent);
            AppUtils.applyActivityTransition(holder.activity);
        }
    }
}
