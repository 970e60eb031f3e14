package app.cart.click;

import android.os.Handler;
import android.view.View;

import app.model.ProductEntry;

import com.melvalin.client.fragment.FragmentCart;

/**
 * Temporarily disables button after click to prevent double-clicks
 */
public final class ClickDisableListener implements View.OnClickListener {
    public final MarketCartAdapter adapter;
    public final MarketCartAdapter.ViewHolder holder;
    public final ProductEntry cartItem;
    public final int position;
    
    public ClickDisableListener(MarketCartAdapter adapter, MarketCartAdapter.ViewHolder holder, ProductEntry cartItem, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.cartItem = cartItem;
        this.position = position;
    }
    
    /**
     * The delete button (imageTwo) is disabled before the click is forwarded, so repeat taps are ignored until
     * ButtonReenableRunnable runs 200 ms later.
     */
    @Override
    public final void onClick(View v) {
        // In cart mode nothing happens and the button stays enabled. The no-argument Handler posts
        // to the looper of the calling thread, which here is the click's UI thread.
        if (adapter.cartMode) {
            return;
        }
        
        // Disable button temporarily to prevent double clicks
        holder.binding.imageTwo.setEnabled(false);
        
        // Forward the click to the cart listener
        ((FragmentCart.CartAdapter) adapter.listener).showItemActions(cartItem, position, false);
        
        // Re-enable button after short delay
        new Handler().postDelayed(new ButtonReenableRunnable(holder), 200);
    }
}
