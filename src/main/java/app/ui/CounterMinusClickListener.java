/*
 * Decrements a shared one-element int array counter, never below 1, and writes the new value to
 * the given TextView.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class CounterMinusClickListener implements View.OnClickListener {

    public final int[] counter;
    public final TextView countView;

    public CounterMinusClickListener(final int[] counter, final TextView countView) {
        this.counter = counter;
        this.countView = countView;
    }

    @Override
    public final void onClick(View view) {
        final int[] counter = this.counter;
        final TextView countView = this.countView;
        // The floor keeps the count at least 1: 2 becomes 1, and a further click at 1 does
        // nothing.
        if (counter[0]> 1) {
            counter[0] -= 1;
            countView.setText(String.valueOf(counter[0]));
        }
    }
}
