/*
 * Filters the market's products as the user types in the search box. After each edit, the trimmed
 * text is lowercased with the locale from preferences and matched as a substring against each
 * product's localized name, lowercased the same way. Matches fill activity.searchResults, sorted
 * by MarketOrderComparator. An empty query resets the icons and hides both the result list and the
 * no-results text.
 */
package app.ui.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.product.model.ProductItem;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import java.util.Collections;

public class MarketSearchTextWatcher implements TextWatcher {
    public final MarketDetailsActivity activity;

    public MarketSearchTextWatcher(MarketDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The same locale is used for query and names, so case folding agrees: "  Milk " becomes
        // "milk" and matches "Whole Milk".
        String query = ViewHelper.getTrimmedText(activity.edtSearch).toLowerCase(app.util.AppUtils.getLocaleFromPrefs(activity));
        if (query.length() > 0) {
            activity.imgSearch.setVisibility(View.GONE);
            activity.imgClearSearch.setVisibility(View.VISIBLE);
            activity.recycleViewSearch.setVisibility(View.GONE);
            // Results are cleared and the adapter notified before the list is rebuilt, so it does
            // not show rows from the previous query.
            activity.searchResults.clear();
            if (activity.searchAdapter != null) {
                activity.searchAdapter.notifyDataSetChanged();
            }
            for (ProductItem productModel : activity.allProducts) {
                if (AppUtils.getLocalizedName(MarketDetailsActivity.activeInstance, productModel.getName()).toLowerCase(app.util.AppUtils.getLocaleFromPrefs(activity)).contains(query)) {
                    activity.searchResults.add(productModel);
                }
            }
            // Sorting happens only when something matched; with no matches, the no-results text
            // shows in place of the list.
            if (!activity.searchResults.isEmpty()) {
                Collections.sort(activity.searchResults, MarketOrderComparator.INSTANCE);
                activity.recycleViewSearch.setVisibility(View.VISIBLE);
                activity.txtNoDataSearch.setVisibility(View.GONE);
                if (activity.searchAdapter != null) {
                    activity.searchAdapter.notifyDataSetChanged();
                }
            } else {
                activity.recycleViewSearch.setVisibility(View.GONE);
                activity.txtNoDataSearch.setVisibility(View.VISIBLE);
            }
        } else {
            activity.imgSearch.setVisibility(View.VISIBLE);
            activity.imgClearSearch.setVisibility(View.GONE);
            activity.searchResults.clear();
            if (activity.searchAdapter != null) {
                activity.searchAdapter.notifyDataSetChanged();
            }
            activity.recycleViewSearch.setVisibility(View.GONE);
            activity.txtNoDataSearch.setVisibility(View.GONE);
        }
    }
}
