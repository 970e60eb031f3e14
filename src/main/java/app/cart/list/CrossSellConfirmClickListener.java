/*
 * Adds a promoted ProductDetails item to the food cart from the cart's promotion dialog. The
 * fragment and dialog come from PromoItemAdapter's static callback, cast to CartDialogCallback2,
 * and the tap does nothing if that is null or the fragment is not added. On success it calls
 * insertFood with quantity 1, shows a slide-up preview with the localized name, rebuilds the cart
 * list and dismisses the dialog.
 */
package app.cart.list;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

import g.k.a.b0.menu.ProductDetails;
import app.ui.listeners3.CartDialogCallback2;
import app.util.AppUtils;

public final class CrossSellConfirmClickListener implements View.OnClickListener {
    public final PromoItemAdapter adapter;
    public final ProductDetails productDetails;

    public CrossSellConfirmClickListener(PromoItemAdapter promoItemAdapter, ProductDetails productDetails) {
        this.adapter = promoItemAdapter;
        this.productDetails = productDetails;
    }

    @Override
    public final void onClick(View view) {
        ProductDetails productDetails = this.productDetails;
        CartDialogCallback2 cartDialogCallback2 = (CartDialogCallback2) PromoItemAdapter.callback;
        if (cartDialogCallback2 != null) {
            FragmentCart fragmentCart = cartDialogCallback2.cart;
            Dialog dialog = cartDialogCallback2.dialog;
            if (fragmentCart.isAdded()) {
                // Both image URLs travel as one string joined by '>', small URL first. For
                // example, "s.png" and "l.png" give "s.png>l.png".
                String str = productDetails.getSmallImageUrl() + ">" + productDetails.getServerImageUrl();
                // The arguments are positional, mostly strings: quantity "1", then names and
                // descriptions in Arabic, Hebrew, English order. Swapping two of them still
                // compiles but sends the wrong value.
                fragmentCart.cartPresenter.insertFood(fragmentCart.branchId, String.valueOf(productDetails.getId()), AppUtils.getLocalizedText(fragmentCart.requireActivity(), productDetails.getNamesDictionary()), str, AppUtils.getLocalizedText(fragmentCart.requireActivity(), productDetails.getDescriptionDictionary()), String.valueOf(productDetails.getPrice()), "1", "", "", "0", "", "0", productDetails.getPriority(), "", "", "", "", productDetails.getNamesDictionary().getAr(), productDetails.getNamesDictionary().getHe(), productDetails.getNamesDictionary().getEnUS(), productDetails.getDescriptionDictionary().getAr(), productDetails.getDescriptionDictionary().getHe(), productDetails.getDescriptionDictionary().getEnUS(), fragmentCart.activity, String.valueOf(productDetails.getPriceAfterDiscount()), String.valueOf(productDetails.getDiscountPercentage()), productDetails.getNamesDictionary().getFr(), productDetails.getDescriptionDictionary().getFr(), String.valueOf(productDetails.isCocaColaBrand()), "false");
                // The names dictionary must be non-null here, as the insert above already reads
                // its language fields. The name is localized again for the preview.
                fragmentCart.showSlideUpPreview(null, "yes", AppUtils.getLocalizedText(fragmentCart.requireActivity(), productDetails.getNamesDictionary()));
                fragmentCart.setupCartList(false);
                // The dialog closes last, after the cart list is rebuilt.
                dialog.dismiss();
            }
        }
    }
}
