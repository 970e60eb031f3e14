/*
 * Back button for the paged option picker. It steps the activity's shared currentOptionPage down
 * by one and redraws through showOptionPage using the views captured at construction. Unlike the
 * forward step, going back runs no validation of the current group's selections.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import app.model.MealItem;

// Option selection prev
public final class RestaurantPrevPageListener implements View.OnClickListener {
    public final RestaurantDetailsActivity activity;
    public final MealItem item;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout optionsLayout;
    public final LinearLayout addonsLayout;
    public final LinearLayout footerLayout;

    public RestaurantPrevPageListener(
            RestaurantDetailsActivity activity,
            MealItem item,
            RecyclerView recyclerView,
            TextView titleText,
            TextView subtitleText,
            LinearLayout optionsLayout,
            LinearLayout addonsLayout,
            LinearLayout footerLayout) {
        this.activity = activity;
        this.item = item;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.optionsLayout = optionsLayout;
        this.addonsLayout = addonsLayout;
        this.footerLayout = footerLayout;
    }

    @Override
    public final void onClick(View view) {
        RestaurantDetailsActivity activity = this.activity;
        boolean advanced = false;
        // Page 0 is the lower bound. A click there changes nothing and skips the redraw. For
        // example, from page 2 two clicks reach page 0, and a third click does nothing.
        if (activity.currentOptionPage !=0) {
            activity.currentOptionPage = activity.currentOptionPage -1;
            advanced = true;
        }

        if (advanced) {
            // Show groups from current page
            activity.showOptionPage(item, recyclerView, titleText, subtitleText, optionsLayout, addonsLayout, footerLayout);
        }
    }
}
