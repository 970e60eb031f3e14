/*
 * Marks a group's see-more row: neither title nor item, only the see-more flag set.
 */
package com.melvalin.client.model.search.list;

import androidx.annotation.Keep;

import com.melvalin.client.model.search.SearchCategoryTypesEnum;

import java.io.Serializable;

/**
 * The "see more" row under a result group.
 */
@Keep
public class SearchGroupResultSeeMore extends SearchResultBase implements Serializable {
    public SearchGroupResultSeeMore(SearchCategoryTypesEnum searchCategoryTypesEnum) {
        // The flags false, false, true give getId ordinal × 8 + 4, e.g. 12 for RESTAURANTS.
        super(searchCategoryTypesEnum, false, false, true);
    }
}
