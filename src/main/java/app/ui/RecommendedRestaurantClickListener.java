/*
 * Click handler for an ads-adapter item that logs the click, then opens restaurant details with
 * the row's id, name and open state.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import app.util.AppUtils;
import app.util.EventLogger;

public class RecommendedRestaurantClickListener implements View.OnClickListener {
    public final RestaurantListAdapter.AdsAdapter owner;
    public final int position;

    public RecommendedRestaurantClickListener(RestaurantListAdapter.AdsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The row's name and id go into the log before navigating, with the last flag false,
        // whereas the market click passes true.
        EventLogger.logEvent(owner.activity, "CLICK_RECOMMENDED_RESTAURANT", null, null, owner.items.get(position).name, owner.items.get(position).id, null, false);
        Intent intent = new Intent(owner.activity, RestaurantDetailsActivity.class);
        intent.putExtra("RestId", owner.items.get(position).id);
        intent.putExtra("RestName", owner.items.get(position).name);
        intent.putExtra("RestOpen", owner.items.get(position).restOpen);
        // startActivity comes before AppUtils.applyActivityTransition, so the transition is
        // applied to the launch just made.
        owner.activity.startActivity(intent);
        AppUtils.applyActivityTransition(owner.activity);
    }
}
