/*
 * Applies each new coupon list to the sheet. It first hides the shimmer, the empty message and the
 * list, then shows the empty message if there are no coupons, or the list with the adapter's data
 * replaced if there are. It needs the fragment's binding to be non-null when a value arrives.
 */
package app.ui.coupons;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Declared with the raw Observer type, so onChanged receives Object and casts it to List.
 */
public final class CouponsChangedObserver implements Observer {
    public final CouponsBottomSheetFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        CouponsBottomSheetFragment couponsBottomSheetFragment = this.fragment;
        List newCoupons = (List) obj;
        couponsBottomSheetFragment.binding.shimmerLayout.setVisibility(View.GONE);
        couponsBottomSheetFragment.binding.emptyText.setVisibility(View.GONE);
        // All three views are hidden first so that exactly one of emptyText or itemsRecycler ends
        // up visible; the shimmer stays hidden after the first update.
        couponsBottomSheetFragment.binding.itemsRecycler.setVisibility(View.GONE);

        // For an empty list, the adapter's existing items are left as they are; only the
        // visibility changes.
        if (newCoupons.isEmpty()){
            couponsBottomSheetFragment.binding.emptyText.setVisibility(View.VISIBLE);
        }
        else
        {
            couponsBottomSheetFragment.binding.itemsRecycler.setVisibility(View.VISIBLE);

            // The adapter's own list is reused in place, and notifyDataSetChanged then redraws
            // every row.
            couponsBottomSheetFragment.adapter.coupons.clear(); // Clear the list
            couponsBottomSheetFragment.adapter.coupons.addAll(newCoupons); // Add new data
            couponsBottomSheetFragment.adapter.notifyDataSetChanged(); // Notify the adapter
        }
    }

    public CouponsChangedObserver(CouponsBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
}
