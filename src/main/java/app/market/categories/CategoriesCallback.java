/*
 * Retrofit callback for the categories request that turns the response into a flat list of section
 * headers and products on the view model. On success it rebuilds the shared list under its lock,
 * publishes the subcategories that have products, pulls saved cart quantities and posts a success
 * result. On failure, or on a response without a usable body, it posts an error result instead.
 */
package app.market.categories;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.data.result.Result2;
import app.product.model.MarketCategoriesItem;
import app.product.model.MarketSubcategoriesItem;
import app.product.model.ProductItem;
import app.market.model.ProductItemWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesCallback implements Callback<MarketCategoriesItem> {
    public final CategoriesViewModel viewModel;

    public CategoriesCallback(CategoriesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<MarketCategoriesItem> call, Throwable error) {
        // Network or conversion failures get the generic localized error, and the throwable also
        // goes to Crashlytics.
        Result2<List<ProductItemWrapper>> errorResult = Result2.fromError(Result2.defaultErrorLocalized(viewModel.getApplication()));
        viewModel.resultLiveData.postValue(errorResult);
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    @Override
    public void onResponse(Call<MarketCategoriesItem> call, Response<MarketCategoriesItem> response) {
        if (response.isSuccessful() && response.body() != null) {
            MarketCategoriesItem marketCategoriesItem = response.body();
            // Clearing and refilling happen under the same lock that CartRefreshTask takes, so a
            // refresh cannot run in the middle of a rebuild.
            synchronized (viewModel.cartItems) {
            viewModel.cartItems.clear();
            viewModel.sectionIndex = 0;

            if (marketCategoriesItem.getMarketSubcategories() != null && !marketCategoriesItem.getMarketSubcategories().isEmpty()) {
                // Create temporary list for categoriesLiveData
                ArrayList<MarketSubcategoriesItem> marketSubcategoriesItems = new ArrayList<>();

                // Process categories and build cartItems
                for (MarketSubcategoriesItem subcategory : marketCategoriesItem.getMarketSubcategories()) {
                    if (subcategory != null) {
                        List<ProductItem> products = subcategory.getProducts();
                        if (products != null && !products.isEmpty()) {
                            int subcategoryId = subcategory.getId();
                            // Each non-empty subcategory yields one header wrapper (a name and no
                            // product), then one wrapper per product, all with the current section
                            // index. For A with two products, an empty B and C with one product,
                            // the list is A(0), p(0), p(0), C(1), p(1).
                            viewModel.cartItems.add(new ProductItemWrapper(viewModel.sectionIndex, subcategoryId, subcategory.getName(), null));
                            // Products are sorted in place on the response object, so available
                            // ones come first.
                            Collections.sort(products, OrderItemComparator.INSTANCE);

                            for (ProductItem productItem : products) {
                                productItem.setMarketId(viewModel.categoryRequest.getMarketId());
                                viewModel.cartItems.add(new ProductItemWrapper(viewModel.sectionIndex, subcategoryId, null, productItem));
                            }
                            // Empty subcategories do not advance the index, so section numbers
                            // stay contiguous.
                            viewModel.sectionIndex++;
                        }
                    }

                    // Add to temporary list if products are available
                    if (subcategory != null && subcategory.getProducts() != null && !subcategory.getProducts().isEmpty()) {
                        marketSubcategoriesItems.add(subcategory);
                    }
                }

                // Update LiveData with final list
                viewModel.categoriesLiveData.postValue(marketSubcategoriesItems);

                // Sync quantities with the cart database
                viewModel.syncCartQuantities();
            }
            }

            // Publish the successful result
            Result2<List<ProductItemWrapper>> successResult = Result2.success(viewModel.cartItems);
            // Success is posted even when the response had no subcategories; the list was cleared,
            // so the screen gets an empty list and categoriesLiveData keeps its old value.
            viewModel.resultLiveData.postValue(successResult);
        } else {
            // An error status, or a successful status with no body, ends up here, and the message
            // is built from the error body and the status code.
            Result2<List<ProductItemWrapper>> errorResult = Result2.fromError(Result2.parseErrorOrDefault(viewModel.getApplication(), response.errorBody(), response.code()));
            viewModel.resultLiveData.postValue(errorResult);
        }
    }
}
