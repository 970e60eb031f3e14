/*
 * Pairs each sort choice with its arrow icon. Price and distance reuse the same up and down icons,
 * so the icon alone does not tell which field is sorted.
 */
package com.melvalin.client.model.search;

import com.melvalin.client.R;

/**
 * The sort popup's choices, in the order GlobalSearchActivity.applySortType maps them; iconId 0
 * means no icon.
 */
public enum SortTypesEnum {
    PRICE_UP(R.drawable.ic_sort_up),
    PRICE_DOWN(R.drawable.ic_sort_down),
    DISTANCE_UP(R.drawable.ic_sort_up),
    DISTANCE_DOWN(R.drawable.ic_sort_down),
    DEFAULT(0);

    public final int iconId;

    SortTypesEnum(int iconId) {
        this.iconId = iconId;
    }
}
