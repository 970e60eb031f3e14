/*
 * Handles add-button taps in a section's product list by opening that section's category: it reads
 * categoryId and host from the adapter, hides the activity's main category list, then opens the
 * category fragment.
 */
package app.search.grouped;

import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.market.productholder.ProductActionListener;

public final class SubCategoryClickListener implements View.OnClickListener {
    public final CategorySectionAdapter.SubCategoryAdapter adapter;

    @Override
    public final void onClick(View view) {
        int i = this.adapter.categoryId;
        ProductActionListener productActionListener = this.adapter.host;
        // With no host the tap does nothing; a non-null host must be a MarketDetailsActivity, or
        // the cast throws ClassCastException.
        if (productActionListener != null) {
            MarketDetailsActivity marketDetailsActivity = (MarketDetailsActivity) productActionListener;
            marketDetailsActivity.recycleViewCategoryMain.setVisibility(View.GONE);
            marketDetailsActivity.openCategoryFragment(i);
        }
    }

    public SubCategoryClickListener(CategorySectionAdapter.SubCategoryAdapter subCategoryAdapter) {
        this.adapter = subCategoryAdapter;
    }
}
