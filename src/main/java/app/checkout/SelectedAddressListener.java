/*
 * Takes a CreditCard. A non-null card goes to the view model's selectPaymentMethod. A null card
 * clears the payment component's selected card directly, without passing through the view model.
 */
package app.checkout;

import app.cards.model.CreditCard;
import app.ui.binding.CheckoutComponentsBinding;
import app.util.ValueCallback;

public final class SelectedAddressListener implements ValueCallback {
  public final CheckoutFragment fragment;

  public SelectedAddressListener(CheckoutFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object value) {
    CheckoutFragment fragment = this.fragment;
    CreditCard card = (CreditCard) value;
    if (card != null) {
      fragment.viewModel.selectPaymentMethod(card);
    } else {
      fragment.binding.paymentComponent.setSelectedCreditCard(null);
    }
  }
}
