/*
 * Gson TypeToken that captures the generic type List<StoreElement> so JSON arrays can be parsed
 * into that list; the constructor argument is ignored.
 */
package app.ui.listeners2;

import com.google.gson.reflect.TypeToken;
import com.melvalin.client.activity.FavouriteTagActivity;

import app.model.store.StoreElement;

import java.util.List;

public class FavouriteTagListToken extends TypeToken<List<StoreElement>> {
    public FavouriteTagListToken(FavouriteTagActivity activity) {
    }
}
