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
     * Posted 200 ms after DisableAndSubmitListener disables secondaryActionButton, and enables it
     * again.
     */
    @Override
    public final void run() {
        holder.binding.secondaryActionButton.setEnabled(true);
    }
}
