package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

/**
 * Closes the holder's cartDialog when clicked.
 */
public final class CartDialogDismissListener implements View.OnClickListener {
    public final FragmentCart.CartListAdapter.CartViewHolder.CartItemAdapter holder;


    @Override
    public final void onClick(View view) {
        // The dialog is read from the holder at click time, so whatever dialog is stored then is
        // the one dismissed. A null dialog throws.
        this.holder.cartDialog.dismiss();
    }

    public CartDialogDismissListener(FragmentCart.CartListAdapter.CartViewHolder.CartItemAdapter cartItemAdapter) {
        this.holder = cartItemAdapter;
    }
}
