/*
 * Passes the clicked coupon to the listener stored statically on CouponAdapter, but only when this
 * adapter was set to show the apply action. That static listener is shared by every CouponAdapter.
 */
package app.ui;

import android.view.View;

import app.wallet.BusinessCoupon;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final CouponAdapter sheet;
    public final BusinessCoupon cartEntry;

    public RemoveItemClickListener(CouponAdapter sheet, BusinessCoupon cartEntry) {
        this.sheet = sheet;
        this.cartEntry = cartEntry;
    }

    @Override
    public final void onClick(View v) {
        CouponAdapter sheet = this.sheet;
        BusinessCoupon cartEntry = this.cartEntry;
        if (sheet.showApply) {
            CouponAdapter.clickListener.onCouponClick(cartEntry);
        }
    }
}
