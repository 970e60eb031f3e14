/*
 * Closes the confirmDialog of a cart item's dialog holder on a tap. The holder's field is read at
 * click time, so whichever dialog it holds at that moment is the one dismissed.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public class DismissDialogClickListener implements View.OnClickListener {
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartDialogHolder holder;

    public DismissDialogClickListener(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartDialogHolder dialogHolder) {
        this.holder = dialogHolder;
    }

    @Override
    public void onClick(View view) {
        holder.confirmDialog.dismiss();
    }
}
