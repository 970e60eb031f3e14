package app.ui.listeners3;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.fragment.FragmentHome;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import java.util.Locale;

/**
 * Infinite-scroll listener for the home grid. It requests the next page as the user nears the end
 * of the loaded items.
 */
public class HomeScrollListener extends RecyclerView.OnScrollListener {
    public final FragmentHome home;
    public final GridLayoutManager layoutManager;

    public HomeScrollListener(FragmentHome home, GridLayoutManager layoutManager) {
        this.home = home;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // 1. If fragment is not attached, stop immediately
        if (!home.isAdded()) {
            return;
        }

        // 2. Get layout info
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // 3. Nothing to page through while the list is empty
        if (totalItemCount == 0) {
            return;
        }

        // 4. Pagination Logic

        int threshold = 5;

        // With first=12, visible=8 and a threshold of 5, the sum 25 exceeds pageStart 0 + pageSize
        // 20, so pageStart becomes 10 when the next page is loaded.
        if (firstVisibleItemPosition + visibleItemCount + threshold > home.pageStart + home.pageSize) {

            String baseUrl = AppUtils.baseUrl;

            if (home.isAdded() && AppUtils.isNetworkAvailable(home.getActivity())) {
                if (home.canLoadMore) {

                    home.pageStart += 10;

                    // Cleared before loading, so further scroll events start no second load until
                    // canLoadMore is set true again.
                    home.canLoadMore = false;

                    // The search text is passed trimmed and lowercased as the filter for the next
                    // page.
                    String filter = ViewHelper.getTrimmedText(home.edtSearch).toLowerCase(Locale.getDefault());

                    home.loadItems(filter);
                }
            }
        }
    }
}
