/*
 * Flips a one-element boolean holder on each click and swaps the icon to match. True shows
 * icon_no_review and false shows icon_yes_review. Only index 0 of the array is used.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public class ReviewToggleListener implements View.OnClickListener {
    public final boolean[] checked;
    public final ImageView icon;

    public ReviewToggleListener(FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders, boolean[] checked, ImageView imageView) {
        this.checked = checked;
        this.icon = imageView;
    }

    @Override
    public void onClick(View view) {
        boolean[] checked = this.checked;
        if (checked[0]) {
            checked[0] = false;
            this.icon.setImageResource(R.drawable.icon_yes_review);
            return;
        }
        checked[0] = true;
        this.icon.setImageResource(R.drawable.icon_no_review);
    }
}
