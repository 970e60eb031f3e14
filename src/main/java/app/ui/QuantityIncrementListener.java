/*
 * Increments a shared one-element counter on click and writes the new value into the label. The
 * counter is capped at 99: 98 becomes 99, and further clicks leave it at 99 with the label
 * unchanged.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public class QuantityIncrementListener implements View.OnClickListener {

    public final int[] counter;
    public final TextView label;

    public QuantityIncrementListener(RestaurantSearchAdapter adapter, int[] counter, TextView label) {
        this.counter = counter;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        int[] count = this.counter;
        if (count[0] < 99) {
            TextView text = this.label;
            ++count[0];
            text.setText(String.valueOf(count[0]));
        }
    }
}
