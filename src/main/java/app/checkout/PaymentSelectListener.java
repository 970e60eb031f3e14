/*
 * Handles a click in the coupon list. It marks the promo as applied by selection and asks the view
 * model to fetch the clicked coupon by its code.
 */
package app.checkout;

import app.cart.payload.PromoApplyMode;
import app.ui.CouponAdapter;
import app.wallet.BusinessCoupon;

public final class PaymentSelectListener implements CouponAdapter.OnCouponClickListener {

    public final CheckoutFragment.CouponsListener listener;

    public PaymentSelectListener(CheckoutFragment.CouponsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCouponClick(BusinessCoupon coupon) {
        CheckoutFragment fragment = listener.fragment;
        // The mode is set before fetchCoupon is called, so it is already in place when the fetch
        // starts.
        fragment.promoState = PromoApplyMode.APPLY_VIA_SELECT;
        fragment.viewModel.fetchCoupon(coupon.getCode());
    }
}
