/*
 * Reacts to an action on one row of the cart's address list. A delete action opens a confirmation
 * dialog. That dialog's close button dismisses it through CartDialogDismissListener2. Its delete
 * button passes the cart, the adapter, the address list, the row position and that row's selected
 * flag to AddressDeleteClickListener. Any other action takes the row's address fields and id and
 * asks the cart to fetch the delivery fee for that address.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.cart.list.AddressAdapter;
import app.model.Address2;
import app.util.AppUtils;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

import java.util.ArrayList;

public final class CartItemActionListener implements AddressAdapter.AddressCallback {
    public final AddressAdapter callback;
    public final FragmentCart cart;

    public final void onItemAction(int position, boolean delete) {
        FragmentCart cart = this.cart;
        AddressAdapter addressAdapter = this.callback;
        // Nothing happens unless the fragment is attached and the position is inside the list, so
        // a stale position after the list shrank is dropped quietly.
        if (cart.isAdded() && cart.addresses.size() > position) {
            if (delete) {
                ArrayList<Address2> addresses = cart.addresses;
                boolean isDefault = addresses.get(position).selected;
                try {
                    // The shared loginDialog field may still hold a dialog that is showing; it is
                    // dismissed before the field is replaced, so two such dialogs never stack.
                    if (!(cart.loginDialog == null || !cart.loginDialog.isShowing())) {
                        cart.loginDialog.dismiss();
                    }
                    cart.loginDialog = new Dialog(cart.getActivity(), R.style.DialogSlideAnim);
                    // Window feature 1 is no-title, gravity 80 is bottom, and -1 by -1 is
                    // match-parent in both directions, giving a full-screen sheet with a
                    // transparent background.
                    cart.loginDialog.requestWindowFeature(1);
                    cart.loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    cart.loginDialog.getWindow().setGravity(80);
                    cart.loginDialog.getWindow().setLayout(-1, -1);
                    cart.loginDialog.setCancelable(false);
                    View inflate = LayoutInflater.from(cart.getActivity()).inflate(R.layout.dlg_address_delete, null);
                    TextView textView = (TextView) inflate.findViewById(R.id.txtBtnDelete);
                    ((TextView) inflate.findViewById(R.id.txtBtnClose)).setOnClickListener(new CartDialogDismissListener2(cart));
                    textView.setOnClickListener(new AddressDeleteClickListener(cart, addressAdapter, addresses, position, isDefault));
                    cart.loginDialog.setContentView(inflate);
                    // The dialog is built either way but is not shown when the activity is
                    // finishing, so no window is added to a screen that is going away.
                    if (!cart.getActivity().isFinishing()) {
                        cart.loginDialog.show();
                    }
                } catch (Exception e) {
                    // Any exception while building the dialog is printed, and the global progress
                    // indicator is hidden so it is not left on screen.
                    AppUtils.hideProgress();
                    e.printStackTrace();
                }
            } else {
                Address2 addressInfo = cart.addresses.get(position);
                cart.fetchDeliveryFee(addressInfo.city, addressInfo.street, addressInfo.homeNumber, addressInfo.note, addressInfo.locationName, addressInfo.latitude, addressInfo.longitude, cart.addressDialog3, null, true, addressInfo.id);
            }
        }
    }

    public CartItemActionListener(FragmentCart fragmentCart, AddressAdapter addressAdapter) {
        this.cart = fragmentCart;
        this.callback = addressAdapter;
    }
}
