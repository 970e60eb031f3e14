/*
 * Builds CartViewModel instances for ViewModelProvider, passing on the database, API, market, cart
 * id and signed-in flag given to its constructor. Each accepted create call constructs a new view
 * model.
 */
package app.market.cart.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiService;
import app.db.CartDatabase;
import app.product.model.MarketDetailResponse;
import app.ui.helpers.ViewHelper;

public class CartViewModelFactory implements ViewModelProvider.Factory {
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
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any class that CartViewModel can be assigned to is accepted, so asking for CartViewModel
        // or one of its supertypes yields a CartViewModel. Any other class throws
        // IllegalArgumentException naming that class.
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
    public ViewModel create(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return create(modelClass);
    }
}
