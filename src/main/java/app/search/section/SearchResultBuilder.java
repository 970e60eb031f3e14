/*
 * Turns one combined search response into an ordered list of display sections, at most one per
 * category: products, meals, deals, markets and restaurants. buildSections pairs each category
 * response with its priority, sorts the pairs so lower values come first, and calls the matching
 * add method, which appends a section to the shared output list. Each add method builds
 * highlighted items, three at most unless isSeeAll is set. It may flag the final item by checking
 * an earlier section list, indexed by category position, against the page. It attaches a see-more
 * row when asked and when more than three entries came back.
 */
package app.search.section;

import android.text.SpannableString;
import android.util.Pair;

import com.melvalin.client.model.search.SearchCategoryTypesEnum;
import com.melvalin.client.model.search.list.SearchGroupResultSeeMore;
import com.melvalin.client.model.search.list.SearchResultBase;
import com.melvalin.client.model.search.list.SearchResultItem;
import com.melvalin.client.model.search.list.SearchResultSection;
import com.melvalin.client.model.search.list.SearchResultTitle;
import com.melvalin.client.model.search.response.Deals;
import com.melvalin.client.model.search.response.DealsSearchResponse;
import com.melvalin.client.model.search.response.Markets;
import com.melvalin.client.model.search.response.MarketsSearchResponse;
import com.melvalin.client.model.search.response.Meals;
import com.melvalin.client.model.search.response.MealsSearchResponse;
import com.melvalin.client.model.search.response.Product;
import com.melvalin.client.model.search.response.ProductsSearchResponse;
import com.melvalin.client.model.search.response.Restaurants;
import com.melvalin.client.model.search.response.RestaurantsSearchResponse;
import com.melvalin.client.model.search.response.SearchResponse;

import app.order.approval.ProductImage;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Has no fields; all state travels through arguments and the output list that each add method
 * appends to.
 */
public class SearchResultBuilder {

    /**
     * All five category responses must be non-null, because getPriority is called on each before
     * anything else. As a static synchronized method it locks the class object, so two calls to
     * buildSections never run at the same time. searchResultSections is only read, for last-item
     * decisions, and the returned list is newly created.
     */
    public synchronized static List<SearchResultSection> buildSections(SearchResponse searchResponse, boolean isSeeAll, String searchTerm, List<SearchResultSection> searchResultSections,
                                                                       int page, boolean showSeeMore) {
        // Can end with zero to five sections, since an add method appends nothing when its
        // response list is empty.
        List<SearchResultSection> searchResults = new ArrayList<>();

        List<Pair<Object, Integer>> searchItemPriorityList = new ArrayList<>();
        // The insertion order here, products first and restaurants last, settles ties between
        // equal priorities.
        searchItemPriorityList.add(new Pair<Object, Integer>(searchResponse.productsSearchResponse, searchResponse.productsSearchResponse.getPriority()));
        searchItemPriorityList.add(new Pair<Object, Integer>(searchResponse.mealsSearchResponse, searchResponse.mealsSearchResponse.getPriority()));
        searchItemPriorityList.add(new Pair<Object, Integer>(searchResponse.dealsSearchResponse, searchResponse.dealsSearchResponse.getPriority()));
        searchItemPriorityList.add(new Pair<Object, Integer>(searchResponse.marketsSearchResponse, searchResponse.marketsSearchResponse.getPriority()));
        searchItemPriorityList.add(new Pair<Object, Integer>(searchResponse.restaurantsSearchResponse, searchResponse.restaurantsSearchResponse.getPriority()));

        // Collections.sort is stable, so with priorities products 2, meals 1, deals 3, markets 5
        // and restaurants 5 the sections come out meals, products, deals, markets, restaurants.
        Collections.sort(searchItemPriorityList, PriorityComparator.INSTANCE);

        // The list always holds five pairs, one per response type, so each add method runs once
        // per build.
        for (Pair<Object,Integer> searchItemPairObj : searchItemPriorityList) {
            Object searchItemObj = searchItemPairObj.first;

            if (searchItemObj instanceof ProductsSearchResponse) {
                addProducts((ProductsSearchResponse) searchItemObj, searchResults, isSeeAll, searchTerm, searchResultSections, page, showSeeMore);

            } else if (searchItemObj instanceof MealsSearchResponse) {
                addMeals((MealsSearchResponse) searchItemObj, searchResults, isSeeAll, searchTerm, searchResultSections, page, showSeeMore);

            } else if (searchItemObj instanceof DealsSearchResponse) {
                addDeals((DealsSearchResponse) searchItemObj, searchResults, isSeeAll, searchTerm, searchResultSections, page, showSeeMore);

            } else if (searchItemObj instanceof MarketsSearchResponse) {
                addMarkets((MarketsSearchResponse) searchItemObj, searchResults, isSeeAll, searchTerm, searchResultSections, page, showSeeMore);

            } else if (searchItemObj instanceof RestaurantsSearchResponse) {
                addRestaurants((RestaurantsSearchResponse) searchItemObj, searchResults, isSeeAll, searchTerm, searchResultSections, page, showSeeMore);
            }
        }

        // Sections follow the sorted priority order; a category whose response list is empty has
        // no section.
        return searchResults;
    }


