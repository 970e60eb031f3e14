/*
 * Selects the tab at the given index when run. An index outside zero to tabCount minus one, or a
 * null tab, does nothing, so it is harmless if the tabs are not there yet.
 */
package app.ui.tabs;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectTask implements Runnable
{
    public final TabLayout tabLayout;
    public final int tabIndex;

    public TabSelectTask(TabLayout tabLayout, int tabIndex)
    {
        this.tabLayout = tabLayout;
        this.tabIndex = tabIndex;
    }

    @Override
    public void run()
    {
        if (tabIndex >= 0 && tabIndex < tabLayout.getTabCount())
        {
            TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
            if (tab != null)
            {
                tab.select();
            }
        }
    }
}
