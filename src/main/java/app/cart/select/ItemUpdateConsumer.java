/*
 * Handles the selection of a ProductColor. The media binder shows the color's server and small
 * images, passing null where other callers pass a blurhash. Then the cart view model resets the
 * item state for the sheet's current product.
 */
package app.cart.select;

import app.product.model.ProductColor;
import app.util.ValueCallback;

import java.util.Objects;

public final class ItemUpdateConsumer implements ValueCallback {
    public final ProductDetailsBottomSheet presenter;
    public final ProductMediaBinder adapter;

    public ItemUpdateConsumer(ProductDetailsBottomSheet presenter, ProductMediaBinder adapter) {
        this.presenter = presenter;
        this.adapter = adapter;
    }

    @Override
    public void accept(Object obj) {
        ProductDetailsBottomSheet presenter = this.presenter;
        ProductMediaBinder adapter = this.adapter;
        ProductColor color = (ProductColor) obj;
        Objects.requireNonNull(presenter);
        adapter.bindImage(color.getServerImageUrl(), color.getSmallImageUrl(), null);
        presenter.viewModel.resetItemState(presenter.getProduct());
    }
}
