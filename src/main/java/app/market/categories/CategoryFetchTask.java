/*
 * Runnable that starts the categories request for a market. It cancels the previous call, posts a
 * loading state, builds the endpoint URL and enqueues the call, with CategoriesCallback handling
 * the reply.
 */
package app.market.categories;

import app.data.result.Result2;
import app.product.model.MarketCategoriesItem;
import app.market.model.MarketCategoryModel;
import app.util.AppUtils;

import retrofit2.Call;

public final class CategoryFetchTask implements Runnable {
    public final CategoriesViewModel viewModel;
    public final MarketCategoryModel categoryRequest;

    public CategoryFetchTask(CategoriesViewModel viewModel, MarketCategoryModel categoryRequest) {
        this.viewModel = viewModel;
        this.categoryRequest = categoryRequest;
    }

    public final void run() {
        CategoriesViewModel viewModel = this.viewModel;
        MarketCategoryModel categoryRequest = this.categoryRequest;
        // Cancel a request that is still running before starting a new one
        Call<MarketCategoriesItem> call = viewModel.categoriesCall;
        if (call != null && !call.isCanceled()) {
            viewModel.categoriesCall.cancel();
        }
        // With a null request only the cancel happens, and no loading state is posted.
        if (categoryRequest != null) {
            viewModel.resultLiveData.postValue(Result2.loading());
            String categoryUrl = AppUtils.baseUrl + "api/markets/" + categoryRequest.getMarketId() + "/categories/" + categoryRequest.getCategoryId();
            // Deal and discount categories use a fixed path in place of the category id; otherwise
            // market 5 with category 12 gives the path api/markets/5/categories/12.
            String url = categoryRequest.isDealDiscountCategoryType()
                    ? AppUtils.baseUrl + "api/markets/" + categoryRequest.getMarketId() + "/categories/deals-discounts"
                    : categoryUrl;
            // The new call is stored before it is enqueued, so the next fetch can cancel it.
            viewModel.categoriesCall = viewModel.apiService.getPoints(url,
                    AppUtils.getAuthHeader(viewModel.getApplication()), AppUtils.getLanguageHeader(viewModel.getApplication()));
            viewModel.categoriesCall.enqueue(new CategoriesCallback(viewModel));
        }
    }
}
