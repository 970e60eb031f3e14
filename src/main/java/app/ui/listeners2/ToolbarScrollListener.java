/*
 * Reacts to the market screen's collapsing app bar. When fully collapsed, it shows the shop name
 * in the toolbar, hides the like and share buttons and gives the toolbar a solid background.
 * Otherwise it shows the buttons and hides the name. The boolean field records whether the last
 * change was into the collapsed state, so the transparent background is set once on leaving that
 * state rather than on every offset.
 */
package app.ui.listeners2;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.melvalin.client.R;
import com.melvalin.client.activity.MarketDetailsActivity;

public class ToolbarScrollListener implements AppBarLayout.OnOffsetChangedListener {

    private final MarketDetailsActivity activity;
    private boolean isToolbarExpanded;
    private int totalScrollRange;

    public ToolbarScrollListener(MarketDetailsActivity activity) {
        this.activity = activity;
        this.isToolbarExpanded = true;
        this.totalScrollRange = -1;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (totalScrollRange == -1) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }

        // Collapsed means the offset's magnitude equals the full scroll range, for example an
        // offset of -300 with a range of 300.
        if ((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0) {
            // Collapsed
            activity.txtShopNameToolBar.setVisibility(View.VISIBLE);
            activity.imgBtnLike.setVisibility(View.GONE);
            activity.imgBtnShare.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.market_detail_screen_bg));
            isToolbarExpanded = true;
        } else if (isToolbarExpanded) {
            // Leaving the collapsed state
            activity.txtShopNameToolBar.setVisibility(View.GONE);
            activity.imgBtnLike.setVisibility(View.VISIBLE);
            activity.imgBtnShare.setVisibility(View.VISIBLE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            isToolbarExpanded = false;
        } else {
            // Still not collapsed
            activity.txtShopNameToolBar.setVisibility(View.GONE);
            activity.imgBtnLike.setVisibility(View.VISIBLE);
            activity.imgBtnShare.setVisibility(View.VISIBLE);
        }

    }
}
