/*
 * Task that, if the cart fragment is still attached, clears the given layout's background to
 * transparent and enables the button again. The attach check matters because requireActivity
 * throws once the fragment has no activity.
 */
package app.ui.listeners3;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvalin.client.fragment.FragmentCart;

public final class CartRestoreTask implements Runnable {
    public final FragmentCart cart;
    public final LinearLayout layout;
    public final TextView button;

    public CartRestoreTask(FragmentCart cart, LinearLayout layout, TextView button) {
        this.cart = cart;
        this.layout = layout;
        this.button = button;
    }

    @Override
    public final void run() {
        Fragment fragment = this.cart;
        LinearLayout layout = this.layout;
        TextView button = this.button;
        if (fragment.isAdded()) {
            layout.setBackgroundColor(fragment.requireActivity().getResources().getColor(android.R.color.transparent));
            button.setEnabled(true);
        }
    }
}
