/*
 * Retrofit callback whose successful response removes one entry from a list behind an
 * AddressAdapter in the cart. On success it removes the entry locally. It then refreshes the
 * adapter, or closes addressDialog3 when nothing is left. Finally it optionally clears the order
 * type selection and closes the login dialog. Network failures and error codes only hide progress
 * and show a message.
 */
package app.ui.listeners3;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

import java.util.ArrayList;

import app.cart.list.AddressAdapter;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartRemoveCallback implements Callback<JsonObject> {

    public final FragmentCart cart;
    /**
     * List owned by the caller; it is changed in place on success.
     */
    public final ArrayList list;
    public final int position;
    public final AddressAdapter adapter;
    public final boolean clearSelection;

    public CartRemoveCallback(FragmentCart cart,
                               ArrayList list,
                               int position,
                               AddressAdapter adapter,
                               boolean clearSelection) {
        this.cart = cart;
        this.list = list;
        this.position = position;
        this.adapter = adapter;
        this.clearSelection = clearSelection;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        call.toString();
        String tag = AppUtils.TAG;
        // Network failures report code 0, since there is no HTTP status to show.
        AppUtils.showMessage(cart.requireActivity(), cart.getString(R.string.response_failed), cart.getString(R.string.something_wrong), 0);
        AppUtils.hideProgress();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Progress is hidden before the status check so it closes on error codes as well as on
        // success.
        AppUtils.hideProgress();
        if (response.isSuccessful()) {
            // position is an int, so this is the index overload of ArrayList.remove, which throws
            // if the list holds position or fewer entries.
            list.remove(position);
            if (list.size() > 0) {
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            } else {
                // When the last entry goes, the address dialog is closed instead of refreshing an
                // empty adapter.
                if (cart.addressDialog3 != null) {
                    if (cart.addressDialog3.isShowing())
                        cart.addressDialog3.dismiss();
                }
            }
            if (clearSelection) {
                FragmentActivity activity = cart.requireActivity();
                String tag = FragmentCart.TAG;
                // Every argument after the action string and the activity is null, so only the
                // clear-selection action is passed on.
                cart.updateOrderTypeUi("CLEAR_SELECTION", activity, null, null, null, null,
                        null, null, null, null, null, null,
                        null, null, null, null, null, null, null,
                        null, null, null, null);
            }
            if (cart.loginDialog != null) {
                if (cart.loginDialog.isShowing()) {
                    cart.loginDialog.dismiss();
                }
            }
        } else {
            AppUtils.showMessage(cart.requireActivity(), cart.getString(R.string.response_failed), cart.getString(R.string.something_wrong), response.code());
        }
    }
}
