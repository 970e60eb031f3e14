/*
 * A shared callback that refreshes the cart state of a page: it queues a CartRefreshTask on the
 * page's view model executor, the same step onResume takes when the grid has items.
 */
package app.market.category;

import app.market.categories.CartRefreshTask;
import app.market.categories.CategoriesViewModel;
import app.util.ValueCallback;

final public class RefreshTrigger
    implements ValueCallback<CategoryChildFragment> {

  public static final RefreshTrigger INSTANCE =
      new RefreshTrigger();

  @Override
  public final void accept(CategoryChildFragment child) {
    CategoriesViewModel provider = child.viewModel;
    provider.executor.execute(
        new CartRefreshTask(provider)
    );
  }

}
