/*
 * Subclassing TypeToken with a concrete type argument lets Gson read List<MarketProduct> from the
 * superclass's generic signature.
 */
package app.search.legacy;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.melvalin.client.model.market.MarketProduct;

import java.util.List;

/**
 * Gson TypeToken that keeps List<MarketProduct> available despite type erasure when deserializing.
 */
public class MarketProductListToken extends TypeToken<List<MarketProduct>> {
    /**
     * The Activity argument is not used.
     */
    public MarketProductListToken(Activity activity) {
    }
}
