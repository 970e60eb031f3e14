/*
 * Lowers a shared one-element int counter by one and writes the new value to a TextView. A counter
 * at 1 stays at 1, the floor that matches IncrementClickListener2's ceiling of 99.
 */
package app.meal;

import android.view.View;
import android.widget.TextView;

public final class DecrementClickListener2 implements View.OnClickListener {
    public final int[] counter;
    public final TextView countView;

    @Override
    public final void onClick(View v) {
        int[] counter = this.counter;
        TextView countView = this.countView;
        // At 2 a tap gives 1. At 1 or below nothing changes, so the view is not rewritten.
        if (counter[0] > 1) {
            --counter[0];
            countView.setText(String.valueOf(counter[0]));
        }
    }

    public DecrementClickListener2(int[] counter, TextView countView) {
        this.counter = counter;
        this.countView = countView;
    }
}
