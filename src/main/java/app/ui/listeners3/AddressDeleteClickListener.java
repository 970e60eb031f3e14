/*
 * Handles a tap that removes one saved address from the cart screen. It first checks that the
 * fragment is still added and that the network is up, then shows a progress dialog. It then sends
 * the address URL for the entry at the stored position through the service's cancelBooking call,
 * and hands the reply to CartRemoveCallback together with the same fragment, list, position,
 * adapter and flag. All five values are captured when the listener is built, so the position must
 * still point at the intended address when the tap arrives.
 */
package app.ui.listeners3;

import android.view.View;

import app.api.ApiClients;
import app.api.ApiService;
import app.cart.list.AddressAdapter;
import app.model.Address2;
import app.util.AppUtils;

import com.melvalin.client.fragment.FragmentCart;

import java.util.ArrayList;

public final class AddressDeleteClickListener
implements View.OnClickListener {
    public final FragmentCart cart;
    public final AddressAdapter resultCallback;
    public final ArrayList addresses;
    public final int position;
    public final boolean makeDefault;

    public AddressDeleteClickListener(FragmentCart fragmentCart, AddressAdapter addressAdapter, ArrayList arrayList, int n, boolean makeDefault) {
        this.cart = fragmentCart;
        this.resultCallback = addressAdapter;
        this.addresses = arrayList;
        this.position = n;
        this.makeDefault = makeDefault;
    }

    @Override
    public final void onClick(View view) {
        FragmentCart fragmentCart = this.cart;
        AddressAdapter addressAdapter = this.resultCallback;
        ArrayList addresses = this.addresses;
        int position = this.position;
        boolean makeDefault = this.makeDefault;
        // Ignores taps once the fragment is no longer added, since every later step reads its
        // activity.
        if (!fragmentCart.isAdded()) return;
        if (!AppUtils.isNetworkAvailable(fragmentCart.requireActivity())) {
            AppUtils.showNoInternetDialog(fragmentCart.requireActivity());
            return;
        }
        AppUtils.showProgressDialog(fragmentCart.requireActivity(), false, false);
        fragmentCart.requireActivity();
        // The URL ends with the id of the Address2 at position, so position 1 picks the second
        // entry's id. The auth token and language are read from the activity. A position outside
        // the list makes get throw before any request is sent.
        ApiClients.getClient().create(ApiService.class)
                .cancelBooking(AppUtils.baseUrl + "api/user/addresses/" + ((Address2) addresses.get(position)).id,
                        AppUtils.getAuthToken(fragmentCart.requireActivity()), AppUtils.getLanguage(fragmentCart.requireActivity()))
                .enqueue(new CartRemoveCallback(fragmentCart, addresses, position, addressAdapter, makeDefault));
    }
}
