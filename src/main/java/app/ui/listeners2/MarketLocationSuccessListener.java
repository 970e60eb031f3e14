/*
 * Receives the result of a location request and asks the market screen for a delivery estimate at
 * that point, for the index captured at construction. A null result falls back to coordinates 0.0,
 * 0.0 rather than skipping the request.
 */
package app.ui.listeners2;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.melvalin.client.activity.MarketDetailsActivity;

public final class MarketLocationSuccessListener implements OnSuccessListener {
    public final MarketDetailsActivity activity;
    public final int position;

    public MarketLocationSuccessListener(MarketDetailsActivity context, int index) {
        this.activity = context;
        this.position = index;
    }

    @Override
    public final void onSuccess(Object result) {
        MarketDetailsActivity context = this.activity;
        int index = this.position;
        // The raw OnSuccessListener receives an Object. This cast expects a Location, and any
        // other type throws ClassCastException.
        Location location = (Location) result;

        if (location != null) {
            context.fetchDeliveryEstimate(location.getLatitude(), location.getLongitude(), index);
        } else {
            context.fetchDeliveryEstimate(0.0, 0.0, index);
        }
    }
}
