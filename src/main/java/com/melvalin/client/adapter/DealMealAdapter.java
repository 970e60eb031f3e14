/*
 * Drives the choice of meals inside a deal group. Each row's clicks change the shared SearchItem
 * entries in meals and then call notifyItemChanged, so the rebind redraws the row from the flags.
 * Three values per meal carry the state: selectionDone marks a chosen meal, selectingAddons marks
 * a meal whose contents panel is open, and quantity counts it. Opening a meal with content groups
 * runs bindAddons, which swaps the meals list for the panel views passed to the constructor and
 * gives the meal's groups a fresh MealContentGroupAdapter; the panel header's clearMeal swaps
 * back. The group limits maxCount and minCount go to AppUtils checks that see the whole list after
 * a tentative change, and the change is undone when a check fails.
 */
package com.melvalin.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.model.SearchItem;

import java.util.List;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

/**
 * Lists a deal group's meals, each with a checkbox, a price and a quantity stepper. The
 * constructor's views belong to the dialog's meal panel, which bindAddons fills for the meal whose
 * contents are being chosen.
 */
public class DealMealAdapter extends RecyclerView.Adapter {
    /**
     * Supplies strings, drawables and image loading, and is passed to every AppUtils check and
     * message.
     */
    public Activity activity;
    /**
     * The group's limits, handed unchanged to AppUtils.checkSelection and
     * AppUtils.updateCartQuantity. A maxCount above 1 also lets a chosen meal without contents
     * show its quantity stepper.
     */
    public int maxCount = 0, minCount = 0;
    /**
     * addonsList shows the open meal's content groups. mealsList is hidden while the panel is
     * open, and bindAddons or clearMeal show it again.
     */
    public RecyclerView addonsList, mealsList;
    /**
     * Held by reference, not copied. Every click handler writes selectionDone, selectingAddons and
     * quantity into these entries, so whoever passed the list reads the selection from the same
     * objects.
     */
    public List<SearchItem> meals;
    /**
     * The panel header. bindAddons gives it a listener that clears the meal last bound into the
     * panel.
     */
    public RelativeLayout header;
    public ImageView image;
    /**
     * title and priceText, together with image, show the open meal's name and price in the panel.
     * groupNoText is shown only by the group rule in bindAddons.
     */
    public TextView title, priceText, groupTitleText, groupNoText;
    public LinearLayout addonsContainer;

    /**
     * Only stores references. Nothing is drawn until RecyclerView binds rows, and the panel views
     * keep their layout state until the first bindAddons call.
     */
    public DealMealAdapter(Activity activity, List<SearchItem> meals, LinearLayout llViewDealMealAddons, RelativeLayout rlBtnDealMealUnSelectAddons, ImageView imgDealMeal, TextView txtDealMealName, TextView txtDealMealPrice, LinearLayout llBtnBackDealMealAddon, RecyclerView gRecyclerViewDealMealAddons, LinearLayout llBtnNextDealMealAddon, TextView txtGroupTitleAddons, TextView txtGroupNoAddons, RecyclerView gRecyclerView, LinearLayout llViewBgDealMealAddons, int maxCount, int minCount) {
        this.meals = meals;
        this.activity = activity;
        this.addonsContainer = llViewDealMealAddons;
        this.header = rlBtnDealMealUnSelectAddons;
        this.image = imgDealMeal;
        this.title = txtDealMealName;
        this.priceText = txtDealMealPrice;
        this.addonsList = gRecyclerViewDealMealAddons;
        this.groupTitleText = txtGroupTitleAddons;
        this.groupNoText = txtGroupNoAddons;
        this.mealsList = gRecyclerView;
        this.maxCount = maxCount;
        this.minCount = minCount;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        if (meals != null) {
            return meals.size();
        }
        return 0;
    }

