/*
 * Decrements a shared one-element counter on click and writes the new value into the label. The
 * array can be shared with other listeners, so they all see one value. The counter stays at 1 or
 * more: at 1 a click is ignored.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public class QuantityDecrementListener implements View.OnClickListener {

    public final int[] counter;
    public final TextView label;

    public QuantityDecrementListener(RestaurantSearchAdapter adapter, int[] counter, TextView label) {
        this.counter = counter;
        this.label = label;
    }

    @Override
    public void onClick(View v) {

        int[] count = this.counter;
        if (count[0] > 1) {
            TextView text = this.label;
            --count[0];
            text.setText(String.valueOf(count[0]));
        }
    }
}
