/*
 * Opens the coupons bottom sheet from the checkout fragment when the coupons component is clicked.
 * The sheet is wired to a PaymentSelectListener built around the fragment's coupons listener.
 * Nothing happens while the component has no coupons listener.
 */
package app.checkout.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melvalin.client.ui.components.checkout.ComponentCoupons;

import app.checkout.CheckoutFragment;
import app.checkout.PaymentSelectListener;
import app.ui.coupons.CouponsBottomSheetFragment;

public final class CouponsSheetClickListener implements View.OnClickListener {
    public final ComponentCoupons coupons;

    @Override public final void onClick(View v) {
        ComponentCoupons.CouponsListener listener = coupons.couponsListener;
        if (listener != null) {
            // The cast assumes the listener is a CheckoutFragment.CouponsListener, and
            // requireActivity on the next line throws IllegalStateException if the fragment is not
            // attached to an activity.
            CheckoutFragment.CouponsListener couponsListener = (CheckoutFragment.CouponsListener) listener;
            FragmentActivity activity = couponsListener.fragment.requireActivity();
            PaymentSelectListener selectListener = new PaymentSelectListener(couponsListener);
            // Only one coupons sheet at a time
            if (activity.getSupportFragmentManager().findFragmentByTag("Coupons_BottomSheet") == null) {
                new CouponsBottomSheetFragment(selectListener).show(activity.getSupportFragmentManager(), "Coupons_BottomSheet");
            }
        }
    }

    public CouponsSheetClickListener(ComponentCoupons coupons) {
        this.coupons = coupons;
    }
}
