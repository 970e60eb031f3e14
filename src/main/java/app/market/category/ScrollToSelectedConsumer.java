/*
 * Runs when a subcategory tab is picked and scrolls the grid to that subcategory's heading row. It
 * scans the current list for the first heading-only item whose subCategoryIndex matches the tab's
 * index. It then smooth-scrolls there with a 250 ms cap, snapping the heading to the top of the
 * grid.
 */
package app.market.category;

import androidx.recyclerview.widget.RecyclerView;

import app.market.model.MarketSubcategoryModel;
import app.market.model.ProductItemWrapper;
import app.util.ValueCallback;

import androidx.recyclerview.widget.ListAdapter;

final public class ScrollToSelectedConsumer
    implements ValueCallback<MarketSubcategoryModel> {

  public final CategoryChildFragment fragment;

  @Override
  public final void accept(MarketSubcategoryModel model) {
    CategoryChildFragment child = fragment;
    // Falls back to the first position when no heading matches
    int position = 0;

    ListAdapter adapter = child.adapter;
    if (!adapter.getCurrentList().isEmpty()) {
      // Has items to scroll to
      for (int i = 0; i < adapter.getCurrentList().size(); i++) {
        // Example: for items [heading 0, product, product, heading 1, ...] and a tab index of 1,
        // the loop stops at i = 3.
        ProductItemWrapper item = (ProductItemWrapper) adapter.getCurrentList().get(i);

        // Check heading product
        if (model.index == item.subCategoryIndex
            && item.isHeadingOnly()) {
          position = i;
          break;
        }
      }
    }

    if (position != RecyclerView.NO_POSITION) {
      RecyclerView.SmoothScroller scroller = child.createScroller(position,
          250
      );
      // The scroller is null when the fragment is detached, in which case no scroll starts.
      if (scroller != null) {
        child.gridLayoutManager.startSmoothScroll(scroller);
      }
    }
  }

  public ScrollToSelectedConsumer(CategoryChildFragment fragment) {
    this.fragment = fragment;
  }

}
