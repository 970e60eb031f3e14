/*
 * Built through Lombok's builder, with two public final fields that callers read directly because
 * no getters are generated.
 */
package com.melvalin.client.activity.globalsearch.searchstates;

import com.melvalin.client.model.search.list.SearchResultSection;

import lombok.Builder;

/**
 * Posted when one category's page has been merged into the selected section.
 */
@Builder
public class SelectedTabSuccessState {
    public final SearchResultSection searchResultSection;
    public final boolean isLoadMore;
}
