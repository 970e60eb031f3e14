/*
 * Wraps a list of market tags, kept by reference from the constructor.
 */
package app.model;

import app.model.market.MarketTag;

import java.util.List;

public class ItemList {

	public List<MarketTag> items;

	public ItemList(List<MarketTag> items) {
		super();
		this.items = items;
	}

}
