/*
 * A Runnable that sets one result row's background back to the white color resource, which it
 * reads through the adapter's activity.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

public final class ResetBackgroundTask implements Runnable {
    public final RestaurantSearchAdapter adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public ResetBackgroundTask(RestaurantSearchAdapter restaurantSearchAdapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = restaurantSearchAdapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        RestaurantSearchAdapter restaurantSearchAdapter = this.adapter;
        this.viewHolder.itemView.setBackgroundColor(restaurantSearchAdapter.activity.getResources().getColor(R.color.white));
    }
}
