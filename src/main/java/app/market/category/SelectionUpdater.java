/*
 * Applies quantity changes to a page's cart items and republishes them. For each product-only
 * wrapper in the view model's cartItems, it looks for a change with the same product ID and copies
 * that change's quantity. The whole list is then posted as a success result, which StateObserver
 * shows in the grid, even when no change matched.
 */
package app.market.category;

import app.market.categories.CategoriesViewModel;
import app.market.model.PagePositionHelper;
import app.market.model.ProductChanged;
import app.market.model.ProductItemWrapper;
import app.product.model.ProductItem;
import app.data.result.Result2;
import app.util.ValueCallback;

import java.util.List;

final public class SelectionUpdater
    implements ValueCallback<CategoryChildFragment> {

  public final List<ProductChanged> items;

  @Override
  public final void accept(CategoryChildFragment child) {
    List<ProductChanged> items = this.items;

    PagePositionHelper state =
        ParentCategoryFragment.SELECTION_STATE;

    CategoriesViewModel provider = child.viewModel;
    for (ProductItemWrapper wrapper : provider.cartItems) {
      ProductItem product = wrapper.productsItem;
      // Heading rows carry no product quantity and are skipped.
      if (!wrapper.isProductOnly()) {
        continue;
      }

      // When the changes hold duplicate IDs, only the first match is applied; an item with no
      // match keeps its quantity.
      for (ProductChanged changed : items) {
        if (product.getProductId() != (changed.id)) {
          continue;
        }

        product.setValueQty(changed.quantity);
        break;
      }
    }

    // postValue allows this to run off the main thread; the observer receives the value on the
    // main thread.
    provider.resultLiveData.postValue(Result2.
        success(provider.cartItems));
  }

  public SelectionUpdater(List<ProductChanged> items) {
    this.items = items;
  }

}
