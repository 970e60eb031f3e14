/*
 * Immutable pair of a sort choice and its shown label, made through Lombok's builder.
 */
package com.melvalin.client.model.search;

import lombok.Builder;
import lombok.Getter;

/**
 * One row of the sort popup.
 */
@Getter
@Builder
public class SearchSortItem {
    private SortTypesEnum sortTypesEnum;
    private String sortName;
}
