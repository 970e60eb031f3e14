/*
 * Runnable that sizes a ViewHolder's container to the full parent width and the header's measured
 * height, so it must run after the header has been measured.
 */
package app.util;

import android.widget.RelativeLayout;

public final /* synthetic */ class LayoutSizeRunnable implements Runnable {
    public final /* synthetic */ AppUtils.ItemsAdapter.ViewHolder f$0;

    public /* synthetic */ LayoutSizeRunnable(AppUtils.ItemsAdapter.ViewHolder viewHolder) {
        this.f$0 = viewHolder;
    }

    @Override
    public final void run() {
        AppUtils.ItemsAdapter.ViewHolder viewHolder = f$0;
        // -1 is MATCH_PARENT for the width; a header not yet measured gives a height of 0.
        viewHolder.container.setLayoutParams(new RelativeLayout.LayoutParams(-1, viewHolder.header.getMeasuredHeight()));
    }
}
