/*
 * Forward button for the paged add-on option picker. It validates the selections of the group on
 * the current page and, only if they pass, advances the activity's currentOptionPage. It then
 * redraws through showOptionPage using the views captured at construction. The page index lives on
 * the activity, so this listener and the previous-page listener move the same counter.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import app.model.FoodGroup;
import app.model.MealItem;
import app.util.AppUtils;

// Option selection next
public final class RestaurantNextPageListener implements View.OnClickListener {
    public final RestaurantDetailsActivity activity;
    public final MealItem item;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout optionsLayout;
    public final LinearLayout addonsLayout;
    public final LinearLayout footerLayout;

    public RestaurantNextPageListener(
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
        // Once currentOptionPage reaches optionPageCount, a click does nothing. addonGroups needs
        // at least optionPageCount entries. With optionPageCount 2, clicks check group 0, then
        // group 1, leaving the index at 2.
        if (activity.optionPageCount > activity.currentOptionPage) {
            FoodGroup currentGroup = item.addonGroups.get(activity.currentOptionPage);
            // The group's maxSelect, minSelect and items are checked with the static
            // activeInstance as context and a final false flag. If the check fails, the page index
            // is left unchanged and nothing is redrawn.
            if (!AppUtils.validateOptionSelection(
                    RestaurantDetailsActivity.activeInstance,
                    currentGroup.maxSelect,
                    currentGroup.minSelect,
                    currentGroup.items,
                    false)) {
                return; // Validation failed
            }
            // The index is advanced before showOptionPage is called, so the redraw is requested
            // with the new page already set.
            activity.currentOptionPage++;
            advanced = true;
        }

        if (advanced) {
            // Show groups from current page
            activity.showOptionPage(item, recyclerView, titleText, subtitleText, optionsLayout, addonsLayout, footerLayout);
        }
    }
}