    /**
     * Appends one deals section to searchResults when the response holds any deals, and otherwise
     * changes nothing. searchResultSections is read at the DEALS position and may be shorter,
     * which skips last-item marking. page picks between the two last-item rules below; a negative
     * page matches neither.
     */
    public static void addDeals(DealsSearchResponse dealsSearchResponse, List<SearchResultSection> searchResults, boolean isSeeAll, String searchTerm, List<SearchResultSection> searchResultSections
                                    , int page, boolean showSeeMore) {
        if (!dealsSearchResponse.getDeals().isEmpty()) {
            List<SearchResultBase> searchGroupResultList = new ArrayList<>();
            // The title takes the response total rather than the number of items built below,
            // which the loop may cap at three.
            SearchResultTitle searchResultTitle = new SearchResultTitle(SearchCategoryTypesEnum.DEALS, true, dealsSearchResponse.total);

            // Without isSeeAll, 7 deals give items for indices 0 to 2; with isSeeAll all 7 are
            // built, and the size bound stops early when fewer exist.
            for (int i = 0; (isSeeAll || (i < 3)) && i < dealsSearchResponse.getDeals().size(); i++) {
                Deals deals = dealsSearchResponse.getDeals().get(i);
                // The name and search term go through AppUtils.highlightSubstring, and the
                // returned SpannableString is stored in the item.
                SpannableString searchHighlighted = AppUtils.highlightSubstring(deals.name, searchTerm);

                SearchResultItem searchResultItem = new SearchResultItem(SearchCategoryTypesEnum.DEALS, deals, false, searchHighlighted);
                // Deals and meals set all four image URLs on their items; markets and restaurants
                // set none.
                searchResultItem.setBussinessBigUrl(deals.getServerImageUrl());
                searchResultItem.setBussinessSmallUrl(deals.getSmallImageUrl());
                searchResultItem.setBigIconUrl(deals.getBusinessSmallServerImageUrl());
                searchResultItem.setSmallIconUrl(deals.getBusinessSmallServerImageUrl());

                searchGroupResultList.add(searchResultItem);
            }

            // Mark the last item once the whole category has been loaded
            if ((!searchGroupResultList.isEmpty()) && (searchResultSections.size()> SearchCategoryTypesEnum.DEALS.getPosition())) {
                // The size check above keeps this index lookup in range when fewer earlier
                // sections exist than the category's position needs.
                SearchResultSection searchResultSection = searchResultSections.get(SearchCategoryTypesEnum.DEALS.getPosition());
                // First-page rule: when the earlier section's total equals the count built now,
                // the whole category is here, e.g. total 2 with 2 deals built sets the last-item
                // flag.
                if (page == 0 && searchResultSection.getTotal() == searchGroupResultList.size()) {
                    // The cast holds because this list only ever receives SearchResultItem
                    // objects.
                    SearchResultItem searchResultItem = (SearchResultItem) ViewHelper.getFromEnd(searchGroupResultList, 1);
                    searchResultItem.setLastItem(true);
                }
                else if (page > 0) {
                    // Later-page rule: items the earlier section already holds plus those built
                    // now must reach its total, e.g. total 25 with 20 loaded and 5 new sets the
                    // flag, while 3 new do not.
                    int searchResultTotal = searchResultSection.getTotal();
                    int loadedSearchGroupSize = searchResultSection.getGroupList().size();
                    if (searchResultTotal == loadedSearchGroupSize + searchGroupResultList.size()) {
                        SearchResultItem searchResultItem = (SearchResultItem) ViewHelper.getFromEnd(searchGroupResultList, 1);
                        searchResultItem.setLastItem(true);
                    }
                }
            }

            // Stays null unless a see-more row applies, and is handed to the section as null in
            // that case.
            SearchGroupResultSeeMore searchGroupResultSeeMore = null;
            // Counts the response's full deal list, not the built items, so 5 deals with isSeeAll
            // and showSeeMore both set still get a see-more row.
            if (showSeeMore && dealsSearchResponse.getDeals().size() > 3) {
                searchGroupResultSeeMore = new SearchGroupResultSeeMore(SearchCategoryTypesEnum.DEALS);
            }

            // The section is built whether or not any item was flagged, and also carries the
            // response total.
            SearchResultSection searchResultSection = new SearchResultSection(searchResultTitle, searchGroupResultSeeMore, searchGroupResultList, SearchCategoryTypesEnum.DEALS, dealsSearchResponse.total);
            searchResults.add(searchResultSection);
        }
    }


