/*
 * Pairs menu categories with product entries and an expanded flag, all set together by the only
 * constructor. Serializable, so the lists passed in must be serializable too.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuSection implements Serializable {

	public boolean expanded = false;
	public List<ProductEntry> products;
	public ArrayList<MenuCategory> categories;

	public MenuSection(boolean expanded,
					   ArrayList<MenuCategory> categories, List<ProductEntry> products) {
		super();
		this.expanded = expanded;
		this.categories = categories;
		this.products = products;
	}

}
