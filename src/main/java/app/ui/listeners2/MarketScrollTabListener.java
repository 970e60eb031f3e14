package app.ui.listeners2;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.melvalin.client.R;
import com.melvalin.client.activity.MarketDetailsActivity;

public class MarketScrollTabListener implements TabLayout.d_2 {

    private final MarketDetailsActivity activity;

    public MarketScrollTabListener(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {
        // Same pendingCount gate as MarketTabListener: with 1 or 2, neither bold nor scrolling
        // happens.
        if (activity.pendingCount != 1 && activity.pendingCount != 2) {
            Typeface boldTypeface = ResourcesCompat.getFont(tab.h.getContext(), R.font.poppins_bold_5);
            MarketDetailsActivity.applyTabTypeface(activity, tab, boldTypeface);
            int pos = tab.e;

            // pos indexes mainCategoryIds. A null list, or a pos past its end, skips scrolling
            // entirely.
            if (activity.mainCategoryIds != null && activity.mainCategoryIds.size() > pos) {
                int targetCatID = activity.mainCategoryIds.get(pos);

                int itemPosition = -1;
                // Linear search stops at the first item with the target category id. -1 means none
                // matched and nothing scrolls.
                for (int i = 0; i < activity.categoryItems.size(); i++) {
                    if (activity.categoryItems.get(i).getCategoryId() == targetCatID) {
                        itemPosition = i;
                        break;
                    }
                }

                // Scroll the list so the first item of the selected category is at the top
                if (itemPosition != -1) {
                    activity.layoutManager.J = itemPosition;
                    activity.layoutManager.K = 0;
                    LinearLayoutManager.d_2 savedState = activity.layoutManager.L;
                    // The saved state may be null and is touched only when present.
                    if (savedState != null) {
                        savedState.k = -1;
                    }
                    activity.layoutManager.X0();
                }
            }
        }
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        Typeface mediumTypeface = ResourcesCompat.getFont(tab.h.getContext(), R.font.poppins_medium_5);
        MarketDetailsActivity.applyTabTypeface(activity, tab, mediumTypeface);
    }
}