    /**
     * Same flow as addDeals for markets, except items carry only the highlighted name and no image
     * URLs.
     */
    public static void addMarkets(MarketsSearchResponse marketsSearchResponse, List<SearchResultSection> searchResults, boolean isSeeAll, String searchTerm, List<SearchResultSection> searchResultSections
                                    , int page, boolean showSeeMore) {

        if (!marketsSearchResponse.getMarkets().isEmpty()) {
            List<SearchResultBase> searchGroupResultList = new ArrayList<>();
            SearchResultTitle searchResultTitle = new SearchResultTitle(SearchCategoryTypesEnum.MARKETS, true, marketsSearchResponse.total);

            // Capped at three items unless isSeeAll is set; 2 markets give 2 items either way.
            for (int i = 0; (isSeeAll || (i < 3)) && i < marketsSearchResponse.getMarkets().size(); i++) {
                Markets markets = marketsSearchResponse.getMarkets().get(i);
                SpannableString searchHighlighted = AppUtils.highlightSubstring(markets.name, searchTerm);

                SearchResultItem searchResultItem = new SearchResultItem(SearchCategoryTypesEnum.MARKETS, markets, false, searchHighlighted);
                searchGroupResultList.add(searchResultItem);
            }
            // Applies the deals last-item rules against the section at the MARKETS position of
            // searchResultSections.
            if ((!searchGroupResultList.isEmpty()) && (searchResultSections.size()> SearchCategoryTypesEnum.MARKETS.getPosition())) {
                SearchResultSection searchResultSection = searchResultSections.get(SearchCategoryTypesEnum.MARKETS.getPosition());
                if (page == 0 && searchResultSection.getTotal() == searchGroupResultList.size()) {
                    SearchResultItem searchResultItem = (SearchResultItem) ViewHelper.getFromEnd(searchGroupResultList, 1);
                    searchResultItem.setLastItem(true);
                }
                else if (page > 0) {
                    int searchResultTotal = searchResultSection.getTotal();
                    int loadedSearchGroupSize = searchResultSection.getGroupList().size();
                    // For example total 4 with 3 already loaded and 1 new sets the last-item flag.
                    if (searchResultTotal == loadedSearchGroupSize + searchGroupResultList.size()) {
                        SearchResultItem searchResultItem = (SearchResultItem) ViewHelper.getFromEnd(searchGroupResultList, 1);
                        searchResultItem.setLastItem(true);
                    }
                }
            }

            SearchGroupResultSeeMore searchGroupResultSeeMore = null;
            // The see-more test again uses the full markets list size, not the items built.
            if (showSeeMore && marketsSearchResponse.getMarkets().size() > 3) {
                searchGroupResultSeeMore = new SearchGroupResultSeeMore(SearchCategoryTypesEnum.MARKETS);
            }

            // Appended in the order buildSections calls this method, that is by sorted priority.
            SearchResultSection searchResultSection = new SearchResultSection(searchResultTitle, searchGroupResultSeeMore, searchGroupResultList, SearchCategoryTypesEnum.MARKETS, marketsSearchResponse.total);
            searchResults.add(searchResultSection);
        }
    }

