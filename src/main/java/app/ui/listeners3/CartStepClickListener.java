/*
 * Moves a multi-page meal selection in the cart one page forward when a button is tapped. The
 * listener captures the item adapter, the list of OrderSummary pages and the views of that page,
 * and passes all of them back to the adapter. On a tap it compares the adapter's groupPosition2
 * with its mealPosition. Only while more pages remain does it validate the current page, adjust
 * visibility, check the selection through AppUtils, increment mealPosition and have the adapter
 * rebind the page. The two counters are shared state with the adapter, and this listener only ever
 * increments mealPosition.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.OrderSummary;
import app.util.AppUtils;

import com.melvalin.client.fragment.FragmentCart;

import java.util.ArrayList;

public final class CartStepClickListener
implements View.OnClickListener {
    /**
     * Adapter whose groupPosition2 and mealPosition counters drive each step; mealPosition is
     * changed here.
     */
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter task;
    /**
     * Pages indexed by mealPosition. Each element is cast to OrderSummary, so an element of
     * another type throws.
     */
    public final ArrayList items;
    public final RecyclerView itemRecycler;
    public final TextView headerView;
    public final LinearLayout summaryLayout;
    public final LinearLayout detailLayout;
    public final TextView priceView;
    public final LinearLayout progressLayout;
    public final RecyclerView listRecycler;
    public final LinearLayout emptyLayout;
    public final TextView totalView;
    public final TextView subtotalView;
    public final LinearLayout couponLayout;
    public final LinearLayout deliveryLayout;
    public final LinearLayout discountLayout;
    public final RelativeLayout contentLayout;
    public final ImageView iconView;
    public final TextView messageView;
    public final TextView noteView;

    /**
     * Parameters are stored in the order given, and their names differ from the field names. Match
     * them by the assignments below when wiring callers.
     */
    public CartStepClickListener(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartItemBinder,
                                 ArrayList arrayList,
                                 RecyclerView productRecyclerView,
                                 TextView textView, LinearLayout linearLayout,LinearLayout linearLayout2,
                                 TextView textView2,LinearLayout linearLayout3,
                                 RecyclerView currentProductLayout,LinearLayout noProductTextView,
                                 TextView totalPriceText, TextView subtotalTextView,LinearLayout view,
                                 LinearLayout storeHeadline,  LinearLayout productHeadlineLayout,
                                 RelativeLayout productHeadline,
                                 ImageView imageView22, TextView textView15,
                                 TextView multipleProductTextView) {
        this.task = cartItemBinder;
        this.items = arrayList;
        this.itemRecycler = productRecyclerView;
        this.headerView = textView;
        this.summaryLayout = linearLayout;
        this.detailLayout = linearLayout2;
        this.priceView = textView2;
        this.progressLayout = linearLayout3;
        this.listRecycler = currentProductLayout;
        this.emptyLayout = noProductTextView;
        this.totalView = totalPriceText;
        this.subtotalView = subtotalTextView;
        this.couponLayout = view;
        this.deliveryLayout = storeHeadline;
        this.discountLayout = productHeadlineLayout;
        this.contentLayout = productHeadline;
        this.iconView = imageView22;
        this.messageView = textView15;
        this.noteView = multipleProductTextView;
    }

    @Override
    public final void onClick(View view) {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter task = this.task;
        ArrayList items = this.items;
        RecyclerView itemRecycler = this.itemRecycler;
        TextView headerView = this.headerView;
        LinearLayout summaryLayout = this.summaryLayout;
        LinearLayout detailLayout = this.detailLayout;
        TextView priceView = this.priceView;
        LinearLayout progressLayout = this.progressLayout;
        RecyclerView listRecycler = this.listRecycler;
        LinearLayout emptyLayout = this.emptyLayout;
        TextView totalView = this.totalView;
        TextView subtotalView = this.subtotalView;
        LinearLayout couponLayout = this.couponLayout;
        LinearLayout deliveryLayout = this.deliveryLayout;
        LinearLayout discountLayout = this.discountLayout;
        RelativeLayout contentLayout = this.contentLayout;
        ImageView iconView = this.iconView;
        TextView messageView = this.messageView;
        TextView noteView = this.noteView;
        int groupPosition2 = task.groupPosition2;
        int mealPosition = task.mealPosition;
        // n3 records whether the page should be rebound. It starts at 1 and becomes 0 only when no
        // further page exists.
        int n3 = 1;
        // Steps forward only while mealPosition is below groupPosition2. With groupPosition2 3 and
        // mealPosition 2, one step is left; with both at 3, the tap does nothing.
        if (groupPosition2 > mealPosition) {
            // advance to the next group only when the current one passes validation
            OrderSummary summary = (OrderSummary) items.get(mealPosition);
            // If validation fails, the method returns early and leaves mealPosition and every view
            // unchanged.
            if (!task.validateGroup(summary, itemRecycler, progressLayout)) {
                return;
            }
            // These visibility changes happen before the second check, so they remain even when
            // isValidSelection returns false.
            listRecycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            // The page's rating, sortOrder and entries go to AppUtils.isValidSelection with a
            // false flag. A false result stops the step before mealPosition moves.
            if (!AppUtils.isValidSelection(task.activity, summary.rating, summary.sortOrder, summary.entries, false)) {
                return;
            }
            // The counter is incremented before bindMealPage runs, so the adapter already sees the
            // new index; for example, 2 becomes 3.
            task.mealPosition++;
        } else {
            n3 = 0;
        }
        if (n3 != 0) {
            // Views are passed in the adapter method's own parameter order, which is not the
            // constructor's order.
            task.bindMealPage(listRecycler, totalView, subtotalView, items, couponLayout, deliveryLayout, discountLayout, emptyLayout, contentLayout, iconView, messageView, noteView, detailLayout, itemRecycler, summaryLayout, headerView, priceView, progressLayout);
        }
    }
}
