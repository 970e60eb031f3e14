/*
 * Opens the Places autocomplete search when the cart's address control is tapped, so the user can
 * look up a delivery address. The launch goes through the cart fragment with request code 1, so
 * the chosen place is delivered to that fragment's activity-result handler under that code.
 */
package app.ui.listeners3;

import android.view.View;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.melvalin.client.fragment.FragmentCart;

import java.util.Objects;

public final class CartAddressSearchListener implements View.OnClickListener {
    public final FragmentCart cartFragment;

    public CartAddressSearchListener(FragmentCart cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        FragmentCart cartFragment = this.cartFragment;
        Objects.requireNonNull(cartFragment);
        try {
            // The tap does nothing if the fragment is detached or the Places SDK has not been
            // initialized. Any other error is printed and swallowed.
            if (cartFragment.isAdded() && Places.isInitialized()) {
                cartFragment.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, cartFragment.appHelper.getFields()).build(cartFragment.activity), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
