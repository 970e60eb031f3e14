/*
 * Watches scrolling of the restaurant home category list. Pull to refresh is enabled, and the
 * up-arrow button hidden, only while the first item is completely visible. The first completely
 * visible position is also stored in the fragment's scrollCount.
 */
package app.ui.listeners3;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.fragment.FragmentRestaurantHome;

public class RestaurantHomeScrollListener extends RecyclerView.OnScrollListener {
    public final FragmentRestaurantHome home;

    public RestaurantHomeScrollListener(FragmentRestaurantHome fragment) {
        this.home = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager availFeatureLinearLayoutManager =
                (LinearLayoutManager) this.home.recycleViewCategories.getLayoutManager();
        // The position is read from recycleViewCategories' layout manager, not from the
        // recyclerView argument. The cast requires that manager to be a LinearLayoutManager.
        int n3 = availFeatureLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        this.home.scrollCount = n3;
        super.onScrolled(recyclerView, dx, dy);
        // Any value other than 0, including -1 (RecyclerView.NO_POSITION) when no item is
        // completely visible, disables refresh and shows the arrow. For example, position 3 shows
        // the arrow and position 0 hides it.
        if (this.home.scrollCount != 0) {
            this.home.binding.swipeRefresh.setEnabled(false);
            this.home.imgBtnArrowUp.setVisibility(View.VISIBLE);
        } else {
            this.home.binding.swipeRefresh.setEnabled(true);
            this.home.imgBtnArrowUp.setVisibility(View.GONE);
        }
    }
}
