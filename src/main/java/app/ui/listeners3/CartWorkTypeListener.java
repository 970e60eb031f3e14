/*
 * Click handler that sets the cart fragment's addressType to "Work" and then calls the fragment's
 * selectAddressTab with the three option views, the option layout and the input field.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalin.client.fragment.FragmentCart;

public final class CartWorkTypeListener implements View.OnClickListener {
    public final FragmentCart fragment;
    public final TextView optionA;
    public final TextView optionB;
    public final TextView optionC;
    public final EditText inputField;
    public final LinearLayout optionLayout;

    /**
     * The constructor takes optionLayout before inputField, and selectAddressTab receives them in
     * that same order.
     */
    public CartWorkTypeListener(FragmentCart fragment, TextView optionA, TextView optionB, TextView optionC, LinearLayout optionLayout, EditText inputField) {
        this.fragment = fragment;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionLayout = optionLayout;
        this.inputField = inputField;
    }

    @Override
    public final void onClick(View view) {
        // addressType is assigned before selectAddressTab runs, so the value is already in place
        // during that call.
        fragment.addressType = "Work";
        fragment.selectAddressTab(optionA, optionB, optionC, optionLayout, inputField);
    }
}
