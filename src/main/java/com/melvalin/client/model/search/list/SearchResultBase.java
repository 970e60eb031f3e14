/*
 * Base row for the search list, tagged by its group and three kind flags. Subclasses choose the
 * flags through the constructor, and getId, equals and hashCode are all derived from these fields.
 */
package com.melvalin.client.model.search.list;

import androidx.annotation.Keep;

import com.melvalin.client.model.search.SearchCategoryTypesEnum;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * A row of the search results: a group title, an item or a group's see-more row.
 */
@Keep
@EqualsAndHashCode
public class SearchResultBase implements Serializable {
    /**
     * Changing the group through the setter also changes getId and hashCode, so change it only
     * before the row is handed to an adapter or set.
     */
    @Getter
    @Setter
    private SearchCategoryTypesEnum searchCategoryTypesEnum;
    @Getter
    private boolean isTitle;
    @Getter
    private boolean isItem;
    @Getter
    private boolean isSeeMoreItem;

    public SearchResultBase(SearchCategoryTypesEnum searchCategoryTypesEnum, boolean isTitle, boolean isItem,
                            boolean isSeeMoreItem) {
        this.searchCategoryTypesEnum = searchCategoryTypesEnum;
        this.isTitle = isTitle;
        this.isItem = isItem;
        this.isSeeMoreItem = isSeeMoreItem;
    }

    // Stable id of the row for the adapters: its group and kind
    public long getId() {
        // Multiplying the ordinal by 8 leaves the three low bits for the flags, so group and kind
        // never collide. A MARKETS title is 2 × 8 + 1 = 17, and its see-more row is 2 × 8 + 4 =
        // 20.
        return searchCategoryTypesEnum.ordinal() * 8L + (isTitle ? 1 : 0) + (isItem ? 2 : 0) + (isSeeMoreItem ? 4 : 0);
    }

    /**
     * Lombok's equals calls this, and it accepts any SearchResultBase. So a
     * SearchGroupResultSeeMore equals a base row with the same group and flags.
     */
    public boolean canEqual(Object o) {
        return o instanceof SearchResultBase;
    }
}
