/*
 * Reacts to app bar scrolling on the current-orders screen. The fragment's toolbar appears once
 * the bar is fully collapsed and is hidden on the first offset change away from that point. The
 * chat button shows only at offset 0, where the bar is fully expanded.
 */
package app.ui.listeners3;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public class DeliveriesAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final FragmentDeliveriesCurrentOrders fragment;
    /**
     * Total scroll range, which stays -1 until the first callback on an attached fragment records
     * it.
     */
    public int scrollRange;
    /**
     * Records whether the toolbar was last shown, so hiding runs once per exit from the collapsed
     * state and not on every scroll step.
     */
    public boolean toolbarVisible;

    public DeliveriesAppBarListener(FragmentDeliveriesCurrentOrders fragment) {
        this.fragment = fragment;
        toolbarVisible = true;
        scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (!fragment.isAdded())
            return;
        if (scrollRange == -1)
            scrollRange = appBarLayout.getTotalScrollRange();
        // The bar counts as collapsed when the absolute offset equals the range: a range of 300
        // and an offset of -300 give 300 - 300 = 0.
        if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
            fragment.toolbar.setVisibility(View.VISIBLE);
            toolbarVisible = true;
        } else if (toolbarVisible) {
            fragment.toolbar.setVisibility(View.GONE);
            toolbarVisible = false;
        }
        if (offset == 0) {
            this.fragment.imgBtnChat.show();
        } else {
            this.fragment.imgBtnChat.hide();
        }
    }
}
