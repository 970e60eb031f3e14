package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.search.grouped.CategoryAdapter;

public final class MarketCategorySelectListener implements CategoryAdapter.CategoryCallback {
    public final MarketDetailsActivity activity;

    public MarketCategorySelectListener(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the main category list and opens the fragment for the category id. position is ignored.
     */
    @Override
    public final void onSelected(int position, int categoryId) {
        this.activity.recycleViewCategoryMain.setVisibility(View.GONE);
        this.activity.openCategoryFragment(categoryId);
    }
}
