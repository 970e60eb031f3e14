/*
 * Adds a suggested product to the cart when its add button is tapped in the cart's suggestion
 * dialog. The dialog and its FragmentCart are reached through CartItemAdapter's static callback,
 * cast to CartDialogCallback, so the value set most recently receives every tap. After the insert
 * it shows a slide-up preview with the localized name, rebuilds the cart list and closes the
 * dialog.
 */
package app.cart.list;

import android.app.Dialog;
import android.view.View;

import com.google.gson.Gson;
import com.melvalin.client.fragment.FragmentCart;

import app.product.model.ProductItem;
import app.ui.listeners3.CartDialogCallback;
import app.util.AppUtils;

public final class CartConfirmClickListener implements View.OnClickListener {
    public final CartItemAdapter adapter;
    public final ProductItem productItem;

    public CartConfirmClickListener(CartItemAdapter cartItemAdapter, ProductItem productItem) {
        this.adapter = cartItemAdapter;
        this.productItem = productItem;
    }

    @Override
    public final void onClick(View view) {
        ProductItem productItem = this.productItem;
        CartDialogCallback cartDialogCallback = (CartDialogCallback) CartItemAdapter.callback;
        // If the callback is null or the fragment is no longer added, the tap does nothing and the
        // dialog stays open.
        if (cartDialogCallback != null) {
            FragmentCart fragmentCart = cartDialogCallback.cart;
            Dialog dialog = cartDialogCallback.dialog;
            if (fragmentCart.isAdded()) {
                // Quantity is set to 1 on the adapter's own ProductItem before it is read and
                // serialized. Both the quantity argument and the product JSON therefore carry 1.
                productItem.setValueQty(1);
                String sizes = AppUtils.serializeSizes(productItem.getProductSizes());
                String colors = AppUtils.serializeColors(productItem.getProductColors());
                String features = AppUtils.serializeFeatures(productItem.getProductFeatures());
                fragmentCart.cartPresenter.insertMarketItem(fragmentCart.activity, FragmentCart.areaId, AppUtils.currency, String.valueOf(fragmentCart.branch.getId()), new Gson().toJson(fragmentCart.branch), String.valueOf(productItem.getProductId()), String.valueOf(productItem.getValueQty()), new Gson().toJson(productItem), sizes, colors, features);
                fragmentCart.showSlideUpPreview(null, "yes", AppUtils.getLocalizedText(fragmentCart.activity, productItem.getName()));
                fragmentCart.setupCartList(false);
                // The dialog is dismissed last, after the preview and the list rebuild.
                dialog.dismiss();
            }
        }
    }
}
