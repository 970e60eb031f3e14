/*
 * Smooth-scrolls a page's grid toward its end, using the current list size as the target position
 * and the 10 ms cap in scrollToPosition.
 */
package app.market.category;

final public class ScrollToLastRunnable
    implements Runnable {

  public final CategoryChildFragment fragment;

  @Override
  public final void run() {
    CategoryChildFragment child = fragment;
    child.scrollToPosition(
        child.adapter.getCurrentList().
            size()
    );
  }

  public ScrollToLastRunnable(CategoryChildFragment fragment) {
    this.fragment = fragment;
  }

}
