/*
 * Tab listener for the market screen. It bolds the selected category tab, scrolls the product list
 * to the first item of that tab's main category, and returns unselected tabs to the medium font.
 * All selection work is skipped while pendingCount is 1 or 2.
 */
package app.ui.listeners2;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.melvalin.client.R;
import com.melvalin.client.activity.MarketDetailsActivity;

public class MarketScrollTabListener implements TabLayout.OnTabSelectedListener {

    private final MarketDetailsActivity activity;

    public MarketScrollTabListener(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (activity.pendingCount != 1 && activity.pendingCount != 2) {
            Typeface boldTypeface = ResourcesCompat.getFont(tab.view.getContext(), R.font.poppins_bold_5);
            MarketDetailsActivity.setTabTypeface(activity, tab, boldTypeface);
            int pos = tab.getPosition();

            // A null list, or a tab position beyond mainCategoryIds, skips the scroll but keeps
            // the bold font already applied.
            if (activity.mainCategoryIds != null && activity.mainCategoryIds.size() > pos) {
                int targetCatID = activity.mainCategoryIds.get(pos);

                int itemPosition = -1;
                // Linear search for the first item whose main category matches. For example, items
                // with categories 4, 4 and 7 and a target of 7 give itemPosition 2. No match
                // leaves -1 and no scroll.
                for (int i = 0; i < activity.categoryItems.size(); i++) {
                    if (activity.categoryItems.get(i).getIdMainCat() == targetCatID) {
                        itemPosition = i;
                        break;
                    }
                }

                // Scroll the list so the first item of the selected category is at the top
                if (itemPosition != -1) {
                    // Offset 0; this also drops a pending saved scroll state.
                    activity.layoutManager.scrollToPositionWithOffset(itemPosition, 0);
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Runs regardless of pendingCount, so with 1 or 2 the old tab loses bold while the new one
        // gains none.
        Typeface mediumTypeface = ResourcesCompat.getFont(tab.view.getContext(), R.font.poppins_medium_5);
        MarketDetailsActivity.setTabTypeface(activity, tab, mediumTypeface);
    }
}
