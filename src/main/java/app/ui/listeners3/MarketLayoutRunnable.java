package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentMarketHome;

public final class MarketLayoutRunnable implements Runnable {
    public final FragmentMarketHome.MarketHomeLayoutListener listener;

    public MarketLayoutRunnable(FragmentMarketHome.MarketHomeLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        FragmentMarketHome.MarketHomeLayoutListener listener = this.listener;
        // This runs later than it was posted, so the fragment may be detached by then. In that
        // case its views are left alone.
        if (listener.this$0.isAdded()) {
            listener.this$0.recycleViewCategories.scrollToPosition(0);
        }
    }
}
