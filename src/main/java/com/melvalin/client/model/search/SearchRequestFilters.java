/*
 * Constant names are sent as they are, so renaming one changes the request value.
 */
package com.melvalin.client.model.search;

/**
 * The sort sent as the search request's filters parameter (by name).
 */
public enum SearchRequestFilters {
    PriceAscending,
    PriceDescending,
    DistanceAscending,
    DistanceDescending
}
