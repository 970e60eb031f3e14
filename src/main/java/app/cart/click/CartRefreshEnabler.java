package app.cart.click;

/**
 * Re-enables the secondary action button after a delay
 */
public final class CartRefreshEnabler implements Runnable {
    public final MarketCartAdapter.ViewHolder holder;
    
    public CartRefreshEnabler(MarketCartAdapter.ViewHolder holder) {
        this.holder = holder;
    }
    
    /**
     * Posted 200 ms after DisableAndSubmitListener disables the market delete button (imageThree), and enables it
     * again.
     */
    @Override
    public final void run() {
        holder.binding.imageThree.setEnabled(true);
    }
}
