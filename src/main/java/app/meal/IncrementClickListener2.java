/*
 * Raises a shared one-element int counter by one and writes the new value to a TextView, stopping
 * at 99.
 */
package app.meal;

import android.view.View;
import android.widget.TextView;

public final class IncrementClickListener2 implements View.OnClickListener {
    /**
     * A one-element array lets the count change here and be read by whoever holds the same array.
     * Only index 0 is used.
     */
    public final int[] counter;
    public final TextView countView;

    @Override
    public final void onClick(View v) {
        int[] counter = this.counter;
        TextView countView = this.countView;
        // At 98 a tap gives 99. At 99 further taps are ignored and the text is left as is.
        if (counter[0] < 99) {
            ++counter[0];
            countView.setText(String.valueOf(counter[0]));
        }
    }

    public IncrementClickListener2(int[] counter, TextView countView) {
        this.counter = counter;
        this.countView = countView;
    }
}
