package app.cart.click;

import android.os.Handler;
import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

import app.market.marker.CategoryMarker;
import app.model.ProductEntry;

/**
 * Disables button and submits action to listener
 */
public class DisableAndSubmitListener implements View.OnClickListener {
    public final MarketCartAdapter adapter;
    public final MarketCartAdapter.ViewHolder holder;
    public final ProductEntry cartItem;
    public final int position;

    public DisableAndSubmitListener(MarketCartAdapter adapter, MarketCartAdapter.ViewHolder holder, ProductEntry cartItem, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.cartItem = cartItem;
        this.position = position;
    }

    /**
     * Same as ClickDisableListener, but it works on the market delete button (imageThree) and passes true to
     * showItemActions. Each listener is paired with its own re-enable runnable for the same
     * button.
     */
    @Override
    public void onClick(View v) {
        // In cart mode it returns before disabling, so the button stays enabled.
        if (adapter.cartMode) {
            return;
        }
        
        // Disable button temporarily to prevent double clicks
        holder.binding.imageThree.setEnabled(false);
        
        // Submit to listener
        CategoryMarker listener = adapter.listener;
        ((FragmentCart.CartAdapter) listener).showItemActions(cartItem, position, true);
        
        // Re-enable button after delay
        new Handler().postDelayed(new CartRefreshEnabler(holder), 200);
    }
}
