/*
 * Carries search filter settings together with the resulting store list: flags for open, delivery,
 * pickup, online and cash-only, paging state, and cuisine and city. Each overloaded constructor
 * sets a different subset of fields, and because several share similar parameter shapes, the
 * argument types and their order decide which flag is set.
 */
package app.model;

import java.util.ArrayList;

public class FilterState {

	/**
	 * label starts as "0"; city and cuisine start null.
	 */
	public String city, cuisine, label = "0";
	public boolean open = false, delivery = false, pickup = false, online = false;
	public boolean cashOnly = false, empty = false, loading = false;
	public boolean hasMore = false, sortedByRating = false, fastDelivery = false,
			nearby = false, featured = false;
	/**
	 * Paging starts at 1, not 0.
	 */
	public int page = 1;
	public ArrayList<SearchFilter> filters;
	public ArrayList<StoreDetails> stores;

	public FilterState() {
	}

	/**
	 * Sets only loading from the argument; every other field keeps its default.
	 */
	public FilterState(boolean dealViewClose) {
		super();
		this.loading = dealViewClose;
	}

	public FilterState(boolean open, String label) {
		this.open = open;
		this.label = label;
	}

	/**
	 * The only constructor that sets city; otherwise city changes only through setCity.
	 */
	public FilterState(boolean pickup, String label, String city) {
		this.pickup = pickup;
		this.label = label;
		this.city = city;
	}

	/**
	 * The third argument is never read, but its presence selects this overload, so
	 * FilterState(true, "x", false) sets delivery rather than open.
	 */
	public FilterState(boolean delivery, String label, boolean no) {
		this.delivery = delivery;
		this.label = label;
	}

	/**
	 * Unlike the other overloads, the two booleans come first here, and they set online and
	 * cashOnly.
	 */
	public FilterState(boolean online, boolean cashOnly, String label) {
		this.online = online;
		this.cashOnly = cashOnly;
		this.label = label;
	}

	public void setStores(ArrayList<StoreDetails> stores) {
		this.stores = stores;
	}

	public void setFilters(ArrayList<SearchFilter> filters) {
		this.filters = filters;
	}

	public void setEmpty(boolean empty) {
		this.empty = empty;
	}

	public void setNearby(boolean nearby) {
		this.nearby = nearby;
	}

	public void setFeatured(boolean featured) {
		this.featured = featured;
	}

	public void setFastDelivery(boolean fastDelivery) {
		this.fastDelivery = fastDelivery;
	}

	public void setSortedByRating(boolean sortedByRating) {
		this.sortedByRating = sortedByRating;
	}

	public void setCuisine(String cuisine) {
		this.cuisine = cuisine;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
}
