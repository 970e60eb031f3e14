/*
 * Renders each BasketDealState that LiveData emits into the product detail sheet: strike, final
 * and extra prices, the deal message and progress, the quantity badge, a Lottie animation, the
 * item count and the action button. It reads the fragment's binding, viewModel and fonts directly,
 * and drops any emission that arrives while the fragment is not added.
 */
package app.cart.select;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.melvalin.client.R;

import androidx.lifecycle.Observer;

import app.product.basket.BasketDealState;
import app.product.basket.ProductBasketDeal;
import app.product.basket.ProductBasketPrice;
import app.ui.binding.ProductDetailBinding;
import app.util.AppUtils;

public final class DealStateObserver implements Observer {
    public final ProductDetailsBottomSheet fragment;

    @Override
    public final void onChanged(Object t) {
        ProductDetailsBottomSheet fragment = this.fragment;
        BasketDealState state = (BasketDealState) t;
        // requireContext throws IllegalStateException when the fragment is detached, so this guard
        // must come before any formatting below.
        if (fragment.isAdded()) {
            ProductBasketPrice productBasketPrice = state.basketPrice;
            TextView tv;
            String str;
            // Visibility is set on every emission, so a strike price left from an earlier state is
            // hidden when the new one has none.
            fragment.binding.strikePriceText.setVisibility(productBasketPrice.hasStrikePrice() ? View.VISIBLE : View.GONE);
            if (productBasketPrice.hasStrikePrice()) {
                tv = fragment.binding.strikePriceText;
                str = AppUtils.formatCurrency(fragment.requireContext(), AppUtils.CURRENCY, String.valueOf(productBasketPrice.strikePrice));
                tv.setText(str);
            }
            tv = fragment.binding.finalPriceText;
            str = AppUtils.formatCurrency(fragment.requireContext(), AppUtils.CURRENCY, String.valueOf(productBasketPrice.finalPrice));
            tv.setText(str);
            fragment.binding.extraPriceText.setVisibility(productBasketPrice.hasExtraPrice() ? View.VISIBLE : View.GONE);
            if (productBasketPrice.hasExtraPrice()) {
                tv = fragment.binding.extraPriceText;
                tv.setText(String.format("+ %s", AppUtils.formatCurrency(fragment.requireContext(), AppUtils.CURRENCY, String.valueOf(productBasketPrice.extraPrice))));
            }
            ProductBasketDeal productBasketDeal = state.dealState;
            String minItems = String.valueOf(productBasketDeal.minimumProducts);
            // The deal price goes through shortenVersion before currency formatting, and both
            // message variants below share the result.
            String dealPrice = app.util.AppUtils.formatPriceWithCurrency(fragment.requireContext(), AppUtils.CURRENCY, app.util.AppUtils.shortenVersion(String.valueOf(productBasketDeal.dealPrice)));
            if (productBasketDeal.isDealCompleted) {
                str = String.format(fragment.getString(R.string.deal_items_for_price_applied_formatter), new Object[]{minItems, dealPrice});
            } else {
                // The pending message takes spaceInDeal, minimumProducts and dealPrice in that
                // order. For example, minimumProducts 3 with spaceInDeal 1 passes "1", "3" and the
                // formatted price, while the completed message takes only the last two.
                str = String.format(fragment.getString(R.string.add_items_more_to_get_items_for_price), new Object[]{String.valueOf(productBasketDeal.spaceInDeal), minItems, dealPrice});
            }
            fragment.binding.dealStatusText.setText(str);
            fragment.binding.dealProgressBar.setProgress(productBasketDeal.dealProgress);
            fragment.binding.dealStatusText.setTypeface(productBasketDeal.isDealCompleted ? fragment.getBoldFont() : fragment.getRegularFont());
            // A dealQuantity of 0 or 1 hides the badge, and 2 or more shows it.
            boolean qtyHasValue = productBasketDeal.dealQuantity > 1;
            fragment.binding.dealQuantityText.setVisibility(qtyHasValue ? View.VISIBLE : View.GONE);
            if (qtyHasValue) {
                str = String.format(app.util.AppUtils.getPriceFormat(fragment.requireContext()), new Object[]{String.valueOf(productBasketDeal.dealQuantity)});
                fragment.binding.dealQuantityText.setText(str);
            } else {
                // Clearing the text keeps an earlier quantity from staying in the hidden view.
                fragment.binding.dealQuantityText.setText(null);
            }
            LottieAnimationView lottieAnimationView = fragment.binding.lottieView;
            // The view stays visible while lottieView.isAnimating() is true, even after the deal stops being
            // ready. It is hidden only when both are false.
            boolean showAnimation = fragment.binding.lottieView.isAnimating() || productBasketDeal.isReadyToAdd();
            lottieAnimationView.setVisibility(showAnimation ? View.VISIBLE : View.GONE);
            // Animation and haptic feedback run on every emission whose deal is ready to add, not
            // only the first.
            if (productBasketDeal.isReadyToAdd()) {
                fragment.binding.lottieView.playAnimation();
                fragment.binding.lottieView.performHapticFeedback(1);
            }
            int quantityInt = productBasketPrice.quantity;
            // A positive quantity picks the numberOfItems plural, so 2 passes "2" to the plural
            // form. Zero or a negative quantity uses the plain item label.
            if (quantityInt > 0) {
                fragment.binding.itemCountText.setText(fragment.getResources().getQuantityString(R.plurals.numberOfItems, quantityInt, new Object[]{String.valueOf(quantityInt)}));
            } else {
                fragment.binding.itemCountText.setText(R.string.item_label);
            }
            // The label is "add" only when a refresh is needed and the sheet was not opened from
            // the cart. Every other case reads "save".
            fragment.binding.actionButton.setText(fragment.getString(fragment.viewModel.needsRefresh && !fragment.isFromCart().booleanValue() ? R.string.add : R.string.save));
            // the bottom container is dimmed when nothing can be submitted
            boolean enableButton = quantityInt > 0 || !fragment.viewModel.needsRefresh || fragment.isFromCart();
            fragment.setFirstLoad(enableButton);
            fragment.binding.bottomContainer.setAlpha(enableButton ? 1.0f : 0.5f);
        }
    }

    public DealStateObserver(ProductDetailsBottomSheet fragment) {
        this.fragment = fragment;
    }
}
