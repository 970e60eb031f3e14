package app.checkout;

import app.util.ValueCallback;

import java.util.Objects;

public final class BooleanForwardListener implements ValueCallback {
  public final CheckoutFragment fragment;
  public final ValueCallback listener;

  public BooleanForwardListener(CheckoutFragment fragment, ValueCallback listener) {
    this.fragment = fragment;
    this.listener = listener;
  }

  @Override
  public final void accept(Object state) {
    CheckoutFragment fragment = this.fragment;
    ValueCallback listener = this.listener;
    Boolean value = (Boolean) state;
    Objects.requireNonNull(fragment);
    Boolean confirmed = Boolean.TRUE;
    // Comparing against TRUE handles null, so null and false both forward FALSE.
    // fragment.isRequestPending is only ever set to true here.
    if (confirmed.equals(value)) {
      fragment.isRequestPending = confirmed;
      listener.accept(confirmed);
    } else {
      listener.accept(Boolean.FALSE);
    }
  }
}
