package app.cart.click;

/**
 * Re-enables button after delay
 */
public final class ButtonReenableRunnable implements Runnable {
    public final MarketCartAdapter.ViewHolder holder;
    
    public ButtonReenableRunnable(MarketCartAdapter.ViewHolder holder) {
        this.holder = holder;
    }
    
    /**
     * Posted 200 ms after ClickDisableListener disables the delete button (imageTwo), and enables it again.
     */
    @Override
    public final void run() {
        holder.binding.imageTwo.setEnabled(true);
    }
}
