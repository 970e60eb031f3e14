/*
 * The count lives in a one-element int array shared with whoever created the listener, so the
 * change is visible to every holder of that array. The text view is rewritten only when the count
 * actually changes.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.melvalin.client.activity.RestaurantDetailsActivity;

// Decrements the quantity, down to 1
public class RestaurantQuantityDecrementListener implements View.OnClickListener{
    public final int[] counts;
    public final TextView countView;

    public RestaurantQuantityDecrementListener(
            RestaurantDetailsActivity activity,
            int[] counts,
            TextView countView) {
        this.counts = counts;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // At 1 a click is ignored. For example, 2 becomes 1 and then stays 1.
        if (counts[0] > 1) {
            counts[0]--;
            countView.setText(String.valueOf(counts[0]));
        }
    }
}
