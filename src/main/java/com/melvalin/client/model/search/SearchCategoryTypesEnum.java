/*
 * Describes each search group by its plural and singular string resources, its request section,
 * its item type and its result index. The constructor only stores these, and the getters read them
 * back.
 */
package com.melvalin.client.model.search;

import android.content.Context;

import com.melvalin.client.R;

/**
 * The groups a global search result falls in. The ordinal matters: the result rows switch on it
 * (1 restaurants, 2 markets, 3 products, 4 and 5 meals and deals). position is the group's index
 * among the result groups (ALL has none), section the value of the request's section parameter,
 * param the store-item type of an item.
 */
public enum SearchCategoryTypesEnum {
    /**
     * ALL uses the same string for both names, an empty param and position -1, since it is not a
     * result group.
     */
    ALL(R.string.search_category_all, R.string.search_category_all, "All", "", -1),
    RESTAURANTS(R.string.search_category_restaurants, R.string.search_category_restaurant, "Restaurants", "Restaurant", 0),
    MARKETS(R.string.search_category_markets, R.string.search_category_market, "Markets", "Market", 1),
    PRODUCTS(R.string.search_category_products, R.string.search_category_product, "Products", "Product", 2),
    MEALS(R.string.search_category_meals, R.string.search_category_meal, "Meals", "Meal", 3),
    DEALS(R.string.search_category_deals, R.string.search_category_deal, "Deals", "Deal", 4);

    public final int nameId;
    /**
     * nameId is the plural label (search_category_markets) and shortNameId the singular one
     * (search_category_market), which getShortName resolves.
     */
    public final int shortNameId;
    public final String section;
    public final String param;
    /**
     * For every constant but ALL, position is ordinal minus one: DEALS has ordinal 5 and position
     * 4. Reordering the constants breaks both this and the ordinal switch.
     */
    public final int position;

    SearchCategoryTypesEnum(int nameId, int shortNameId, String section, String param, int position) {
        this.nameId = nameId;
        this.shortNameId = shortNameId;
        this.section = section;
        this.param = param;
        this.position = position;
    }

    public int getNameId() {
        return nameId;
    }

    /**
     * Resolves the singular label through the given context, so it follows the context's current
     * resources and locale.
     */
    public String getShortName(Context context) {
        return context.getString(shortNameId);
    }

    public String getSection() {
        return section;
    }

    /**
     * Returns the item type, e.g. "Meal" for MEALS; ALL returns an empty string.
     */
    public String getParamByName() {
        return param;
    }

    /**
     * -1 for ALL is not a valid group index, so check isItem before using it to index the result
     * groups.
     */
    public int getPosition() {
        return position;
    }

    // Every group but ALL holds result items
    public boolean isItem() {
        return this != ALL;
    }
}
