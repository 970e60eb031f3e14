/*
 * Runs the shop's product search after each edit of the search field. Non-empty text filters the
 * loaded products by name, optionally narrowed to the selected categories and without duplicate
 * ids. It then shows either the results or the no-data text, and with network and no category
 * selected it also starts a remote search. Empty text clears the search and, when a category is
 * selected, lists every product in the selected categories.
 */
package app.ui.listeners3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.market.MarketItem;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import com.google.gson.JsonElement;
import com.melvalin.client.fragment.FragmentShop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class ShopSearchTextWatcher implements TextWatcher {
    public final FragmentShop shop;

    public ShopSearchTextWatcher(FragmentShop fragmentShop) {
        this.shop = fragmentShop;
    }

    /**
     * Only the finished text matters, so the before and during callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean alreadyAdded;
        boolean selected;
        if (shop.isAdded()) {
            // The query is trimmed and lowercased with the default locale, and each product name
            // goes through AppUtils.formatName before the case-insensitive contains check.
            String trimmedText = ViewHelper.getTrimmedText(shop.edtSearch).toLowerCase(Locale.getDefault());
            // The count restarts at 0 and is set again only when results are found.
            shop.searchResultCount = 0;
            if (trimmedText.length() > 0) {
                shop.isSearchUsed = true;
                // The list is hidden and the results cleared before filtering, so a query that
                // matches nothing shows no rows from the previous query. The adapter is told right
                // after the clear.
                shop.recycleViewSearch.setVisibility(View.GONE);
                shop.searchResults.clear();
                RecyclerView.Adapter adapter = shop.searchAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // A null or empty product list skips local filtering, so the results stay empty
                // and the no-data text is shown below.
                if (!(shop.allProducts == null || shop.allProducts.isEmpty())) {
                    for (MarketItem marketItem : shop.allProducts) {
                        if (ViewHelper.containsIgnoreCase(AppUtils.formatName(shop.getActivity(), marketItem.getName()), trimmedText)) {
                            // An index of -1 adds every name match. Any other index also requires
                            // the item's sortIndex to equal one of the selected ids.
                            if (shop.selectedCategoryIndex == -1) {
                                alreadyAdded = false;
                                // Each match is checked against the results by id with == in a
                                // linear scan, so a product that appears twice in allProducts is
                                // shown once.
                                Iterator<MarketItem> it = shop.searchResults.iterator();
                                while (it.hasNext()) {
                                    if (it.next().getId() == marketItem.getId()) {
                                        alreadyAdded = true;
                                        break;
                                    }
                                }
                                if (!alreadyAdded) {
                                    shop.searchResults.add(marketItem);
                                }
                            } else {
                                // only items whose category is among the selected ones
                                selected = false;
                                // With selectedIds null, selected stays false and no product
                                // passes in category mode.
                                if (shop.selectedIds != null) {
                                    for (Integer selectedId : shop.selectedIds) {
                                        if (selectedId.intValue() == marketItem.sortIndex) {
                                            selected = true;
                                            break;
                                        }
                                    }
                                }
                                if (selected) {
                                    alreadyAdded = false;
                                    Iterator<MarketItem> it2 = shop.searchResults.iterator();
                                    while (it2.hasNext()) {
                                        if (it2.next().getId() == marketItem.getId()) {
                                            alreadyAdded = true;
                                            break;
                                        }
                                    }
                                    if (!alreadyAdded) {
                                        shop.searchResults.add(marketItem);
                                    }
                                }
                            }
                        }
                    }
                }
                // The adapter is notified again here because results were added after the earlier
                // notify.
                if (shop.searchResults.size() != 0) {
                    shop.recycleViewSearch.setVisibility(View.VISIBLE);
                    shop.txtNoDataSearch.setVisibility(View.GONE);
                    RecyclerView.Adapter adapter2 = shop.searchAdapter;
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                    // The count takes the number of local matches. Example: 3 matches sets it to 3.
                    shop.searchResultCount = shop.searchResults.size();
                } else {
                    shop.recycleViewSearch.setVisibility(View.GONE);
                    shop.txtNoDataSearch.setVisibility(View.VISIBLE);
                }
                // The remote search runs only with network and no category selected; in category
                // mode the local results are final. Example: typing "ap" with index -1 and network
                // sets searchPage to 1 and pageSize to 10, shows the progress view and calls
                // searchProducts("ap").
                if (AppUtils.isNetworkAvailable(shop.getActivity()) && shop.selectedCategoryIndex == -1) {
                    shop.searchPage = 1;
                    String baseUrl = AppUtils.baseUrl;
                    shop.pageSize = 10;
                    shop.llViewSearchProgress.setVisibility(View.VISIBLE);
                    retrofit2.Call<JsonElement> productSearchCall = shop.productSearchCall;
                    // Only a call that has already been executed is cancelled, so the previous
                    // request is stopped before the new one starts.
                    if (productSearchCall != null && productSearchCall.isExecuted()) {
                        shop.productSearchCall.cancel();
                    }
                    shop.searchProducts(trimmedText);
                    return;
                }
                return;
            }
            // Empty text marks the search as unused, and hides both the results list and the
            // no-data text.
            shop.isSearchUsed = false;
            ArrayList<MarketItem> arrayList = shop.searchResults;
            if (arrayList != null) {
                arrayList.clear();
            }
            RecyclerView.Adapter adapter3 = shop.searchAdapter;
            if (adapter3 != null) {
                adapter3.notifyDataSetChanged();
            }
            shop.recycleViewSearch.setVisibility(View.GONE);
            shop.txtNoDataSearch.setVisibility(View.GONE);
            // With a category selected, the results are rebuilt from every product whose sortIndex
            // matches a selected id, with no name filter. Without a selected category the results
            // stay empty.
            if (shop.selectedCategoryIndex != -1 && shop.allProducts != null && !shop.allProducts.isEmpty()) {
                for (MarketItem marketItem2 : shop.allProducts) {
                    selected = false;
                    if (shop.selectedIds != null) {
                        // This loop has no break, but the outcome is the same as stopping at the
                        // first matching id.
                        for (Integer selectedId : shop.selectedIds) {
                            if (selectedId.intValue() == marketItem2.sortIndex) {
                                selected = true;
                            }
                        }
                    }
                    if (selected) {
                        alreadyAdded = false;
                        Iterator<MarketItem> it3 = shop.searchResults.iterator();
                        while (it3.hasNext()) {
                            if (it3.next().getId() == marketItem2.getId()) {
                                alreadyAdded = true;
                                break;
                            }
                        }
                        if (!alreadyAdded) {
                            shop.searchResults.add(marketItem2);
                        }
                    }
                }
                // If no product matches, the list stays hidden and, unlike in the typed-search
                // branch, the no-data text is not shown.
                if (shop.searchResults.size() != 0) {
                    shop.recycleViewSearch.setVisibility(View.VISIBLE);
                    shop.searchAdapter.notifyDataSetChanged();
                    shop.searchResultCount = shop.searchResults.size();
                }
            }
        }
    }
}
