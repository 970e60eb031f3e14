/*
 * Handles a tap on a meal row of DealAdapter. A non-modifiable item only shows a toast naming it,
 * and an unavailable row shows a notice. An available row toggles its selected flag and resets its
 * quantity to 1, and then that row is redrawn.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.melvalin.client.R;

import app.model.MealItem;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import java.util.Objects;

public final class MealToggleListener implements View.OnClickListener {
    public final DealAdapter adapter;
    public final MealItem item;
    public final int position;

    public MealToggleListener(DealAdapter adapter, MealItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DealAdapter dealAdapter = this.adapter;
        MealItem mealItem = this.item;
        int position = this.position;
        Objects.requireNonNull(dealAdapter);
        // This check reads the MealItem passed to the constructor, while the later checks read
        // adapter.items at position, and the toggle condition reads both.
        if (mealItem.nonModifiable) {
            Activity activity = dealAdapter.activity;
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendResAndString(dealAdapter.activity, R.string.selected_addons_not_modified1, builder, " ");
            builder.append(mealItem.name);
            builder.append(" ");
            builder.append(dealAdapter.activity.getString(R.string.selected_addons_not_modified2));
            AppUtils.showToast(activity, builder.toString());
            return;
        }
        boolean unavailable = dealAdapter.items.get(position).notAvailable;
        // The notice uses the row's non-empty unavailableMessage in place of the default string.
        // There is no return here, so the toggle below is skipped only by its own unavailable
        // test.
        if (unavailable) {
            String string = dealAdapter.activity.getString(R.string.selected_meal_not);
            if (dealAdapter.items.get(position).unavailableMessage != null && !dealAdapter.items.get(position).unavailableMessage.isEmpty()) {
                string = dealAdapter.items.get(position).unavailableMessage;
            }
            ViewHelper.appendAndShow(new StringBuilder(), dealAdapter.items.get(position).name, " ", string, dealAdapter.activity);
        }
        // Only available rows toggle. A selected row with quantity above 1 stays selected, so its
        // chosen count is kept. Each toggle resets quantity to 1; for example, selected with
        // quantity 1 becomes unselected with quantity 1.
        if (!unavailable && (mealItem.quantity <= 1 || !mealItem.selected)) {
            if (dealAdapter.items.get(position).selected) {
                dealAdapter.items.get(position).selected = false;
            } else {
                dealAdapter.items.get(position).selected = true;
            }
            dealAdapter.items.get(position).quantity = 1;
            // Only this position is changed and redrawn, so a toggle never clears the selection of
            // other rows.
            dealAdapter.notifyItemChanged(position);
        }
    }
}
