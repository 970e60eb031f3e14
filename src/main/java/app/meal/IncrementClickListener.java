/*
 * Raises a shared quantity counter by one, up to 99, and shows the new value in the label.
 */
package app.meal;

import android.view.View;
import android.widget.TextView;

// Increment click handler; the quantity is capped at 99
public final class IncrementClickListener implements View.OnClickListener {
    /**
     * A one-element array, so every holder of the same array reads and changes one quantity.
     */
    public final int[] counter;
    public final TextView label;

    public IncrementClickListener(int[] counter, TextView label) {
        this.counter = counter;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        int[] counter = this.counter;
        TextView label = this.label;
        // At 98 a click shows 99; at 99, clicks change nothing.
        if (counter[0] < 99) {
            counter[0]++;
            label.setText(String.valueOf(counter[0]));
        }
    }
}
