package app.ui.listeners3;

import android.text.TextUtils;

import app.ui.binding.CheckoutSummaryBinding;
import app.util.ValueCallback;
import com.melvalin.client.fragment.FragmentCart;

/**
 * Shows the search field and tax line while search is focused, and the totals otherwise. obj must
 * be a non-null Boolean. 0 is VISIBLE and 8 is GONE.
 */
public final class CartVisibilityListener implements ValueCallback {
    public final FragmentCart cart;

    @Override
    public final void accept(Object obj) {
        FragmentCart cart = this.cart;
        boolean focused = ((Boolean) obj).booleanValue();
        CheckoutSummaryBinding binding = cart.binding;
        if (binding != null) {
            // The total also stays hidden when the trimmed search query is empty.
            binding.totalPaymentAmount.setVisibility((focused || TextUtils.isEmpty(cart.getSearchQuery().trim())) ? 8 : 0);
            binding.totalPaymentTaxSub.setVisibility(focused ? 8 : 0);
            binding.editTextSearch.setVisibility(focused ? 0 : 8);
            binding.totalPaymentDiscountSub.setVisibility(focused ? 0 : 8);
            if (!focused) {
                binding.editTextSearch.clearFocus();
            }
        }
    }

    public CartVisibilityListener(FragmentCart cart) {
        this.cart = cart;
    }
}
