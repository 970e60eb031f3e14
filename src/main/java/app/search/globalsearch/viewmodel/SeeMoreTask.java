/*
 * Background task for see-more results. It parses the response with the view model's Gson and
 * builds sections against the current sectionList. If they hold any group items, it appends them
 * to sectionList and posts them on seeMoreResult; otherwise it posts Boolean TRUE there.
 */
package app.search.globalsearch.viewmodel;

import com.google.gson.JsonObject;
import com.melvalin.client.model.search.list.SearchResultSection;
import com.melvalin.client.model.search.response.SearchResponse;

import app.search.section.SearchResultBuilder;
import app.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;

public final class SeeMoreTask implements Runnable {
    public final SearchViewModel viewModel;
    public final JsonObject response;
    public final String query;

    public SeeMoreTask(SearchViewModel viewModel, JsonObject response, String query) {

        this.viewModel = viewModel;
        this.response = response;
        this.query = query;
    }

    @Override
    public final void run() {
        SearchResponse searchResponse = viewModel.gson.fromJson(response, SearchResponse.class);
        List<SearchResultSection> sections = viewModel.sectionList;
        int itemCount = 0;
        List list = SearchResultBuilder.buildSections(searchResponse, false, query, sections, -1, true);
        for (SearchResultSection section : (ArrayList<SearchResultSection>) list) {
            itemCount += section.getGroupList().size();
        }
        // Example: two sections with 0 and 3 groups give itemCount 3, so both sections, including
        // the empty one, are appended and posted.
        if (itemCount > 0) {
            viewModel.sectionList.addAll(list);
            viewModel.seeMoreResult.postValue(new ValueHolder.ValueCarrier<>(list));
        } else {
            viewModel.seeMoreResult.postValue(new ValueHolder.ValueBox<>(Boolean.TRUE));
        }
    }
}
