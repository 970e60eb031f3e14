/*
 * Moves the deal dialog between groups by changing the adapter's shared groupIndex, then handing
 * every dialog view to adapter.bindDealGroup to draw the group at the new index. One class serves
 * both arrows through the forward flag, and the add-to-cart listener also builds an instance only
 * to call groupPasses. groupPasses asks the adapter whether the add-on steps are done, restores
 * the meal list, then applies the group's max and min through AppUtils.isSelectionValid.
 * groupIndex must point at an existing group whenever a click or a check runs.
 */
package app.search.legacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.DealGroup;
import com.melvalin.client.model.SearchItem;

import app.util.AppUtils;

/**
 * The deal dialog's "next" arrow (and, forward false, its "back" arrow). Next checks the shown
 * group (the add-on steps of its meals, then the group's own min/max rule) and moves the adapter's
 * groupIndex on by one; back closes the add-on step of the shown group's meals, shows its meal list
 * again and, unless the first group is shown, moves one back. Then the new group is bound.
 */
public class DealNextGroupClickListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;
    public final SearchItem deal;
    public final RecyclerView addonGroupList;
    public final TextView txtGroupTitleAddons;
    public final LinearLayout llBtnNextDealMealAddon;
    public final LinearLayout llBtnBackDealMealAddon;
    public final TextView txtGroupNoAddons;
    public final LinearLayout llViewBgDealMealAddons;
    public final RecyclerView mealList;
    public final LinearLayout llViewDealMealAddons;
    public final TextView txtGroupNo;
    public final TextView txtGroupTitle;
    public final LinearLayout llBtnNext;
    public final LinearLayout llBtnBack;
    public final LinearLayout llBtnAddToCart;
    public final RelativeLayout rlBtnDealMealUnSelectAddons;
    public final ImageView imgDealMeal;
    public final TextView txtDealMealName;
    public final TextView txtDealMealPrice;
    /**
     * The constructor without this flag sets it to true, so only callers that pass false get the
     * back behaviour.
     */
    public final boolean forward;

    public DealNextGroupClickListener(SearchActivity.SearchAdapter adapter, SearchItem deal, RecyclerView addonGroupList,
                                      TextView txtGroupTitleAddons, LinearLayout llBtnNextDealMealAddon,
                                      LinearLayout llBtnBackDealMealAddon, TextView txtGroupNoAddons,
                                      LinearLayout llViewBgDealMealAddons, RecyclerView mealList,
                                      LinearLayout llViewDealMealAddons, TextView txtGroupNo, TextView txtGroupTitle,
                                      LinearLayout llBtnNext, LinearLayout llBtnBack, LinearLayout llBtnAddToCart,
                                      RelativeLayout rlBtnDealMealUnSelectAddons, ImageView imgDealMeal,
                                      TextView txtDealMealName, TextView txtDealMealPrice) {
        this(adapter, deal, addonGroupList, txtGroupTitleAddons, llBtnNextDealMealAddon, llBtnBackDealMealAddon,
                txtGroupNoAddons, llViewBgDealMealAddons, mealList, llViewDealMealAddons, txtGroupNo, txtGroupTitle,
                llBtnNext, llBtnBack, llBtnAddToCart, rlBtnDealMealUnSelectAddons, imgDealMeal, txtDealMealName,
                txtDealMealPrice, true);
    }

    public DealNextGroupClickListener(SearchActivity.SearchAdapter adapter, SearchItem deal, RecyclerView addonGroupList,
                                      TextView txtGroupTitleAddons, LinearLayout llBtnNextDealMealAddon,
                                      LinearLayout llBtnBackDealMealAddon, TextView txtGroupNoAddons,
                                      LinearLayout llViewBgDealMealAddons, RecyclerView mealList,
                                      LinearLayout llViewDealMealAddons, TextView txtGroupNo, TextView txtGroupTitle,
                                      LinearLayout llBtnNext, LinearLayout llBtnBack, LinearLayout llBtnAddToCart,
                                      RelativeLayout rlBtnDealMealUnSelectAddons, ImageView imgDealMeal,
                                      TextView txtDealMealName, TextView txtDealMealPrice, boolean forward) {
        this.forward = forward;
        this.adapter = adapter;
        this.deal = deal;
        this.addonGroupList = addonGroupList;
        this.txtGroupTitleAddons = txtGroupTitleAddons;
        this.llBtnNextDealMealAddon = llBtnNextDealMealAddon;
        this.llBtnBackDealMealAddon = llBtnBackDealMealAddon;
        this.txtGroupNoAddons = txtGroupNoAddons;
        this.llViewBgDealMealAddons = llViewBgDealMealAddons;
        this.mealList = mealList;
        this.llViewDealMealAddons = llViewDealMealAddons;
        this.txtGroupNo = txtGroupNo;
        this.txtGroupTitle = txtGroupTitle;
        this.llBtnNext = llBtnNext;
        this.llBtnBack = llBtnBack;
        this.llBtnAddToCart = llBtnAddToCart;
        this.rlBtnDealMealUnSelectAddons = rlBtnDealMealUnSelectAddons;
        this.imgDealMeal = imgDealMeal;
        this.txtDealMealName = txtDealMealName;
        this.txtDealMealPrice = txtDealMealPrice;
    }

    @Override
    public final void onClick(View view) {
        if (forward) {
            // Only moves on while groupIndex is below both the group count and the last index.
            if (deal.dealGroups.size() <= adapter.groupIndex || adapter.groupCount <= adapter.groupIndex || !groupPasses()) {
                return;
            }
            // Example: three groups, groupCount 2, groupIndex 1; when the checks pass, the index
            // becomes 2 and the third group is bound, and a further click does nothing.
            adapter.groupIndex++;
        } else {
            // the group being left is closed, so it is shown with no add-on step open when it comes back
            for (SearchItem meal : deal.dealGroups.get(adapter.groupIndex).meals) {
                meal.selectingAddons = false;
            }
            // The meal list is restored before the index check, so on the first group, back only
            // closes the add-on step and returns without rebinding.
            showMealList();
            if (adapter.groupIndex == 0) {
                return;
            }
            adapter.groupIndex--;
        }
        // Both directions end here with the updated index; every view this instance holds is
        // passed on, which is why a clickable instance needs the full set.
        adapter.bindDealGroup(deal, mealList, txtGroupNo, txtGroupTitle, llBtnNext, llBtnBack, llBtnAddToCart,
                llViewDealMealAddons, rlBtnDealMealUnSelectAddons, imgDealMeal, txtDealMealName, txtDealMealPrice,
                llBtnBackDealMealAddon, addonGroupList, llBtnNextDealMealAddon, txtGroupTitleAddons, txtGroupNoAddons,
                llViewBgDealMealAddons);
    }

    /**
     * Reverses the add-on step: the meal list comes back, and the add-on panel, its group number
     * and its title are hidden. Used both by back and by a passing check.
     */
    public final void showMealList() {
        mealList.setVisibility(View.VISIBLE);
        llViewDealMealAddons.setVisibility(View.GONE);
        txtGroupNoAddons.setVisibility(View.GONE);
        txtGroupTitleAddons.setVisibility(View.GONE);
    }

    /**
     * The checks of the shown group, shared with the add-to-cart button: a meal still in its add-on
     * steps keeps the dialog on this group; otherwise the group's meal list is shown again (this
     * stays even if the group's own min/max rule then fails).
     */
    public final boolean groupPasses() {
        // The group is fetched by groupIndex, so the index must lie within dealGroups or get
        // throws IndexOutOfBoundsException.
        DealGroup group = deal.dealGroups.get(adapter.groupIndex);
        // The adapter receives the add-on list and its background panel; a false result returns
        // before the meal list is restored, which leaves the add-on step on screen.
        if (!adapter.allGroupsValid(group, addonGroupList, llViewBgDealMealAddons)) {
            return false;
        }
        showMealList();
        // The group's max and min are passed in that order, together with all its meals; the
        // result decides whether the caller moves on or opens the summary.
        return AppUtils.isSelectionValid(adapter.activity, group.maxCount, group.minCount, group.meals, false);
    }
}
