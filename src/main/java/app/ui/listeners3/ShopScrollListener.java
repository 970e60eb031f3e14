/*
 * Loads more shop search results as the grid scrolls: once the visible rows come near the end of
 * the loaded items, it raises pageSize by 10 and runs the search again with the current search
 * text.
 */
package app.ui.listeners3;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.fragment.FragmentShop;

import java.util.Locale;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

public class ShopScrollListener extends RecyclerView.OnScrollListener {
    public final FragmentShop shop;
    public final androidx.recyclerview.widget.GridLayoutManager layoutManager;

    public ShopScrollListener(FragmentShop shop, androidx.recyclerview.widget.GridLayoutManager layoutManager) {
        this.shop = shop;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
        // Scroll state changes need no handling here, so only the default behaviour runs.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
        // A scroll that reaches a detached fragment is ignored.
        if (!shop.isAdded()) {
            return;
        }
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // An empty adapter never triggers a load.
        if (totalItemCount == 0) {
            return;
        }
        int currentCount = shop.pageSize;
        // Near the end of the list: grow the page and load the next results
        if (visibleItemCount + firstVisibleItem + 5 > currentCount + shop.unusedCounter) {

            String baseUrl = AppUtils.baseUrl;
            // searchResultsLoaded works as a gate: it is cleared before the search starts, so
            // later scrolls request no further page until it is true again.
            if (shop.isAdded() && AppUtils.isNetworkAvailable(shop.getActivity()) &&
                    shop.searchResultsLoaded) {
                // pageSize grows by 10 only when the next page is requested. For example, with
                // pageSize 20 and unusedCounter 0, the sum must exceed 20, and pageSize then
                // becomes 30.
                shop.pageSize += 10;
                shop.searchResultsLoaded = false;
                // The search text is trimmed and lower-cased with the default locale before it is
                // passed to searchProducts.
                String searchText = ViewHelper.getTrimmedText(shop.edtSearch).toLowerCase(Locale.getDefault());
                shop.searchProducts(searchText);
            }
        }
    }
}
