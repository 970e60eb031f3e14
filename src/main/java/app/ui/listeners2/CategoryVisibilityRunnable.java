/*
 * Posted task that shows or hides the market screen's main category strip depending on how far the
 * product list has scrolled.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.util.AppUtils;

public final class CategoryVisibilityRunnable implements Runnable {
    private final MarketScrollListener listener;
    private final RecyclerView recyclerView;

    public CategoryVisibilityRunnable(MarketScrollListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        MarketScrollListener listener = this.listener;
        RecyclerView recyclerView = this.recyclerView;

        Objects.requireNonNull(listener);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Without a layout manager there is no visible position to test, so nothing changes.
        if (layoutManager == null) {
            return;
        }

        int pendingCount = listener.activity.pendingCount;
        // Visibility changes only when pendingCount is 1 or 2. Then, with categoryThreshold 3, the
        // strip shows once the last visible position reaches 5 and hides at 4 or below.
        if (pendingCount == 1 || pendingCount == 2) {
            if (layoutManager.findLastVisibleItemPosition() > AppUtils.categoryThreshold + 1) {
                listener.activity.recycleViewCategoryMain.setVisibility(View.VISIBLE);
            } else {
                listener.activity.recycleViewCategoryMain.setVisibility(View.GONE);
            }
        }
    }
}
