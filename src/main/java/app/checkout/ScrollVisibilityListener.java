/*
 * Shows the checkout screen's separator only after the content has scrolled. At scrollY 0 it is
 * GONE, at any other offset VISIBLE, and horizontal offsets are ignored.
 */
package app.checkout;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.ui.binding.CheckoutComponentsBinding;

public final class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {

    public final CheckoutFragment fragment;

    public ScrollVisibilityListener(CheckoutFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.binding.separator.setVisibility((scrollY == 0) ? View.GONE : View.VISIBLE);
    }
}
