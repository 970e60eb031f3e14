/*
 * Puts the cart screen into search mode when clicked. It hides the tax subtotal and total amount
 * views, shows the search field and the discount subtotal view, then focuses the field and opens
 * the keyboard.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartSearchClickListener implements View.OnClickListener {
    public final FragmentCart fragment;

    @Override
    public final void onClick(View view) {
        FragmentCart fragment = this.fragment;
        fragment.binding.totalPaymentTaxSub.setVisibility(View.GONE);
        fragment.binding.totalPaymentAmount.setVisibility(View.GONE);
        fragment.binding.editTextSearch.setVisibility(View.VISIBLE);
        fragment.binding.totalPaymentDiscountSub.setVisibility(View.VISIBLE);
        fragment.binding.editTextSearch.requestFocus();
        // Moves the cursor to the end of the current query, so typing continues after any text
        // already entered.
        fragment.binding.editTextSearch.setSelection(fragment.getSearchQuery().length());
        app.util.AppUtils.showKeyboard(fragment.binding.editTextSearch);
    }

    public CartSearchClickListener(FragmentCart fragmentCart) {
        this.fragment = fragmentCart;
    }
}
