/*
 * Scroll listener that adds each vertical scroll delta to the activity's pendingScrollOffset, so
 * the offset is a running total since its last reset to 0.
 */
package app.search.globalsearch;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

public class ScrollOffsetListener extends RecyclerView.OnScrollListener {
    public final GlobalSearchActivity activity;

    public ScrollOffsetListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.pendingScrollOffset += dy;
    }
}
