/*
 * Enables the row layout of the captured SubFoodViewHolder when run. It keeps no other state, so
 * it can be posted to any handler.
 */
package app.ui;

public final class EnableButtonRunnable4 implements Runnable {
    public final CartManager.SubFoodAdapter.SubFoodViewHolder buttonHolder;

    public EnableButtonRunnable4(CartManager.SubFoodAdapter.SubFoodViewHolder buttonHolder) {
        this.buttonHolder = buttonHolder;
    }

    @Override
    public final void run() {
        buttonHolder.rowLayout.setEnabled(true);
    }
}
