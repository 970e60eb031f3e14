/*
 * Turns the loaded subcategory list into tab models, swaps it into the fragment's TabAdapter and
 * then redraws every tab. Each model gets its list position as its index, which grid items'
 * subCategoryIndex is compared against. The last constructor argument is true only for the first
 * entry, and an empty list yields no tabs.
 */
package app.market.category;

import app.market.model.MarketSubcategoryModel;
import app.product.model.MarketSubcategoriesItem;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

final public class ItemsObserver
    implements Observer<List<MarketSubcategoriesItem>> {

  public final CategoryChildFragment fragment;

  @Override
  public final void onChanged(List<MarketSubcategoriesItem> items) {
    CategoryChildFragment child = fragment;
    ArrayList<MarketSubcategoryModel> temp =
        new ArrayList<>(items.size());

    int index = 0;
    for (MarketSubcategoriesItem item : items) {
      MarketSubcategoryModel model =
          new MarketSubcategoryModel(
              index,
              item.getId(),
              item.getName(),
              item.isHasDiscount(),
              index == 0
          );
      temp.add(model);
      index++;
    }

    child.tabAdapter.subcategories = temp;
    child.tabAdapter.notifyDataSetChanged();
  }

  public ItemsObserver(CategoryChildFragment fragment) {
    this.fragment = fragment;
  }

}