    /**
     * Mirrors addDeals for meals, including all four image URLs, and reads the earlier section at
     * the MEALS position.
     */
    public static void addMeals(MealsSearchResponse mealsSearchResponse, List<SearchResultSection> searchResults, boolean isSeeAll, String searchTerm, List<SearchResultSection> searchResultSections
                                    , int page, boolean showSeeMore) {

        if (!mealsSearchResponse.getMeals().isEmpty()) {
            List<SearchResultBase> searchGroupResultList = new ArrayList<>();
            SearchResultTitle searchResultTitle = new SearchResultTitle(SearchCategoryTypesEnum.MEALS, true, mealsSearchResponse.total);

            // Without isSeeAll, 4 meals build indices 0 to 2, which is also when the see-more test
            // below can pass.
            for (int i = 0; (isSeeAll || (i < 3)) && i < mealsSearchResponse.getMeals().size(); i++) {
                Meals meals = mealsSearchResponse.getMeals().get(i);
                SpannableString searchHighlighted = AppUtils.highlightSubstring(meals.name, searchTerm);

                SearchResultItem searchResultItem = new SearchResultItem(SearchCategoryTypesEnum.MEALS, meals, false, searchHighlighted);
                searchResultItem.setBussinessBigUrl(meals.getServerImageUrl());
                searchResultItem.setBussinessSmallUrl(meals.getSmallImageUrl());
                searchResultItem.setBigIconUrl(meals.getBusinessSmallServerImageUrl());
                searchResultItem.setSmallIconUrl(meals.getBusinessSmallServerImageUrl());

                searchGroupResultList.add(searchResultItem);
            }

            if ((!searchGroupResultList.isEmpty()) && (searchResultSections.size()> SearchCategoryTypesEnum.MEALS.getPosition())) {
                SearchResultSection searchResultSection = searchResultSections.get(SearchCategoryTypesEnum.MEALS.getPosition());
                // With page 0 and an earlier total of 3, building 3 meals here sets the last-item
                // flag; building 2 does not.
                if (page == 0 && searchResultSection.getTotal() == searchGroupResultList.size()) {
                    SearchResultItem searchResultItem = (SearchResultItem) ViewHelper.getFromEnd(searchGroupResultList, 1);
                    searchResultItem.setLastItem(true);
                }
                else if (page > 0) {
                    int searchResultTotal = searchResultSection.getTotal();
                    int loadedSearchGroupSize = searchResultSection.getGroupList().size();
                    // Later pages compare the earlier section's group size plus the new meals
                    // against its total.
                    if (searchResultTotal == loadedSearchGroupSize + searchGroupResultList.size()) {
                        SearchResultItem searchResultItem = (SearchResultItem) ViewHelper.getFromEnd(searchGroupResultList, 1);
                        searchResultItem.setLastItem(true);
                    }
                }
            }

            SearchGroupResultSeeMore searchGroupResultSeeMore = null;
            // Needs both showSeeMore and more than three meals in the response; otherwise null
            // goes into the section.
            if (showSeeMore && mealsSearchResponse.getMeals().size() > 3) {
                searchGroupResultSeeMore = new SearchGroupResultSeeMore(SearchCategoryTypesEnum.MEALS);
            }

            SearchResultSection searchResultSection = new SearchResultSection(searchResultTitle, searchGroupResultSeeMore, searchGroupResultList, SearchCategoryTypesEnum.MEALS, mealsSearchResponse.total);
            searchResults.add(searchResultSection);
        }
    }