    /**
     * Redraws one row entirely from its SearchItem flags. The click handlers never touch views:
     * they change those flags and call notifyItemChanged, which brings control back here.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {
        // The cast holds because onCreateViewHolder only creates MealViewHolder.
        MealViewHolder holder = (MealViewHolder) holder1;
        final SearchItem meal = meals.get(position);

        // The price shows only when it is non-empty and parses above zero.
        holder.priceText.setText(formattedPrice(meal));
        // Reset first because holders are recycled. Only branded meals show this layout.
        holder.brandLayout.setVisibility(meal.cocaColaBrand ? View.VISIBLE : View.GONE);
        holder.nameText.setText(meal.name);

        if (!meal.unavailable) {
            // The arrow shows only when the meal has contents to choose.
            holder.arrowImage.setVisibility(hasContents(meal) ? View.VISIBLE : View.GONE);
            // Hides the overlay that a recycled unavailable row may have left showing.
            holder.dataLayout.setVisibility(View.GONE);
            // A meal whose contents are being chosen fills the meal panel during bind.
            if (meal.selectingAddons) {
                // Rebinding the open meal reruns bindAddons. That rebuilds the groups adapter and
                // points the panel header at this position again.
                bindAddons(meal, position);
            }
        } else {
            // Unavailable meals show the overlay and hide both the stepper and the arrow. The
            // meal's own reason, when present, replaces the default text.
            holder.unavailableText.setText(activity.getString(R.string.not_available));
            if (meal.unavailabilityReason != null && !meal.unavailabilityReason.isEmpty()) {
                holder.unavailableText.setText(meal.unavailabilityReason);
            }
            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.countLayout.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.GONE);
        }
        // A chosen meal with contents never shows the stepper. Without contents, it shows its
        // quantity only when the group allows more than one meal.
        if (meal.selectionDone) {
            holder.checkImage.setImageResource(R.drawable.icon_check_square);
            // Example: with maxCount 3, a chosen meal without contents shows its count, say 2.
            // With maxCount 1, or when the meal has contents, the stepper stays hidden.
            if (!hasContents(meal) && maxCount > 1) {
                holder.countText.setText(String.valueOf(meal.quantity));
                holder.countLayout.setVisibility(View.VISIBLE);
            } else {
                holder.countLayout.setVisibility(View.GONE);
            }
        } else {
            holder.checkImage.setImageResource(R.drawable.icon_uncheck_square);
            holder.countLayout.setVisibility(View.GONE);
        }
        // Uses the theme-less getDrawable, which the UseCompatLoadingForDrawables suppression
        // covers. The meal's blurHash is passed through to AppUtils.loadImage with the square
        // placeholder.
        AppUtils.loadImage(activity, AppUtils.getImageUrl(meal.image), null, holder.foodImage,
                activity.getResources().getDrawable(R.drawable.place_holder_square), false, false, meal.blurHash);

        // Listeners are rebuilt on every bind so they capture this row's meal and position.
        holder.checkButton.setOnClickListener(v -> onCheckClick(meal, position));
        holder.minusButton.setOnClickListener(v -> onMinusClick(position));
        holder.plusButton.setOnClickListener(v -> onPlusClick(position));
        // Every bind fades the row in over 500 ms, including rebinds from notifyItemChanged.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        holder.itemView.startAnimation(anim);
    }

    /**
     * True only for a non-null, non-empty mealContents. It decides the arrow, the stepper, and
     * whether a click opens the panel or toggles the choice. mealContentGroups is checked
     * separately, by bindAddons and by the exclusive-choice loop.
     */
    private static boolean hasContents(SearchItem meal) {
        return meal.mealContents != null && meal.mealContents.size() > 0;
    }

    private String formattedPrice(SearchItem meal) {
        // A price that is not a number makes Double.parseDouble throw NumberFormatException, which
        // this method does not catch.
        if (meal.price != null && !meal.price.isEmpty() && Double.parseDouble(meal.price) > 0) {
            // The price passes through a double, so "12" is formatted as "12.0".
            return AppUtils.formatPrice(activity, AppUtils.currencySymbol, ViewHelper.newBuilderWithString("").append(Double.parseDouble(meal.price)).toString());
        }
        // Null, empty, zero and negative prices all give an empty string, so the row's price text
        // shows nothing.
        return "";
    }

