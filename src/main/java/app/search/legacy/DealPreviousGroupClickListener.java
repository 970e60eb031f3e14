/*
 * Back arrow of the deal dialog, written only as a constructor: it passes its nineteen views to
 * DealNextGroupClickListener and adds false as the final argument, so every click behaviour comes
 * from the superclass.
 */
package app.search.legacy;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.SearchItem;

/** The deal dialog's "back" arrow: DealNextGroupClickListener going back, with openDealDialog's argument order. */
public final class DealPreviousGroupClickListener extends DealNextGroupClickListener {
    public DealPreviousGroupClickListener(SearchActivity.SearchAdapter adapter, SearchItem deal, RecyclerView mealList,
                                          LinearLayout llViewDealMealAddons, TextView txtGroupNoAddons,
                                          TextView txtGroupTitleAddons, TextView txtGroupNo, TextView txtGroupTitle,
                                          LinearLayout llBtnNext, LinearLayout llBtnBack, LinearLayout llBtnAddToCart,
                                          RelativeLayout rlBtnDealMealUnSelectAddons, ImageView imgDealMeal,
                                          TextView txtDealMealName, TextView txtDealMealPrice,
                                          LinearLayout llBtnBackDealMealAddon, RecyclerView addonGroupList,
                                          LinearLayout llBtnNextDealMealAddon, LinearLayout llViewBgDealMealAddons) {
        // The superclass takes the views in its own order, starting with the add-on views
        // (addonGroupList, txtGroupTitleAddons, the add-on next and back buttons). Many arguments
        // share a type, so two swapped views would still compile but would wire the wrong widgets.
        super(adapter, deal, addonGroupList, txtGroupTitleAddons, llBtnNextDealMealAddon, llBtnBackDealMealAddon,
                txtGroupNoAddons, llViewBgDealMealAddons, mealList, llViewDealMealAddons, txtGroupNo, txtGroupTitle,
                llBtnNext, llBtnBack, llBtnAddToCart, rlBtnDealMealUnSelectAddons, imgDealMeal, txtDealMealName,
                txtDealMealPrice, false);
    }
}