    /**
     * Differs from the other add methods by skipping null products and products with a null name,
     * and by choosing each item's main image from the product's image list. Skipped entries still
     * use up the three-item cap, so three entries with one null name give two items. If all are
     * skipped, the section is still appended with no items.
     */
    public static void addProducts(ProductsSearchResponse productsSearchResponse, List<SearchResultSection> searchResults, boolean isSeeAll, String searchTerm, List<SearchResultSection> searchResultSections
                                    , int page, boolean showSeeMore) {

        if (!productsSearchResponse.getProducts().isEmpty()) {
            List<SearchResultBase> searchGroupResultList = new ArrayList<>();
            SearchResultTitle searchResultTitle = new SearchResultTitle(SearchCategoryTypesEnum.PRODUCTS, true, productsSearchResponse.total);

            // The index counts response entries, so a skipped product is not replaced by the next
            // one.
            for (int i = 0; (isSeeAll || (i < 3)) && i < productsSearchResponse.getProducts().size(); i++) {
                Product products = productsSearchResponse.getProducts().get(i);
                // Only products passing this check become items; highlightSubstring never receives
                // a null name from here.
                if(products != null && products.name != null) {
                    SpannableString searchHighlighted = AppUtils.highlightSubstring(products.name, searchTerm);

                    SearchResultItem searchResultItem = new SearchResultItem(SearchCategoryTypesEnum.PRODUCTS, products, false, searchHighlighted);


                    List<ProductImage> productImagesList = products.getProductImages();

                    // Use the image with the highest priority
                    ProductImage maxPriorityProductImage = null;
                    // Picks the largest priority; the strict comparison keeps the first of equal
                    // priorities, e.g. priorities 2, 5, 5 select the second image.
                    if ((productImagesList != null) && (!productImagesList.isEmpty())) {
                        // Starting at Integer.MIN_VALUE lets the first image win unless its own
                        // priority is exactly that minimum.
                        int maxPriority = Integer.MIN_VALUE;
                        for (ProductImage productImage : productImagesList) {
                            if (productImage.getPriority() > maxPriority) {
                                maxPriority = productImage.getPriority();
                                maxPriorityProductImage = productImage;
                            }
                        }
                    }

                    // Icon URLs come from the product's business images and are set whether or not
                    // a product image was chosen.
                    searchResultItem.setBigIconUrl(products.getBusinessServerImageUrl());
                    searchResultItem.setSmallIconUrl(products.getBusinessSmallServerImageUrl());
                    // Copies the product's availability flag, which only product items receive in
                    // this class.
                    searchResultItem.setNotAvailable(products.getNotAvailable());

                    // With a null or empty image list the item's large and small URLs stay unset.
                    if (maxPriorityProductImage != null) {
                        searchResultItem.setBussinessBigUrl(maxPriorityProductImage.getServerImageUrl());
                        searchResultItem.setBussinessSmallUrl(maxPriorityProductImage.getSmallImageUrl());
                    }
                    searchGroupResultList.add(searchResultItem);
                }
            }

            // The emptiness check matters most here: when every product was skipped, no item
            // exists to flag, so the lookup is bypassed.
            if ((!searchGroupResultList.isEmpty()) && (searchResultSections.size()> SearchCategoryTypesEnum.PRODUCTS.getPosition())) {
                SearchResultSection searchResultSection = searchResultSections.get(SearchCategoryTypesEnum.PRODUCTS.getPosition());
                // Uses the built count, so a skipped product on page 0 can keep the count below
                // the earlier total and leave no flag.
                if (page == 0 && searchResultSection.getTotal() == searchGroupResultList.size()) {
                    SearchResultItem searchResultItem = (SearchResultItem) ViewHelper.getFromEnd(searchGroupResultList, 1);
                    searchResultItem.setLastItem(true);
                }
                else if (page > 0) {
                    int searchResultTotal = searchResultSection.getTotal();
                    int loadedSearchGroupSize = searchResultSection.getGroupList().size();
                    // Later-page rule as in addDeals, applied to the PRODUCTS position.
                    if (searchResultTotal == loadedSearchGroupSize + searchGroupResultList.size()) {
                        SearchResultItem searchResultItem = (SearchResultItem) ViewHelper.getFromEnd(searchGroupResultList, 1);
                        searchResultItem.setLastItem(true);
                    }
                }
            }

            SearchGroupResultSeeMore searchGroupResultSeeMore = null;
            // Uses the raw product list size, skipped entries included.
            if (showSeeMore && productsSearchResponse.getProducts().size() > 3) {
                searchGroupResultSeeMore = new SearchGroupResultSeeMore(SearchCategoryTypesEnum.PRODUCTS);
            }


            // Appended even when the item list is empty after skipping.
            SearchResultSection searchResultSection = new SearchResultSection(searchResultTitle, searchGroupResultSeeMore, searchGroupResultList, SearchCategoryTypesEnum.PRODUCTS, productsSearchResponse.total);
            searchResults.add(searchResultSection);
        }
    }

