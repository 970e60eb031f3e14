/*
 * Smooth-scrolls a page's grid back to position 0 through scrollToPosition and its 10 ms cap.
 */
package app.market.category;

final public class ScrollToTopRunnable
    implements Runnable {

  public final CategoryChildFragment fragment;

  @Override
  public final void run() {
    fragment.scrollToPosition(
        CategoryChildFragment.INITIAL_POSITION
    );
  }

  public ScrollToTopRunnable(CategoryChildFragment fragment) {
    this.fragment = fragment;
  }

}
