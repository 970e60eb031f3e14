package app.ui;

/**
 * Turns the owning holder's button back on when this runs.
 */
public final class EnableButtonRunnable3 implements Runnable {
    public final CartManager.CartHolder.AddonDialogButtonHolder owner;

    @Override
    public final void run() {
        owner.button.setEnabled(true);
    }

    public EnableButtonRunnable3(CartManager.CartHolder.AddonDialogButtonHolder owner) {
        this.owner = owner;
    }
}
