/*
 * Gson type token capturing List<RecentSearchCategory>, so a JSON array can be read into that
 * generic list; the activity argument is not stored.
 */
package app.search.globalsearch;

import com.google.gson.reflect.TypeToken;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.list.RecentSearchCategory;

import java.util.List;

public class RecentSearchListToken extends TypeToken<List<RecentSearchCategory>> {
    public RecentSearchListToken(GlobalSearchActivity activity) {
    }
}
