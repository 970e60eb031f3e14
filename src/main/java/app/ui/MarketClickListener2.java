/*
 * Handles a click by opening MarketDetailsActivity for one MarketItem, passing its id under
 * "valueMarketId", and then applies the app's transition to the host FragmentActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.model.market.MarketItem;
import app.util.AppUtils;

public final class MarketClickListener2 implements View.OnClickListener {
    public MarketClickListener2(Context context, MarketItem marketItem, androidx.fragment.app.FragmentActivity hostActivity) {
        this.context=context;
        this.market=marketItem;
        this.activity=hostActivity;
    }

    public final void onClick(View view) {
        Context context=this.context;
        MarketItem marketItem=this.market;
        androidx.fragment.app.FragmentActivity hostActivity=this.activity;
        // The activity is started from the stored context while the transition uses the host
        // activity. The two are passed in separately and need not be the same object.
        context.startActivity(new Intent(context, MarketDetailsActivity.class).putExtra("valueMarketId", marketItem.getId()));
        AppUtils.applyTransition(hostActivity);
    }

    public final Context context;
    public final MarketItem market;
    public final androidx.fragment.app.FragmentActivity activity;
}
