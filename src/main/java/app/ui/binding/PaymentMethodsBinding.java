/*
 * Holds the views of a payment-method chooser under a ConstraintLayout root. These are four
 * ComponentPaymentButton instances, a BorderCardView, a nested CardItemBinding2 stored as
 * paymentSection, and a LinearLayoutCompat named buttonsLayout. Callers act on each button through
 * its field and reach the nested section through paymentSection's own members; getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.ui.components.checkout.ComponentPaymentButton;
import com.melvalin.client.ui.views.BorderCardView;

public final class PaymentMethodsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four payment buttons share one type and differ only by field. The constructor fills them
   * in the order card, wallet, cod, bank.
   */
  @NonNull
  public final ComponentPaymentButton cardPaymentButton;

  @NonNull
  public final ComponentPaymentButton walletPaymentButton;

  @NonNull
  public final ComponentPaymentButton codPaymentButton;

  @NonNull
  public final ComponentPaymentButton bankPaymentButton;

  @NonNull
  public final BorderCardView borderCard;

  /**
   * paymentSection is a binding object rather than a view, so it must be created before this one,
   * and its views are reached through it.
   */
  @NonNull
  public final CardItemBinding2 paymentSection;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  /**
   * Arguments are positional and several neighbours share a type, so callers must match this
   * parameter list exactly or views end up under the wrong field.
   */
  public PaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentPaymentButton cardPaymentButton,
      @NonNull ComponentPaymentButton walletPaymentButton,
      @NonNull ComponentPaymentButton codPaymentButton,
      @NonNull ComponentPaymentButton bankPaymentButton, @NonNull BorderCardView borderCard,
      @NonNull CardItemBinding2 paymentSection, @NonNull LinearLayoutCompat buttonsLayout,
      @NonNull ImageView imagePaymentCloseButton,
      @NonNull TextView txtChoosePaymentMethod,
      @NonNull TextView txtPaymentMethods) {
    this.rootView = rootView;
    this.cardPaymentButton = cardPaymentButton;
    this.walletPaymentButton = walletPaymentButton;
    this.codPaymentButton = codPaymentButton;
    this.bankPaymentButton = bankPaymentButton;
    this.borderCard = borderCard;
    this.paymentSection = paymentSection;
    this.buttonsLayout = buttonsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
