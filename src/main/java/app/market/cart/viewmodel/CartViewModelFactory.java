package app.market.cart.viewmodel;

import d.v.q0;
import d.v.r0;
import d.v.s0;

import app.api.ApiService;
import app.db.CartDatabase;
import app.product.model.MarketDetailResponse;
import app.ui.helpers.ViewHelper;

/**
 * Keeps the constructor arguments so that each create call builds a CartViewModel with the same
 * repository, API, market, cart id and login flag.
 */
public class CartViewModelFactory implements r0.b_2 {
    public final CartDatabase repository;
    public final ApiService api;
    public final MarketDetailResponse marketDetailResponse;
    public final String cartId;
    public final boolean loggedIn;

    public CartViewModelFactory(CartDatabase repository,
            ApiService api,
            MarketDetailResponse marketDetailResponse,
            String cartId,
            boolean loggedIn) {
        this.repository = repository;
        this.api = api;
        this.marketDetailResponse = marketDetailResponse;
        this.cartId = cartId;
        this.loggedIn = loggedIn;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends q0> T create(Class<T> modelClass) {
        // The call succeeds when CartViewModel or one of its supertypes is requested. Any other
        // class throws.
        if (modelClass.isAssignableFrom(CartViewModel.class)) {
            return (T) new CartViewModel(
                    repository,
                    api,
                    marketDetailResponse,
                    cartId,
                    loggedIn);
        }
        throw new IllegalArgumentException(ViewHelper.newBuilderWithString("Unknown ViewModel class: ").append(modelClass.getName()).toString());
    }

    @Override
    public q0 create(Class modelClass, d.v.v0.a extras) {
        return s0.b(this, modelClass, extras);
    }
}
