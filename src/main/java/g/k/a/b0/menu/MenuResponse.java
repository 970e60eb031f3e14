/*
 * Gson target for a menu reply, exposing the meal and product lists as parsed; either list is null
 * when its key is missing.
 */
package g.k.a.b0.menu;

import com.google.gson.annotations.SerializedName;

import app.product.model.ProductItem;

import java.io.Serializable;
import java.util.List;

public class MenuResponse implements Serializable {
	@SerializedName("meals")
	private List<MealDetails> meals;
	@SerializedName("products")
	private List<ProductItem> products;

	public List<MealDetails> getMeals() {
		return meals;
	}

	public List<ProductItem> getProducts() {
		return products;
	}
}
