/*
 * Moves a step-by-step deal picker forward. On a click it checks the current deal group of a
 * MealItem. If the group passes both checks, it advances currentIndex on the SubFoodAdapter and
 * asks that adapter to redraw the deal views for the next group. Progress lives in
 * subFoodAdapter.currentIndex and lastIndex rather than in this listener, so every listener built
 * on the same adapter sees the same step.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.model.MealItem;
import app.model.OrderSummary;
import app.util.AppUtils;

public final class ExpandListClickListener implements View.OnClickListener {


    public ExpandListClickListener(CartManager.SubFoodAdapter subFoodAdapter, MealItem mealItem, RecyclerView recyclerView, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2, LinearLayout linearLayout3, RecyclerView recyclerView2, LinearLayout linearLayout4, TextView textView3, TextView textView4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, RelativeLayout relativeLayout, ImageView imageView, TextView textView5, TextView textView6, RelativeLayout relativeLayout2) {
        this.viewHolder=subFoodAdapter;
        this.detail=mealItem;
        this.recyclerView=recyclerView;
        this.seeMoreText=textView;
        this.seeMoreButton=linearLayout;
        this.emptyLayout=linearLayout2;
        this.emptyText=textView2;
        this.contentLayout=linearLayout3;
        this.itemsList=recyclerView2;
        this.loadingLayout=linearLayout4;
        this.headerText=textView3;
        this.footerText=textView4;
        this.buttonsLayout=linearLayout5;
        this.extraLayout=linearLayout6;
        this.tabLayout=linearLayout7;
        this.rootLayout=relativeLayout;
        this.imageView=imageView;
        this.titleText=textView5;
        this.subtitleText=textView6;
        this.bottomLayout=relativeLayout2;
    }

    public final void onClick(View view) {
        CartManager.SubFoodAdapter subFoodAdapter=this.viewHolder;
        MealItem mealItem=this.detail;
        RecyclerView recyclerView=this.recyclerView;
        TextView textView=this.seeMoreText;
        LinearLayout linearLayout=this.seeMoreButton;
        LinearLayout linearLayout2=this.emptyLayout;
        TextView textView2=this.emptyText;
        LinearLayout linearLayout3=this.contentLayout;
        RecyclerView recyclerView2=this.itemsList;
        LinearLayout linearLayout4=this.loadingLayout;
        TextView textView3=this.headerText;
        TextView textView4=this.footerText;
        LinearLayout linearLayout5=this.buttonsLayout;
        LinearLayout linearLayout6=this.extraLayout;
        LinearLayout linearLayout7=this.tabLayout;
        RelativeLayout relativeLayout=this.rootLayout;
        ImageView imageView=this.imageView;
        TextView textView5=this.titleText;
        TextView textView6=this.subtitleText;
        RelativeLayout relativeLayout2=this.bottomLayout;
        Objects.requireNonNull(subFoodAdapter);
        // A next step exists only while currentIndex is below both the number of deal groups and
        // lastIndex. Example with three groups and lastIndex 2: at currentIndex 1 a click proceeds
        // and moves to 2, and at currentIndex 2 a click does nothing.
        boolean hasChain=mealItem.dealGroups.size()>subFoodAdapter.currentIndex&&subFoodAdapter.lastIndex>subFoodAdapter.currentIndex;
        if (hasChain) {
            OrderSummary summary=mealItem.dealGroups.get(subFoodAdapter.currentIndex);
            // Returns here, with no view changes, when allGroupsDone reports the current group as
            // incomplete.
            if (!subFoodAdapter.allGroupsDone(summary, recyclerView, linearLayout3)) {
                return;
            }
            // These visibility changes happen before validateSelection, so they stay in place even
            // if validation then rejects the step.
            recyclerView2.setVisibility(View.VISIBLE);
            linearLayout4.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            // The index moves only after the group's selection passes validation with its rating,
            // sortOrder and entries. A failed check keeps the user on the same group.
            if (!AppUtils.validateSelection(subFoodAdapter.activity, summary.rating, summary.sortOrder, summary.entries, false)) {
                return;
            }
            subFoodAdapter.currentIndex++;
        }
        // This is the same flag as above; reaching here with it true means both checks passed and
        // the index has just been incremented.
        if (hasChain) {
            // bindDealGroups takes the views in a different order from this constructor, so keep
            // this argument list matched to its parameters when either one changes.
            subFoodAdapter.bindDealGroups(mealItem, recyclerView2, textView3, textView4, linearLayout5, linearLayout6, linearLayout7, linearLayout4, relativeLayout, imageView, textView5, textView6, linearLayout2, recyclerView, linearLayout, textView, textView2, linearLayout3, relativeLayout2);
        }
    }

    public final CartManager.SubFoodAdapter viewHolder;
    public final MealItem detail;
    public final RecyclerView recyclerView;
    public final TextView seeMoreText;
    public final LinearLayout seeMoreButton;
    public final LinearLayout emptyLayout;
    public final TextView emptyText;
    public final LinearLayout contentLayout;
    public final RecyclerView itemsList;
    public final LinearLayout loadingLayout;
    public final TextView headerText;
    public final TextView footerText;
    public final LinearLayout buttonsLayout;
    public final LinearLayout extraLayout;
    public final LinearLayout tabLayout;
    public final RelativeLayout rootLayout;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RelativeLayout bottomLayout;
}
