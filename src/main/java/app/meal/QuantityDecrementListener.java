/*
 * Lowers a shared quantity counter by one, never below 1, and shows the new value in the label.
 */
package app.meal;

import android.view.View;
import android.widget.TextView;

// Decrement click handler; the quantity never goes below 1
public final class QuantityDecrementListener implements View.OnClickListener {

    public final int[] counter;
    public final TextView label;

    public QuantityDecrementListener(int[] counter, TextView label) {
        this.counter = counter;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        int[] counter = this.counter;
        TextView label = this.label;
        // At 2 a click shows 1; at 1, clicks change nothing and the label keeps its text.
        if (counter[0] > 1) {
            counter[0]--;
            label.setText(String.valueOf(counter[0]));
        }
    }
}
