/*
 * Closes the cart's address-picker dialog on tap, first removing the embedded map fragment through
 * the activity's support fragment manager.
 */
package app.ui.listeners3;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.SupportMapFragment;
import com.melvalin.client.fragment.FragmentCart;

import java.util.Objects;

public final class CartMapCloseListener implements View.OnClickListener {
    public final FragmentCart cartFragment;
    public final SupportMapFragment supportMapFragment;

    public CartMapCloseListener(FragmentCart cartFragment, SupportMapFragment supportMapFragment) {
        this.cartFragment = cartFragment;
        this.supportMapFragment = supportMapFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        FragmentCart cartFragment = this.cartFragment;
        SupportMapFragment supportMapFragment = this.supportMapFragment;
        Objects.requireNonNull(cartFragment);
        try {
            // getActivity() returns null once the fragment is detached. That error, like any other
            // here, is printed and swallowed.
            FragmentManager supportFragmentManager = cartFragment.getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.remove(supportMapFragment);
            // commit() schedules the removal on the main thread rather than running it
            // immediately.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits after the catch, so the dialog is dismissed even when removing the map
        // fragment failed.
        cartFragment.addressDialog.dismiss();
    }
}
