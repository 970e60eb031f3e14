/*
 * Click handler that steps a cart item's meal pager back by one page. It takes the OrderSummary at
 * the holder's current mealPosition and clears the selected flag on every entry. It then shows the
 * item list, hides the loading and empty views, decrements mealPosition and rebuilds the page
 * through holder.bindMealPage with the same views it was constructed with. The holder's
 * mealPosition is the shared state: it is read before the step and changed in place. On the first
 * page the position stays at zero and no rebind happens.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MealItem;
import app.model.OrderSummary;
import com.melvalin.client.fragment.FragmentCart;

import java.util.ArrayList;

public final class CartExpandClickListener implements View.OnClickListener {
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder;
    /**
     * Raw list read as OrderSummary elements in onClick; it must hold an element at every index
     * mealPosition can take, or get throws.
     */
    public final ArrayList items;
    public final RecyclerView itemList;
    public final LinearLayout loadingLayout;
    public final TextView emptyText;
    public final TextView noItemsText;
    public final TextView subtotalText;
    public final TextView totalText;
    public final LinearLayout summaryLayout;
    public final LinearLayout couponLayout;
    public final LinearLayout discountLayout;
    public final RelativeLayout promoLayout;
    public final ImageView promoIcon;
    public final TextView priceText;
    public final TextView quantityText;
    public final LinearLayout detailsLayout;
    public final RecyclerView subItemList;
    public final LinearLayout footerLayout;
    public final LinearLayout footerSecondLayout;


    @Override
    public final void onClick(View view) {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder = this.holder;
        ArrayList<OrderSummary> items = this.items;
        RecyclerView itemList = this.itemList;
        LinearLayout loadingLayout = this.loadingLayout;
        TextView emptyText = this.emptyText;
        TextView noItemsText = this.noItemsText;
        TextView subtotalText = this.subtotalText;
        TextView totalText = this.totalText;
        LinearLayout summaryLayout = this.summaryLayout;
        LinearLayout couponLayout = this.couponLayout;
        LinearLayout discountLayout = this.discountLayout;
        RelativeLayout promoLayout = this.promoLayout;
        ImageView promoIcon = this.promoIcon;
        TextView priceText = this.priceText;
        TextView quantityText = this.quantityText;
        LinearLayout detailsLayout = this.detailsLayout;
        RecyclerView subItemList = this.subItemList;
        LinearLayout footerLayout = this.footerLayout;
        LinearLayout footerSecondLayout = this.footerSecondLayout;
        // Reads the page being left, before mealPosition changes: with mealPosition 2, the entries
        // of element 2 are cleared and the pager then moves to 1.
        OrderSummary orderSummary = items.get(holder.mealPosition);
        for (int i = 0; i < orderSummary.entries.size(); i++) {
            MealItem mealItem = orderSummary.entries.get(i);
            if (mealItem.selected) {
                mealItem.selected = false;
            }
        }
        // These visibility changes happen even on the first page, where no rebind follows.
        itemList.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        noItemsText.setVisibility(View.GONE);
        int position = holder.mealPosition;
        // movedBack stays true only when a previous page exists: position 0 leaves mealPosition at
        // 0 and skips the rebind, while position 3 sets it to 2.
        boolean movedBack = true;
        if (position == 0) {
            movedBack = false;
        } else {
            holder.mealPosition = position - 1;
        }
        // Rebinds with the full view set captured at construction, only after mealPosition has
        // been stepped back.
        if (movedBack) {
            holder.bindMealPage(itemList, subtotalText, totalText, items, summaryLayout, couponLayout, discountLayout, loadingLayout, promoLayout, promoIcon, priceText, quantityText, detailsLayout, subItemList, footerLayout, noItemsText, emptyText, footerSecondLayout);
        }
    }

    /**
     * All references are stored in final fields, so views later replaced in the holder are not
     * seen by this listener.
     */
    public CartExpandClickListener(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder, ArrayList items, RecyclerView itemList, LinearLayout loadingLayout, TextView emptyText, TextView noItemsText, TextView subtotalText, TextView totalText, LinearLayout summaryLayout, LinearLayout couponLayout, LinearLayout discountLayout, RelativeLayout promoLayout, ImageView promoIcon, TextView priceText, TextView quantityText, LinearLayout detailsLayout, RecyclerView subItemList, LinearLayout footerLayout, LinearLayout footerSecondLayout) {
        this.holder = holder;
        this.items = items;
        this.itemList = itemList;
        this.loadingLayout = loadingLayout;
        this.emptyText = emptyText;
        this.noItemsText = noItemsText;
        this.subtotalText = subtotalText;
        this.totalText = totalText;
        this.summaryLayout = summaryLayout;
        this.couponLayout = couponLayout;
        this.discountLayout = discountLayout;
        this.promoLayout = promoLayout;
        this.promoIcon = promoIcon;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.detailsLayout = detailsLayout;
        this.subItemList = subItemList;
        this.footerLayout = footerLayout;
        this.footerSecondLayout = footerSecondLayout;
    }
}
