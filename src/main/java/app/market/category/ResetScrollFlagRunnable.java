/*
 * Clears the tab adapter's userSelected flag, so scrolling the grid moves the selected subcategory
 * tab again.
 */
package app.market.category;

final public class ResetScrollFlagRunnable
    implements Runnable {

  public final CategoryChildFragment fragment;

  @Override
  public final void run() {
    fragment.tabAdapter.userSelected = false;
  }

  public ResetScrollFlagRunnable(CategoryChildFragment fragment) {
    this.fragment = fragment;
  }

}
