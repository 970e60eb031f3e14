/*
 * Deferred task that asks a subcategory adapter to rebind one row.
 */
package app.ui.listeners2;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.search.grouped.CategorySectionAdapter;

public final class NotifyItemChangedRunnable implements Runnable {
    public final CategorySectionAdapter.SubCategoryAdapter adapter;
    public final Integer position;

    public NotifyItemChangedRunnable(CategorySectionAdapter.SubCategoryAdapter adapter, Integer position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = this.adapter;
        Integer position = this.position;
        // This local is not used in computing the result.
        MarketDetailsActivity activeInstance = MarketDetailsActivity.activeInstance;

        // The Integer is unboxed here, so a null position throws NullPointerException. The
        // position must still be valid in the adapter when the task runs.
        adapter.notifyItemChanged(position.intValue());

    }
}
