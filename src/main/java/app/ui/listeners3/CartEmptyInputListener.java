/*
 * Click handler for the cart's totalPaymentTaxSub area. Only while that text is empty does it hide
 * the text, show editTextSearch and totalPaymentDiscountSub, focus the editor and open the
 * keyboard. If text is already present, the click changes nothing.
 */
package app.ui.listeners3;

public final class CartEmptyInputListener implements android.view.View.OnClickListener {
    public final com.melvalin.client.fragment.FragmentCart fragment;

    @Override
    public final void onClick(android.view.View view) {
        com.melvalin.client.fragment.FragmentCart fragment;
        fragment = this.fragment;
        // TextUtils.isEmpty is true for null and for zero-length text, so either one counts as
        // nothing entered.
        if (android.text.TextUtils.isEmpty(fragment.binding.totalPaymentTaxSub.getText()) != false) {
            // Nothing entered yet: swap the text for the editor and focus it
            fragment.binding.totalPaymentTaxSub.setVisibility(android.view.View.GONE);
            fragment.binding.editTextSearch.setVisibility(android.view.View.VISIBLE);
            fragment.binding.totalPaymentDiscountSub.setVisibility(android.view.View.VISIBLE);
            fragment.binding.editTextSearch.requestFocus();
            app.util.AppUtils.showKeyboard(fragment.binding.editTextSearch);
        }
    }

    public CartEmptyInputListener(com.melvalin.client.fragment.FragmentCart fragment) {
        this.fragment = fragment;
    }
}
