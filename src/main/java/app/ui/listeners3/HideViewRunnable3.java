/*
 * Runnable that sets the given LinearLayout to GONE when run, so the hide can be posted or delayed
 * on a handler or view.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.LinearLayout;

public final class HideViewRunnable3 implements Runnable {
    public final LinearLayout view;

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
    }

    public HideViewRunnable3(LinearLayout view) {
        this.view = view;
    }
}
