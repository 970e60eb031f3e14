/*
 * Asks for confirmation before deleting a cart item. A tap disables the row's delete icon and
 * builds a warning dialog whose icon, message, cancel label and delete label come from the cart
 * fragment. The dialog is shown with a CartRemoveResponseListener that receives the same adapter,
 * row and position.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

import app.dialog.warning.WarningDialog;

import java.util.Objects;

public final class DeleteItemClickListener implements View.OnClickListener {
    public final FragmentCart.CartAdapter.CartGroupAdapter holder;
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartRestaurantViewHolder row;
    public final int position;

    public DeleteItemClickListener(FragmentCart.CartAdapter.CartGroupAdapter holder, FragmentCart.CartAdapter.CartGroupAdapter.CartRestaurantViewHolder row, int position) {
        this.holder = holder;
        this.row = row;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FragmentCart.CartAdapter.CartGroupAdapter holder = this.holder;
        FragmentCart.CartAdapter.CartGroupAdapter.CartRestaurantViewHolder row = this.row;
        int position = this.position;
        Objects.requireNonNull(holder);
        // The icon is disabled before the dialog opens, so further taps on it are not handled
        // while the dialog is up.
        row.deleteImage.setEnabled(false);
        WarningDialog.WarningDialogBuilder builder = WarningDialog.builder(holder.cartAdapter.fragment.requireActivity());
        builder.icon = R.drawable.icon_delete;
        builder.message = holder.cartAdapter.fragment.getString(R.string.delete_item_warn_message);
        builder.negativeButtonTitle = holder.cartAdapter.fragment.getString(R.string.cancel);
        builder.positiveButtonTitle = holder.cartAdapter.fragment.getString(R.string.delete);
        // The position is the value captured when this listener was created, and the response
        // listener receives that same value.
        builder.build().show(new CartRemoveResponseListener(holder, row, position));
    }
}
