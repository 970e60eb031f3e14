/*
 * Sets the held row's layout enabled again when run; the row holder is fixed at construction.
 */
package app.ui;

public final class EnableButtonRunnable implements Runnable {
    public final RestaurantSearchAdapter.RowHolder holder;

    @Override
    public final void run() {
        holder.rowLayout.setEnabled(true);
    }

    public EnableButtonRunnable(RestaurantSearchAdapter.RowHolder holder) {
        this.holder = holder;
    }
}
