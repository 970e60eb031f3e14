/*
 * Re-enables the favourite tag screen's small and big item-view image buttons when run.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.FavouriteTagActivity;

public final class EnableButtonsRunnable2 implements Runnable {
    public final FavouriteTagActivity activity;

    public EnableButtonsRunnable2(FavouriteTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The buttons are read from the activity at run time, so both must be set by then.
        FavouriteTagActivity activity = this.activity;
        activity.imgBtnSmallItemView.setEnabled(true);
        activity.imgBtnBigItemView.setEnabled(true);
    }
}
