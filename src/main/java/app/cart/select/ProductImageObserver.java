/*
 * Shows a LimitedItemsSnackBar anchored to the sheet's bottom container when the view model emits
 * a product and flag pair, then resets that LiveData to null.
 */
package app.cart.select;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.product.model.ProductItem;
import app.snackbar.limiteditems.LimitedItemsSnackBar;
import app.ui.binding.ProductDetailBinding;
import app.util.AppUtils;

public final class ProductImageObserver implements Observer {
    public final ProductDetailsBottomSheet fragment;

    @Override
    public final void onChanged(Object t) {
        ProductDetailsBottomSheet fragment = this.fragment;
        Pair pair = (Pair) t;
        if (fragment.isAdded() && pair != null) {
            LimitedItemsSnackBar.LimitedItemsBuilder builder = LimitedItemsSnackBar.builder(fragment.binding.bottomContainer);
            // The pair's Boolean is inverted before it becomes the minimum-validation flag.
            builder.setMinValidation(!(Boolean) pair.second);
            builder.horizontalPadding = (int) AppUtils.dpToPx(24);
            builder.productsItem = (ProductItem) pair.first;
            builder.build().show();
            // Resetting to null stops a redelivered value from showing the snackbar again, and the
            // null check above skips this reset emission.
            fragment.viewModel.quantityChanges.setValue(null);
        }
    }

    public ProductImageObserver(ProductDetailsBottomSheet fragment) {
        this.fragment = fragment;
    }
}
