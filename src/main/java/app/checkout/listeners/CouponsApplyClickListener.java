/*
 * Handles the coupon button. In coupon state 2 it reads the typed code, marks the checkout
 * fragment's promo mode as applied by typing, and asks the fragment's view model to fetch that
 * coupon. In any other state it resets the coupon.
 */
package app.checkout.listeners;

import android.view.View;

import com.melvalin.client.ui.components.checkout.ComponentCoupons;

import app.cart.payload.PromoApplyMode;
import app.checkout.CheckoutFragment;

public final class CouponsApplyClickListener implements View.OnClickListener {
    public final ComponentCoupons coupons;

    @Override public final void onClick(View v) {
        if (coupons.couponState == 2) {
            ComponentCoupons.CouponsListener listener = coupons.couponsListener;
            if (listener != null) {
                String coupon = app.ui.helpers.ViewHelper.getEditTextString(coupons.binding.edtPaymentMethod);
                // The cast assumes the component's listener is a CheckoutFragment.CouponsListener;
                // any other implementation throws ClassCastException.
                CheckoutFragment fragment = ((CheckoutFragment.CouponsListener) listener).fragment;
                // The apply mode is set on the fragment before fetchCoupon starts.
                fragment.promoState = PromoApplyMode.APPLY_VIA_TYPE;
                fragment.viewModel.fetchCoupon(coupon);
            }
        } else {
            coupons.resetCoupon();
        }
        // The cursor is hidden after either branch, apply or reset.
        coupons.binding.edtPaymentMethod.setCursorVisible(false);
    }

    public CouponsApplyClickListener(ComponentCoupons coupons) {
        this.coupons = coupons;
    }
}
