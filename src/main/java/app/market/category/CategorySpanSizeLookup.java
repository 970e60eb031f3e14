/*
 * Sets how many columns each row takes in the three-column product grid: heading-only items span
 * all 3 columns so they sit on a row of their own, and product items take 1.
 */
package app.market.category;

import androidx.recyclerview.widget.GridLayoutManager;

import app.market.model.ProductItemWrapper;

public class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

  public final CategoryChildFragment fragment;

  public CategorySpanSizeLookup(
      CategoryChildFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int getSpanSize(int position) {
    return fragment.adapter.
        getCurrentList().
        get(position).
        isHeadingOnly()
        ? 3
        : 1;
  }

}
