/*
 * Follow-up step that SearchListStateObserver attaches to its list submission. It refreshes
 * category titles, shows the results state and restores the scroll offset, in the same order as
 * SearchLoaderRunnable but without showing see-less.
 */
package app.search.globalsearch;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

public final class SearchUpdateRunnable implements Runnable {
    public final GlobalSearchActivity activity;

    public SearchUpdateRunnable(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void run() {
        GlobalSearchActivity activity = this.activity;
        activity.updateCategoryTitles();
        activity.showResultsState();
        activity.restoreScrollOffset();
    }
}
