/*
 * Click handler for the sheet's close button that dismisses the CouponsBottomSheetFragment it was
 * built with.
 */
package app.ui.coupons;

import android.view.View;

public final class CouponsDismissListener implements View.OnClickListener {
    public final CouponsBottomSheetFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }

    public CouponsDismissListener(CouponsBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
}
