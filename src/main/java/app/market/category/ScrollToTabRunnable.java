/*
 * Replays the page-change callback for the selected category's index, which selects its tab and
 * stores the index as currentPageIndex; it does not move the pager itself.
 */
package app.market.category;

final public class ScrollToTabRunnable
    implements Runnable {

  public final ParentCategoryFragment fragment;

  @Override
  public final void run() {
    ParentCategoryFragment parent = fragment;
    parent.pageChangeCallback.onPageSelected(
        parent.selectedCategory.getIndex());
  }

  public ScrollToTabRunnable(ParentCategoryFragment fragment) {
    this.fragment = fragment;
  }

}