    /**
     * Handles the checkbox of row i. Blocked meals only show a message, a chosen meal with
     * contents reopens the panel, and the rest toggle the panel or the choice under the group
     * limits. Every path that passes the early returns ends with quantity 1 and a rebind of row i.
     */
    public final void onCheckClick(SearchItem meal, int i) {
        // A non-modifiable meal only produces a message; no state changes.
        if (meal.nonModifiable) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendString(activity, R.string.selected_addons_not_modified1, builder, " ");
            AppUtils.showMessage(activity, builder.append(meal.name).append(" ").append(activity.getString(R.string.selected_addons_not_modified2)).toString());
            return;
        }
        if (meal.unavailable) {
            String string = activity.getString(R.string.selected_meal_not);
            if (meal.unavailabilityReason != null && !meal.unavailabilityReason.isEmpty()) {
                string = meal.unavailabilityReason;
            }
            // The message is the meal's name, a space, then the meal's own reason or the default
            // text.
            ViewHelper.appendAndShow(new StringBuilder(), meal.name, " ", string, activity);
            return;
        }
        // A chosen meal whose quantity is above 1 is left unchanged; its stepper changes it.
        if (meal.quantity > 1 && meal.selectionDone) {
            return;
        }
        if (hasContents(meal) && meal.selectionDone) {
            // A chosen meal with contents is only reopened in the panel, not toggled off.
            meal.selectingAddons = true;
            // Rebinding the panel for this meal also points the header listener at i. The code
            // then falls through to reset quantity to 1.
            bindAddons(meal, i);
        } else {
            // Closes every other open meal so at most one stays open.
            for (int j = 0; j < meals.size(); j++) {
                if (meals.get(j).selectingAddons && i != j) {
                    meals.get(j).selectingAddons = false;
                    notifyItemChanged(j);
                }
            }
            // Toggles the open flag. An open meal closes, and a closed one opens only when it has
            // contents.
            if (!meal.selectingAddons) {
                if (hasContents(meal)) {
                    meal.selectingAddons = true;
                }
            } else {
                meal.selectingAddons = false;
            }
            // Only one meal with content groups stays chosen at a time
            if (meal.mealContentGroups != null && meal.mealContentGroups.size() > 0) {
                for (int j = 0; j < meals.size(); j++) {
                    // Meals without groups stay chosen alongside it. Each meal cleared here gets
                    // its own rebind.
                    if (i != j && meals.get(j).selectionDone && meals.get(j).mealContentGroups != null && meals.get(j).mealContentGroups.size() > 0) {
                        meals.get(j).selectionDone = false;
                        notifyItemChanged(j);
                    }
                }
            }
            // Meals with contents are chosen once their groups are complete, not here. Others are
            // chosen, then reverted if the group's limits reject the new state.
            if (meal.selectionDone) {
                // Reached only for a chosen meal without mealContents, because chosen meals with
                // contents took the reopen branch above. The click therefore unchooses it.
                meal.selectionDone = false;
            } else if (!hasContents(meal)) {
                meal.selectionDone = true;
                // checkSelection receives the list with this meal already marked chosen. A false
                // result rolls the mark back, and the row is still rebound at quantity 1.
                if (!AppUtils.checkSelection(activity, maxCount, minCount, meals, true)) {
                    meal.selectionDone = false;
                }
            } else {
                // An unchosen meal with contents has just had its panel toggled. The rebind runs
                // bindAddons if it opened, and quantity keeps its old value because of the return.
                notifyItemChanged(i);
                return;
            }
        }
        // The reopen and toggle paths meet here, so a meal that was just chosen, unchosen or
        // reopened starts again from quantity 1.
        meal.quantity = 1;
        notifyItemChanged(i);
    }

    public final void onMinusClick(int position) {
        SearchItem meal = meals.get(position);
        // At quantity 1 the meal is unchosen and the quantity is left at 1.
        if (meal.quantity == 1) {
            meal.selectionDone = false;
            notifyItemChanged(position);
        } else if (meal.quantity > 1) {
            meal.quantity = meal.quantity - 1;
            notifyItemChanged(position);
        }
    }

    /**
     * Raises the quantity by one and keeps the step only when AppUtils.updateCartQuantity accepts
     * the whole list under maxCount and minCount.
     */
    public final void onPlusClick(int position) {
        SearchItem meal = meals.get(position);
        // The plus button can reach 99 at most. At 99 a click does nothing.
        if (meal.quantity < 99) {
            // The list entry is changed before the check, which is handed the whole list.
            meal.quantity = meal.quantity + 1;
            if (AppUtils.updateCartQuantity(activity, maxCount, minCount, meals, true)) {
                notifyItemChanged(position);
            } else {
                // The rejected step is undone without a rebind, so the row keeps showing the old
                // count.
                meal.quantity = meal.quantity - 1;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View convertView = ViewHelper.inflateLayout(parent, R.layout.row_deal_meal, null);
        return new MealViewHolder(convertView);
    }

    /**
     * Looks up the row's views once per holder, so each bind only sets their content.
     */
    public class MealViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout countLayout;
        public TextView priceText, unavailableText, nameText, countText;
        public ImageView foodImage, checkImage, arrowImage, minusButton, plusButton;
        public RelativeLayout checkButton, dataLayout, brandLayout;

        public MealViewHolder(View itemView) {
            super(itemView);
            brandLayout = itemView.findViewById(R.id.rlViewResFifa);
            foodImage = itemView.findViewById(R.id.img_food_addons);
            nameText = itemView.findViewById(R.id.txt_food_addons_name);
            priceText = itemView.findViewById(R.id.txt_food_addons_price);
            arrowImage = itemView.findViewById(R.id.imgUpArrow);
            checkImage = itemView.findViewById(R.id.img_check);
            checkButton = itemView.findViewById(R.id.rl_btn_check);
            dataLayout = itemView.findViewById(R.id.rlDataTrans);
            unavailableText = itemView.findViewById(R.id.txtLabelNotAvilable);
            countLayout = itemView.findViewById(R.id.llAddonCount);
            minusButton = itemView.findViewById(R.id.imgBtnAddonMin);
            countText = itemView.findViewById(R.id.txtAddonCount);
            plusButton = itemView.findViewById(R.id.imgBtnAddonAdd);
        }
    }

    /**
     * Fills the meal panel for one meal and installs its content groups.
     */
    public final void bindAddons(SearchItem meal, int position) {
        // Start from the meals list. The panel and the group number come back only when the meal
        // has groups.
        mealsList.setVisibility(View.VISIBLE);
        addonsContainer.setVisibility(View.GONE);
        groupNoText.setVisibility(View.GONE);
        groupTitleText.setVisibility(View.GONE);
        // Without content groups the panel stays closed even when mealContents is non-empty, and
        // the meals list remains visible.
        if (meal.mealContentGroups != null && meal.mealContentGroups.size() > 0) {
            // The number shows for several groups, or for a single group whose title is not null,
            // empty or "null".
            String firstTitle = meal.mealContentGroups.get(0).title;
            // Example: one group titled "null" opens the panel with the number hidden. Two groups
            // open it with the number shown, whatever their titles.
            if (meal.mealContentGroups.size() > 1 || (firstTitle != null && !firstTitle.isEmpty() && !firstTitle.equalsIgnoreCase("null"))) {
                groupNoText.setVisibility(View.VISIBLE);
            }
            mealsList.setVisibility(View.GONE);
            addonsContainer.setVisibility(View.VISIBLE);
        }
        // Price, name and image are refreshed only when at least one group exists.
        if (addonsContainer.getVisibility() == View.VISIBLE) {
            priceText.setText(formattedPrice(meal));
            title.setText(meal.name);
            AppUtils.loadImage(activity, AppUtils.getImageUrl(meal.image), null, image,
                    activity.getResources().getDrawable(R.drawable.place_holder_square), false, false, meal.blurHash);
        }
        // The groups list gets a new adapter on every call, even when there are no groups.
        addonsList.setLayoutManager(new GridLayoutManager(activity, 1));
        // The new adapter is handed the meal's own mealContentGroups reference and its
        // partialMealContentPricing flag.
        addonsList.setAdapter(new MealContentGroupAdapter(activity, meal.mealContentGroups, false, meal.partialMealContentPricing));
        // The lambda captures position, so the header clears whichever meal last called
        // bindAddons.
        header.setOnClickListener(v -> clearMeal(position));
    }

    /** The meal panel's header: clears this meal and goes back to the meals list. */
    public final void clearMeal(int position) {
        meals.get(position).selectionDone = false;
        meals.get(position).selectingAddons = false;
        // Quantity drops to 0 rather than 1, and onMinusClick does nothing at 0.
        meals.get(position).quantity = 0;
        notifyItemChanged(position);
        // Only the row is rebound. Its bind no longer calls bindAddons because selectingAddons is
        // now false, so the panel views are swapped back here directly.
        mealsList.setVisibility(View.VISIBLE);
        addonsContainer.setVisibility(View.GONE);
    }
}
