/*
 * Replays a recent search when its row is tapped by handing the query to the global search
 * activity and writing it into the search field.
 */
package app.search.recent;

import android.view.View;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

public final class RecentSearchClickListener implements View.OnClickListener {
    public final RecentSearchAdapter.RecentSearchCallback listener;
    public final String query;

    /**
     * The callback must be a GlobalSearchActivity or the cast throws ClassCastException. The query
     * is saved and filters reset before the text is written; setSelection comes after setText
     * because a cursor position past the current text length would throw.
     */
    @Override
    public final void onClick(View view) {
        RecentSearchAdapter.RecentSearchCallback listener = this.listener;
        final String query = this.query;
        final GlobalSearchActivity activity = (GlobalSearchActivity) listener;
        activity.saveRecentSearch(query);
        activity.resetFilters();
        activity.binding.edtSearch.setText(query);
        activity.binding.edtSearch.setSelection(query.length());
    }

    public RecentSearchClickListener(RecentSearchAdapter.RecentSearchCallback listener, String query) {
        this.listener = listener;
        this.query = query;
    }
}
