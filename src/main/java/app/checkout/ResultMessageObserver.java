/*
 * Handles a result whose success data is a string. Loading shows the loader, and every finished
 * state hides it. Success stores the string as the Cibus token on the checkout helper and then
 * places the order. Error shows an error dialog.
 */
package app.checkout;

import androidx.lifecycle.Observer;

import com.melvalin.client.R;

import app.data.result.Result2;
import app.data.result.ResultError;
import app.util.AppUtils;

import java.util.Objects;

public final class ResultMessageObserver implements Observer {
  public final CheckoutFragment fragment;

  public ResultMessageObserver(CheckoutFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object result) {
    CheckoutFragment fragment = this.fragment;
    Result2 messageResult = (Result2) result;
    Objects.requireNonNull(fragment);
    if (messageResult.isLoading()) {
      fragment.showLoading();
    } else {
      AppUtils.hideLoading();
      if (messageResult.isSuccess()) {
        String data = (String) messageResult.data;
        // The token is stored before placeOrder is called, and an order is placed only on a
        // success.
        fragment.viewModel.checkoutHelper.setCibusToken(data);
        fragment.placeOrder();
      } else if (messageResult.isError()) {
        ResultError error = messageResult.error;
        // Errors with resource ids get a localized message and title. Otherwise the raw message
        // appears under the generic something_wrong title.
        if (error.hasResources()) {
          String message = fragment.getString(error.messageResource.intValue());
          String title = fragment.getString(error.titleResource.intValue());
          AppUtils.showErrorDialog(fragment.requireActivity(), message, title, error.code);
        } else {
          String message = error.message;
          String title = fragment.getString(R.string.something_wrong);
          AppUtils.showErrorDialog(fragment.requireActivity(), message, title, error.code);
        }
      }
    }
  }
}
