/*
 * Click handler that increments a shared quantity by one, up to 99, and shows the result in a
 * label.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class QuantityIncrementClickListener implements View.OnClickListener {

    /**
     * One-element array shared with the caller, which reads the quantity back from it.
     */
    public final int[] count;
    public final TextView quantityLabel;

    public QuantityIncrementClickListener(int[] count, TextView textView) {
        this.count = count;
        this.quantityLabel = textView;
    }

    @Override
    public final void onClick(View view) {
        int[] counter = this.count;
        TextView textView = this.quantityLabel;
        // A click at 99 changes nothing; at 98 it sets and shows 99.
        if (counter[0] < 99) {
            int next = counter[0] + 1;
            counter[0] = next;
            textView.setText(String.valueOf(next));
        }
    }
}
