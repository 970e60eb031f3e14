/*
 * When run, paints the held LinearLayout with the white color resource through
 * ViewHelper.setLayoutBackgroundColor, using the search adapter's activity to resolve the color.
 */
package app.ui;

import android.widget.LinearLayout;

import com.melvalin.client.R;

import app.ui.helpers.ViewHelper;

public final class WhiteBackgroundRunnable implements Runnable {
    public final RestaurantSearchAdapter adapter;
    public final LinearLayout layout;

    public WhiteBackgroundRunnable(RestaurantSearchAdapter restaurantSearchAdapter, LinearLayout linearLayout) {
        this.adapter = restaurantSearchAdapter;
        this.layout = linearLayout;
    }

    @Override
    public final void run() {
        RestaurantSearchAdapter restaurantSearchAdapter = this.adapter;
        LinearLayout linearLayout = this.layout;
        ViewHelper.setLayoutBackgroundColor(restaurantSearchAdapter.activity, R.color.white, linearLayout);
    }
}
