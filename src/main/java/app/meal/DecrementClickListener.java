/*
 * Steps the activity's shared currentIndex back by one and re-binds the item view using the views
 * captured at construction. The index lives on the activity, so other code reading it sees the
 * change. At index 0 the click does nothing.
 */
package app.meal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.RestaurantInfo;

// Decrement click handler
public final class DecrementClickListener implements View.OnClickListener {
    /**
     * Holds currentIndex and bindItemView; its index is changed in place.
     */
    public final WorkingHoursActivity owner;
    public final RestaurantInfo menuItem;
    public final RecyclerView recyclerView;
    public final TextView quantityView;
    public final TextView totalView;

    public final LinearLayout cartLayout;
    public final LinearLayout infoLayout;
    public final LinearLayout footerLayout;

    public DecrementClickListener(WorkingHoursActivity owner, RestaurantInfo menuItem, RecyclerView recyclerView, TextView quantityView,
                                  TextView totalView, LinearLayout cartLayout, LinearLayout infoLayout, LinearLayout footerLayout) {
        this.owner = owner;
        this.menuItem = menuItem;
        this.recyclerView = recyclerView;
        this.quantityView = quantityView;

        this.totalView = totalView;
        this.cartLayout = cartLayout;
        this.infoLayout = infoLayout;

        this.footerLayout = footerLayout;
    }

    @Override
    public void onClick(View v) {

        final RestaurantInfo menuItem = this.menuItem;

        final RecyclerView recyclerView = this.recyclerView;
        final TextView quantityView = this.quantityView;
        final TextView totalView = this.totalView;
        boolean b;

        final LinearLayout cartLayout = this.cartLayout;
        final LinearLayout infoLayout = this.infoLayout;

        final LinearLayout footerLayout = this.footerLayout;

        // step back one position unless already at the first one
        int stateValue = owner.currentIndex;
        // b records whether the index moved. For example, index 3 becomes 2 and b stays true,
        // while index 0 stays 0 and b becomes false.
        b = true;

        if (stateValue != 0) {
            owner.currentIndex = stateValue - 1;
        } else {
            b = false;
        }

        // The view is re-bound only after a real move, so a click at the first position neither
        // moves the index nor calls bindItemView.
        if (b) {
            owner.bindItemView(menuItem, recyclerView, quantityView, totalView,

                    cartLayout, infoLayout,
                    footerLayout);
        }
    }
}
