/*
 * Advances a meal's addon-group steps by one: it validates the group at the holder's currentIndex
 * and, if its rules pass, increments currentIndex and asks the holder to bind the next group into
 * the views it holds. currentIndex and lastIndex live on the holder and are shared with other
 * listeners on it, such as CartAddListener.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FoodGroup;
import app.model.MealItem;
import app.util.AppUtils;

public final class MealGroupClickListener implements View.OnClickListener {
    public final CartManager.SubFoodAdapter holder;
    public final MealItem meal;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final TextView textView2;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;

    public MealGroupClickListener(CartManager.SubFoodAdapter cartHolder, MealItem mealItem, RecyclerView recyclerView, TextView textView, TextView textView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.holder = cartHolder;
        this.meal = mealItem;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
    }

    @Override
    public final void onClick(View view) {
        CartManager.SubFoodAdapter cartHolder = this.holder;
        MealItem mealItem = this.meal;
        RecyclerView recyclerView = this.recyclerView;
        TextView textView = this.textView;
        TextView textView2 = this.textView2;
        LinearLayout linearLayout = this.linearLayout;
        LinearLayout linearLayout2 = this.linearLayout2;
        LinearLayout linearLayout3 = this.linearLayout3;
        boolean z = true;
        // Nothing happens when currentIndex is past the meal's groups or has reached lastIndex;
        // for example, with 3 groups and lastIndex 2, a tap at index 2 does nothing.
        if (mealItem.addonGroups.size() <= cartHolder.currentIndex || cartHolder.lastIndex <= cartHolder.currentIndex) {
            z = false;
        } else {
            FoodGroup foodGroup = mealItem.addonGroups.get(cartHolder.currentIndex);
            // Failing rules return without moving. checkFoodGroupRules receives maxSelect,
            // minSelect and the group's items.
            if (!AppUtils.checkFoodGroupRules(cartHolder.activity, foodGroup.maxSelect, foodGroup.minSelect, foodGroup.items, false))
                return;
            // The index moves before bindSingleGroup is called.
            cartHolder.currentIndex++;
        }
        if (z) {
            cartHolder.bindSingleGroup(mealItem, recyclerView, textView, textView2, linearLayout, linearLayout2, linearLayout3);
        }
    }
}
