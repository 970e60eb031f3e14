/*
 * Copies a coupon's code to the system clipboard when its row is clicked and confirms the copy
 * with a toast.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.melvalin.client.R;

import java.util.Objects;

import app.util.AppUtils;
import app.wallet.BusinessCoupon;

public final class CopyTextClickListener implements View.OnClickListener {
    public final CouponAdapter sheet;
    public final BusinessCoupon cartEntry;

    public CopyTextClickListener(CouponAdapter sheet, BusinessCoupon cartEntry) {
        this.sheet = sheet;
        this.cartEntry = cartEntry;
    }

    @Override
    public final void onClick(View v) {
        CouponAdapter sheet = this.sheet;
        BusinessCoupon cartEntry = this.cartEntry;
        // Fails with a NullPointerException if the listener was built without an adapter, since
        // the adapter supplies the activity.
        Objects.requireNonNull(sheet);
        // Expired or used coupons, and coupons with a null or empty code, leave the clipboard
        // unchanged and show no toast.
        if (!cartEntry.isExpired() && !cartEntry.isUsed()) {
            Activity activity = sheet.activity;
            String code = cartEntry.getCode();
            if (code != null && !code.isEmpty()) {
                ((ClipboardManager) activity.getSystemService(
                        Context.CLIPBOARD_SERVICE)).setText(code);
                AppUtils.showToast(activity, activity.getString(R.string.Copied_to_clipboard));
            }
        }
    }
}
