/*
 * When run, re-enables the captured holder's row layout, so whoever posts this task decides when
 * the row becomes clickable again.
 */
package app.ui;

public class EnableButtonRunnable2 implements Runnable {
    public final RestaurantSearchAdapter.RowHolder button;

    public EnableButtonRunnable2(final RestaurantSearchAdapter adapter, final RestaurantSearchAdapter.RowHolder button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.rowLayout.setEnabled(true);
    }
}
