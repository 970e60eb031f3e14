/*
 * Hides the given layout when run, using GONE so it also stops taking up space in its parent.
 * Because it is a Runnable, it can be posted to run later instead of hiding the view immediately.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.LinearLayout;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class HideViewRunnable2 implements Runnable {

    public final LinearLayout layout;

    public HideViewRunnable2(LinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LinearLayout layout = this.layout;
        String str = FragmentDeliveriesCurrentOrders.currencySymbol;
        layout.setVisibility(View.GONE);
    }
}
