/*
 * Hides the captured LinearLayout when run, setting it to GONE so it no longer takes layout space.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.LinearLayout;

public final class HideViewRunnable4 implements Runnable {
    public final LinearLayout linearLayout;

    public HideViewRunnable4(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 8 == View.GONE
        this.linearLayout.setVisibility(View.GONE);
    }
}
