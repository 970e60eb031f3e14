/*
 * Captures the generic type List<ProductItem> in a Gson TypeToken subclass, so Gson can
 * deserialize JSON into a typed product list.
 */
package app.ui.listeners3;

import com.google.gson.reflect.TypeToken;
import com.melvalin.client.fragment.FragmentShop;

import java.util.List;

import app.product.model.ProductItem;

public class ShopItemListToken extends TypeToken<List<ProductItem>> {
    public ShopItemListToken(FragmentShop shopFragment) {
    }
}
