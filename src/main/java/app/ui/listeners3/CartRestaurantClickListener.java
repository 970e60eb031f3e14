/*
 * Click handler that opens RestaurantDetailsActivity for the cart group at a fixed position. It
 * passes the group's id, name and a from-cart flag, then applies the app's activity transition.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.fragment.FragmentCart;

import app.util.AppUtils;

public final class CartRestaurantClickListener implements View.OnClickListener {

    public final FragmentCart.CartAdapter.CartGroupAdapter adapter;
    public final int position;

    public CartRestaurantClickListener(FragmentCart.CartAdapter.CartGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FragmentCart.CartAdapter.CartGroupAdapter a = this.adapter;
        int pos = this.position;
        // Out-of-range positions do nothing, for example position 2 when only two groups remain.
        if (a.deals.size() <= pos) return;
        Intent intent = new Intent(a.activity, RestaurantDetailsActivity.class);
        intent.putExtra("RestId", a.deals.get(pos).id);
        intent.putExtra("RestName", a.deals.get(pos).name);
        intent.putExtra("isFromCart", true);
        // The currency extra is only added for a non-empty description, so the receiving screen
        // must cope with it being absent.
        if (a.deals.get(pos).description != null && !a.deals.get(pos).description.isEmpty())
            intent.putExtra("RestCurrencyType", a.deals.get(pos).description);
        a.activity.startActivity(intent);
        AppUtils.applyActivityTransition(a.activity);
    }
}
