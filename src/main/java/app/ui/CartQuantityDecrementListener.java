/*
 * Lowers a shared one-element counter by one on click and shows the new value in the label.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class CartQuantityDecrementListener implements View.OnClickListener {

    public final int[] counter;
    public final TextView label;

    @Override
    public final void onClick(View view) {
        int[] count = counter;
        TextView text = label;
        // The counter never drops below 1: at 1 the click is ignored and the label keeps its text,
        // while at 3 it becomes 2.
        if(count[0] > 1) {
            --count[0];
            text.setText(String.valueOf(count[0]));
        }

    }

    public CartQuantityDecrementListener(int[] counter, TextView label) {
        this.counter = counter;
        this.label = label;
    }
}
