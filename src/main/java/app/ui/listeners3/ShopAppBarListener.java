/*
 * Shows the shop's search toolbar with a white background once the app bar is fully collapsed, and
 * hides it with a transparent background on the first offset change after that. Nothing happens
 * while the fragment is detached or its category list is null or empty.
 */
package app.ui.listeners3;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentShop;

public class ShopAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final FragmentShop shop;
    public boolean toolbarVisible;
    /**
     * Stays -1 until the first callback that passes the category check stores the total range.
     */
    public int scrollRange;

    public ShopAppBarListener(FragmentShop shop) {
        this.shop = shop;
        toolbarVisible = true;
        scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (!shop.isAdded())
            return;
        if (shop.categories != null && shop.categories.size() > 0) {
            if (scrollRange == -1)
                scrollRange = appBarLayout.getTotalScrollRange();
            // Fully collapsed means the absolute offset equals the total range: an offset of -240
            // with a range of 240 gives 0.
            if (Math.abs(i) - appBarLayout.getTotalScrollRange() == 0) {
                this.shop.toolbarSearch.setBackgroundColor(this.shop.getResources().getColor(R.color.white));
                this.shop.toolbarSearch.setVisibility(View.VISIBLE);
                toolbarVisible = true;
            } else if (toolbarVisible) {
                this.shop.toolbarSearch.setBackgroundColor(this.shop.getResources().getColor(android.R.color.transparent));
                this.shop.toolbarSearch.setVisibility(View.GONE);
                toolbarVisible = false;
            }
        }
    }
}
