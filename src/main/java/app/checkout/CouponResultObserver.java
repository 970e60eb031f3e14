/*
 * Applies a coupon result to the checkout components. Loading shows the loader, and every finished
 * state hides it. On success the coupon type's ordinal decides whether the coupon is rejected,
 * applied to the payment summary, or ignored, and an analytics event is then posted. An error puts
 * the error message into the coupon component.
 */
package app.checkout;

import androidx.lifecycle.Observer;

import com.melvalin.client.ui.components.checkout.summary.ComponentPaymentSummary;

import app.analytics.AnalyticsEvent;
import app.coupon.Coupon;
import app.data.result.Result2;
import app.data.result.ResultError;
import app.ui.binding.CheckoutComponentsBinding;
import app.util.AppUtils;

import java.util.Objects;

public final class CouponResultObserver implements Observer {
  public final CheckoutFragment fragment;
  public final CheckoutComponentsBinding binding;

  public CouponResultObserver(CheckoutFragment fragment, CheckoutComponentsBinding binding) {
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public final void onChanged(Object result) {
    CheckoutFragment fragment = this.fragment;
    CheckoutComponentsBinding binding = this.binding;
    Result2 couponResult = (Result2) result;
    Objects.requireNonNull(fragment);
    if (couponResult.isLoading()) {
      fragment.showLoading();
    } else {
      AppUtils.hideLoading();
      if (couponResult.isSuccess()) {
        Coupon coupon = (Coupon) couponResult.data;
        int ordinal = coupon.getCouponType().ordinal();
        // Ordinal 1 or 2 stores the coupon as the summary discount, recomputes the total and shows
        // the code. Any ordinal above 2 changes nothing on screen.
        if (ordinal != 0) {
          if (ordinal == 1 || ordinal == 2) {
            ComponentPaymentSummary paymentSummary = binding.summaryComponent;
            paymentSummary.discount = coupon;
            paymentSummary.updateTotal();
            binding.couponsComponent.setCouponCode(coupon);
          }
        } else {
          // first status: the coupon was not accepted
          binding.couponsComponent.showError(true, null);
        }
        // The event is logged for every success, including a rejected coupon. The total is read
        // after updateTotal, so it already includes any discount applied just above.
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(fragment.requireContext());
        builder.eventName = "CLICK_APPLY_COUPON";
        builder.couponDetails = fragment.promoState;
        builder.couponCodeName = coupon.getCode();
        builder.couponTotalValue = binding.summaryComponent.summaryHelper.getTotalPrice();
        builder.couponValueApplied = coupon.getDiscount();
        builder.build().postLogEvent();
      } else if (couponResult.isError()) {
        ResultError error = couponResult.error;
        binding.couponsComponent.showError(true, error.message);
      }
    }
  }
}
