/*
 * Passes a click on an option to the given callback with that option's FeatureItemsItem. It does
 * so only when the item is visible, available and not yet selected, so tapping the current choice
 * again does nothing.
 */
package app.deal.products.subfeature;

import android.view.View;

import androidx.annotation.NonNull;

import app.product.model.FeatureItemsItem;
import app.util.ValueCallback;

public final class ProductClickListener implements View.OnClickListener {
    @NonNull
    public final FeatureItemsItem product;
    @NonNull
    public final ValueCallback<FeatureItemsItem> callback;

    public ProductClickListener(
            @NonNull final FeatureItemsItem product,
            @NonNull final ValueCallback<FeatureItemsItem> callback
    ) {
        this.product = product;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View v) {
        final FeatureItemsItem product = this.product;
        final ValueCallback<FeatureItemsItem> callback = this.callback;
        // Hidden, unavailable or already selected items ignore clicks
        if (!product.isHide() && !product.isNotAvailable() && !product.isSelected()) {
            callback.accept(product);
        }
    }
}
