/*
 * Switches the shop header between two looks as its app bar scrolls. When the bar is scrolled
 * through its full range, the toolbar name and logo are shown and the button backgrounds are
 * transparent. At any other offset they are hidden once and the buttons get a drawable background.
 */
package app.ui.listeners3;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentShop;

public class ShopAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final FragmentShop shop;

    public int scrollRange;
    /**
     * True after the full-range branch has run; it lets the other branch run only once each time
     * the bar leaves full range.
     */
    public boolean expanded;

    public ShopAppBarOffsetListener(FragmentShop shop) {
        this.shop = shop;
        expanded = true;
        scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        if (!shop.isAdded()) {return;}

        // The total range is recorded on the first call only.
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }

        // With a total range of 300, an offset of -300 gives 300 - 300 = 0 and enters this branch,
        // while -120 gives -180 and does not.
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {

            shop.llNameToolBar.setVisibility(View.VISIBLE);
            shop.imgLogo.setVisibility(View.VISIBLE);

            shop.llBgBtnMenu.setBackgroundColor(
                    shop.getResources().getColor(android.R.color.transparent));
            shop.llBgBtnSearch.setBackgroundColor(
                    shop.getResources().getColor(android.R.color.transparent));

            expanded = true;

        } else if (expanded) {

            shop.llNameToolBar.setVisibility(View.GONE);
            shop.imgLogo.setVisibility(View.GONE);

            shop.llBgBtnMenu.setBackground(
                    shop.getResources().getDrawable(R.drawable.bg_btn_transparent));
            shop.llBgBtnSearch.setBackground(
                    shop.getResources().getDrawable(R.drawable.bg_btn_transparent));

            expanded = false;
        }
    }
}
