package app.search.globalsearch;

import android.view.View;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

/**
 * Retry handler. It resets the search the same way the see-more click does.
 */
public final class SearchRetryClickListener implements View.OnClickListener {
    public final GlobalSearchActivity activity;

    public SearchRetryClickListener(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.closeSectionDetails();
    }
}
