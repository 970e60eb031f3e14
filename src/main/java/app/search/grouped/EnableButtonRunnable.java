/*
 * Enables a category row again once CategoryItemClickListener's 200 ms delay has passed, ending
 * its tap lockout.
 */
package app.search.grouped;

public final class EnableButtonRunnable implements Runnable {
    public final CategoryAdapter.CategoryViewHolder holder;

    @Override
    public final void run() {
        this.holder.row.setEnabled(true);
    }

    public EnableButtonRunnable(CategoryAdapter.CategoryViewHolder categoryViewHolder) {
        this.holder = categoryViewHolder;
    }
}
