/*
 * Click listener that SearchTabStateObserver installs on the see-less control when no title is
 * selected. A click closes the open section details through the activity's closeSectionDetails.
 */
package app.search.globalsearch;

import android.view.View;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

public final class SearchRefreshClickListener implements View.OnClickListener {
    public final GlobalSearchActivity activity;

    public SearchRefreshClickListener(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.closeSectionDetails();
    }
}
