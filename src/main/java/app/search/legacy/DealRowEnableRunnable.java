/*
 * A Runnable holding one search row's view holder; running it re-enables that holder's rlRow so
 * the row takes taps again.
 */
package app.search.legacy;

import com.melvalin.client.activity.SearchActivity;

/**
 * Turns the tapped search row back on once the deal dialog has been opened; openDealDialog
 * disables it to absorb repeated taps.
 */
public final class DealRowEnableRunnable implements Runnable {
    public final SearchActivity.SearchAdapter.ViewHolder holder;

    public DealRowEnableRunnable(SearchActivity.SearchAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.rlRow.setEnabled(true);
    }
}
