/*
 * Handles a tap on one CategoryAdapter row. It disables the row, sends the bind-time position and
 * the category's main id to the adapter's listener, then posts EnableButtonRunnable to enable the
 * row again after 200 ms. Taps that arrive while the row is disabled are ignored, which stops
 * rapid repeats from firing the callback twice.
 */
package app.search.grouped;

import android.os.Handler;
import android.view.View;

import app.product.model.MarketSubcategoriesItem;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;

    public final CategoryAdapter.CategoryViewHolder holder;
    public final int position;

    public final MarketSubcategoriesItem category;

    @Override
    public final void onClick(View view) {
        CategoryAdapter categoryAdapter = this.adapter;
        CategoryAdapter.CategoryViewHolder categoryViewHolder = this.holder;
        int i = this.position;
        MarketSubcategoriesItem marketSubcategoriesItem = this.category;
        categoryViewHolder.row.setEnabled(false);
        // The adapter's listener must be non-null here, or the tap throws after the row has
        // already been disabled.
        categoryAdapter.listener.onSelected(i, marketSubcategoriesItem.getIdMainCat());
        // The no-argument Handler uses the calling thread's looper, so the re-enable runs on the
        // UI thread that delivered the click.
        new Handler().postDelayed(new EnableButtonRunnable(categoryViewHolder), 200);
    }

    public CategoryItemClickListener(CategoryAdapter categoryAdapter, CategoryAdapter.CategoryViewHolder categoryViewHolder, int i, MarketSubcategoriesItem marketSubcategoriesItem) {
        this.adapter = categoryAdapter;
        this.holder = categoryViewHolder;
        this.position = i;
        this.category = marketSubcategoriesItem;
    }
}
