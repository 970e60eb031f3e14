/*
 * Reacts to the payment-methods result for the checkout screen. An idle result shows the progress
 * dialog through openLocationPicker and stops there; any other result first hides the dialog. When
 * data is present, an ItemWrapper selects its card on the payment component, while an
 * EmptyPlaceholder opens the card sheet instead. Other data, or a result without data, leaves the
 * screen as it is.
 */
package app.checkout;

import androidx.lifecycle.Observer;

import app.data.result.Result2;
import app.cart.payload.EmptyPlaceholder;
import app.cart.payload.ItemWrapper;
import app.util.AppUtils;
import app.ui.binding.CheckoutComponentsBinding;
import app.cards.model.CreditCard;

public final class CheckoutStateObserver implements Observer {
    public final CheckoutFragment fragment;
    public final CheckoutComponentsBinding binding;

    public CheckoutStateObserver(CheckoutFragment checkoutFragment, CheckoutComponentsBinding checkoutComponentsBinding) {
        this.fragment = checkoutFragment;
        this.binding = checkoutComponentsBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        CheckoutFragment checkoutFragment = this.fragment;
        CheckoutComponentsBinding checkoutComponentsBinding = this.binding;
        Result2 result = (Result2) obj;
        if (result.isIdle()) {
            checkoutFragment.openLocationPicker();
            return;
        }
        AppUtils.hideProgress();
        if (result.hasData()) {
            Object data = result.data;
            if (data instanceof ItemWrapper) {
                CreditCard creditCard = ((ItemWrapper) data).item;
                checkoutComponentsBinding.paymentComponent.setSelectedCreditCard(creditCard);
            } else if (data instanceof EmptyPlaceholder) {
                checkoutFragment.showCreditCardsSheet();
            }
        }
    }
}
