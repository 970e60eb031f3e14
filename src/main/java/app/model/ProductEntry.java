/*
 * Wraps one of three product kinds, chosen by which constructor is used, along with an id, key,
 * name and a quantity that starts at 1. The is-methods test which reference is set, and fromRemote
 * copies fields from a market details card.
 */
package app.model;

import app.cart.MarketExtraDetails;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductDeal;
import app.product.model.ProductItem;

import java.io.Serializable;

public class ProductEntry implements Serializable {

	public String id, key, name;
	public ProductDeal iItem;
	public MarketDetailResponse eItem;
	public ProductItem oItem;
	public int quantity = 1;

	public ProductEntry(ProductDeal selectedItem) {
		super();
		iItem = selectedItem;
		eItem = null;
		oItem = null;
	}

	public ProductEntry(MarketDetailResponse selectedItem) {
		super();
		iItem = null;
		eItem = selectedItem;
		oItem = null;
	}

	public ProductEntry(ProductItem selectedItem) {
		super();
		iItem = null;
		eItem = null;
		oItem = selectedItem;
	}

	/**
	 * Checks only that iItem is set and oItem is not; eItem is not consulted.
	 */
	public boolean isIItem() {
		return (iItem != null && oItem == null);
	}

	/**
	 * Requires both other references to be null. The no-argument constructor leaves all three
	 * null, so all three checks return false for it.
	 */
	public boolean isEItem() {
		return (eItem != null && oItem == null && iItem == null);
	}

	public boolean isOItem() {
		return (oItem != null && iItem == null);
	}

	public ProductEntry() {

	}

	/**
	 * A null card leaves every field unchanged. Otherwise the numeric marketId becomes the key
	 * text, so 42 becomes "42".
	 */
	public void fromRemote(MarketExtraDetails card) {
		if(card != null) {
			key = String.valueOf(card.marketId);
			id = card.marketAreaId;
			quantity = card.totalUniqueSKU;
			name = card.currencySymbol;
		}
	}
}
