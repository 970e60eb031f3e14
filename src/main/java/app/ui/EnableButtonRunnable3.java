/*
 * Re-enables the holder's button when run, for example after being posted to a later moment.
 */
package app.ui;

public final class EnableButtonRunnable3 implements Runnable {
    public final CartManager.SubFoodAdapter.AddonDialogButtonHolder owner;

    @Override
    public final void run() {
        owner.button.setEnabled(true);
    }

    public EnableButtonRunnable3(CartManager.SubFoodAdapter.AddonDialogButtonHolder owner) {
        this.owner = owner;
    }
}
