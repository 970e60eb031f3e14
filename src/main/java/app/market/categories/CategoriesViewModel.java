/*
 * Android view model that holds the flattened category list for one market category request, plus
 * the live data the screen observes. Background tasks run on its single-thread executor and
 * network replies arrive through the Retrofit callback. Both change cartItems only while holding
 * that list's lock, and both call syncCartQuantities while holding it. syncCartQuantities reads
 * each product's saved quantity from the local cart table.
 */
package app.market.categories;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.MutableLiveData;

import app.api.ApiClients;
import app.api.ApiService;
import app.data.result.Result2;
import app.db.CartDatabase;
import app.product.model.MarketCategoriesItem;
import app.product.model.MarketSubcategoriesItem;
import app.product.model.ProductItem;
import app.market.model.MarketCategoryModel;
import app.market.model.ProductItemWrapper;
import app.util.AppUtils;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CategoriesViewModel extends androidx.lifecycle.AndroidViewModel {

    // Reusable ExecutorService for background tasks
    public final ExecutorService executor = Executors.newFixedThreadPool(1);

    // Section headers and products shown in the list
    public final ArrayList<ProductItemWrapper> cartItems = new ArrayList<>();

    // LiveData for categories items
    public final MutableLiveData<Result2<List<ProductItemWrapper>>> resultLiveData = new MutableLiveData<>();
    /**
     * Holds only the subcategories that have products, in response order.
     */
    public final MutableLiveData<List<MarketSubcategoriesItem>> categoriesLiveData = new MutableLiveData<>();
    public final MarketCategoryModel categoryRequest;
    public final ApiService apiService;
    /**
     * The request in flight, kept so that the next fetch can cancel it.
     */
    public Call<MarketCategoriesItem> categoriesCall = null;
    public final CartDatabase cartDatabase;
    /**
     * Running count of non-empty sections, reset to zero on each successful response.
     */
    public int sectionIndex = 0;

    public CategoriesViewModel(Application application, MarketCategoryModel categoryRequest) {
        super(application);
        this.categoryRequest = categoryRequest;
        this.apiService = ApiClients.getDefaultClient().create(ApiService.class);
        this.cartDatabase = new CartDatabase(getApplication());
    }

    /**
     * Syncs cart quantities with database
     */
    public final void syncCartQuantities() {
        for (ProductItemWrapper wrapper : cartItems) {
            // Only wrappers that report themselves as product rows are updated; the rest are
            // skipped.
            if (!wrapper.isProductOnly()) {
                continue;
            }
            ProductItem productItem = wrapper.productsItem;
            if (productItem == null || categoryRequest == null) {
                continue;
            }
            String marketId = String.valueOf(categoryRequest.getMarketId());
            String baseUrl = AppUtils.baseUrl;
            String productId = String.valueOf(productItem.getProductId());
            // The cart database lock covers the query and is released in finally, even if the
            // query throws.
            cartDatabase.sWriteLock.lock();
            Cursor cursor = null;
            SQLiteDatabase database = null;
            // A product with no cart row keeps quantity zero; when there are several rows, the
            // last one read wins.
            int qty = 0;
            try {
                database = cartDatabase.getWritableDatabase();
                cursor = database.rawQuery("SELECT cartMarket_product_qty FROM db_table_cartMarket WHERE cartMarket_id = ? AND cartMarket_product_id = ?",
                        new String[]{marketId, productId});
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        qty = cursor.getInt(cursor.getColumnIndexOrThrow("cartMarket_product_qty"));
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    // The handle is closed after each product's lookup, so it is opened again for
                    // the next one.
                    database.close();
                }
                cartDatabase.sWriteLock.unlock();
            }
            productItem.setValueQty(qty);
        }
    }
}
