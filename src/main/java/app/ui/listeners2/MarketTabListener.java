package app.ui.listeners2;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.melvalin.client.R;
import com.melvalin.client.activity.MarketDetailsActivity;

public class MarketTabListener implements TabLayout.OnTabSelectedListener {

    private final MarketDetailsActivity activity;

    public MarketTabListener(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * onTabReselected does nothing; only onTabSelected and onTabUnselected change the typeface.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // onTabSelected applies bold only when pendingCount is neither 1 nor 2. onTabUnselected always applies medium, so
        // with 1 or 2 no bold is set here.
        if (activity.pendingCount != 1 && activity.pendingCount != 2) {
            Typeface boldTypeface = ResourcesCompat.getFont(tab.view.getContext(), R.font.poppins_bold_5);
            MarketDetailsActivity.setTabTypeface(activity, tab, boldTypeface);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Typeface mediumTypeface = ResourcesCompat.getFont(tab.view.getContext(), R.font.poppins_medium_5);
        MarketDetailsActivity.setTabTypeface(activity, tab, mediumTypeface);
    }
}
