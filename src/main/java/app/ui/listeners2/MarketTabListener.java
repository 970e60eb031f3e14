package app.ui.listeners2;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.melvalin.client.R;
import com.melvalin.client.activity.MarketDetailsActivity;

public class MarketTabListener implements TabLayout.d_2 {

    private final MarketDetailsActivity activity;

    public MarketTabListener(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * a does nothing; only b and c change the typeface.
     */
    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {
        // b applies bold only when pendingCount is neither 1 nor 2. c always applies medium, so
        // with 1 or 2 no bold is set here.
        if (activity.pendingCount != 1 && activity.pendingCount != 2) {
            Typeface boldTypeface = ResourcesCompat.getFont(tab.h.getContext(), R.font.poppins_bold_5);
            MarketDetailsActivity.applyTabTypeface(activity, tab, boldTypeface);
        }
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        Typeface mediumTypeface = ResourcesCompat.getFont(tab.h.getContext(), R.font.poppins_medium_5);
        MarketDetailsActivity.applyTabTypeface(activity, tab, mediumTypeface);
    }
}
