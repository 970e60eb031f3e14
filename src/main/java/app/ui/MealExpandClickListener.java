/*
 * Handles a tap on a row in MealAdapter. Non-modifiable items only get a message, and unavailable
 * rows get an "unavailable" message with no state change. Any other row has its expanded and
 * selected flags toggled and is checked against AppUtils.checkSelection. At most one row stays
 * expanded, and at most one row with addon groups stays selected. Each row whose flags change is
 * passed to notifyItemChanged so the adapter redraws it.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.melvalin.client.R;

import java.util.Objects;

import app.model.MealItem;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

public final class MealExpandClickListener implements View.OnClickListener {
    public final MealAdapter adapter;
    public final MealItem item;
    public final int position;

    @Override
    public final void onClick(View view) {
        boolean unavailableShown;
        MealAdapter cartAdapter = this.adapter;
        MealItem mealItem = this.item;
        int i = this.position;
        Objects.requireNonNull(cartAdapter);
        // The captured item is tested here, while later checks read rows.get(i) at tap time. A
        // non-modifiable item returns before any state changes.
        if (mealItem.nonModifiable) {
            Activity activity = cartAdapter.activity;
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendString(cartAdapter.activity, R.string.selected_addons_not_modified1, builder, " ");
            AppUtils.showMessage(activity,
                    builder.append(mealItem.name).append(" ").append(cartAdapter.activity.getString(R.string.selected_addons_not_modified2))
                    .toString());
            return;
        }
        if (cartAdapter.rows.get(i).notAvailable) {
            String string = cartAdapter.activity.getString(R.string.selected_meal_not);
            if (cartAdapter.rows.get(i).unavailableMessage != null && !cartAdapter.rows.get(i).unavailableMessage.isEmpty()) {
                string = cartAdapter.rows.get(i).unavailableMessage;
            }
            ViewHelper.appendAndShow(new StringBuilder(), cartAdapter.rows.get(i).name, " ", string, cartAdapter.activity);
            unavailableShown = true;
        } else {
            unavailableShown = false;
        }
        // A selected row whose quantity is above 1 is left unchanged.
        if (!unavailableShown && (mealItem.quantity <= 1 || !mealItem.selected)) {
            // A selected row with addons is only marked expanded and has its addons bound. Its
            // selection is unchanged, and the flow goes on to reset quantity and redraw.
            if (cartAdapter.rows.get(i).addons != null && cartAdapter.rows.get(i).addons.size() > 0 && cartAdapter.rows.get(i).selected) {
                cartAdapter.rows.get(i).expanded = true;
                cartAdapter.bindAddons(mealItem, i);
            } else {
                // Every other expanded row is collapsed and redrawn, so at most one row stays
                // expanded.
                for (int i3 = 0; i3 < cartAdapter.rows.size(); i3++) {
                    if (cartAdapter.rows.get(i3).expanded && i != i3) {
                        cartAdapter.rows.get(i3).expanded = false;
                        cartAdapter.notifyItemChanged(i3);
                    }
                }
                // Expansion toggles off if the row was expanded. It toggles on only when the row
                // has addons, so a row without addons never becomes expanded.
                if (!cartAdapter.rows.get(i).expanded) {
                    if (cartAdapter.rows.get(i).addons != null && cartAdapter.rows.get(i).addons.size() > 0) {
                        cartAdapter.rows.get(i).expanded = true;
                    }
                } else {
                    cartAdapter.rows.get(i).expanded = false;
                }
                // Only one row with addon groups stays selected at a time
                if (cartAdapter.rows.get(i).addonGroups != null && cartAdapter.rows.get(i).addonGroups.size() > 0) {
                    for (int i4 = 0; i4 < cartAdapter.rows.size(); i4++) {
                        if (i != i4 && cartAdapter.rows.get(i4).selected && cartAdapter.rows.get(i4).addonGroups != null && cartAdapter.rows.get(i4).addonGroups.size() > 0) {
                            cartAdapter.rows.get(i4).selected = false;
                            cartAdapter.notifyItemChanged(i4);
                        }
                    }
                }
                // A selected row is deselected. An unselected row without addons is selected and
                // then reverted if checkSelection refuses, for example when maxCount is already
                // reached. An unselected row with addons is only redrawn, and the return skips the
                // quantity reset.
                if (cartAdapter.rows.get(i).selected) {
                    cartAdapter.rows.get(i).selected = false;
                } else {
                    if (cartAdapter.rows.get(i).addons == null || cartAdapter.rows.get(i).addons.size() <= 0) {
                        cartAdapter.rows.get(i).selected = true;
                        if (!AppUtils.checkSelection(cartAdapter.activity, cartAdapter.maxCount, cartAdapter.spanCount, cartAdapter.rows, true)) {
                            cartAdapter.rows.get(i).selected = false;
                        }
                    } else {
                        cartAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
            // Every path that reaches this point, deselection included, resets the row's quantity
            // to 1 before the redraw.
            cartAdapter.rows.get(i).quantity = 1;
            cartAdapter.notifyItemChanged(i);
        }
    }

    public MealExpandClickListener(MealAdapter cartAdapter, MealItem mealItem, int i) {
        this.adapter = cartAdapter;
        this.item = mealItem;
        this.position = i;
    }
}
