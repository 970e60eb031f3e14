/*
 * Follow-up step that SearchItemsObserver attaches to its list submission. It shows the see-less
 * control, then refreshes category titles, switches to the results state and restores the saved
 * scroll offset, in that order.
 */
package app.search.globalsearch;

import android.view.View;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

public final class SearchLoaderRunnable implements Runnable {
    public final GlobalSearchActivity activity;

    public SearchLoaderRunnable(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void run() {
        GlobalSearchActivity activity = this.activity;
        activity.binding.seeLess.setVisibility(View.VISIBLE);
        activity.updateCategoryTitles();
        activity.showResultsState();
        activity.restoreScrollOffset();
    }
}
