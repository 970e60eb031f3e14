/*
 * Gson type token capturing List<TagsItem>, so a JSON array can be read into that generic list;
 * the activity argument is not stored.
 */
package app.search.globalsearch;

import com.google.gson.reflect.TypeToken;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

import app.model.api.TagsItem;

import java.util.List;

public class SearchGroupListToken extends TypeToken<List<TagsItem>> {
    public SearchGroupListToken(GlobalSearchActivity activity) {
    }
}
