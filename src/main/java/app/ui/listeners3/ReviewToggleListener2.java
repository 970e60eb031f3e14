/*
 * Flips a shared review flag on each tap and swaps the icon to match: turning the flag off shows
 * icon_yes_review, and turning it on shows icon_no_review.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

public class ReviewToggleListener2 implements View.OnClickListener {
    /**
     * A one-element array, so the caller, which holds the same array, sees each change.
     */
    public final boolean[] checked;
    public final ImageView icon;

    public ReviewToggleListener2(FragmentDeliveriesOldOrders fragment, boolean[] checked, ImageView icon) {
        this.checked = checked;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        if (this.checked[0]) {
            this.checked[0] = false;
            this.icon.setImageResource(R.drawable.icon_yes_review);
            return;
        }
        this.checked[0] = true;
        this.icon.setImageResource(R.drawable.icon_no_review);
    }
}