    /**
     * Same flow as addMarkets for restaurants: highlighted names only, no image URLs, and the
     * earlier section read at the RESTAURANTS position.
     */
    public static void addRestaurants(RestaurantsSearchResponse restaurantsSearchResponse, List<SearchResultSection> searchResults, boolean isSeeAll, String searchTerm, List<SearchResultSection> searchResultSections
                                        , int page, boolean showSeeMore) {
        if (!restaurantsSearchResponse.getRestaurants().isEmpty()) {
            List<SearchResultBase> searchGroupResultList = new ArrayList<>();
            SearchResultTitle searchResultTitle = new SearchResultTitle(SearchCategoryTypesEnum.RESTAURANTS, true, restaurantsSearchResponse.total);

            // At most three restaurants unless isSeeAll is set; 10 restaurants with isSeeAll give
            // 10 items.
            for (int i = 0; (isSeeAll || (i < 3)) && i < restaurantsSearchResponse.getRestaurants().size(); i++) {
                Restaurants restaurants = restaurantsSearchResponse.getRestaurants().get(i);
                SpannableString searchHighlighted = AppUtils.highlightSubstring(restaurants.name, searchTerm);

                SearchResultItem searchResultItem = new SearchResultItem(SearchCategoryTypesEnum.RESTAURANTS, restaurants, false, searchHighlighted);
                searchGroupResultList.add(searchResultItem);
            }
            // Skipped when searchResultSections has no entry at the RESTAURANTS position, leaving
            // every item unflagged.
            if ((!searchGroupResultList.isEmpty()) && (searchResultSections.size()> SearchCategoryTypesEnum.RESTAURANTS.getPosition())) {
                SearchResultSection searchResultSection = searchResultSections.get(SearchCategoryTypesEnum.RESTAURANTS.getPosition());
                // For example an earlier total of 1 with 1 restaurant built on page 0 flags that
                // single item.
                if (page == 0 && searchResultSection.getTotal() == searchGroupResultList.size()) {
                    SearchResultItem searchResultItem = (SearchResultItem) ViewHelper.getFromEnd(searchGroupResultList, 1);
                    searchResultItem.setLastItem(true);
                }
                else if (page > 0) {
                    int searchResultTotal = searchResultSection.getTotal();
                    int loadedSearchGroupSize = searchResultSection.getGroupList().size();
                    // On later pages, total 8 with 6 loaded and 2 new sets the flag; 1 new does
                    // not.
                    if (searchResultTotal == loadedSearchGroupSize + searchGroupResultList.size()) {
                        SearchResultItem searchResultItem = (SearchResultItem) ViewHelper.getFromEnd(searchGroupResultList, 1);
                        searchResultItem.setLastItem(true);
                    }
                }
            }

            SearchGroupResultSeeMore searchGroupResultSeeMore = null;
            // See-more depends on showSeeMore and the full restaurant count exceeding three.
            if (showSeeMore && restaurantsSearchResponse.getRestaurants().size() > 3) {
                searchGroupResultSeeMore = new SearchGroupResultSeeMore(SearchCategoryTypesEnum.RESTAURANTS);
            }

            SearchResultSection searchResultSection = new SearchResultSection(searchResultTitle, searchGroupResultSeeMore, searchGroupResultList, SearchCategoryTypesEnum.RESTAURANTS, restaurantsSearchResponse.total);
            searchResults.add(searchResultSection);
        }
    }
}
