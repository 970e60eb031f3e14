/*
 * App bar offset listener for the home fragment that switches the toolbar between two looks. When
 * the offset's magnitude equals the total scroll range, the bar is fully collapsed, so it shows
 * the name toolbar and logo and clears the menu and search button backgrounds. On the first offset
 * away from that it hides them and gives both buttons the bg_btn_transparent drawable.
 */
package app.ui.listeners3;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentHome;

public class ToolbarScrollListener implements AppBarLayout.OnOffsetChangedListener {
    public final FragmentHome home;
    public boolean toolbarExpanded;
    public int scrollRange;

    public ToolbarScrollListener(FragmentHome home) {
        this.home = home;
        this.toolbarExpanded = true;
        this.scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (!home.isAdded()) {
            return;
        }

        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }

        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            home.llNameToolBar.setVisibility(View.VISIBLE);
            home.imgLogo.setVisibility(View.VISIBLE);
            home.llBgBtnMenu.setBackgroundColor(home.getResources().getColor(android.R.color.transparent));
            home.llBgBtnSearch.setBackgroundColor(home.getResources().getColor(android.R.color.transparent));
            // The flag lets the hide branch run once per departure from the collapsed position,
            // while the show branch runs on every collapsed offset.
            toolbarExpanded = true;
        } else if (toolbarExpanded) {
            home.llNameToolBar.setVisibility(View.GONE);
            home.imgLogo.setVisibility(View.GONE);
            home.llBgBtnMenu.setBackground(home.getResources().getDrawable(R.drawable.bg_btn_transparent));
            home.llBgBtnSearch.setBackground(home.getResources().getDrawable(R.drawable.bg_btn_transparent));
            toolbarExpanded = false;
        }
    }
}
