/*
 * Groups one search category's results into a title row, a see-more row and the list of items. It
 * also holds the total count plus expand, see-more and load-more flags that callers toggle.
 * Equality compares all of these fields, with no superclass state involved.
 */
package com.melvalin.client.model.search.list;

import androidx.annotation.Keep;

import com.melvalin.client.model.search.SearchCategoryTypesEnum;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Keep
@EqualsAndHashCode
@ToString
public class SearchResultSection implements Serializable {
    @Getter
    @Setter
    private SearchCategoryTypesEnum searchCategoryTypesEnum;
    @Getter
    @Setter
    private List<SearchResultBase> groupList;
    /**
     * Only total lacks a Lombok setter; setTotal below supplies one by hand, so it stays writable.
     */
    @Getter
    private int total;

    @Getter
    @Setter
    private boolean isSeeMoreItem = true;

    @Getter
    @Setter
    private boolean isExpanded;

    @Getter
    @Setter
    private SearchResultTitle companyGroupTitle;

    @Getter
    @Setter
    private SearchGroupResultSeeMore companyGroupSeeMore;

    @Getter
    @Setter
    private boolean needToLoadMore;

    public SearchResultSection(SearchResultTitle searchResultTitle, SearchGroupResultSeeMore searchGroupResultSeeMore,
                        List<SearchResultBase> groupItems, SearchCategoryTypesEnum searchCategoryTypesEnum, int total) {
        // The list is stored as given, so later changes made by the caller show up in the section.
        groupList = groupItems;
        this.searchCategoryTypesEnum = searchCategoryTypesEnum;
        companyGroupTitle = searchResultTitle;
        companyGroupSeeMore = searchGroupResultSeeMore;
        this.total = total;
    }

    public boolean canEqual(Object o) {
        return o instanceof SearchResultSection;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
