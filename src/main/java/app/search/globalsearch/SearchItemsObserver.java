/*
 * Observes search item events. A ValueCarrier resubmits the activity's section items to the
 * results adapter, with SearchLoaderRunnable as the follow-up step. A ValueBox hides the loader.
 * Any other event type, such as ValueWrapper, is ignored.
 */
package app.search.globalsearch;

import androidx.lifecycle.Observer;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

import app.util.ValueHolder;

public final class SearchItemsObserver implements Observer {
    public final GlobalSearchActivity activity;

    public SearchItemsObserver(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        GlobalSearchActivity activity = this.activity;
        ValueHolder event = (ValueHolder) obj;
        if (event instanceof ValueHolder.ValueCarrier) {
            activity.resultsAdapter.submitList(activity.buildSectionItems(), new SearchLoaderRunnable(activity));
        } else if (event instanceof ValueHolder.ValueBox) {
            activity.hideLoader(true);
        }
    }
}
