/*
 * Handles the selection of a FeatureItemsItem for the shown product. The media binder switches its
 * main image to the feature's image set unless one of the product's colors is already selected.
 * After that, the item's state is reset in the cart view model.
 */
package app.cart.select;

import app.product.model.FeatureItemsItem;
import app.product.model.ProductColor;
import app.product.model.ProductItem;
import app.util.ValueCallback;

import java.util.Iterator;
import java.util.Objects;

public final class CartUpdateConsumer implements ValueCallback {
    public final ProductDetailsBottomSheet presenter;
    public final ProductMediaBinder adapter;

    public CartUpdateConsumer(ProductDetailsBottomSheet presenter, ProductMediaBinder adapter) {
        this.presenter = presenter;
        this.adapter = adapter;
    }

    @Override
    public void accept(Object obj) {
        ProductDetailsBottomSheet presenter = this.presenter;
        ProductMediaBinder adapter = this.adapter;
        FeatureItemsItem item = (FeatureItemsItem) obj;
        ProductItem productItem = presenter.getProduct();
        Objects.requireNonNull(adapter);
        // The feature image is shown only while no color of the product is selected
        boolean hasDefaultColor = true;
        // A product without colors keeps the flag true, so its feature image is always bound. For
        // a product with colors, the first selected color found ends the scan.
        if (productItem.hasColors()) {
            Iterator<ProductColor> iterator = productItem.getProductColors().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isSelected()) {
                    hasDefaultColor = false;
                    break;
                }
            }
        }
        if (hasDefaultColor) {
            adapter.bindImage(item.getServerImageUrl(), item.getSmallImageUrl(), item.getBlurhash());
        }
        presenter.viewModel.resetItemState(productItem);
    }
}
