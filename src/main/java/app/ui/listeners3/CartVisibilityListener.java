/*
 * Switches the cart's checkout summary between a search mode (true) and a summary mode (false),
 * but only while a binding exists. True shows the search field and discount line and hides the
 * total and tax lines. False reverses that and clears focus from the search field. Even in summary
 * mode, the total amount stays hidden while the trimmed search query is empty.
 */
package app.ui.listeners3;

import android.text.TextUtils;
import android.view.View;

import app.ui.binding.CheckoutSummaryBinding;
import app.util.ValueCallback;
import com.melvalin.client.fragment.FragmentCart;

public final class CartVisibilityListener implements ValueCallback {
    public final FragmentCart cart;

    @Override
    public final void accept(Object obj) {
        FragmentCart cart = this.cart;
        boolean focused = ((Boolean) obj).booleanValue();
        CheckoutSummaryBinding binding = cart.binding;
        if (binding != null) {
            binding.totalPaymentAmount.setVisibility((focused || TextUtils.isEmpty(cart.getSearchQuery().trim())) ? View.GONE : View.VISIBLE);
            binding.totalPaymentTaxSub.setVisibility(focused ? View.GONE : View.VISIBLE);
            binding.editTextSearch.setVisibility(focused ? View.VISIBLE : View.GONE);
            binding.totalPaymentDiscountSub.setVisibility(focused ? View.VISIBLE : View.GONE);
            if (!focused) {
                binding.editTextSearch.clearFocus();
            }
        }
    }

    public CartVisibilityListener(FragmentCart cart) {
        this.cart = cart;
    }
}
