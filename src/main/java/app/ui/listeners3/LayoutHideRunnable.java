/*
 * Sets a layout to GONE when run so it stops taking space; FeedbackClickListener posts it 500 ms
 * after starting a fade-out.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutHideRunnable implements Runnable {
    public final LinearLayout layout;

    public LayoutHideRunnable(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.setVisibility(View.GONE);
    }
}
