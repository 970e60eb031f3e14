/*
 * Handles a tap on a meal row in MealAdapter2 by updating the expanded, selected and quantity
 * flags in adapter.meals and refreshing the affected rows. A pickup addon or a meal flagged with
 * delivery only gets a message. Otherwise the tap collapses every other expanded row. When this
 * meal has options, it also deselects every other selected meal that has options. It then toggles
 * this row and checks a new selection through AppUtils.validateMealSelection. Most paths end by
 * resetting this meal's quantity to 1.
 */
package app.ui;

import android.view.View;

import app.model.RestaurantInfo;
import app.util.AppUtils;

import com.melvalin.client.R;

public final class AddonRowClickListener implements View.OnClickListener {

    public final MealAdapter2 adapter;
    public final RestaurantInfo addon;
    public final int position;

    public AddonRowClickListener(final MealAdapter2 adapter, final RestaurantInfo addon, final int position) {
        this.adapter = adapter;
        this.addon = addon;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MealAdapter2 adapter = this.adapter;
        RestaurantInfo addon = this.addon;
        int position = this.position;
        // A pickup addon cannot be changed here: the message is the only effect.
        if (addon.hasPickup) {
            AppUtils.showMessage(adapter.activity, adapter.activity.getString(R.string.selected_addons_not_modified1) + " " + addon.mealName + " " + adapter.activity.getString(R.string.selected_addons_not_modified2));

        } else {
            boolean isShowDealErr = false;
            // A non-empty statusText replaces the default error text. Setting isShowDealErr makes
            // the check below skip every state change.
            if (adapter.meals.get(position).hasDelivery) {
                String errMsg = adapter.activity.getString(R.string.selected_meal_not);
                if (adapter.meals.get(position).statusText != null && !adapter.meals.get(position).statusText.isEmpty()) {
                    errMsg = adapter.meals.get(position).statusText;
                }
                isShowDealErr = true;
                AppUtils.showMessage(adapter.activity, adapter.meals.get(position).mealName + " " + errMsg);

            }

            // An addon that is already selected with a quantity above 1 is also skipped, so the
            // tap does not reset its chosen quantity to 1.
            if (isShowDealErr || (addon.quantity > 1 && addon.selected)) {

                //donothing
            } else {

                // A selected meal with addon groups is marked expanded and its addons are shown.
                // It then falls through to the quantity reset at the end.
                if (adapter.meals.get(position).addonGroups != null && adapter.meals.get(position).addonGroups.size() > 0 && adapter.meals.get(position).selected) {

                    adapter.meals.get(position).expanded = true;
                    adapter.showAddons(addon, position);
                } else {

                    // check toggle
                    for (int i = 0; i < adapter.meals.size(); i++) {
                        if (adapter.meals.get(i).expanded) {

                            if (position != i) {
                                adapter.meals.get(i).expanded = false;
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                    // Toggles expansion, but a meal without addon groups can only collapse, never
                    // expand.
                    if (adapter.meals.get(position).expanded) {
                        adapter.meals.get(position).expanded = false;
                    } else {

                        if (adapter.meals.get(position).addonGroups != null && adapter.meals.get(position).addonGroups.size() > 0) {

                            adapter.meals.get(position).expanded = true;
                        }
                    }

                    // When this meal has options, every other selected meal that also has options
                    // is deselected. This meal is then the only option-bearing meal that can stay
                    // selected.
                    if (adapter.meals.get(position).options != null && adapter.meals.get(position).options.size() > 0) {
                        for (int i = 0; i < adapter.meals.size(); i++) {
                            if (position != i) {
                                if (adapter.meals.get(i).selected) {
                                    if (adapter.meals.get(i).options != null && adapter.meals.get(i).options.size() > 0) {

                                        adapter.meals.get(i).selected = false;
                                        adapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }

                    if (adapter.meals.get(position).selected) {
                        adapter.meals.get(position).selected = false;
                    } else {

                        // An unselected meal with addon groups stays unselected here. The row is
                        // refreshed, and the return skips the quantity reset below.
                        if (adapter.meals.get(position).addonGroups != null && adapter.meals.get(position).addonGroups.size() > 0) {
                            adapter.notifyItemChanged(position);
                            return;
                        } else {
                            // The meal is marked selected before validation so the validator sees
                            // it in the list. If validation returns false, the selection is
                            // reverted.
                            adapter.meals.get(position).selected = true;
                            if (!AppUtils.validateMealSelection(adapter.activity, adapter.viewType, adapter.quantityLimit, adapter.meals, true)) {
                                adapter.meals.get(position).selected = false;
                            }
                        }
                    }
                }
                // Every path that reaches this point sets the quantity back to 1 before the row
                // refresh.
                adapter.meals.get(position).quantity = 1;
                adapter.notifyItemChanged(position);
            }
        }
    }
}
