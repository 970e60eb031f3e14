/*
 * Click listener that sends the search screen back through the activity's navigateBack. It holds
 * only the activity it was built with.
 */
package app.search.globalsearch;

import android.view.View;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

public final class SearchCloseClickListener implements View.OnClickListener {
    public final GlobalSearchActivity activity;

    public SearchCloseClickListener(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.navigateBack();
    }
}
