/*
 * Lowers a counter held in a one-element int array, down to a floor of 1, and shows the new value.
 * The array is a mutable holder, so whoever created it sees each change.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class CounterDecrementClickListener implements View.OnClickListener {

    public final int[] counter;
    public final TextView countView;

    public CounterDecrementClickListener(final int[] counter, final TextView countView) {
        this.counter = counter;
        this.countView = countView;
    }

    @Override
    public final void onClick(View view) {
        final int[] counter = this.counter;
        final TextView countView = this.countView;
        // At 1 or below nothing changes. For example, 3 becomes 2 and is shown, while 1 stays 1
        // and the text is left as is.
        if (counter[0]> 1) {
            counter[0] -= 1;
            countView.setText(String.valueOf(counter[0]));
        }
    }

}
