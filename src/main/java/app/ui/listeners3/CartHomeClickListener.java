/*
 * On click, sets the cart's address type to "Home" and then asks the cart fragment to select the
 * address tab. The five views captured at construction are passed to it.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalin.client.fragment.FragmentCart;

public final class CartHomeClickListener implements View.OnClickListener {
    public final FragmentCart cart;
    public final TextView title;
    public final TextView subtitle;
    public final TextView price;
    public final LinearLayout container;
    public final EditText input;

    @Override
    public final void onClick(View view) {
        // The type is assigned before selectAddressTab is called, so addressType already holds
        // "Home" for the whole of that call.
        cart.addressType = "Home";
        cart.selectAddressTab(title, subtitle, price, container, input);
    }

    /**
     * The views are stored as given, so the same instances are passed on every click.
     */
    public CartHomeClickListener(FragmentCart cart, TextView title, TextView subtitle, TextView price, LinearLayout container, EditText input) {
        this.cart = cart;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.container = container;
        this.input = input;
    }
}
