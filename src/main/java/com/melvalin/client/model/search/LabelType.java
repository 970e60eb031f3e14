/*
 * Maps a label's numeric type field to a constant; value is the wire number, not the ordinal,
 * though the two currently match.
 */
package com.melvalin.client.model.search;

/**
 * The kinds of label a search result can carry, by the value of the label's type field.
 */
public enum LabelType {
    BUSINESS_STATUS(0),
    BUSINESS_DISCOUNT_STATUS(1),
    MENU_ITEM_AVAILABILITY(2),
    MENU_ITEM_DISCOUNT(3);

    public final int value;

    LabelType(int value) {
        this.value = value;
    }

    /**
     * Returns the value boxed, matching the Integer type field of Labels.
     */
    public Integer getValue() {
        return value;
    }
}
