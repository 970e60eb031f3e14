/*
 * Checks the delivery-details form when its submit button is tapped and, if the entries pass, asks
 * the cart fragment to fetch the delivery fee. The button is disabled at the start of each
 * attempt. It is enabled again only on the two branches that stop with a toast about a text field,
 * and the path that calls fetchDeliveryFee leaves it disabled. The fragment's isAddressSelected
 * and addressType fields steer the checks, and addressType can be overwritten here.
 */
package app.ui.listeners3;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

public final class CartSubmitClickListener implements View.OnClickListener {
    public final FragmentCart cart;
    /**
     * Disabled at the start of each click so repeated taps do not start a second submission while
     * one is being handled.
     */
    public final TextView submitButton;
    public final EditText quantityInput;
    public final EditText locationNameInput;
    public final EditText noteInput;
    public final EditText phoneInput;
    public final EditText addressInput;
    public final LinearLayout mapContainer;
    public final SupportMapFragment mapFragment;

    public CartSubmitClickListener(FragmentCart fragmentCart, TextView textView, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, LinearLayout linearLayout, SupportMapFragment supportMapFragment) {
        this.cart = fragmentCart;
        this.submitButton = textView;
        this.quantityInput = editText;
        this.locationNameInput = editText2;
        this.noteInput = editText3;
        this.phoneInput = editText4;
        this.addressInput = editText5;
        this.mapContainer = linearLayout;
        this.mapFragment = supportMapFragment;
    }

    @Override
    public final void onClick(View view) {
        String quantityValue;
        String driverNote;
        String driverPhone;
        String quantity;
        String quantityText;
        String customerAddress;
        FragmentCart fragmentCart = this.cart;
        TextView textView = this.submitButton;
        EditText editText = this.quantityInput;
        EditText locationNameInput = this.locationNameInput;
        EditText editText2 = this.noteInput;
        EditText editText3 = this.phoneInput;
        EditText editText4 = this.addressInput;
        LinearLayout linearLayout = this.mapContainer;
        SupportMapFragment supportMapFragment = this.mapFragment;
        if (fragmentCart.isAdded()) {
            textView.setEnabled(false);
            quantityValue = editText.getText().toString().trim();
            // A value that parses to zero or less is cleared, so quantityText below reads empty;
            // for example "0" becomes "", and the three-field test then fails unless the address
            // field has text. Non-numeric text makes Integer.parseInt throw NumberFormatException.
            if (!quantityValue.isEmpty() && Integer.parseInt(quantityValue) <= 0) {
                editText.getText().clear();
            }
            // The local names do not follow the fields they read: driverNote comes from
            // locationNameInput, driverPhone from noteInput, quantity from phoneInput,
            // quantityText from quantityInput and customerAddress from addressInput;
            // fetchDeliveryFee receives them in that order.
            driverNote = ViewHelper.getTrimmedText(locationNameInput);
            driverPhone = ViewHelper.getTrimmedText(editText2);
            quantity = ViewHelper.getTrimmedText(editText3);
            quantityText = ViewHelper.getTrimmedText(editText);
            customerAddress = ViewHelper.getTrimmedText(editText4);
            // With no address selected, the map container is highlighted and, 200 ms later,
            // CartRestoreTask receives the container and the button.
            if (!fragmentCart.isAddressSelected) {
                AppUtils.showToastMessage(fragmentCart.requireActivity(), fragmentCart.getString(R.string.select_location_type));
                linearLayout.setBackground(fragmentCart.requireActivity().getResources().getDrawable(R.drawable.bg_highlight_shadow));
                new Handler().postDelayed(new CartRestoreTask(fragmentCart, linearLayout, textView), 200);
            } else {
                // With the address type "Other" (any letter case), a location name is required
                // before any other field is checked.
                if (fragmentCart.addressType.equalsIgnoreCase("Other") && driverNote.isEmpty()) {
                    AppUtils.showToastMessage(fragmentCart.requireActivity(), fragmentCart.getString(R.string.fill_location_name));
                    textView.setEnabled(true);
                } else if (!driverPhone.isEmpty() && !quantity.isEmpty() && !quantityText.isEmpty() || !customerAddress.isEmpty()) {
                    if (fragmentCart.addressType.equalsIgnoreCase("Other")) {
                        // The typed location name replaces "Other" in the fragment's own field, so
                        // it is both sent below and what later clicks see, after which the "Other"
                        // check no longer applies.
                        fragmentCart.addressType = driverNote;
                    }
                    // Subtotal, discount and the address dialog come from the fragment's current
                    // state; the trailing false and 0 are fixed for this call.
                    fragmentCart.fetchDeliveryFee(driverPhone, quantity, quantityText, customerAddress, fragmentCart.addressType, fragmentCart.subtotal, fragmentCart.discount, fragmentCart.addressDialog, supportMapFragment, false, 0);
                } else {
                    AppUtils.showToastMessage(fragmentCart.requireActivity(), fragmentCart.getString(R.string.fill_driver_note));
                    textView.setEnabled(true);
                }
            }
        }
    }
}
