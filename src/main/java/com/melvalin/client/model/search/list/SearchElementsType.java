/*
 * TITLE has ordinal 0, which is not among the dispatched ordinals. Reordering the constants
 * changes what a tap does.
 */
package com.melvalin.client.model.search.list;

/**
 * What a tap on a search row means; GlobalSearchActivity.onSearchElementClicked dispatches on the
 * ordinal (1 item, 2 see more, 3 see less, 4 the item's business).
 */
public enum SearchElementsType {
    TITLE,
    ITEM,
    SEE_MORE,
    SEE_LESS,
    BUSINESS
}
