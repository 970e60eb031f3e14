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

/**
 * The deal dialog's "back" arrow. It ends the add-on step of every meal in the shown group, shows
 * the group's meal list again and, unless the first group is shown, binds the group before it.
 * The arguments are the dialog's views in the order openDealDialog passes them.
 */
public final class DealPreviousGroupClickListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;
    public final SearchItem deal;
    public final RecyclerView mealList;
    public final LinearLayout llViewDealMealAddons;
    public final TextView txtGroupNoAddons;
    public final TextView txtGroupTitleAddons;
    public final TextView txtGroupNo;
    public final TextView txtGroupTitle;
    public final LinearLayout llBtnNext;
    public final LinearLayout llBtnBack;
    public final LinearLayout llBtnAddToCart;
    public final RelativeLayout rlBtnDealMealUnSelectAddons;
    public final ImageView imgDealMeal;
    public final TextView txtDealMealName;
    public final TextView txtDealMealPrice;
    public final LinearLayout llBtnBackDealMealAddon;
    public final RecyclerView addonGroupList;
    public final LinearLayout llBtnNextDealMealAddon;
    public final LinearLayout llViewBgDealMealAddons;

    public DealPreviousGroupClickListener(SearchActivity.SearchAdapter adapter, SearchItem deal, RecyclerView mealList,
                                          LinearLayout llViewDealMealAddons, TextView txtGroupNoAddons,
                                          TextView txtGroupTitleAddons, TextView txtGroupNo, TextView txtGroupTitle,
                                          LinearLayout llBtnNext, LinearLayout llBtnBack, LinearLayout llBtnAddToCart,
                                          RelativeLayout rlBtnDealMealUnSelectAddons, ImageView imgDealMeal,
                                          TextView txtDealMealName, TextView txtDealMealPrice,
                                          LinearLayout llBtnBackDealMealAddon, RecyclerView addonGroupList,
                                          LinearLayout llBtnNextDealMealAddon, LinearLayout llViewBgDealMealAddons) {
        this.adapter = adapter;
        this.deal = deal;
        this.mealList = mealList;
        this.llViewDealMealAddons = llViewDealMealAddons;
        this.txtGroupNoAddons = txtGroupNoAddons;
        this.txtGroupTitleAddons = txtGroupTitleAddons;
        this.txtGroupNo = txtGroupNo;
        this.txtGroupTitle = txtGroupTitle;
        this.llBtnNext = llBtnNext;
        this.llBtnBack = llBtnBack;
        this.llBtnAddToCart = llBtnAddToCart;
        this.rlBtnDealMealUnSelectAddons = rlBtnDealMealUnSelectAddons;
        this.imgDealMeal = imgDealMeal;
        this.txtDealMealName = txtDealMealName;
        this.txtDealMealPrice = txtDealMealPrice;
        this.llBtnBackDealMealAddon = llBtnBackDealMealAddon;
        this.addonGroupList = addonGroupList;
        this.llBtnNextDealMealAddon = llBtnNextDealMealAddon;
        this.llViewBgDealMealAddons = llViewBgDealMealAddons;
    }

    @Override
    public final void onClick(View view) {
        DealGroup group = deal.dealGroups.get(adapter.groupIndex);
        // the group being left is closed, so it is shown with no add-on step open when it comes back
        for (int i = 0; i < group.meals.size(); i++) {
            SearchItem meal = group.meals.get(i);
            if (meal.selectingAddons) {
                meal.selectingAddons = false;
            }
        }
        mealList.setVisibility(View.VISIBLE);
        llViewDealMealAddons.setVisibility(View.GONE);
        txtGroupNoAddons.setVisibility(View.GONE);
        txtGroupTitleAddons.setVisibility(View.GONE);
        if (adapter.groupIndex != 0) {
            adapter.groupIndex--;
            adapter.bindDealGroup(deal, mealList, txtGroupNo, txtGroupTitle, llBtnNext, llBtnBack, llBtnAddToCart,
                    llViewDealMealAddons, rlBtnDealMealUnSelectAddons, imgDealMeal, txtDealMealName, txtDealMealPrice,
                    llBtnBackDealMealAddon, addonGroupList, llBtnNextDealMealAddon, txtGroupTitleAddons, txtGroupNoAddons,
                    llViewBgDealMealAddons);
        }
    }
}
