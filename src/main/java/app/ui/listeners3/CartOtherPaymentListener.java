/*
 * Click handler for the "Other" address choice in the cart. On each click it sets the fragment's
 * addressType to "Other" and then calls selectAddressTab with the five views captured at
 * construction.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.melvalin.client.fragment.FragmentCart;

public final class CartOtherPaymentListener implements View.OnClickListener {
    /**
     * The fragment and views are fixed when the listener is built and are passed unchanged on
     * every click, so each click acts on the same set of widgets.
     */
    public final FragmentCart fragmentCart;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final LinearLayout linearLayout;
    public final EditText editText;

    public CartOtherPaymentListener(FragmentCart fragmentCart, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout, EditText editText) {
        this.fragmentCart = fragmentCart;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.linearLayout = linearLayout;
        this.editText = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentCart fragmentCart = this.fragmentCart;
        TextView textView = this.textView;
        TextView textView2 = this.textView2;
        TextView textView3 = this.textView3;
        LinearLayout linearLayout = this.linearLayout;
        EditText editText = this.editText;
        String str = AppUtils.baseUrl;
        // The field is assigned before selectAddressTab runs, so code in that call already sees
        // "Other" as the address type.
        fragmentCart.addressType = "Other";
        fragmentCart.selectAddressTab(textView, textView2, textView3, linearLayout, editText);
    }
}
