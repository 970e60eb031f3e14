/*
 * Handles the deal products response by merging it with the items already stored in the local cart
 * for the market, then posts the resulting list on productsResource. A failed call, a non-200
 * code, a missing body or a missing product list each post null instead.
 */
package app.market.cart.viewmodel;

import android.database.Cursor;

import app.product.model.ProductDeal;
import app.product.model.ProductItem;
import app.data.result.Result2;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketProductsCallback implements Callback<ProductDeal> {
    public final CartViewModel viewModel;

    public MarketProductsCallback(CartViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<ProductDeal> call, Throwable th) {
        this.viewModel.productsResource.postValue(null);
    }

    @Override
    public void onResponse(Call<ProductDeal> call, Response<ProductDeal> response) {
        if (response.code() != 200 || response.body() == null || response.body().getProductsInDeal() == null) {
            this.viewModel.productsResource.postValue(null);
            return;
        }
        CartViewModel viewModel = this.viewModel;
        List<ProductItem> products = response.body().getProductsInDeal();
        List<ProductItem> dealProducts = new ArrayList<>(products.size());
        List<ProductItem> localResultsList = new ArrayList<>();

        // Try-with-resources closes the cursor. A read or parse error is logged, and the rows read
        // before it are still used.
        try (Cursor cursor = viewModel.repository.getMarketItemsById(String.valueOf(viewModel.market.getId()))) {
            while (cursor.moveToNext()) {
                String vmResult = cursor.getString(cursor.getColumnIndexOrThrow("cartMarket_product_details"));
                // Each row's product JSON is parsed back into a ProductItem, and rows that parse
                // to null are skipped.
                ProductItem productFromDb = viewModel.gson.fromJson(vmResult, ProductItem.class);
                if (productFromDb != null) {
                    localResultsList.add(productFromDb);
                }
            }
        } catch (Exception e) {
            AppUtils.logExceptionFor(viewModel, e);
        }

        // Keyed by product id alone, so when several stored rows share a product id, the last one
        // read wins.
        HashMap<Integer, ProductItem> itemMap = new HashMap<>();
        for (ProductItem itemOfLocalResultsList : localResultsList) {
            itemMap.put(itemOfLocalResultsList.getProductId(), itemOfLocalResultsList);
        }

        // Only available products are listed; those already in the cart take over its quantity
        for (ProductItem resultProduct : products) {
            if (resultProduct.isAvailableNow() && !resultProduct.isNotAvailable()) {
                ProductItem productMarketItem = itemMap.get(resultProduct.getProductId());
                if (productMarketItem != null) {
                    resultProduct.setValueQty(productMarketItem.getValueQty());
                    // The stored item, not the response item, is recorded in the cart store, and
                    // any match clears needsRefresh.
                    viewModel.resetItemState(productMarketItem);
                    viewModel.needsRefresh = false;
                }
                dealProducts.add(resultProduct);
            }
        }

        // The list keeps the server's order and leaves out the unavailable products.
        viewModel.productsResource.postValue(Result2.success(dealProducts));
    }
}
