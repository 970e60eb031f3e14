package app.checkout;

import androidx.lifecycle.Observer;

import app.data.result.Result2;
import app.util.AppUtils;

import java.util.List;
import java.util.Objects;

/**
 * Only a success hides the loader and shows the list. Any other non-loading state only hides
 * the loader.
 */
public final class AddressListObserver implements Observer {
  public final CheckoutFragment fragment;

  public AddressListObserver(CheckoutFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object addressList) {
    CheckoutFragment fragment = this.fragment;
    Result2 addressResult = (Result2) addressList;
    Objects.requireNonNull(fragment);
    if (addressResult.isLoading()) {
      fragment.showLoading();
    } else if (addressResult.isSuccess()) {
      AppUtils.hideLoading();
      fragment.showDeliveryLocations((List) addressResult.data, false);
    } else {
      AppUtils.hideLoading();
    }
  }
}
