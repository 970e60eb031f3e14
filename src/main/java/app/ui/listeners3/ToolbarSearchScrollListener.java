/*
 * App bar offset listener that shows the home fragment's search toolbar on white when the bar is
 * fully collapsed and hides it on transparent once it leaves that state. It does nothing while
 * homeList is null or empty.
 */
package app.ui.listeners3;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentHome;

public class ToolbarSearchScrollListener implements AppBarLayout.OnOffsetChangedListener {
    public final FragmentHome home;
    public boolean searchVisible;
    public int scrollRange;

    public ToolbarSearchScrollListener(FragmentHome home) {
        this.home = home;
        this.searchVisible = true;
        this.scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (!home.isAdded()) {
            return;
        }
        if (home.homeList != null && home.homeList.size() > 0) {
            if (scrollRange == -1) {
                scrollRange = appBarLayout.getTotalScrollRange();
            }

            if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                home.toolbarSearch.setBackgroundColor(home.getResources().getColor(R.color.white));
                home.toolbarSearch.setVisibility(View.VISIBLE);
                searchVisible = true;
            } else if (searchVisible) {
                home.toolbarSearch.setBackgroundColor(home.getResources().getColor(android.R.color.transparent));
                home.toolbarSearch.setVisibility(View.GONE);
                searchVisible = false;
            }
        }
    }
}
