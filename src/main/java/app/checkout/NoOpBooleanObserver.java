/*
 * Observer that casts each value to Boolean and reads the fragment's default request code, doing
 * nothing else with either.
 */
package app.checkout;

import androidx.lifecycle.Observer;

public final class NoOpBooleanObserver implements Observer {
  public static final NoOpBooleanObserver INSTANCE = new NoOpBooleanObserver();

  @Override
  public final void onChanged(Object value) {
    Boolean enabled = (Boolean) value;
    int requestCode = CheckoutFragment.defaultRequestCode;
  }
}
