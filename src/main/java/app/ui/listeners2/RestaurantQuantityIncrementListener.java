/*
 * The count sits in a one-element int array shared with the creator, so an increment is seen by
 * every holder of that array. The text view is updated only when the count changes.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.melvalin.client.activity.RestaurantDetailsActivity;

// Increments the quantity, up to 99
public class RestaurantQuantityIncrementListener implements View.OnClickListener {
    public final int[] counts;
    public final TextView countView;

    public RestaurantQuantityIncrementListener(
            RestaurantDetailsActivity activity,
            int[] counts,
            TextView countView) {
        this.counts = counts;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // At 99 further clicks are ignored. For example, 98 becomes 99 and then stays 99.
        if (counts[0] < 99) {
            counts[0]++;
            countView.setText(String.valueOf(counts[0]));
        }
    }
}
