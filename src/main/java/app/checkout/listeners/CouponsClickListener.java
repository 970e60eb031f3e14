/*
 * Shows the text cursor in the coupon code field when it is clicked; CouponsApplyClickListener
 * hides it again after an apply or a reset.
 */
package app.checkout.listeners;

import android.view.View;

import com.melvalin.client.ui.components.checkout.ComponentCoupons;

public final class CouponsClickListener implements View.OnClickListener {
    public final ComponentCoupons coupons;

    @Override public final void onClick(View v) {
        coupons.binding.edtPaymentMethod.setCursorVisible(true);
    }

    public CouponsClickListener(ComponentCoupons coupons) {
        this.coupons = coupons;
    }
}
