/*
 * Opens the detail screen for one entry in the favourites list. Entries with booked set go to
 * MarketDetailsActivity with storeCity parsed as the "valueMarketId" extra. All others go to
 * RestaurantDetailsActivity with extras read from the adapter's list at the captured position.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.activity.ViewFavRestaurantActivity;

import app.model.IntentModel;
import app.model.StoreDetails;
import app.util.AppUtils;

import java.util.ArrayList;

public final class FavRestaurantClickListener implements View.OnClickListener {
    public final int position;
    public final StoreDetails market;

    public final ViewFavRestaurantActivity.FavRestaurantAdapter adapter;

    public FavRestaurantClickListener(ViewFavRestaurantActivity.FavRestaurantAdapter adapter, StoreDetails market, int position) {

        this.adapter = adapter;
        this.market = market;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // booked selects the market screen. The restaurant branch reads adapter.restaurants at
        // position rather than the captured market, so position must still index the same list
        // when the row is clicked.
        if (market.booked) {
            ArrayList<IntentModel> intentModels=new ArrayList<>();
            // storeCity must hold a decimal integer here, since Integer.parseInt throws
            // NumberFormatException otherwise.
            intentModels.add(new IntentModel("valueMarketId",Integer.parseInt(market.storeCity)));
            AppUtils.startActivityWithExtras(adapter.activity, MarketDetailsActivity.class,intentModels);
        } else {
            Intent intent = new Intent(adapter.activity, RestaurantDetailsActivity.class);
            intent.putExtra("RestId", adapter.restaurants.get(position).storeCity);
            intent.putExtra("RestName", adapter.restaurants.get(position).storeName);
            intent.putExtra("RestOpen", adapter.restaurants.get(position).open);
            intent.putExtra("IsFrom", "ViewAll");
            // The currency extra is added only when storeArea is non-null and non-empty, so the
            // detail screen then finds no key at all rather than an empty string.
            if (adapter.restaurants.get(position).storeArea != null && !adapter.restaurants.get(position).storeArea.isEmpty()) {
                intent.putExtra("RestCurrencyType", adapter.restaurants.get(position).storeArea);
            }
            adapter.activity.startActivity(intent);
            AppUtils.applyTransition(adapter.activity);
        }
    }

}
