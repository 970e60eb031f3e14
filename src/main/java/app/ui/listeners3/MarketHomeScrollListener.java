/*
 * Ties the market home's pull-to-refresh and its scroll-to-top arrow to the scroll position of the
 * fragment's category list. Refresh is enabled and the arrow hidden only when the first fully
 * visible item is position 0.
 */
package app.ui.listeners3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.fragment.FragmentMarketHome;

public class MarketHomeScrollListener extends RecyclerView.OnScrollListener {
    public final FragmentMarketHome fragment;

    public MarketHomeScrollListener(FragmentMarketHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }



    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Reads the fragment's recycleViewCategories rather than the recyclerView argument, and
        // needs its layout manager to be a LinearLayoutManager; when no item is fully visible the
        // result is -1, which counts as scrolled and shows the arrow.
        fragment.scrollCount = ((LinearLayoutManager) fragment.recycleViewCategories.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.scrollCount != 0) {
            fragment.binding.swipeRefresh.setEnabled(false);

            fragment.imgBtnArrowUp.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.swipeRefresh.setEnabled(true);
            fragment.imgBtnArrowUp.setVisibility(View.GONE);
        }

    }
}
