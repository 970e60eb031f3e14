/*
 * Takes a string and, if the fragment is still attached, marks the view model's payment token
 * result as loading. It then requests the latest order with that string, and the response is
 * handled by StatusResponseCallback.
 */
package app.checkout;

import android.content.Context;

import app.checkout.wallet.CheckoutViewModel;
import app.checkout.wallet.StatusResponseCallback;
import app.data.result.Result2;
import app.util.ValueCallback;

public final class CouponSubmitListener implements ValueCallback {
  public final CheckoutFragment fragment;

  public CouponSubmitListener(CheckoutFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object value) {
    CheckoutFragment fragment = this.fragment;
    String couponCode = (String) value;
    // requireContext throws when the fragment is detached, so the whole request is skipped in that
    // case.
    if (fragment.isAdded()) {
      CheckoutViewModel viewModel = fragment.viewModel;
      Context context = fragment.requireContext();
      viewModel.paymentTokenResult.setValue(Result2.loading());
      viewModel.api.getLatestOrder(couponCode, viewModel.accessToken, viewModel.deviceId)
          .enqueue(new StatusResponseCallback(viewModel, context));
    }
  }
}
