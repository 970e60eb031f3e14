/*
 * Click handler that raises a shared counter by one and shows the new value in a label, stopping
 * at 99.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class CountIncrementClickListener implements View.OnClickListener {

    /**
     * A one-element array, so whoever holds the same array sees every increment.
     */
    public final int[] count;
    public final TextView countLabel;

    public CountIncrementClickListener(int[] count, TextView textView) {
        this.count = count;
        this.countLabel = textView;
    }

    @Override
    public final void onClick(View view) {
        int[] counter = this.count;
        TextView textView = this.countLabel;
        // At 98 a click gives 99; at 99 clicks do nothing.
        if (counter[0] < 99) {
            int next = counter[0] + 1;
            counter[0] = next;
            textView.setText(String.valueOf(next));
        }
    }
}
