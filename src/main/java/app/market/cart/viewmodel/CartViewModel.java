/*
 * Holds the state shared by the cart tasks and callbacks: the local cart database, the API, the
 * market being shown, a Gson converter, a single-thread executor, and the LiveData that carry
 * quantities, deal products and events to the UI. The tasks change its public fields directly,
 * such as cartCount, needsRefresh and the three filter strings, and push state into the cart
 * store. Clearing the view model shuts the executor down.
 */
package app.market.cart.viewmodel;

import android.util.Pair;

import com.google.gson.Gson;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.result.Result2;
import app.db.CartDatabase;
import app.api.ApiService;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductItem;
import app.product.model2.ProductAction;
import app.product.model2.ProductQuantityType;
import app.product.basket.BasketDealState;
import app.product.basket.BasketDealViewModel;
import app.product.basket.ProductBasketDeal;
import app.product.basket.ProductBasketPrice;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CartViewModel extends ViewModel {
    public final CartDatabase repository;
    /**
     * With one thread, tasks submitted here run one after another in submission order.
     */
    public final ExecutorService executor;
    public final ApiService api;
    public final MarketDetailResponse market;
    public final MutableLiveData<ProductQuantityType> uiState;
    public final MutableLiveData<Pair<ProductItem, Boolean>> quantityChanges;
    public final MutableLiveData<Result2<List<ProductItem>>> productsResource;
    public final MutableLiveData<ProductAction> events;
    public final BasketDealViewModel cartStore;
    public final Gson gson;

    public final String cartId;
    /**
     * Starts true and is set false once a stored cart quantity or a matching deal product is
     * found.
     */
    public boolean needsRefresh;
    public int cartCount;
    public String sizeFilter;
    public String colorFilter;
    public String variantFilter;

    public final boolean loggedIn;

    public CartViewModel(CartDatabase repository, ApiService api, MarketDetailResponse marketDetailResponse, String cartId, boolean loggedIn) {
        this.uiState = new MutableLiveData<>();
        new MutableLiveData<>(new ProductBasketPrice());
        this.quantityChanges = new MutableLiveData<>(null);
        this.productsResource = new MutableLiveData<>(null);
        this.events = new MutableLiveData<>(null);
        this.cartStore = new BasketDealViewModel();
        this.executor = Executors.newFixedThreadPool(1);
        this.gson = new Gson();
        this.sizeFilter = null;
        this.colorFilter = null;
        this.variantFilter = null;
        this.needsRefresh = true;

        this.repository = repository;
        this.api = api;
        this.market = marketDetailResponse;
        this.cartId = cartId;
        this.loggedIn = loggedIn;
    }

    /**
     * Records the product in the store and marks no add or remove action. It uses setValue, which
     * LiveData permits only on the main thread, unlike the postValue used by the tasks.
     */
    public void resetItemState(ProductItem product) {
        BasketDealViewModel store = this.cartStore;
        BasketDealState state = store.getValue();
        state.addProduct(product);
        state.dealState.actioned = ProductBasketDeal.DealAction.NONE;
        store.setValue(state);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets tasks already submitted finish but rejects any new submission.
        executor.shutdown();
    }
}
